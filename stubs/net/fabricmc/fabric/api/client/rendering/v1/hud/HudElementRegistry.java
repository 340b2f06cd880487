// Stand-in for Fabric API's HUD registry: the game draws ELEMENTS in order. The game's own
// elements are not drawn here, so an element attached before one of them is simply appended.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        ELEMENTS.add(element);
    }
}
