/*
 * Resolves and caches a download directory, preferring the app's external Download files folder
 * over internal files storage, and ensures the directory exists on each call.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class PathUtils {
    /**
     * Empty until the first lookup; afterwards every call reuses it, so later storage changes go
     * unnoticed.
     */
    private static String download_file_path = "";

    /**
     * 获取下载文件路径
     */
    public static String getDownloadFilePath(Context context) {
        if (TextUtils.isEmpty(download_file_path)) {
            // 1. 优先使用扩展存储目录
            try {
                File externalDir = context.getExternalFilesDir("Download");
                // A null from getExternalFilesDir makes getAbsolutePath throw, and the catch turns
                // that into the internal-storage fallback.
                download_file_path = externalDir.getAbsolutePath() + "/";
            } catch (Exception e) {
                // 2. 如果扩展存储不可用，使用内部存储
                e.printStackTrace();
                download_file_path = context.getFilesDir().getAbsolutePath() + "/";
            }
        }
        Log.i("getDownloadFilePath pathutils", "download_file_path = " + download_file_path);
        createDirectory(download_file_path);
        return download_file_path;
    }

    /**
     * 创建目录
     */
    public static void createDirectory(String directoryPath) {
        try {
            // 1.获取文件对象
            File file = new File(directoryPath);
            // 2.创建文件的目录
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
