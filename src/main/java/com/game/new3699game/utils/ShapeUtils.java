/*
 * Empty class declaring no fields, methods or explicit constructors.
 */
package com.game.new3699game.utils;

public class ShapeUtils {
}
