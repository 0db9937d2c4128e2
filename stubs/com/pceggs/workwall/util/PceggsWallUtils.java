// Stand-in for the Pceggs task-wall SDK: the wall isn't rebuilt here; opening it says so.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class PceggsWallUtils {
    public static void loadAd(Activity activity, String appId, String appSecret, String userId, String imei, String oaid, String fileProviderAuthority) {
        Log.i("PceggsWallUtils", "task wall not available, user " + userId);
        Toast.makeText(activity, "该任务墙在此版本中不可用", Toast.LENGTH_SHORT).show();
    }
}
