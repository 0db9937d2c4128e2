// Stand-in for the XS task-wall SDK: the wall isn't rebuilt here; opening it says so.
package com.lingku.xuanshang;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class XSSDK {
    private static String userId;

    public static void init(String appId, String secret, String user) {
        userId = user;
    }

    public static void show(Activity activity, String oaid) {
        Log.i("XSSDK", "task wall not available, user " + userId);
        Toast.makeText(activity, "该任务墙在此版本中不可用", Toast.LENGTH_SHORT).show();
    }
}
