/*
 * Forwards okdownload events for one APK to the fragment that started it. The `url` and `fragment`
 * fields must be set before the task runs. Progress reports state 1 with the byte counts and sets
 * the fragment's `retryCount` to 3. On completion, the listener shows the finished notification,
 * reports state 2, and installs the file when both validity checks pass. If only the second check
 * fails, the download is deleted by its URL. An error prints the cause and hands the task to
 * `onDownloadError`. All other end causes and the remaining callbacks do nothing.
 */
package com.tellerel.core.activities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game.new3699game.MyApp;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

class ApkDownloadListener extends DownloadListener1 {
  String url;
  H5GameWebFragment fragment;

  @Override
  public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {}
  
  @Override
  public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
    if (cause == EndCause.COMPLETED) {
      this.fragment.downloadNotifier.showCompletedNotification();
      this.fragment.notifyDownloadProgress(this.url, 2, 0L, 0L);
      if (task.getFile() != null && AppUtils.isApkValid(this.fragment.requireActivity().getApplicationContext(), task.getFile().getAbsolutePath()))
        if (AppDownloadManager.isValidApk(task.getFile())) {
          AppUtils.installApkDirect(MyApp.getContext(), task.getFile());
        } else {
          AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(task.getUrl());
        }  
    } else if (cause == EndCause.ERROR) {
      if (realCause != null)
        realCause.printStackTrace(); 
      this.fragment.onDownloadError(task);
    } 
  }
  
  @Override
  public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
    this.fragment.notifyDownloadProgress(this.url, 1, currentOffset, totalLength);
    this.fragment.retryCount = 3;
  }
  
  @Override
  public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {}
  
  @Override
  public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {}
}
