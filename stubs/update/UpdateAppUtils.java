// Stand-in for UpdateAppUtils: shows the app's custom update layout in a dialog over the current activity, hands its buttons to the app's listeners, and downloads and installs the APK when the update tap is not consumed.
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import listener.OnBtnClickListener;
import listener.OnInitUiListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static Context appContext;
    private static Activity currentActivity;

    private String apkUrl = "";
    private String updateContent = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private OnInitUiListener onInitUiListener;
    private OnBtnClickListener cancelBtnClickListener;
    private OnBtnClickListener updateBtnClickListener;

    public static UpdateAppUtils getInstance() {
        // This stub returns a new builder on every call, so settings from one call chain are not
        // kept for the next. The library's getInstance returns one shared instance.
        return new UpdateAppUtils();
    }

    /** Remembers the application and follows which activity is in front, to show the dialog over it. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (currentActivity == activity) currentActivity = null;
                }
            });
        }
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.updateContent = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener listener) {
        this.onInitUiListener = listener;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        this.cancelBtnClickListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateBtnClickListener(OnBtnClickListener listener) {
        this.updateBtnClickListener = listener;
        return this;
    }

    public void update() {
        Activity activity = currentActivity;
        // Without a custom layout id, this stub only logs and shows nothing. The library falls
        // back to its own built-in update UI.
        if (activity == null || activity.isFinishing() || uiConfig.getCustomLayoutId() == null) {
            Log.w(TAG, "no activity or layout to show the update dialog on");
            return;
        }
        View view = LayoutInflater.from(activity).inflate(uiConfig.getCustomLayoutId(), null);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(!updateConfig.getForce());
        dialog.setCanceledOnTouchOutside(false);
        TextView content = view.findViewById(id(activity, "tv_update_content"));
        if (content != null) content.setText(updateContent);
        View cancel = view.findViewById(id(activity, "btn_update_cancel"));
        View sure = view.findViewById(id(activity, "btn_update_sure"));
        if (cancel != null) {
            cancel.setVisibility(updateConfig.getForce() ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> {
                if (cancelBtnClickListener != null && cancelBtnClickListener.onClick()) return;
                dialog.dismiss();
            });
        }
        if (sure != null) {
            sure.setOnClickListener(v -> {
                if (updateBtnClickListener != null && updateBtnClickListener.onClick()) return;
                if (!updateConfig.getForce()) dialog.dismiss();
                if (updateConfig.getDownloadBy() == UpdateConfig.DOWNLOAD_BY_APP) {
                    downloadAndInstall(activity.getApplicationContext());
                } else {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                }
            });
        }
        if (onInitUiListener != null) onInitUiListener.onInitUpdateUi(view, updateConfig, uiConfig);
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * The download runs on a plain thread that shows no progress. Any failure is only logged, and
     * the install is never started.
     */
    private void downloadAndInstall(Context context) {
        String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, context.getPackageName() + "_update.apk");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.w(TAG, "APK download failed: HTTP " + response.code());
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
                if (updateConfig.isDebug()) Log.d(TAG, "APK saved to " + apk);
                main.post(() -> install(context, apk));
            } catch (Exception e) {
                Log.w(TAG, "APK download failed", e);
            }
        }).start();
    }

    private static void install(Context context, File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot start the installer for " + apk, e);
        }
    }
}
