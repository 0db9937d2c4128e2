/*
 * Captures a View's drawing cache as a bitmap and saves it as a full-quality JPEG named from the
 * current time in milliseconds. On Android 10 and above, the image is inserted through MediaStore
 * under DCIM/3699game, and the success toast follows the write directly. On older versions, it is
 * written into an external dcim or DCIM folder, and a SingleMediaScanner registers the file,
 * toasting success once the scan completes.
 */
package com.game.new3699game.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotUtil {

    /**
     * 获得截屏的路径
     * @return 路径
     */
    private static String getScreenshotDirectory() {
        // Unmounted storage yields an empty path, which the legacy save then skips without any
        // toast.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        // An existing lowercase dcim folder wins; otherwise uppercase DCIM is used and created if
        // needed, with an empty string returned if creation fails.
        String file = Environment.getExternalStorageDirectory().getPath() + "/dcim";
        if (new File(file).exists()) {
            // 先看看有没有/dcim文件夹，如果有直接返回路径
            return file;
        }
        // 如果没有/dcim，则使用/DCIM
        file = Environment.getExternalStorageDirectory().getPath() + "/DCIM";

        File directory = new File(file);
        if (!directory.exists() && !directory.mkdirs()) {
            return "";
        }
        return file;
    }

    private static void saveScreenshotLegacy(Bitmap bmp, Activity pActivity) {
        // new File("") neither exists nor can be made, so an empty directory path skips saving
        // entirely.
        File path = new File(getScreenshotDirectory());
        boolean success = path.exists();
        if (!success) {
            success = path.mkdir();
        }
        if (success) {
            long dataTake = System.currentTimeMillis();
            String name = "Screenshot_" + dataTake + ".jpg";
            File file = new File(path, name);
            // 保存bitmap为文件
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting; try-with-resources closes the stream
                // even when writing throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.toast("保存失败");
                return;
            }
            // The scanner runs only after writing succeeded, and its completion shows the success
            // toast.
            new ScreenshotUtil.SingleMediaScanner(pActivity, file);
        }
    }

    private static void saveScreenshot(Bitmap bmp, Activity pActivity) {
        // RELATIVE_PATH, used in the MediaStore route, exists only from API 29, which is why that
        // route is gated on Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveScreenshotToMediaStore(bmp, pActivity);
            return;
        }
        // 旧版本路径（兼容 Android 9 及以下）
        saveScreenshotLegacy(bmp, pActivity);
    }

    private static void saveScreenshotToMediaStore(Bitmap bmp, Activity pActivity) {
        long dataTake = System.currentTimeMillis();
        String name = "Screenshot_" + dataTake + ".jpg";

        // 使用MediaStore API（兼容Android 10+）
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "3699game");
        ContentResolver resolver = pActivity.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        // A null uri means the row could not be inserted and shows the failure toast; a null
        // output stream below ends with no toast at all.
        if (uri != null) {
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (outputStream != null) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    ToastUtils.toast("保存成功");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.toast("保存失败");
            }
        } else {
            ToastUtils.toast("保存失败");
        }
    }

    /**
     * 截图
     * @param scrollView 区域
     * @param pActivity 页面
     */
    public static void captureView(View scrollView, Activity pActivity) {
        // The bitmap belongs to the view's drawing cache, so it must be written out before the
        // cache is disabled and destroyed. Both save routes finish writing synchronously, so this
        // cleanup runs only after the file is written.
        scrollView.setDrawingCacheEnabled(true);
        Bitmap bitmap = scrollView.getDrawingCache();
        saveScreenshot(bitmap, pActivity);
        scrollView.setDrawingCacheEnabled(false);
        scrollView.destroyDrawingCache();
    }

    /**
     * Connects on construction, scans the single file once connected, then disconnects and shows
     * the success toast when the scan completes.
     */
    public static class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        private final MediaScannerConnection mMs;
        private final File mFile;

        public SingleMediaScanner(Context context, File f) {
            mFile = f;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mMs.scanFile(mFile.getAbsolutePath(), "image/jpg");
        }

        @Override
        public void onScanCompleted(String path, Uri scannedUri) {
            mMs.disconnect();
            ToastUtils.toast("保存成功");
        }

    }
}
