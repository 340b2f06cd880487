package com.obbenex.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.obbenex.Forecast;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The one shared settings object: the HUD reads it every frame, the settings screen edits it in
 * place. Stored as forecast.json in the game's config folder.
 */
public final class ForecastConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ForecastConfig instance = new ForecastConfig();

    public boolean hudEnabled = true;
    public boolean showTime = true;
    public boolean showWeather = true;
    public boolean showDayNight = true;
    public boolean showPlaytime = true;
    // Top-left corner of the panel in GUI pixels
    public int x = 10;
    public int y = 10;

    public static ForecastConfig get() {
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(Forecast.MOD_ID + ".json");
    }

    public static void load() {
        instance = new ForecastConfig();
        Path file = file();
        if (!Files.exists(file)) {
            // First start: write the defaults out
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            ForecastConfig read = GSON.fromJson(reader, ForecastConfig.class);
            if (read != null) {
                instance = read;
            }
        } catch (IOException | JsonParseException e) {
            Forecast.LOGGER.error("Could not read {}, using defaults", file, e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            Forecast.LOGGER.error("Could not save {}", file, e);
        }
    }
}
