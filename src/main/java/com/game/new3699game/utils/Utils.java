package com.game.new3699game.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Application context holder, ID card check and bitmap bytes.
 */
public class Utils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * A mainland resident ID number: 18 characters, 17 digits holding a valid birth date, then
     * the check character (digit or X) computed from the ISO 7064 MOD 11-2 weights.
     */
    public static boolean isIdCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** PNG bytes of the bitmap, recycling it afterwards when asked. */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) bitmap.recycle();
        return out.toByteArray();
    }
}
