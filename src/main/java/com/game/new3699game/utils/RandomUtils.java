/*
 * Holds no members; its private constructor throws Error if invoked.
 */
package com.game.new3699game.utils;

/**
 * 随机数工具类
 */

public final class RandomUtils {
    private RandomUtils() {
        throw new Error("Do not need instantiate!");
    }
}
