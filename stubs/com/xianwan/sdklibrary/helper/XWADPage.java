// Stand-in for the Xianwan ad-wall page (XWADPage): the wall isn't rebuilt here; opening it says so.
package com.xianwan.sdklibrary.helper;

import android.util.Log;
import android.widget.Toast;

public class XWADPage {
    public static void jumpToAD(XWADPageConfig config) {
        Log.i("XWADPage", "ad wall \"" + config.title + "\" not available, user " + config.userId);
        if (XWAdSdk.context != null) {
            Toast.makeText(XWAdSdk.context, "该任务墙在此版本中不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
