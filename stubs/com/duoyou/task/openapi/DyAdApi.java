// Stand-in for the Duoyou task-wall SDK (DyAdApi): the wall isn't rebuilt here; opening it says so.
package com.duoyou.task.openapi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void setOAID(String oaid) {
    }

    public void init(Context context, String appId, String appSecret, String channel, boolean debug) {
    }

    public void jumpAdList(Context context, String userId, int type) {
        Log.i("DyAdApi", "task wall not available, user " + userId);
        Toast.makeText(context, "该任务墙在此版本中不可用", Toast.LENGTH_SHORT).show();
    }

    public void setTitleBarColor(int colorRes) {
    }

    public void setTitle(String title) {
    }
}
