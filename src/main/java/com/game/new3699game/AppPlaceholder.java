/*
 * An empty final class with no fields or methods.
 */
package com.game.new3699game;

public final class AppPlaceholder {
}
