// Stand-in for the XYX task-wall SDK: the wall isn't rebuilt here; opening it says so.
package com.xyxcpl.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class XYXSDK {
    private static String userId;

    public static void init(String appId, String key, String user) {
        userId = user;
    }

    public static void show(Activity activity, String oaid) {
        Log.i("XYXSDK", "task wall not available, user " + userId);
        Toast.makeText(activity, "该任务墙在此版本中不可用", Toast.LENGTH_SHORT).show();
    }
}
