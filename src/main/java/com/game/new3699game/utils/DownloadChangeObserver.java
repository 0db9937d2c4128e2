/*
 * Watches the system download store and, on each change, reads the progress of the one download
 * chosen by setDownloadId. The result goes to the Handler given at construction as a Message with
 * what 1, arg1 the DownloadManager status, arg2 the percent done and obj the source uri. A
 * successful download also has its uri removed from DownloadUtils.downloadIds. If setDownloadId is
 * never called, the query filters on id 0.
 */
package com.game.new3699game.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

/**
 * 实现监听Downloads数据库更新的类
 */
public class DownloadChangeObserver extends ContentObserver {

    private final Handler handler;

    private final DownloadManager downloadManager;
    //下载的唯一标识
    private int downloadId;
    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public DownloadChangeObserver(Context context,Handler handler) {
        // The same handler both schedules onChange and receives the progress messages.
        super(handler);
        this.handler = handler;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
    @Override
    public void onChange(boolean selfChange) {
        //实例化一个下载查询对象
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        // try-with-resources closes the cursor; any exception, such as a missing column, is
        // printed and that change is skipped.
        try (Cursor cursor = downloadManager.query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                //获取已下载的字节大小
                long currentSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //获取下载的总字节大小
                long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载地址
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                //下载状态
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (null != handler) {
                    // 发送消息
                    Message msg = new Message();
                    msg.what = 1;

                    int progressInt = 0;
                    // An unknown or zero total leaves progress at 0; otherwise 512 of 2048 bytes
                    // gives 0.25, then 25.
                    if (totalSize > 0) {
                        // 计算下载占比
                        float progress = currentSize * 1.0f / totalSize;
                        // 更换为百分比(float)
                        progress *= 100;
                        progressInt = (int) progress;
                    }

                    // 将状态存入arg1中
                    msg.arg1 = status;
                    msg.arg2 = progressInt;
                    msg.obj = uri;
                    // 发送
                    handler.sendMessage(msg);
                }
                // This runs whether or not a handler was supplied.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    DownloadUtils.downloadIds.remove(uri);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
