// Stand-in for the TJ task-wall SDK: the wall isn't rebuilt here; opening it says so.
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class TJSDK {
    private static String userId;

    public static void init(String appId, String secret, String user) {
        userId = user;
    }

    public static void show(Activity activity, String oaid) {
        Log.i("TJSDK", "task wall not available, user " + userId);
        Toast.makeText(activity, "该任务墙在此版本中不可用", Toast.LENGTH_SHORT).show();
    }
}
