package com.game.new3699game.utils;

import android.content.Context;

public class LinkEventUtils {

    /**
     * Both methods have empty bodies, so calling them has no effect.
     */
    public static void reportLinkEvent(Context context, String linkType) {
    }

    public static void recordLinkEvent(String type) {
    }
}
