/*
 * Downloads a file in the background for a given package name and reports progress, completion and
 * failure through one static listener. launch packs the package name and URL into an intent with a
 * dedicated action. onHandleIntent checks that action and both extras, then startDownload makes
 * sure the app cache directory exists and starts a FileDownloader task into it, tagged with the
 * package name. Listener callbacks recover the package name from that tag. The static listener and
 * the started flag are shared by every intent in the process.
 */
package com.game.new3699game.webview;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;

public class DownFileService extends IntentService {

    private static final String TAG = "DownFileService";
    private static final String ACTION_DOWNLOAD = "com.xianwan.action.DOWNLOAD";
    private static final String EXTRA_PACKAGE_NAME = "package_name";
    private static final String EXTRA_URL = "download_name";

    private String savePath;

    /**
     * Only the most recent task is kept; each new download intent overwrites it.
     */
    private BaseDownloadTask downloadTask;

    public DownFileService() {
        super("DownLoadService");

    }

    /**
     * Process-wide flag so that Utils.init runs only on the first download intent, whether or not
     * that intent's extras were valid.
     */
    private static boolean started;

    private void startDownload(String packageName, String downloadName) {

        // Files are saved under the app cache directory, which is created here if it is missing.
        savePath = AppUtils.getAppCacheDir(getApplicationContext());
        File directory = new File(savePath);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The true flag in setPath makes savePath a directory, so the file name comes from the
        // download. The package name is stored as the task tag so callbacks can report which
        // package an event belongs to.
        downloadTask = FileDownloader.getImpl()
                .create(downloadName)
                .setPath(savePath,true)
                .setTag(packageName)
                //进度回调次数
                .setCallbackProgressTimes(300)
                //每隔多少ms刷新一次速度回调
                .setMinIntervalUpdateSpeed(400)
                //重试次数
                .setAutoRetryTimes(2)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "paused: "+baseDownloadTask.getUrl()+"\n soFarBytes->"+soFarBytes+"\n totalBytes"+totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                        // Progress is reported only when the total size is known (totalBytes > 0),
                        // which avoids dividing by zero. The percent is computed as a double and
                        // then truncated: 1023 of 2048 bytes gives 49.95, reported as 49.
                        if (listener!=null&&baseDownloadTask!=null&&totalBytes>0) {
                            Log.d(TAG, "progress: ->soFarBytes->"+soFarBytes+" totalBytes->"+totalBytes);
                            double mPercent = soFarBytes * 100. / totalBytes;
                            listener.progress(baseDownloadTask.getTag().toString(), (int) mPercent);
                        }
                    }


                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                        if (baseDownloadTask!=null)
                        {
                            Log.d(TAG, "paused: "+baseDownloadTask.getUrl()+"\n soFarBytes->"+soFarBytes+"\n totalBytes"+totalBytes);
                            // A paused task is restarted at once, so through this listener a pause
                            // never stays in effect.
                            baseDownloadTask.start();
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        Log.d(TAG, "completed: ");
                        if (listener != null) {
                            // Receives the whole task rather than the package name, so the
                            // listener reads the tag or path itself.
                            listener.completed(baseDownloadTask);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable e) {
                        // Failures are forwarded with the package name taken from the tag. With no
                        // listener set they are not logged either.
                        if (listener != null&&baseDownloadTask!=null) {
                            Log.d(TAG, "paused: "+baseDownloadTask.getUrl()+"\n Throwable->"+e);
                            listener.onFailed(baseDownloadTask.getTag().toString(), e);
                        }
                    }


                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {
                        Log.d(TAG, "warn: "+baseDownloadTask.getUrl());
                    }
                });

        downloadTask.start();
    }


    /**
     * Entry point for callers. It starts the service with the download action, and each such
     * intent is then handled in onHandleIntent.
     */
    public static void launch(Context context, String packageName, String downLoadUrl) {
        Intent intent = new Intent(context, DownFileService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_URL, downLoadUrl);
        context.startService(intent);
    }

    /**
     * A single static listener shared by every download. Setting it replaces any previous one, and
     * events from any task go to whichever listener is set when they fire.
     */
    public static onDownloadListener listener;

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
                String downloadUrl = intent.getStringExtra(EXTRA_URL);
                // Both extras must be non-empty. Otherwise a toast reports a bad download address
                // and nothing is downloaded.
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadUrl)) {
                    startDownload(packageName,downloadUrl);
                } else {
                    ToastUtils.toast("下载地址出错");
                }
                if (!started) {
                    started = true;
                    Utils.init(getApplicationContext());
                }
            }
        }
    }


    /**
     * Callbacks identify a download by the package name from the task tag, except completed, which
     * receives the task itself.
     */
    public interface onDownloadListener {

        void completed(BaseDownloadTask task);

        void onFailed(String packageName, Throwable cause);

        void progress(String packageName, int percent);
    }


}
