// Stand-in for the game and its loader: loads the mod from fabric.mod.json, then plays the game's
// events, one a line from standard input, and prints each frame's draw calls.
package host;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public final class Game {
    public static void main(String[] args) throws Exception {
        loadMods();
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            System.out.println("> " + line);
            try {
                String out = play(line);
                if (!out.isEmpty()) {
                    System.out.println(out);
                }
            } catch (RuntimeException e) {
                System.out.println("skipped: " + e);
            }
        }
    }

    /** Creates each main, then each client entrypoint named in fabric.mod.json and starts it. */
    public static void loadMods() throws ReflectiveOperationException {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }

    /** Plays one event line through the game; returns what it draws, if anything. */
    public static String play(String line) {
        String[] w = line.trim().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.gui.screen();
        switch (w[0]) {
            case "world" -> {
                mc.level = new ClientLevel();
                mc.level.clockTime = Long.parseLong(w[1]);
                mc.level.thundering = w[2].equals("thunder");
                mc.level.raining = mc.level.thundering || w[2].equals("rain");
                mc.player = new LocalPlayer();
                // Fabric API passes the connection's packet listener and packet sender here; this
                // stub passes null for both.
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, mc);
            }
            case "leave" -> {
                mc.level = null;
                mc.player = null;
            }
            case "tick" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    if (mc.level != null) {
                        mc.level.clockTime++;
                    }
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
                }
            }
            case "press" -> KeyMappingHelper.MAPPINGS.stream().filter(k -> k.getName().equals(w[1]))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no key " + w[1])).click();
            case "render" -> {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                HudElementRegistry.ELEMENTS.forEach(e -> e.render(graphics, new DeltaTracker()));
                if (screen != null) {
                    // The game passes the real mouse position and partial tick; here they are
                    // always 0.
                    screen.extractRenderState(graphics, 0, 0, 0f);
                }
                return String.join("\n", graphics.calls);
            }
            case "click" -> screen.mouseClicked(mouse(w), false);
            case "drag" -> screen.mouseDragged(mouse(w), 0, 0);
            case "release" -> screen.mouseReleased(mouse(w));
            case "esc" -> screen.onClose();
            default -> throw new IllegalArgumentException("unknown event " + w[0]);
        }
        return "";
    }

    private static MouseButtonEvent mouse(String[] w) {
        return new MouseButtonEvent(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
    }
}
