// Stand-in for the game's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    /**
     * The game holds the open screen on Minecraft, not Gui.
     */
    public final Gui gui = new Gui(this);
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
