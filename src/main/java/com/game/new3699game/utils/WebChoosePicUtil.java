/*
 * Connects web-page file inputs to the system picker. openChooser stores the single-URI and
 * URI-array callbacks and launches a pick intent with request code 10001. The host activity must
 * forward its onActivityResult here, so the chosen URI, or null on cancel, reaches whichever
 * callbacks are set. Each callback is cleared after it is answered, so it receives one value.
 */
package com.game.new3699game.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

public class WebChoosePicUtil {

    private final Activity activity;
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallback;

    public WebChoosePicUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 启动系统图片或视频选择器
     */
    public void openChooser(String acceptType, ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback) {
        // The callbacks are stored before launching so the result can reach them; a new call
        // replaces any unanswered pair.
        this.fileCallback = uploadMsg;
        this.filePathCallback = filePathCallback;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            // Any accept type that contains "video", ignoring case, opens the video collection;
            // everything else, including an empty type, opens images.
            if (!TextUtils.isEmpty(acceptType) && acceptType.toLowerCase().contains("video")) {
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                activity.startActivityForResult(Intent.createChooser(intent, "选择视频"), 10001);
            } else {
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 10001);
            }
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "很抱歉，无法打开文件选择器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在 Activity 的 onActivityResult 中调用此方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every result here.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result without a data URI is handled like a cancel.
                if (data != null && data.getData() != null) {
                    Uri result = data.getData();
                    if (this.fileCallback != null) {
                        this.fileCallback.onReceiveValue(result);
                        this.fileCallback = null;
                    }
                    if (this.filePathCallback != null) {
                        this.filePathCallback.onReceiveValue(new Uri[]{result});
                        this.filePathCallback = null;
                    }
                } else {
                    cancelCallbacks();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                cancelCallbacks();
            }
        }
    }

    /**
     * Answers each pending callback with null and clears it.
     */
    private void cancelCallbacks() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }
}
