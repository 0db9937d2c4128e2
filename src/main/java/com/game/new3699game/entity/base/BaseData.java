/*
 * Empty class with no fields; presenters use it as a payload type.
 */
package com.game.new3699game.entity.base;

public class BaseData {
}
