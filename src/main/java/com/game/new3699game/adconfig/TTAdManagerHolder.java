/*
 * An empty holder class with no fields or methods.
 */
package com.game.new3699game.adconfig;

public class TTAdManagerHolder {
}
