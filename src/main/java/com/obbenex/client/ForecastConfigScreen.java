/*
 * Settings screen that toggles which HUD rows appear and lets the player drag the panel to a new
 * position. The buttons change the shared config object in place and relabel themselves, and the
 * preview drawn each frame reads those same fields. A drag runs through mouseClicked, mouseDragged
 * and mouseReleased in that order; the config is saved on release and again on close, which
 * returns to the opening screen.
 */
package com.obbenex.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ForecastConfigScreen extends Screen {
    private final Screen parent;
    private boolean dragging = false;
    /**
     * Offset between the cursor and the panel's top-left, taken on press so the panel keeps its
     * grip point instead of jumping its corner under the cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public ForecastConfigScreen(Screen parent) {
        super(Component.literal("Forecast Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        ForecastConfig cfg = ForecastConfig.get();

        // Toggles row at bottom
        int y = this.height - 28;
        this.addRenderableWidget(Button.builder(toggleLabel("Time", cfg.showTime), b -> {
            cfg.showTime = !cfg.showTime;
            b.setMessage(toggleLabel("Time", cfg.showTime));
        }).bounds(10, y, 90, 20).build());

        this.addRenderableWidget(Button.builder(toggleLabel("Weather", cfg.showWeather), b -> {
            cfg.showWeather = !cfg.showWeather;
            b.setMessage(toggleLabel("Weather", cfg.showWeather));
        }).bounds(105, y, 90, 20).build());

        this.addRenderableWidget(Button.builder(toggleLabel("Day/Night", cfg.showDayNight), b -> {
            cfg.showDayNight = !cfg.showDayNight;
            b.setMessage(toggleLabel("Day/Night", cfg.showDayNight));
        }).bounds(200, y, 90, 20).build());

        this.addRenderableWidget(Button.builder(toggleLabel("Playtime", cfg.showPlaytime), b -> {
            cfg.showPlaytime = !cfg.showPlaytime;
            b.setMessage(toggleLabel("Playtime", cfg.showPlaytime));
        }).bounds(295, y, 90, 20).build());

        // Done button, a row above the toggles: in the toggles row it would overlap Playtime on
        // screens narrower than 455
        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(this.width - 70, y - 24, 60, 20)
                .build());
    }

    private static Component toggleLabel(String name, boolean on) {
        return Component.literal(name + ": " + (on ? "ON" : "OFF"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Widgets are drawn first, so the preview panel is drawn over them.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // Live preview of the HUD at its configured position
        if (this.minecraft != null) {
            ForecastHud.renderPreview(graphics, this.minecraft);
        }
        // Help text
        String hint = "Drag the panel to position it";
        int hintX = (this.width - this.font.width(hint)) / 2;
        graphics.text(this.font, hint, hintX, 10, 0xFFFFFFFF, true);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubleClick) {
        if (this.minecraft != null) {
            ForecastHud.Rect bounds = ForecastHud.computeBounds(this.minecraft);
            // Rect.contains includes the right and bottom edges, so a click one pixel past the
            // panel still starts a drag.
            if (bounds.contains((int) click.x(), (int) click.y())) {
                dragging = true;
                ForecastConfig cfg = ForecastConfig.get();
                // Example: panel at (50, 40), click at (70, 45) stores offsets (20, 5).
                dragOffsetX = (int) click.x() - cfg.x;
                dragOffsetY = (int) click.y() - cfg.y;
                return true;
            }
        }
        return super.mouseClicked(click, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double offsetX, double offsetY) {
        if (dragging && this.minecraft != null) {
            ForecastConfig cfg = ForecastConfig.get();
            ForecastHud.Rect bounds = ForecastHud.computeBounds(this.minecraft);
            // Recomputed on each move because the panel's size follows its current lines; the
            // clamp keeps the panel on screen and falls back to 0 when it is larger than the
            // screen.
            int maxX = Math.max(0, this.width - bounds.width());
            int maxY = Math.max(0, this.height - bounds.height());
            // Width 400, panel 120 wide, offset 20, cursor x 500: x becomes min(280, 480) = 280.
            cfg.x = Math.max(0, Math.min(maxX, (int) click.x() - dragOffsetX));
            cfg.y = Math.max(0, Math.min(maxY, (int) click.y() - dragOffsetY));
            return true;
        }
        return super.mouseDragged(click, offsetX, offsetY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent click) {
        if (dragging) {
            dragging = false;
            // Saves once per drag, on release, rather than on every move.
            ForecastConfig.save();
            return true;
        }
        return super.mouseReleased(click);
    }

    @Override
    public void onClose() {
        // Also covers the toggle buttons, which change the config in memory only.
        ForecastConfig.save();
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(parent);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Not pausing keeps the world running, so the preview's clock and weather keep updating.
        return false;
    }
}
