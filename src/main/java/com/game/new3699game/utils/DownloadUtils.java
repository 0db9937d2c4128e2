/*
 * Starts app downloads through the system DownloadManager and tracks them in shared static state.
 * startDownload first looks up the URL in downloadIds and uses queryDownloadStatus to refuse a
 * second request while that URL's task is running. Otherwise it derives a file name from the URL,
 * then either reuses a valid file already at the target path or enqueues a new request.
 * downloadPaths maps a caller-supplied key to the chosen file path. registerDownloadObserver keeps
 * at most one DownloadChangeObserver registered, replacing the previous one for each new download
 * that comes with a Handler.
 */
package com.game.new3699game.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.game.new3699game.R;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class DownloadUtils {

    /**
     * Only one observer instance is held; registering for a new download unregisters the earlier
     * one, so only the latest download id is watched.
     */
    public static DownloadChangeObserver downloadObserver;
    /**
     * Maps a caller key to a local file path, written both when an existing file is reused and
     * when a new download is enqueued.
     */
    public static HashMap<String, String> downloadPaths = new HashMap<>();
    /**
     * Maps a URL to its DownloadManager id, narrowed to int from the long that enqueue returns; a
     * redownload overwrites the entry for that URL.
     */
    public static HashMap<String, Integer> downloadIds = new HashMap<>();

    // 查询下载状态
    public static int queryDownloadStatus(Context context, int downloadId) {
        // Returns one of the DownloadManager STATUS_ constants from the first matching row, or -1
        // when no row matches, the cursor is null or the query throws; callers compare against
        // STATUS_RUNNING, so -1 reads as not running.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            cursor = downloadManager.query(query);
            // moveToFirst is false when the system no longer knows the id, which falls through to
            // -1.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                return cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally covers the early return inside the try as well as the exception
            // path.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * The context must be an AppCompatActivity because the existing-file branch shows an
     * AlertDialog; any exception in the flow falls back to opening the URL in a browser.
     */
    public static void startDownload(AppCompatActivity context, String url, String downloadPathKey, Handler handler) {
        try {
            // The running check only covers URLs started through this class in the current
            // process, since downloadIds lives in memory.
            if (downloadIds.containsKey(url) && queryDownloadStatus(context, downloadIds.get(url)) == DownloadManager.STATUS_RUNNING) {
                ToastUtils.toast("当前任务正在下载，请在通知栏查看");
                return;
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            // 放宽StrictMode限制
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(vmPolicy);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Requiring neither device idle nor charging lets the download start as soon as the
            // system schedules it.
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
            // 显示通知栏内容，下载完成后仍保留通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // 初始化文件名
            long currentTime = System.currentTimeMillis();
            String fileName = currentTime + "";
            try {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The name is appended without adding a separator, so the directory string supplies
            // it.
            String filePath = PathUtils.getDownloadFilePath(context) + fileName;

            // When AppUtils.isApkValid accepts the file, nothing is downloaded: installation is
            // tried first, and the dialog appears only if installApkByPath returns false.
            if (AppUtils.isApkValid(context, filePath)) { // 文件已存在
                boolean appInstalled = AppUtils.installApkByPath(context, filePath);
                if (!TextUtils.isEmpty(downloadPathKey)) {
                    downloadPaths.put(downloadPathKey, filePath);
                }
                if (!appInstalled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.XUITheme_AlertDialog);
                    builder.setTitle("温馨提示");
                    builder.setMessage("当前文件已经存在，是否重新下载？");
                    // Reuses the request built above, so a redownload writes to the same file path
                    // with the same notification settings.
                    builder.setPositiveButton("重新下载", (dialog, which) -> redownload(request, filePath, downloadManager, url, handler, context, dialog, which));
                    // This button opens the system downloads list rather than the file itself.
                    builder.setNegativeButton("打开该文件", (dialog, which) -> openDownloadsPage(context, dialog, which));
                    builder.show();
                }
            } else {
                //在MediaScanner 中注册文件
                request.setDestinationUri(Uri.fromFile(new File(filePath)));
                request.allowScanningByMediaScanner();
                // enqueue returns the system id that queryDownloadStatus and the observer later
                // look up.
                long downloadId = downloadManager.enqueue(request);

                if (!TextUtils.isEmpty(downloadPathKey)) {
                    downloadPaths.put(downloadPathKey, filePath);
                }

                // 记录新增的下载任务
                downloadIds.put(url, (int) downloadId);
                // Without a Handler no observer is registered, but the id is still stored so the
                // running check works.
                if (handler != null) {
                    registerDownloadObserver(context, handler, (int) downloadId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure above, such as a parse or enqueue error, hands the URL to the browser
            // instead.
            AppUtils.openLinkInBrowser(context, url);
        }
    }

    // 重新下载
    private static void redownload(DownloadManager.Request request, String filePath, DownloadManager downloadManager, String keyword, Handler handler, AppCompatActivity context, DialogInterface dialog, int which) {
        // Follows the same steps as the fresh-download branch; keyword is the URL key used in
        // downloadIds.
        request.setDestinationUri(Uri.fromFile(new File(filePath)));
        request.allowScanningByMediaScanner();
        long downloadId = downloadManager.enqueue(request);
        downloadIds.put(keyword, (int) downloadId);
        if (handler != null) {
            registerDownloadObserver(context, handler, (int) downloadId);
        }
    }

    private static void openDownloadsPage(AppCompatActivity context, DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no activity handles the downloads view intent, the exception is only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerDownloadObserver(Context context, Handler handler, int downloadId) {
        try {
            // Unregistering first keeps a single observer attached to the content resolver.
            if (downloadObserver != null) {
                context.getContentResolver().unregisterContentObserver(downloadObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            downloadObserver = new DownloadChangeObserver(context, handler);
            downloadObserver.setDownloadId(downloadId);
            // notifyForDescendants is true, so changes to individual download rows under this URI
            // also reach the observer created above with its download id.
            context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                    true, downloadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
