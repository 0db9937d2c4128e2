/*
 * Shows, and cancels, a download-complete notification through a NotificationManager, using stored
 * fields for the manager, channel id, title and context.
 */
package com.game.new3699game.utils;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.game.new3699game.R;

// 通知
public class DownloadNotifier {

    private NotificationManager notificationManager;
    private String channelId;

    private String title;

    private Context context;

    public void cancelNotification() {
        // Both methods use notification id 10000, so this removes the one posted by
        // showCompletedNotification.
        notificationManager.cancel(10000);
    }

    // 显示下载完成通知
    public void showCompletedNotification() {
        // setAutoCancel makes a tap on the notification dismiss it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title + " \u4e0b\u8f7d\u5b8c\u6210")
                .setContentText("\u6587\u4ef6\u5df2\u6210\u529f\u4e0b\u8f7d")
                .setSmallIcon(R.drawable.logo_new)
                .setAutoCancel(true);

        notificationManager.notify(10000, builder.build());
    }
}
