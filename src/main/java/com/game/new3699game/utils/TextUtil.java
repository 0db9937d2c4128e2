package com.game.new3699game.utils;

/**
 * Input checks for forms.
 */
public class TextUtil {

    /** True unless the text is an 11-digit mainland mobile number (1, then 3-9, then 9 digits). */
    public static boolean isInvalidPhone(String phone) {
        return phone == null || !phone.trim().matches("1[3-9]\\d{9}");
    }
}
