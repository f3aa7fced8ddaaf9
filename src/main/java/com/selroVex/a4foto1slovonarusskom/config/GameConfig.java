package com.selroVex.a4foto1slovonarusskom.config;

/**
 * Game rules, filled from resources by LoadFragment before any game screen opens.
 */
public class GameConfig {
    public static int startCoins;
    public static int coinsRewardByRightAnswer;
    /**
     * Standard deviation of the Gaussian spread added to each reward.
     */
    public static int stdOfCoinsRewardByRightAnswer;
    public static int levelCount;
}
