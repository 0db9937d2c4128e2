// Stand-in for the Hume channel reader (HumeSDK): the APK carries no channel block here, so there is no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
