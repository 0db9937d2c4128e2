/*
 * Declares a single key-event hook that takes a key code and an event and returns a boolean.
 */
package com.game.new3699game.webview;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean onKeyDown2(int keyCode, KeyEvent event);
}
