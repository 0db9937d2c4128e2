/*
 * Downloads one video URL into the app cache directory on a background thread. It then reports the
 * absolute path to an OnVideoDownloadListener on the main thread, or shows a toast on failure.
 * VideoCacheManager supplies both the cache file name and the transfer, and the error field
 * carries any exception from doInBackground to onPostExecute.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.game.new3699game.contract.OnVideoDownloadListener;

import java.io.File;

public class DownloadVideoTask extends AsyncTask<String, Void, File> {
    private Context context;
    private OnVideoDownloadListener listener;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask runs these two steps in
     * that order.
     */
    private Exception error;

    public DownloadVideoTask(Context context, OnVideoDownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected File doInBackground(String... params) {
        try {
            // Only the first argument is used.
            String videoUrl = params[0];
            String fileName = VideoCacheManager.getFileName(videoUrl);
            // A null or empty name returns null without setting error, so the toast shows "Unknown
            // error".
            if (fileName != null && fileName.length() > 0) {
                File outputFile = new File(context.getCacheDir(), fileName);
                VideoCacheManager.downloadToFile(context, videoUrl, outputFile);
                return outputFile;
            } else {
                return null;
            }
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The file must also exist on disk; a missing listener also leads to the toast branch.
        if (file != null && file.exists() && listener != null) {
            listener.onVideoDownloaded(file.getAbsolutePath());
        } else {
            String errorMsg = "视频下载失败: " + (error != null ? error.getMessage() : "Unknown error");
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        }
        // Dropping the listener releases the caller once the single run has finished.
        this.listener = null;
    }
}
