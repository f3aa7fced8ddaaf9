package com.selroVex.a4foto1slovonarusskom.config;

/**
 * Animation lengths in milliseconds, filled from resources by LoadFragment.
 */
public class AnimationDurations {
    /**
     * Milliseconds; both stay 0 until LoadFragment fills them.
     */
    public static int addCharDuration;
    public static int addCoinsDuration;
}
