/*
 * Keeps downloaded videos as files in the app's cache directory, keyed by a file name; getFileName
 * can take such a name from a URL's last path segment. playOrDownload passes an existing cached
 * path straight to the listener or starts a DownloadVideoTask. downloadToFile streams a URL into a
 * given file, and deleteCachedFile removes one entry.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.contract.OnVideoDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoCacheManager {


    public static void playOrDownload(Context context,String downloadUrl, String nameFile, OnVideoDownloadListener listener) {
        File  file=context.getCacheDir();
        File newFile = new File(file, nameFile);
        // A cache hit depends only on the file existing. On a hit, the listener is called on the
        // caller's thread before this method returns.
        if (!newFile.exists()) {
            if(MyApp.isLoggingEnabled()){
                Log.e("下载视频--",downloadUrl);
            }
            // On a miss, the listener goes to the task and the URL is its only execute argument.
            DownloadVideoTask task = new DownloadVideoTask(context, listener);
            task.execute(downloadUrl);
        } else{
            if(MyApp.isLoggingEnabled()){
                Log.e("有缓存直接播放--",downloadUrl);
            }
            //缓存
            listener.onVideoDownloaded(newFile.getAbsolutePath());
        }

    }

    /**
     * Returns true when the file was deleted or did not exist, and false for null arguments or a
     * failed delete. A failed delete is logged whether or not logging is enabled.
     */
    public static boolean deleteCachedFile(Context context, String nameFile)  {
        if (context == null || nameFile == null) {
            return false;
        }
        File file = new File(context.getCacheDir(), nameFile);
        boolean deleted = true;
        if (file.exists()) {
            deleted = file.delete();
            if(MyApp.isLoggingEnabled()){
                Log.e("deleteCachedFile:", "" + deleted);
            }
        }
        if (!deleted) {
            Log.w("VideoCacheManager", "delete failed: " + file.getAbsolutePath());
        }
        return deleted;
    }

    /**
     * Does blocking network and file I/O, so it must run off the main thread, with 5-second
     * connect and read timeouts. Any exception is printed, logged when logging is enabled and
     * reported as a page event. The finally block closes the streams and disconnects on every
     * path.
     */
    public static void downloadToFile(Context context,String downloadUrl,File file) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            connection.connect();
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                return;
            }

            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }

            fileOutputStream.flush();
            // These streams are closed again in finally, where the repeat close is caught and
            // ignored.
            fileOutputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            if(MyApp.isLoggingEnabled()){
                Log.e("下载视频文件失败",""+e.toString());
            }
            PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "视频初始化", "下载视频文件失败", "downloadVideo", "报错:"+e.toString(), "index_down_cert_fail");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Returns everything after the last slash, the whole string when there is no slash, and "" for
     * null or empty input. For example, "a/v.mp4?t=1" yields "v.mp4?t=1".
     */
    public static String getFileName(String url) {
        try {
            if (url != null && url.length() > 0) {
                int index = url.lastIndexOf('/');
                return url.substring(index + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
