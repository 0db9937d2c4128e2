/*
 * Declares only an empty nested listener interface; neither type has members.
 */
package com.game.new3699game.utils;

public class ShareOptionDialog {
    public interface OnShareListener {
    }
}
