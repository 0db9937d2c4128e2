/*
 * Empty marker annotation; lacking @Retention, it is not visible at runtime.
 */
package com.game.new3699game.enums;

public @interface RequestType {
}
