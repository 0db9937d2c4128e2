/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.game.new3699game.contract;

public interface FunengConfig {
}
