// Stand-in for Android_CN_OAID's DeviceIdentifier: no device id service here; registration reports an empty id.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    public static void register(Application application) {
    }

    public static void register(Application application, boolean useCache, IRegisterCallback callback) {
        callback.onComplete("", new UnsupportedOperationException("OAID is not available on this device"));
    }
}
