/*
 * Empty class with no fields or methods; instances carry no state.
 */
package com.game.new3699game.utils;

public class ShareOptionEvent {
}
