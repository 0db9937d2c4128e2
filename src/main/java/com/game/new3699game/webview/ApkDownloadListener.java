/*
 * Ties one okdownload task to the web fragment that started it and installs the APK it fetches.
 * Progress callbacks push state 1 with the two byte counts to the fragment. A completed end pushes
 * state 2 and shows the finished notification before the file is checked. An error end prints the
 * cause and hands the task to the fragment's failure handler, while other end causes and the empty
 * callbacks do nothing.
 */
package com.game.new3699game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game.new3699game.MyApp;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.SPUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

class ApkDownloadListener extends DownloadListener1 {
    String downloadUrl;
    /**
     * Both fields must be set before the task starts, because the working callbacks use them
     * without checks, and requireActivity() throws once the fragment is detached.
     */
    CommonWebFragment fragment;

    @Override
    public void connected(@NonNull DownloadTask downloadTask, int i, long j, long j2) {
    }

    @Override
    public void taskEnd(@NonNull DownloadTask downloadTask, @NonNull EndCause endCause, @Nullable Exception exc, @NonNull Listener1Assist.Listener1Model model) {
        if (endCause == EndCause.COMPLETED) {
            this.fragment.downloadNotifier.showCompletedNotification();
            this.fragment.notifyDownloadProgress(this.downloadUrl, 2, 0L, 0L);
            // A file rejected here has its download record deleted, while one that passes but
            // fails AppUtils.isApkValid is kept and simply not installed.
            if (!AppDownloadManager.isValidApk(downloadTask.getFile())) {
                AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(this.downloadUrl);
            } else if (downloadTask.getFile() != null && AppUtils.isApkValid(this.fragment.requireActivity().getApplicationContext(), downloadTask.getFile().getAbsolutePath())) {
                SPUtils.getInstance(MyApp.getContext()).saveVisitedUrl(this.downloadUrl);
                AppUtils.installApkDirect(this.fragment.requireActivity().getApplicationContext(), downloadTask.getFile());
            }
        } else if (endCause == EndCause.ERROR) {
            if (exc != null) {
                exc.printStackTrace();
            }
            this.fragment.onDownloadFailed(downloadTask);
        }
    }

    @Override
    public void retry(@NonNull DownloadTask downloadTask, @NonNull ResumeFailedCause resumeFailedCause) {
    }

    @Override
    public void progress(@NonNull DownloadTask downloadTask, long j, long j2) {
        this.fragment.notifyDownloadProgress(this.downloadUrl, 1, j, j2);
        this.fragment.retryCount = 3;
    }

    @Override
    public void taskStart(@NonNull DownloadTask downloadTask, @NonNull Listener1Assist.Listener1Model model) {
    }
}
