// Stand-in for Android_CN_OAID's DeviceID: no device id service here, so the OAID lookup always reports no id.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not available on this device"));
    }
}
