/*
 * Common entry point that only writes one info line to the shared logger; the HUD is wired up in
 * the client initializer.
 */
package com.obbenex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Forecast implements ModInitializer {
    public static final String MOD_ID = "forecast";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Forecast loaded (client-only HUD mod)");
    }
}
