/*
 * Static tick counter behind the playtime row: incremented per client tick in-world, reset on
 * join.
 */
package com.obbenex.client;

public final class PlaytimeTracker {
    private static long ticks = 0L;

    private PlaytimeTracker() {}

    public static void reset() {
        ticks = 0L;
    }

    public static void tick() {
        ticks++;
    }

    public static long getTicks() {
        return ticks;
    }
}
