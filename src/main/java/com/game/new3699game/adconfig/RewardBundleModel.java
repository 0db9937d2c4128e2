/*
 * An empty model class with no fields or methods.
 */
package com.game.new3699game.adconfig;

public class RewardBundleModel {
}
