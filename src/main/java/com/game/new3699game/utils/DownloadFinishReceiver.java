/*
 * Handles the DownloadManager completion broadcast by looking up the finished download and, when
 * its status is successful, installing the downloaded file as an APK. The file path is the result
 * of PathUtils.getDownloadFilePath plus the download's title, and the archive is checked with
 * AppUtils.isApkArchiveValid before AppUtils.installApkByPath is called. Any exception is printed
 * and swallowed.
 */
package com.game.new3699game.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

public class DownloadFinishReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {


        // 获取当前接收的Broadcast的action
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // 接收下载完成的广播
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // 实例化查询
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                DownloadManager.Query query = new DownloadManager.Query();
                query = query.setFilterById(downloadId);
                // 通过DownloadManager查询下载状态
                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.getCount() > 0) {
                    // 处理下载完成的情况
                    //moveToFirst返回值只表示查询的cursor中有内容，不代表查询状态
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    //注意这个状态码是DownloadManager的状态码，不是Http请求的状态码
                    if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                        // The download's title serves as the file name inside the download
                        // directory.
                        String titlePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                        // 由下载目录和标题拼出下载文件的路径
                        String download_file_path= PathUtils.getDownloadFilePath(context)+titlePath;
                        Log.i("getDownloadFilePath DownloadFinishReceiver", "download_file_path = " + download_file_path);

                        // Only an archive that passes the validity check is installed; other
                        // completed downloads are left alone.
                        boolean isApkValid = AppUtils.isApkArchiveValid(context,download_file_path);
                        if(isApkValid) {
                            AppUtils.installApkByPath(context, download_file_path);
                        }
                    }
                }
                // 关闭游标
                if (cursor != null) {
                    // On the normal path the cursor is closed whether or not the status was
                    // successful.
                    cursor.close();
                }
            }

        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
