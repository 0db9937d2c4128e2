/*
 * Holds shared color values as ints, each parsed once from an ARGB hex string when the class
 * loads.
 */
package com.mirario.pihat.circleprogress;

import android.graphics.Color;

public class Constant {
    public static final int translucentGray = Color.parseColor("#2E666666");
    public static final int red = Color.parseColor("#FFFF0000");
    public static final int black = Color.parseColor("#FF000000");
    public static final int redAccent = Color.parseColor("#FFFF0000");

}
