// Stand-in for the Kwai channel reader (TurboHelper): the APK carries no channel block here, so there is no channel.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return "";
    }
}
