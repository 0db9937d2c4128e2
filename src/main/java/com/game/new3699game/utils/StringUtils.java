package com.game.new3699game.utils;

import android.text.TextUtils;

/**
 * Tolerant number parsing and phone masking for texts coming from the server.
 */
public class StringUtils {

    /** The trimmed text as an int, or def when it is null, empty or not a number. */
    public static int parseIntOrDefault(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Sort key: the number, or Integer.MAX_VALUE so that rows without one go last. */
    public static int parseIntOrMax(String s) {
        return parseIntOrDefault(s, Integer.MAX_VALUE);
    }

    /** The text as a float, 0 when it is not a number. */
    public static float toFloat(String s) {
        try {
            return s == null ? 0f : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** "13812345678" gives "138****5678"; shorter texts are returned as they are. */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
