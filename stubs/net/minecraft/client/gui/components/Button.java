// Stand-in for the game's button; builder(), bounds() and build() shape it in place.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button {
    private final Consumer<Button> onPress;
    private Component message;
    private int x, y, width, height;

    private Button(Component message, Consumer<Button> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, Consumer<Button> onPress) {
        return new Button(message, onPress);
    }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button build() {
        return this;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * The game also checks that the button is active and visible.
     */
    public boolean mouseClicked(double mx, double my) {
        boolean hit = mx >= x && mx < x + width && my >= y && my < y + height;
        if (hit) {
            onPress.accept(this);
        }
        return hit;
    }

    public void render(GuiGraphicsExtractor graphics, Font font) {
        // The game also draws a background and centres the label.
        graphics.text(font, message.text(), x + 4, y + 6, 0xFFFFFFFF, true);
    }
}
