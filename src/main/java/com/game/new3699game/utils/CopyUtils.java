/*
 * Puts a string on the system clipboard as plain text under the fixed label "label", replacing
 * whatever clip was there.
 */
package com.game.new3699game.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {
    public static void copyToClipboard(Context context,String name) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", name);
        clipboard.setPrimaryClip(clip);
    }
}
