/*
 * Builds the HUD text lines from the client world and config, sizes a panel around them and draws
 * it at the configured position. computeBounds and draw share buildLines and measureWidth, so the
 * config screen's hit testing matches the drawn panel. render draws only when hudEnabled is set,
 * renderPreview draws regardless, and both draw nothing until a player and level exist.
 */
package com.obbenex.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;

public final class ForecastHud {
    private static final int PADDING = 8;
    private static final int LINE_HEIGHT = 12;
    private static final int ICON_SIZE = 8;

    private static final int BG_COLOR = 0xAA1B1B1F;
    private static final int ACCENT_COLOR = 0xFF5AB0FF;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private ForecastHud() {}

    public record Rect(int x, int y, int width, int height) {
        public boolean contains(int mx, int my) {
            // Inclusive on both ends, so the test area is one pixel wider and taller than the
            // filled panel.
            return mx >= x && mx <= x + width && my >= y && my <= y + height;
        }
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        if (!ForecastConfig.get().hudEnabled) {
            return;
        }
        draw(graphics, Minecraft.getInstance());
    }

    // Used by the config screen for a live preview even if hudEnabled is false
    public static void renderPreview(GuiGraphicsExtractor graphics, Minecraft client) {
        draw(graphics, client);
    }

    public static Rect computeBounds(Minecraft client) {
        List<String> lines = buildLines(client);
        int width = measureWidth(client, lines);
        // An empty list still gets one line of height; three lines give 16 + 36 = 52 px.
        int height = PADDING * 2 + Math.max(lines.size(), 1) * LINE_HEIGHT;
        ForecastConfig cfg = ForecastConfig.get();
        return new Rect(cfg.x, cfg.y, width, height);
    }

    private static void draw(GuiGraphicsExtractor graphics, Minecraft client) {
        if (client.player == null || client.level == null) {
            return;
        }

        List<String> lines = buildLines(client);
        Rect bounds = computeBounds(client);

        int x = bounds.x();
        int y = bounds.y();

        // Background panel
        graphics.fill(x, y, x + bounds.width(), y + bounds.height(), BG_COLOR);
        // Accent stripe
        graphics.fill(x, y, x + 3, y + bounds.height(), ACCENT_COLOR);

        // Text starts past the padding plus 6 px that clear the 3 px accent stripe; measureWidth
        // adds the same 6.
        int textX = x + PADDING + 6;
        int textY = y + PADDING;

        ForecastConfig cfg = ForecastConfig.get();
        // The modulo keeps only the position within the 24000-tick day; the first half counts as
        // day, as in buildLines.
        long dayTime = client.level.getDefaultClockTime() % 24000L;
        boolean isDay = dayTime < 12000L;

        for (String line : lines) {
            // Day/Night rows get a small icon swatch
            if (cfg.showDayNight && line.equals(isDay ? "Day" : "Night")) {
                int iconColor = isDay ? 0xFFFFD34D : 0xFF3B4A6B; // sun vs moon
                graphics.fill(textX, textY, textX + ICON_SIZE, textY + ICON_SIZE, iconColor);
                graphics.text(client.font, line, textX + ICON_SIZE + 4, textY, TEXT_COLOR, true);
            } else {
                graphics.text(client.font, line, textX, textY, TEXT_COLOR, true);
            }
            textY += LINE_HEIGHT;
        }
    }

    private static List<String> buildLines(Minecraft client) {
        ForecastConfig cfg = ForecastConfig.get();
        List<String> lines = new ArrayList<>();
        if (client.level == null) return lines;

        ClientLevel level = client.level;
        long dayTime = level.getDefaultClockTime() % 24000L;

        if (cfg.showDayNight) {
            boolean isDay = dayTime < 12000L;
            lines.add(isDay ? "Day" : "Night");
        }

        if (cfg.showTime) {
            // Example: dayTime 18000 shifts to 0 and shows as 00:00.
            long shifted = (dayTime + 6000L) % 24000L; // MC world time 0 is 6 AM
            int hours = (int) (shifted / 1000L);
            // Each 1000 ticks is one hour, so 500 ticks into an hour give 30 minutes.
            int minutes = (int) ((shifted % 1000L) * 60L / 1000L);

            long remainingTicks = 24000L - dayTime; // ticks until next day (dawn)
            // At 20 ticks per second, dayTime 12000 leaves 12000 ticks, 600 s, shown as 10:00.
            long remainingSeconds = remainingTicks / 20L;

            lines.add(String.format("Clock: %02d:%02d", hours, minutes));
            lines.add(String.format("Next day in: %02d:%02d", remainingSeconds / 60L, remainingSeconds % 60L));
        }

        if (cfg.showWeather) {
            // Thunder is checked first, so it wins when both flags are set.
            String weather = level.isThundering() ? "Thunderstorm" : (level.isRaining() ? "Rain" : "Clear");
            lines.add("Weather: " + weather);
        }

        if (cfg.showPlaytime) {
            // Example: 73200 ticks are 3660 s, shown as 01:01:00.
            long totalSeconds = PlaytimeTracker.getTicks() / 20L;
            long h = totalSeconds / 3600L;
            long m = (totalSeconds % 3600L) / 60L;
            long s = totalSeconds % 60L;
            lines.add(String.format("Playtime: %02d:%02d:%02d", h, m, s));
        }

        return lines;
    }

    private static int measureWidth(Minecraft client, List<String> lines) {
        int max = 0;
        for (String line : lines) {
            int w = client.font.width(line);
            if (line.equals("Day") || line.equals("Night")) {
                w += ICON_SIZE + 4; // swatch + gap
            }
            max = Math.max(max, w);
        }
        // Widest line, plus padding on both sides, plus the 6 px stripe clearance.
        return max + PADDING * 2 + 6;
    }
}
