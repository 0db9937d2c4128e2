// Stand-in for VasDolly's ChannelReaderUtil: the APK carries no channel block here, so there is no channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return "";
    }
}
