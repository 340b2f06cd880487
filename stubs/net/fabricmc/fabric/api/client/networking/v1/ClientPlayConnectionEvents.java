// Stand-in for Fabric API's connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners ->
            (handler, sender, client) -> listeners.forEach(l -> l.onPlayReady(handler, sender, client)));

    public interface Join {
        /**
         * Fabric API types these as ClientPacketListener and PacketSender, not Object.
         */
        void onPlayReady(Object handler, Object sender, Minecraft client);
    }
}
