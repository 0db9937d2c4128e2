/*
 * Declares an empty public class with no fields or methods.
 */
package com.game.new3699game.utils;

public class ImageLoaderUtils {
}
