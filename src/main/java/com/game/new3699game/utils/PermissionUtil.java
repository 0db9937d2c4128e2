/*
 * Wraps runtime permission requests around a single static listener and request code. It also
 * shows prompts that either send the user to the app's settings page or answer a WebView's camera,
 * microphone or location request. requestPermissions records the listener and code and asks only
 * for permissions not yet held. The hosting Activity must forward its onRequestPermissionsResult
 * here for the listener to hear the outcome. Because this state is static, a second request
 * replaces the first one's listener.
 */
package com.game.new3699game.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public interface OnPermissionListener {
        void onGranted();

        void onDenied();
    }

    /**
     * Shared by every caller; only the most recent requestPermissions call's listener is kept.
     */
    private static OnPermissionListener permissionListener;
    /**
     * -1 means no system request has been issued in this process yet.
     */
    private static int pendingRequestCode = -1;

    /**
     * 发起运行时权限申请
     */
    public static void requestPermissions(Activity activity, int requestCode,
                                          String[] neededPermissions, OnPermissionListener listener) {
        // Stored before any check, so even when nothing needs asking, this listener becomes the
        // one a later forwarded result would reach.
        permissionListener = listener;
        List<String> denied = findDeniedPermissions(activity, neededPermissions);
        // Only still-denied permissions go to the system; if all are already held, onGranted fires
        // synchronously before this method returns. Activity.requestPermissions itself requires
        // API 23.
        if (denied.size() > 0) {
            pendingRequestCode = requestCode;
            activity.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
        } else if (permissionListener != null) {
            permissionListener.onGranted();
        }
    }

    /**
     * Activity.onRequestPermissionsResult 转发入口
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results that arrive before any request or carry a different code.
        // pendingRequestCode is not cleared after a match, so the same code keeps being accepted
        // for later results.
        if (pendingRequestCode == -1 || requestCode != pendingRequestCode || permissionListener == null) {
            return;
        }
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as denied.
        if (allGranted(grantResults)) {
            permissionListener.onGranted();
        } else {
            permissionListener.onDenied();
        }
    }

    /**
     * In this and the other two settings prompts, the negative-role button carries the 确定 label
     * and opens settings, while the positive-role 取消 button only closes the dialog.
     */
    public static void showPhonePermissionDialog(Context activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage("我们需要获取手机信息权限，请单击【确定】按钮前往设置进行授权。")
                .setNegativeButton("确定", (dialog, which) -> onPhoneDialogConfirm(activity, dialog, which))
                .setPositiveButton("取消", null).show();
    }

    private static void onPhoneDialogConfirm(Context activity, DialogInterface dialog, int which) {
        openAppSettings(activity);
    }

    /** Asks the user before a web page gets the camera or microphone it requests. */
    public static void showWebPermissionDialog(Context context, PermissionRequest request) {
        // Every way the user leaves the dialog answers the request: allow grants every resource
        // the page asked for, and both refuse and cancel call deny.
        new AlertDialog.Builder(context)
                .setMessage("网页 " + request.getOrigin() + " 请求使用摄像头或麦克风，是否允许？")
                .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                .setOnCancelListener(dialog -> request.deny())
                .show();
    }

    /** Asks the user before a web page gets the location it requests; the answer holds for this request only. */
    public static void showWebLocationDialog(Context context, String origin, GeolocationPermissions.Callback callback) {
        // invoke's second argument carries the decision, and its false third argument keeps the
        // answer from being retained; cancelling counts as refusal.
        new AlertDialog.Builder(context)
                .setMessage("网页 " + origin + " 请求使用位置信息，是否允许？")
                .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
    }

    public static void showLocationPermissionDialog(Context activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage("我们需要获取您手机的位置权限，请单击【确定】按钮前往设置页面进行授权。")
                .setNegativeButton("确定", (dialog, which) -> onLocationDialogConfirm(activity, dialog, which))
                .setPositiveButton("取消", null).show();
    }

    private static void onLocationDialogConfirm(Context activity, DialogInterface dialog, int which) {
        openAppSettings(activity);
    }

    public static void showStoragePermissionDialog(Context activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage("为了节省您的流量，我们需要获取您手机的存储权限来缓存视频，以下载教学视频进行观看，请单击【确定】按钮前往设置页面进行授权。")
                .setNegativeButton("确定", (dialog, which) -> onStorageDialogConfirm(activity, dialog, which))
                .setPositiveButton("取消", null).show();
    }

    private static void onStorageDialogConfirm(Context activity, DialogInterface dialog, int which) {
        openAppSettings(activity);
    }

    // ---- private helpers ----

    private static List<String> findDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String perm : permissions) {
            // Any permission not reported as PERMISSION_DENIED is treated as held.
            if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    private static void openAppSettings(Context context) {
        // Opens this package's app-details settings screen. No FLAG_ACTIVITY_NEW_TASK is set, so a
        // non-Activity context can fail to start it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    private static boolean allGranted(int[] grantResults) {
        // Null or empty results return false, and a single non-granted entry is enough to fail.
        // Example: {GRANTED, DENIED} returns false.
        if (grantResults == null || grantResults.length <= 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
