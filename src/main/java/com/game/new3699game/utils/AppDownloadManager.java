/*
 * Manages APK downloads keyed by URL through one process-wide instance. OkDownload does the
 * transfers, Gson and SPUtils keep a persisted record for each URL, and EventBus tells subscribers
 * when the list changes. startDownloadWithInfo or resumeDownload creates or updates the record,
 * picks a cache directory from the storage permission, and enqueues a task whose start, progress
 * and end callbacks all feed onStateChanged. onStateChanged updates the shared record and passes
 * the report to the one listener registered for that URL, re-arming a three-second watchdog. With
 * no listener and auto-install still on, it instead validates the finished file and hands it to
 * the installer. The state codes are 1 running, 2 completed, 3 failed or invalid and 4 paused.
 */
package com.game.new3699game.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AppDownloadManager {
    private static AppDownloadManager instance;
    /**
     * Stored as the application context, so the static singleton does not hold on to whichever
     * Activity or Service first called getInstance.
     */
    private final Context context;
    /**
     * Live OkDownload tasks by URL. An entry is dropped when its task ends or is cancelled, paused
     * or deleted, and isSuperseded compares against it to ignore callbacks from replaced tasks.
     */
    private final Map<String, DownloadTask> downloadTasks;
    /**
     * Holds at most one listener per URL: registering again replaces the earlier one, and taskEnd
     * removes it after the final report.
     */
    private final Map<String, DownloadProgressListener> progressListeners;
    /**
     * Persisted records by URL. The map is static so getGameIdInfos can return it without an
     * instance; loading saved JSON replaces it wholesale, and saveDownloadTasks writes it back in
     * full.
     */
    private static Map<String, DownloadTaskGameIdInfo> gameIdInfos;
    /**
     * Set to false only by getGameIdInfos and never set back to true within the process. While it
     * is true, a finished download with no registered listener is installed automatically.
     */
    private static Boolean IS_AUTO_INSTALL = true;
    /**
     * Bound to the looper of the thread that first calls getInstance; it only carries the delayed
     * reload posted by scheduleReload.
     */
    private Handler handler = new Handler(android.os.Looper.myLooper());
    /**
     * The current* fields hold the last report received from any URL and are overwritten by each
     * onStateChanged call; reloadDownload reads them to decide whether to post the reload event.
     */
    private DownloadTask currentTask;
    private String currentUrl;
    private int currentState;
    private long currentDownloadedSize;
    private long currentTotalSize;
    private Gson gson = new Gson();
    /**
     * 0 when the last startDownloadWithInfo chose the external cache because write permission was
     * missing, 1 when it chose the internal cache.
     */
    public int storageMode = 0;

    /**
     * Persisted record for one download. Gson serializes it through its fields, and the manager
     * writes those fields directly. downloadedSize and totalSize change on every report, but they
     * reach storage only when something calls saveDownloadTasks.
     */
    public static class DownloadTaskGameIdInfo {
        private String name;
        private String url;
        private String fileName;
        private String title;
        private String extra;
        private int state;
        private long downloadedSize;
        private long totalSize;
        /**
         * createTime is set in milliseconds when startDownloadWithInfo builds the record.
         * completeTime stays 0 until the first report of state 2.
         */
        private long createTime;
        private long completeTime;

        // 添加getter和setter
        public long getCompleteTime() { return completeTime; }
        public void setCompleteTime(long completeTime) { this.completeTime = completeTime; }

        public long getDownloadedSize() { return downloadedSize; }

        public String getFileName() { return fileName; }

        public String getExtra() { return extra; }

        public String getName() { return name; }

        public String getTitle() { return title; }

        public String getUrl() { return url; }

        public int getState() { return state; }
        public void setState(int status) { this.state = status; }

        public long getCreateTime() { return createTime; }

        public long getTotalSize() { return totalSize; }
    }

    /**
     * Receives every report for the URL it was registered under: status 1 with the offset and
     * total while running, then 2 or 3 with both sizes 0 when the task ends.
     */
    public interface DownloadProgressListener {
        void onStateUpdate(DownloadTask task, String url, int status, long downloadedSize, long totalSize);
    }

    // 把构造修改为私有，强制通过新方法获取实例
    private AppDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.downloadTasks = new HashMap<>();
        this.progressListeners = new HashMap<>();
        // Resets the static map. loadDownloadTasks then replaces it with the saved map, but only
        // when one parses, so the map stays empty if nothing usable was saved.
        this.gameIdInfos = new HashMap<>();
        loadDownloadTasks();
    }

    /**
     * Treats a file as installable when it opens as a zip, holds both AndroidManifest.xml and
     * classes.dex, and a first read of the manifest entry yields four bytes; those bytes are not
     * compared with anything. A file that cannot be opened or read as a zip ends in one of the
     * catch blocks and gives false.
     */
    public static boolean isValidApk(File file) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("IsValidApk", "checking file:" + file.getAbsolutePath() + ", exists:" + file.exists() + ", length:" + (file.exists() ? file.length() : 0));
        }
        java.util.zip.ZipFile zipFile = null;
        try {
            zipFile = new java.util.zip.ZipFile(file);
            String[] requiredEntries = {"AndroidManifest.xml", "classes.dex"};
            for (String entryName : requiredEntries) {
                if (zipFile.getEntry(entryName) == null) {
                    Log.e("IsValidApk", "缺少必需文件: " + entryName);
                    if (MyApp.isLoggingEnabled()) {
                        Log.e("IsValidApk", "验证结果: FALSE - 缺少" + entryName);
                    }
                    return false;
                }
                if (MyApp.isLoggingEnabled()) {
                    Log.e("IsValidApk", "required entry found: " + entryName);
                }
            }
            // The entry is known to exist here, because the loop above returns false otherwise.
            java.util.zip.ZipEntry checkEntry = zipFile.getEntry("AndroidManifest.xml");
            try (java.io.InputStream manifest = zipFile.getInputStream(checkEntry)) {
                byte[] header = new byte[4];
                // A single read call must return exactly four bytes, so a manifest entry shorter
                // than that fails the check.
                if (manifest.read(header) != 4) {
                    if (MyApp.isLoggingEnabled()) {
                        Log.e("IsValidApk", "验证结果: FALSE - 无法读取header");
                    }
                    return false;
                }
                if (MyApp.isLoggingEnabled()) {
                    Log.e("IsValidApk", "manifest验证成功");
                }
            } catch (IOException e) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("IsValidApk", "验证结果: FALSE - IOException: " + e.getMessage());
                }
                e.printStackTrace();
                return false;
            }
            if (MyApp.isLoggingEnabled()) {
                Log.e("IsValidApk", "验证结果: TRUE - APK有效");
            }
            return true;
        } catch (java.util.zip.ZipException ze) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("IsValidApk", "验证结果: FALSE - ZipException: " + ze.getMessage());
            }
            Log.e("ApkVerifier", "APK ZIP 结构损坏", ze);
            return false;
        } catch (IOException e) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("IsValidApk", "验证结果: FALSE - IOException: " + e.getMessage());
            }
            Log.e("ApkVerifier", "IO 异常", e);
            return false;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Removes everything queued on the handler, which here is only the pending reloadDownload from
     * scheduleReload.
     */
    private void cancelReloadTimer() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the live shared map, not a copy, so callers see and can change the very records the
     * manager persists. As a side effect it switches automatic installation off for the rest of
     * the process.
     */
    public static synchronized Map<String, DownloadTaskGameIdInfo> getGameIdInfos() {
        if (gameIdInfos == null) {
            gameIdInfos = new HashMap<>();
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("getDownApks", "returning " + gameIdInfos.size() + " tasks");
        }
        IS_AUTO_INSTALL = false;
        return gameIdInfos;
    }

    /**
     * Takes the text after the last separator: on Android, a/b/game.apk gives game.apk. With no
     * separator, lastIndexOf gives -1, so the whole string is returned, and any query text after
     * the name stays attached.
     */
    public static String getFileName(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        return url.substring(url.lastIndexOf(File.separator) + 1);
    }

    /**
     * Synchronized so that two threads cannot both see null and build two managers; any context
     * passed after the first call is ignored.
     */
    public static synchronized AppDownloadManager getInstance(Context context) {
        // 检查实例是否为空
        if (instance == null) {
            // 如果为空，创建新实例
            instance = new AppDownloadManager(context);
        }
        return instance;
    }

    /**
     * Runs once scheduleReload's three-second delay passes with no newer report reaching a
     * listener. It reads the current* fields, which hold the latest report from any URL.
     * Completion and failure reports set the total to 0, so if one of them was the latest report
     * nothing is posted; otherwise it logs the analytics event and posts apk_reload_down.
     */
    private void reloadDownload() {
        cancelReloadTimer();
        if (this.currentTask != null && this.currentUrl != null && this.currentTotalSize > 0) {

            PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "下载管理器", "apk下载失败重新安装", "", "","apk_reload_down");
            if (MyApp.isLoggingEnabled()) {
                Log.e("超过一秒钟，自动执行新逻辑！", "startTimer-----------");
            }
            EventBusMessage eventBusMessage = new EventBusMessage("apk_reload_down");
            EventBus.getDefault().post(eventBusMessage);
        }
    }


    /**
     * Reads the JSON saved under download_tasks. Empty or unparseable data leaves the map as it
     * was, because the exception is swallowed and a null result is ignored.
     */
    private void loadDownloadTasks() {
        String json = SPUtils.getInstance(context).getStringOrDefault("download_tasks", "");
        if (MyApp.isLoggingEnabled()) {
            Log.e("loadDownloadTasks", "loaded json:" + json);
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                // TypeToken keeps the generic key and value types at runtime, so Gson builds
                // DownloadTaskGameIdInfo values rather than plain maps.
                java.lang.reflect.Type type = new TypeToken<HashMap<String, DownloadTaskGameIdInfo>>(){}.getType();
                Map<String, DownloadTaskGameIdInfo> map = gson.fromJson(json, type);
                if (map != null) {
                    gameIdInfos = map;
                    if (MyApp.isLoggingEnabled()) {
                        Log.e("loadDownloadTasks", "loaded " + gameIdInfos.size() + " tasks");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Central handler for every task report. It copies the report into the current* fields and the
     * URL's record, posts downloadManagerUpdate for states 1 and 2, and saves only on state 2, so
     * progress ticks stay in memory. After that, only one path runs: a registered listener gets
     * the report and the watchdog is re-armed, or, for a completion with no listener while
     * auto-install is on, the file is validated and then installed or marked 3.
     */
    private void onStateChanged(DownloadTask task, String url, int status, long downloadedSize, long totalSize) {
        this.currentTask = task;
        this.currentUrl = url;
        this.currentState = status;
        this.currentDownloadedSize = downloadedSize;
        this.currentTotalSize = totalSize;
        DownloadProgressListener listener = progressListeners.get(url);
        if (MyApp.isLoggingEnabled()) {
            Log.e("notifyProgressListeners","url:"+url+", state:"+status+", listener is "+(listener != null ? "NOT NULL" : "NULL"));
        }
        DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(url);
        if (gameIdInfo != null) {
            gameIdInfo.setState(status);
            gameIdInfo.downloadedSize = downloadedSize;
            gameIdInfo.totalSize = totalSize;
            // Only the first completion stamps completeTime; a later state 2 for the same record
            // keeps the earlier time.
            if (status == 2 && gameIdInfo.getCompleteTime() == 0) {
                gameIdInfo.setCompleteTime(System.currentTimeMillis());
            }
        }
        // State 3 posts nothing and saves nothing here; its change reaches storage with the next
        // save.
        if (status == 1) {
            EventBusMessage eventBusMessage = new EventBusMessage("downloadManagerUpdate");
            EventBus.getDefault().post(eventBusMessage);
        } else if (status == 2) {
            saveDownloadTasks();
            EventBusMessage eventBusMessage = new EventBusMessage("downloadManagerUpdate");
            EventBus.getDefault().post(eventBusMessage);
        }
        // Every forwarded report restarts the three-second timer, so the reload never fires while
        // reports keep arriving less than three seconds apart.
        if (listener != null) {
            listener.onStateUpdate(task, url, status, downloadedSize, totalSize);
            if (MyApp.isLoggingEnabled()) {
                Log.e("已经完成，去找webview了"," ");
                Log.e("已经完成，downloadedSize:", "Size：" + downloadedSize);
                Log.e("已经完成，totalSize:", "Size：" + totalSize);
            }
            scheduleReload();
        } else if (status == 2 && IS_AUTO_INSTALL) { // 整理并完成后的逻辑
            if (MyApp.isLoggingEnabled()) {
                Log.e("已经完成，跳转安装 ", "url:" + task.getUrl());
            }
            // Prefers the file the task reports. When that is null, it rebuilds the path from the
            // record's file name in the external cache directory.
            File apkFile = task.getFile();
            if (apkFile != null) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("已经完成，开始安装 ", "url:" + task.getUrl());
                }
                if (isValidApk(apkFile)) {
                    SPUtils.getInstance(MyApp.getContext()).saveVisitedUrl(url);
                    AppUtils.installApkDirect(MyApp.getContext(), apkFile);
                } else if (gameIdInfo != null) {
                    // The invalid download is marked failed and saved, so installApk, which acts
                    // only on state 2, ignores it afterwards.
                    gameIdInfo.state = 3;
                    saveDownloadTasks();
                }
            } else if (gameIdInfo != null) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("使用应用的外部缓存目录准备安装 ", "url:" + task.getUrl());
                }
                String fileName = gameIdInfo.getFileName();
                if (!TextUtils.isEmpty(fileName)) {
                    File externalCacheDir = AppUtils.getExternalCacheDirOrDefault(context);
                    SPUtils.getInstance(MyApp.getContext()).saveVisitedUrl(url);
                    File file = new File(externalCacheDir, fileName);
                    if (isValidApk(file)) { // 验证APK文件
                        AppUtils.installApkDirect(MyApp.getContext(), file);
                    } else {
                        gameIdInfo.state = 3;
                        saveDownloadTasks();
                    }
                }
            }
            // No listener exists on this path, so any reload still pending from earlier reports is
            // dropped.
            cancelReloadTimer();
        }
    }

    /**
     * Restarts a download for resumeDownload with the same builder settings as
     * startDownloadWithInfo. Without permission to write external storage it uses the external
     * cache or AppUtils' default; with it, the internal cache. An older task for the URL is
     * cancelled and then replaced in downloadTasks, so isSuperseded recognises its CANCELED end
     * and ignores it.
     */
    private void startDownloadTask(String url, String fileName, DownloadProgressListener listener) {

        File cacheDir = ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ? AppUtils.getExternalCacheDirOrDefault(context) : context.getCacheDir();
        if (downloadTasks.containsKey(url)) {
            DownloadTask oldTask = downloadTasks.get(url);
            oldTask.cancel();
        }
        // Progress callbacks come at most once per second. setPassIfAlreadyCompleted(false) makes
        // the library download again instead of reporting an already finished file as done.
        DownloadTask task = new DownloadTask.Builder(url, cacheDir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        downloadTasks.put(url, task);
        task.enqueue(new DownloadListener1() {
            // Per-task total captured in connected. taskStart reports whatever it holds at that
            // moment, which is -1 until connected has run.
            private long totalLength = -1;
            @Override
            public void connected(@NonNull DownloadTask task, int blockIndex, long contentLength, long totalKbLength) {
                totalLength = totalKbLength;
                Log.d("AppDownloadManager", "Download connected: " + task.getUrl() + ", total length: " + totalKbLength);
            }
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                Log.d("AppDownloadManager", "Download resumed: " + task.getUrl());
                onStateChanged(task, task.getUrl(), 1, 0, totalLength);
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // The percentage is only for the log. A zero total is treated as 1 so the division
                // stays finite; for example, 512 of 2048 bytes gives 25.
                int progress = (int) ((float) currentOffset / (totalLength == 0 ? 1 : totalLength) * 100);
                Log.d("AppDownloadManager", "Download progress: " + progress + "%");
                onStateChanged(task, task.getUrl(), 1, currentOffset, totalLength);
            }
            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                if (isSuperseded(task, cause)) return;
                if (cause == EndCause.COMPLETED) {
                    Log.d("AppDownloadManager", "Download completed: " + task.getUrl());
                    onStateChanged(task, task.getUrl(), 2, 0, 0);
                } else {
                    Log.e("AppDownloadManager", "Download failed: " + task.getUrl() + ", cause: " + cause);
                    onStateChanged(task, task.getUrl(), 3, 0, 0);
                }
                // Removed only after onStateChanged has run, so the listener still receives the
                // final state.
                downloadTasks.remove(task.getUrl());
                progressListeners.remove(task.getUrl());
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause failedCause) {
                Log.d("AppDownloadManager", "Download retry: " + task.getUrl() + ", cause: " + failedCause.toString());
            }
        });
    }

    /**
     * Overwrites the stored value with the whole records map as JSON. If serialization fails, the
     * error is logged and the stored value stays as it was.
     */
    private void saveDownloadTasks() {
        try {
            String json = gson.toJson(gameIdInfos);
            if (MyApp.isLoggingEnabled()) {
                Log.e("saveDownloadTasks", "saving " + gameIdInfos.size() + " tasks, json:" + json);
            }
            SPUtils.getInstance(context).putString("download_tasks", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounces the reload: each call drops the pending run and schedules a new one three seconds
     * later.
     */
    private void scheduleReload() {
        cancelReloadTimer();
        handler.postDelayed(() -> {
                    reloadDownload();
                }
                , 3 * 1000);
    }

    /**
     * Unknown URLs are ignored, and no EventBus update is posted.
     */
    public void setDownloadState(String url, int state) {
        DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(url);
        if (gameIdInfo != null) {
            gameIdInfo.setState(state);
            saveDownloadTasks();
        }
    }

    /**
     * Replaces any listener already held for the URL.
     */
    public void addProgressListener(String url, DownloadProgressListener listener) {
        progressListeners.put(url, listener);
    }

    /**
     * Iterates over a copy of the keys because entries are removed inside the loop, which would
     * otherwise break the HashMap iteration. All records, finished ones included, are then cleared
     * and the empty map is saved; downloaded files stay on disk.
     */
    public void cancelAllDownloads(){
        if (downloadTasks.size() > 0){
            Set<String> keys = new HashSet<>(downloadTasks.keySet());
            for (String url : keys) {
                DownloadTask task = downloadTasks.get(url);
                if (task != null) {
                    if (MyApp.isLoggingEnabled()) {
                        Log.e("AppDownloadManager", "cancelAllDownload: " + ", cause: 任务取消了");
                    }
                    task.cancel();
                }
                downloadTasks.remove(url);
                progressListeners.remove(url);
            }
        }
        gameIdInfos.clear();
        saveDownloadTasks();
        EventBusMessage eventBusMessage = new EventBusMessage("downloadManagerUpdate");
        EventBus.getDefault().post(eventBusMessage);
    }

    /**
     * Stops the task and drops its listener but keeps the record and saves nothing. Since the URL
     * no longer maps to a task, isSuperseded lets the CANCELED end through unless the record is in
     * state 4, and onStateChanged then sets the record to 3 in memory.
     */
    public void cancelDownload(String url) {
        if (downloadTasks.containsKey(url)) {
            DownloadTask task = downloadTasks.get(url);
            if (MyApp.isLoggingEnabled()) {
                Log.e("AppDownloadManager", "cancelDownload: " + task.getUrl() + ", cause: 任务取消了");
            }
            task.cancel();
            downloadTasks.remove(url);
            progressListeners.remove(url);
            if (MyApp.isLoggingEnabled()) {
                Log.d("AppDownloadManager", "Download canceled: " + url);
            }
        }
    }

    /**
     * Removes every trace of the URL: its task, listener and record, plus the file under the
     * record's name in both the external and internal cache, since the permission at start decided
     * which one was used. The map is saved even when nothing was found, and no EventBus update is
     * posted.
     */
    public void deleteDownload(String url) {
        DownloadTask task = downloadTasks.get(url);
        if (task != null) {
            task.cancel();
            downloadTasks.remove(url);
        }
        progressListeners.remove(url);
        DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(url);
        if (gameIdInfo != null) {
            String fileName = gameIdInfo.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                // getExternalCacheDir can return null, and in that case only the internal cache is
                // checked.
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    File file = new File(externalCacheDir, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                File cacheDir = context.getCacheDir();
                if (cacheDir != null) {
                    File file = new File(cacheDir, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            gameIdInfos.remove(url);
        }
        if (MyApp.isLoggingEnabled()) {
            Log.d("AppDownloadManager", "Download deleted: " + url);
        }
        saveDownloadTasks();
    }

    /**
     * Installs a finished download on demand; it acts only when the record is in state 2. The file
     * comes from the live task if that file still exists; otherwise the record's name is looked up
     * in the external cache first, then the internal cache.
     */
    public void installApk(String url) {
        DownloadProgressListener listener = progressListeners.get(url);
        DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(url);
        if (MyApp.isLoggingEnabled()) {
            Log.e("installApkFile", "url:" + url + ", gameIdInfo:" + (gameIdInfo != null ? "not null" : "null") + ", status:" + (gameIdInfo != null ? gameIdInfo.getState() : -1));
        }
        if (gameIdInfo != null && gameIdInfo.getState() == 2) { // status 2 代表已完成
            File apkFile = null;
            DownloadTask task = downloadTasks.get(url);
            if (task != null && task.getFile() != null && task.getFile().exists()) {
                apkFile = task.getFile();
                if (MyApp.isLoggingEnabled()) {
                    Log.e("installApkFile", "from task, path:" + apkFile.getAbsolutePath());
                }
            } else {
                String fileName = gameIdInfo.getFileName();
                if (MyApp.isLoggingEnabled()) {
                    Log.e("installApkFile", "filename from gameIdInfo:" + fileName);
                }
                if (!TextUtils.isEmpty(fileName)) {
                    // The internal-cache fallback sits inside this check, so when the external
                    // cache directory is null, apkFile stays null and the record is marked 3
                    // below.
                    File externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        apkFile = new File(externalCacheDir, fileName);
                        if (MyApp.isLoggingEnabled()) {
                            Log.e("installApkFile", "checking externalCache:" + apkFile.getAbsolutePath() + ", exists:" + apkFile.exists());
                        }
                        if (!apkFile.exists()) {
                            apkFile = new File(context.getCacheDir(), fileName);
                            if (MyApp.isLoggingEnabled()) {
                                Log.e("installApkFile", "checking cacheDir:" + apkFile.getAbsolutePath() + ", exists:" + apkFile.exists());
                            }
                        }
                    }
                }
            }
            // A file that exists but fails isValidApk is handled the same way as a missing one.
            if (apkFile != null && apkFile.exists() && isValidApk(apkFile)) {
                if (MyApp.isLoggingEnabled()) {
                    Log.d("安装APK文件: ", apkFile.getAbsolutePath());
                }
                SPUtils.getInstance(MyApp.getContext()).saveVisitedUrl(url);
                AppUtils.installApkDirect(MyApp.getContext(), apkFile);
                return;
            } else {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("安装文件不存在或无效: ", url);
                    if (apkFile != null) {
                        Log.e("安装文件", "apkFile exists:" + apkFile.exists() + ", length:" + (apkFile.exists() ? apkFile.length() : 0));
                    } else {
                        Log.e("安装文件", "apkFile is null");
                    }
                }
                PageEventUtils.reportUserAction(MyApp.getContext(), "安装包异常", "文件不存在", url);
                // Marked failed and saved, so later calls skip it until a new start replaces the
                // record.
                gameIdInfo.state = 3;
                saveDownloadTasks();
            }
        }
    }

    /**
     * A task cancelled by pauseDownload, or by a new start of its URL, ends without a report: the
     * URL's state and listener belong to the pause or to the new task.
     */
    private boolean isSuperseded(DownloadTask task, EndCause cause) {
        DownloadTask current = downloadTasks.get(task.getUrl());
        DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(task.getUrl());
        // Only CANCELED endings can be skipped; completions and errors are always reported. When a
        // task is still tracked the test is identity; when none is, a record in state 4 decides.
        return cause == EndCause.CANCELED && (current != null ? current != task : gameIdInfo != null && gameIdInfo.getState() == 4);
    }

    /**
     * Cancels and untracks the task and sets the record to 4, which is exactly what isSuperseded
     * checks to skip the CANCELED end. The record keeps its sizes, the listener is dropped, and
     * resumeDownload later restarts from the record.
     */
    public void pauseDownload(String url) {
        DownloadTask task = downloadTasks.get(url);
        if (task != null) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("AppDownloadManager", "pauseDownload: " + task.getUrl());
            }
            task.cancel();
            downloadTasks.remove(url);
        }
        DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(url);
        if (gameIdInfo != null) {
            gameIdInfo.setState(4);
        }
        progressListeners.remove(url);
        saveDownloadTasks();
        if (MyApp.isLoggingEnabled()) {
            Log.d("AppDownloadManager", "Download paused: " + url);
        }

    }

     /**
      * Detaches the URL's listener without touching its task. Later reports then take the
      * no-listener path in onStateChanged, where a completion may auto-install.
      */
     public void removeProgressListener(String url) {
         DownloadProgressListener listener = progressListeners.get(url);
         if (listener != null) {
             if (MyApp.isLoggingEnabled()) {
                 Log.e("AppDownloadManager", "removeprogressListeners: " + url + ", cause: 任务删除了");
             }
             progressListeners.remove(url);
         }
     }
 
     /**
      * Restarts a download from its saved record, or returns silently when there is none. It uses
      * the record's name as the file name (startDownloadWithInfo sets it equal to fileName), then
      * sets state 1, registers the listener and saves before building the new task, so the record
      * shows running before the first callback arrives.
      */
     public void resumeDownload(String url, DownloadProgressListener listener) {
         DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(url);
         if (gameIdInfo == null) {
             return;
         }
         String fileName = gameIdInfo.getName();
         String storedUrl = gameIdInfo.getUrl();
         if (MyApp.isLoggingEnabled()) {
             Log.e("AppDownloadManager", "resumeDownload: " + storedUrl + " -> " + fileName);
         }
         gameIdInfo.setState(1);
         progressListeners.put(url, listener);
         saveDownloadTasks();
         startDownloadTask(url, fileName, listener);
     }

    /**
     * The file name doubles as the title, and no extra data is stored.
     */
    public void startDownload(String url, String fileName, DownloadProgressListener listener) {
        startDownloadWithInfo(url, fileName, fileName, null, listener);
    }

    /**
     * Starts or restarts a download; fileName must be non-null. An empty fileName is derived from
     * the URL, and a null title falls back to the file name. Any existing record is discarded, and
     * a fresh one with state 1 and a new createTime is saved before the task is built.
     */
    public void startDownloadWithInfo(String url, String fileName, String title, String extra, DownloadProgressListener listener) {
        if (fileName.isEmpty()) {
            fileName = getFileName(url);
        }
        if (title == null) {
            title = fileName;
        }
        DownloadTaskGameIdInfo gameIdInfo = gameIdInfos.get(url);
        // The old record is always dropped, so the branch below always builds a new one; earlier
        // sizes and completeTime are lost.
        if (gameIdInfo != null) {
            gameIdInfos.remove(url);
            gameIdInfo = null;
        }
        if (gameIdInfo == null) {
            gameIdInfo = new DownloadTaskGameIdInfo();
            gameIdInfo.name = fileName;
            gameIdInfo.url = url;
            gameIdInfo.fileName = fileName;
            gameIdInfo.title = title;
            gameIdInfo.extra = extra;
            gameIdInfo.state = 1;
            gameIdInfo.downloadedSize = 0;
            gameIdInfo.totalSize = 0;
            gameIdInfo.createTime = System.currentTimeMillis();
            gameIdInfos.put(url, gameIdInfo);
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("startDownload", "before saveDownloadTasks, gameIdInfo count:" + gameIdInfos.size());
        }
        saveDownloadTasks();
        if (MyApp.isLoggingEnabled()) {
            Log.e("startDownload", "after saveDownloadTasks, gameIdInfo count:" + gameIdInfos.size());
        }
        Constant.isAreadyAppCache = false;
        File cacheDir;
        // Same permission test as startDownloadTask: without write permission it uses the external
        // cache or AppUtils' default and sets storageMode to 0; with it, the internal cache and 1.
        // Constant.isHaveAppCache mirrors that choice.
        if (ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED){
            Constant.isHaveAppCache = false;
            cacheDir = AppUtils.getExternalCacheDirOrDefault(context);
            storageMode = 0;
        }else {
            storageMode = 1;
            Constant.isHaveAppCache = true;
            cacheDir = context.getCacheDir();
        }
        // Taken together, these lines make the new listener replace any old one for the URL.
        DownloadProgressListener oldListener = progressListeners.get(url);
        if (oldListener == null) {
            progressListeners.remove(url);
        }
        progressListeners.put(url, listener);
        // The old task is cancelled and untracked before the new one is built. Whether its
        // CANCELED end is ignored depends on what isSuperseded finds when that end arrives.
        if (downloadTasks.containsKey(url)) {
            DownloadTask oldTask = downloadTasks.get(url);
            oldTask.cancel();
            downloadTasks.remove(url);
            if (MyApp.isLoggingEnabled()) {
                Log.d("AppDownloadManager", "如果任务已经存在，取消旧任务  任务重新开始");
            }
        }
        DownloadTask task = new DownloadTask.Builder(url, cacheDir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        // 检查文件状态
        StatusUtil.Status status = StatusUtil.getStatus(task);
        if (MyApp.isLoggingEnabled()) {
            Log.e("startDownload", "url:" + url + ", status:" + status);
        }
        // An already finished file is not downloaded again: the record goes straight to 2 and the
        // file is installed if valid, else marked 3. This path sends no listener report and no
        // EventBus update.
        if (status == StatusUtil.Status.COMPLETED) {
            gameIdInfo.state = 2; // status 2 代表已完成
            saveDownloadTasks();
            File apkFile = task.getFile();
            if (apkFile != null) {
                if (isValidApk(apkFile)) {
                    SPUtils.getInstance(MyApp.getContext()).saveVisitedUrl(url);
                    AppUtils.installApkDirect(MyApp.getContext(), apkFile);
                } else {
                    gameIdInfo.state = 3;
                    saveDownloadTasks();
                }
            } else {
                String storedFileName = gameIdInfo.getFileName();
                if (!TextUtils.isEmpty(storedFileName)) {
                    File file = new File(cacheDir, storedFileName);
                    if (isValidApk(file)) {
                        SPUtils.getInstance(MyApp.getContext()).saveVisitedUrl(url);
                        AppUtils.installApkDirect(MyApp.getContext(), file);
                    } else {
                        gameIdInfo.state = 3;
                        saveDownloadTasks();
                    }
                }
            }
        } else if (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) {
            progressListeners.put(url, listener);
            downloadTasks.put(url, task);
        } else {
            downloadTasks.put(url, task);
            task.enqueue(new DownloadListener1() {
                private long totalLength = -1;
                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long contentLength, long totalKbLength) {
                    totalLength = totalKbLength;
                    Log.d("AppDownloadManager", "Download connected: " + task.getUrl() + ", total length: " + totalKbLength);
                }
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                    Log.d("AppDownloadManager", "Download started: " + task.getUrl());
                    onStateChanged(task, task.getUrl(), 1, 0, totalLength);
                }
                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    int progress = (int) ((float) currentOffset / (totalLength == 0 ? 1 : totalLength) * 100);
                    Log.d("AppDownloadManager", "Download progress: " + progress + "%");
                    onStateChanged(task, task.getUrl(), 1, currentOffset, totalLength);
                }
                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    if (isSuperseded(task, cause)) return;
                    if (cause == EndCause.COMPLETED) {
                        Log.d("AppDownloadManager", "Download completed: " + task.getUrl());
                        onStateChanged(task, task.getUrl(), 2, 0, 0);
                        saveDownloadTasks();
                    } else {
                        Log.e("AppDownloadManager", "Download failed: " + task.getUrl() + ", cause: " + cause);
                        onStateChanged(task, task.getUrl(), 3, 0, 0);
                    }
                    downloadTasks.remove(task.getUrl());
                    progressListeners.remove(task.getUrl());
                }
                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause failedCause) {
                    Log.d("AppDownloadManager", "Download retry: " + task.getUrl() + ", cause: " + failedCause.toString());
                }
            });
        }
    }
}
