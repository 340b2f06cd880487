/*
 * Drives the mod through host.Game event lines and checks the draw calls, the saved config file
 * and the playtime count. Before every test the config file is deleted and reloaded to defaults,
 * any screen is closed and a fresh world at clock 18000 in rain is joined. This is needed because
 * the Minecraft and ForecastConfig singletons and the file outlive each test. A key press only
 * queues a click, so tests follow each press with one tick.
 */
package com.obbenex.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import host.Game;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ForecastTest {
    private static final Path FILE = Path.of("config", "forecast.json");
    private static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs the mod's entrypoints once, registering its listeners, keys and HUD element;
        // running it per test would append them to the registries again.
        Game.loadMods();
    }

    @BeforeEach
    void newWorld() throws Exception {
        Files.deleteIfExists(FILE);
        ForecastConfig.load();
        MC.gui.setScreen(null);
        play("world 18000 rain");
    }

    /** Plays each line; returns what the last one drew. */
    private static String play(String... lines) {
        String out = "";
        for (String line : lines) {
            out = Game.play(line);
        }
        return out;
    }

    private static String saved() throws Exception {
        return Files.readString(FILE);
    }

    @Test
    void hudShowsThePanelInAWorldOnly() {
        // Forty ticks from 18000 give Clock 00:02, and 5960 ticks left to 24000, which at 20 ticks
        // a second is 04:58 of real time; the 40 ticks of playtime show as 00:00:02.
        assertEquals("""
                fill 10 10 140 86 AA1B1B1F
                fill 10 10 13 86 FF5AB0FF
                fill 24 18 32 26 FF3B4A6B
                text 36 18 FFFFFFFF Night
                text 24 30 FFFFFFFF Clock: 00:02
                text 24 42 FFFFFFFF Next day in: 04:58
                text 24 54 FFFFFFFF Weather: Rain
                text 24 66 FFFFFFFF Playtime: 00:00:02""", play("tick 40", "render"));
        ForecastConfig.get().hudEnabled = false;
        assertEquals("", play("render"));
        ForecastConfig.get().hudEnabled = true;
        assertEquals("", play("leave", "render"));
    }

    @Test
    void playtimeCountsTicksWithAPlayerAndRestartsOnJoin() {
        play("tick 40", "leave", "tick 100");
        // The 100 ticks without a player are not counted.
        assertEquals(40, PlaytimeTracker.getTicks());
        play("world 0 clear");
        assertEquals(0, PlaytimeTracker.getTicks());
    }

    @Test
    void toggleKeyHidesTheHudAndSaves() throws Exception {
        assertEquals("", play("press key.forecast.toggle_hud", "tick 1", "render"));
        assertTrue(saved().contains("\"hudEnabled\": false"));
    }

    @Test
    void openKeyOpensSettingsOverThePreviousScreen() {
        Screen previous = new Screen(Component.literal("Pause")) {};
        MC.gui.setScreen(previous);
        play("press key.forecast.open_config", "tick 1");
        assertInstanceOf(ForecastConfigScreen.class, MC.gui.screen());
        play("esc");
        assertSame(previous, MC.gui.screen());
    }

    @Test
    void timeToggleHidesTheClockFromThePreview() {
        // The click at 20 218 is expected to land on the Time toggle, whose label the frame then
        // shows as OFF.
        String frame = play("press key.forecast.open_config", "tick 1", "click 20 218", "render");
        assertTrue(frame.contains("Time: OFF"), frame);
        assertFalse(frame.contains("Clock:") || frame.contains("Next day in:"), frame);
    }

    @Test
    void draggedPanelStopsAtTheEdgeAndIsSavedOnRelease() throws Exception {
        // The click at 20 20 falls inside the default panel, which spans 10..140 by 10..86, so the
        // drag moves it.
        play("press key.forecast.open_config", "tick 1", "click 20 20", "drag 1000 1000");
        play("release 1000 1000");
        // 400 x 240 less the 130 x 76 panel
        assertTrue(saved().contains("\"x\": 270") && saved().contains("\"y\": 164"), saved());
    }

    @Test
    void doneSavesAndReturnsToTheParent() throws Exception {
        // 350 195 is expected to hit Done.
        play("press key.forecast.open_config", "tick 1", "click 20 218", "click 350 195");
        assertNull(MC.gui.screen());
        assertTrue(saved().contains("\"showTime\": false"));
    }

    @Test
    void loadReadsTheFileAndAMalformedOneLeavesTheDefaults() throws Exception {
        Files.writeString(FILE, "{\"showWeather\": false, \"x\": 42}");
        ForecastConfig.load();
        assertFalse(ForecastConfig.get().showWeather);
        assertEquals(42, ForecastConfig.get().x);
        assertTrue(ForecastConfig.get().showTime);
        Files.writeString(FILE, "{not json");
        // load starts from a new default object, so the failed parse also drops the 42 read
        // before.
        ForecastConfig.load();
        assertTrue(ForecastConfig.get().showWeather);
        assertEquals(10, ForecastConfig.get().x);
    }

    @Test
    void clockAndNextDayAtTheDayEdges() {
        // Clock adds 6 hours to the ticks at 1000 ticks an hour, and Next day in shows the ticks
        // left to 24000 as real minutes; from 12000, 12000 ticks are 600 s, or 10:00.
        String[][] cases = {{"0", "Day", "06:00", "20:00"}, {"12000", "Night", "18:00", "10:00"},
                {"18000", "Night", "00:00", "05:00"}};
        for (String[] c : cases) {
            String frame = play("world " + c[0] + " clear", "render");
            assertTrue(frame.contains(" " + c[1] + "\n") && frame.contains("Clock: " + c[2])
                    && frame.contains("Next day in: " + c[3]), frame);
        }
    }

    @Test
    void panelSizeCountsTheSwatchAndKeepsOneLine() {
        ForecastConfig cfg = ForecastConfig.get();
        cfg.showTime = cfg.showWeather = cfg.showPlaytime = false;
        // Width 64 is the bare 22 plus the 8-pixel swatch, its 4-pixel gap and "Night" at 6 pixels
        // a character.
        assertEquals(new ForecastHud.Rect(10, 10, 64, 28), ForecastHud.computeBounds(MC));
        cfg.showDayNight = false;
        // With nothing shown, the panel keeps the 28-pixel height of one line.
        assertEquals(new ForecastHud.Rect(10, 10, 22, 28), ForecastHud.computeBounds(MC));
    }

    @Test
    void rectContainsBothEdges() {
        ForecastHud.Rect r = new ForecastHud.Rect(10, 20, 100, 50);
        // Both far corners count as inside: 10 + 100 and 20 + 50.
        assertTrue(r.contains(10, 20) && r.contains(110, 70));
        assertFalse(r.contains(9, 20) || r.contains(111, 70) || r.contains(10, 19) || r.contains(10, 71));
    }
}
