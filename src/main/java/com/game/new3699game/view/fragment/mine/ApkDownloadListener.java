/*
 * Forwards okdownload callbacks for one APK download to the owning MiniMallFragment. Progress goes
 * to the page's onProgress function with status 1 and refills the fragment's retry budget.
 * Completion shows a notification, reports status 2, then checks and installs the file. An error
 * hands the task to the fragment's delayed retry logic. Both url and fragment must be assigned
 * before the task starts, because progress and taskEnd use fragment.
 */
package com.game.new3699game.view.fragment.mine;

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
    String url;
    MiniMallFragment fragment;
    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        fragment.callJsProgress(url, 1, currentOffset, totalLength);
        // Any progress shows the connection works again, so the budget goes back to 3. A later
        // error then gets three fresh delayed retries.
        fragment.retryCount = 3;
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception e,
                        @NonNull Listener1Assist.Listener1Model model) {
        if (cause == EndCause.COMPLETED) {
            fragment.downloadNotifier.showCompletedNotification();
            // Call JavaScript callback with status code 2 (completed)
            fragment.callJsProgress(url, 2, 0, 0);
            // A finished file that fails AppDownloadManager.isValidApk is deleted through the
            // download manager and not installed. Status 2 has already reached the page at this
            // point.
            if (!AppDownloadManager.isValidApk(task.getFile())) {
                AppDownloadManager.getInstance(MyApp.getContext()).deleteDownload(url);
                return;
            }
            // The install also needs AppUtils.isApkValid on the file path. Only then is the url
            // stored with saveVisitedUrl, and the direct install starts after that.
            if (task.getFile() != null &&
                    AppUtils.isApkValid(fragment.requireActivity().getApplicationContext(), task.getFile().getAbsolutePath())) {
                SPUtils.getInstance(MyApp.getContext()).saveVisitedUrl(url);
                AppUtils.installApkDirect(fragment.requireActivity().getApplicationContext(), task.getFile());
            }
        } else if (cause == EndCause.ERROR) {
            // Only ERROR reaches the retry logic. Other end causes, such as cancellation, pass
            // through without any action.
            if (e != null) {
                e.printStackTrace();
            }
            fragment.onDownloadError(task);
        }
    }
}
