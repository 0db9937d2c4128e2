/*
 * Holds a single reward factor that defaults to 0.
 */
package com.game.new3699game.adconfig;

public class RewardAdvancedInfo {
    public float rewardFactor = 0.0f;
}
