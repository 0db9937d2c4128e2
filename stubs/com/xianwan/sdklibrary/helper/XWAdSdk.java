// Stand-in for the Xianwan ad-wall SDK (XWAdSdk): keeps the application context for XWADPage; the wall isn't rebuilt here.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public class XWAdSdk {
    static Context context;

    public static void init(Context app, String appId, String appSecret) {
        context = app.getApplicationContext();
    }

    public static void showLOG(boolean show) {
    }
}
