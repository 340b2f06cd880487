// Stand-in for the game's world: the game sets its clock and weather.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    public long clockTime;
    public boolean raining;
    public boolean thundering;

    public long getDefaultClockTime() {
        return clockTime;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }
}
