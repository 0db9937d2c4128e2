// Stand-in for the jfq task-wall SDK (PlayMeUtil): the ad/task wall isn't rebuilt here; opening it says so.
package jfq.wowan.com.myapplication;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class PlayMeUtil {
    public static void init(Context context, String fileProviderAuthority) {
    }

    public static void openAdList(Context context, String cid, String userId, String deviceId, String msaOaid, String key) {
        Log.i("PlayMeUtil", "task wall not available, user " + userId);
        Toast.makeText(context, "该任务墙在此版本中不可用", Toast.LENGTH_SHORT).show();
    }
}
