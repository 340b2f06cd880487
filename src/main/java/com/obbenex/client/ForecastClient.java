/*
 * Client entry point that wires the HUD into the game. It loads the config, inserts
 * ForecastHud.render just before the chat layer, and registers two unbound key mappings under one
 * shared category. On every client tick it advances the playtime counter while a player exists,
 * opens the settings screen over the current one, and flips hudEnabled, saving at once. Joining a
 * server resets the counter, so playtime covers the current connection.
 */
package com.obbenex.client;

import com.obbenex.Forecast;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import org.lwjgl.glfw.GLFW;

public class ForecastClient implements ClientModInitializer {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(Forecast.MOD_ID, "general"));

    /**
     * GLFW_KEY_UNKNOWN leaves the key unbound by default; the player assigns it in the controls
     * menu.
     */
    public static final KeyMapping OPEN_CONFIG = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.forecast.open_config",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_UNKNOWN,
            CATEGORY
    ));

    public static final KeyMapping TOGGLE_HUD = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.forecast.toggle_hud",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_UNKNOWN,
            CATEGORY
    ));

    @Override
    public void onInitializeClient() {
        // Loaded before any callback that reads ForecastConfig.get() is registered.
        ForecastConfig.load();

        // Register the HUD element
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath(Forecast.MOD_ID, "hud"),
                ForecastHud::render
        );

        // Reset playtime on join, track ticks while in-world
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> PlaytimeTracker.reset());
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player != null) {
                PlaytimeTracker.tick();
            }
            // Open config
            while (OPEN_CONFIG.consumeClick()) {
                client.gui.setScreen(new ForecastConfigScreen(client.gui.screen()));
            }
            // Toggle HUD visibility quickly
            while (TOGGLE_HUD.consumeClick()) {
                ForecastConfig cfg = ForecastConfig.get();
                cfg.hudEnabled = !cfg.hudEnabled;
                ForecastConfig.save();
            }
        });
    }
}
