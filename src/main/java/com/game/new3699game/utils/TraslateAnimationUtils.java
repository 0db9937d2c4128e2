package com.game.new3699game.utils;

/**
 * Declares no fields or methods, so it holds no behavior.
 */
public class TraslateAnimationUtils {
}
