package com.calvebex.yilaia.utils;

import android.os.SystemClock;

/**
 * Tells a repeated click from a new one.
 */
public class AntiShake {

    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    /**
     * True when the same view id was clicked less than INTERVAL ms ago.
     */
    public static boolean check(int id) {
        long now = SystemClock.uptimeMillis();
        boolean repeat = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return repeat;
    }
}
