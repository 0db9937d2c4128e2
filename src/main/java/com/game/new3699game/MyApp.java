/*
 * Sets up the application process at startup and tracks when the app moves between foreground and
 * background. onCreate fills the static context, instance and start time first, then resets the
 * WebView data directory and lock, installs global error handlers and starts the download, update
 * and base libraries. A nested lifecycle tracker counts resumed activities. When the count falls
 * to zero it waits 500 ms before reporting a background trip, so switching between activities is
 * not counted. The next resume after such a report notifies the foreground listener and reports a
 * return to foreground.
 */
package com.game.new3699game;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.game.new3699game.exception.UncaughtHandler;
import com.game.new3699game.utils.AppDownloadManager;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.sdkinit.XBasicLibInit;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IRegisterCallback;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import update.UpdateAppUtils;

public class MyApp extends Application {

    /**
     * Incremented in onActivityResumed and decremented in onActivityPaused, so it reaches 0 only
     * between the last pause and the next resume.
     */
    private int activityCount = 0; // 用于跟踪当前活动 Activity 的数量
    public static MyApp instance = null; // 静态变量，存储应用的唯一实例
    /**
     * True when the next resume should be reported as a return to foreground; it starts true, so
     * the first resume after launch is reported too.
     */
    private boolean resumedFirstTime = true;
    /**
     * Bound to the looper of the thread that constructs the application, so the delayed background
     * check runs on the same thread as the lifecycle callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Kept so that a resume arriving within the delay can cancel the posted background check.
     */
    private Runnable pendingBackgroundTask;
    private SPUtils spUtils;
    /**
     * Device registration in onCreate happens only if this is already true when onCreate runs.
     */
    public static boolean deviceIdEnabled = false; // 设备 ID 是否启用
    public static IWXAPI wxApi; // 微信 API 实例
    private AppDownloadManager downloadManager;
    public static Context appContext; // 应用的上下文
    /**
     * Notified from onReturnToForeground whenever it is non-null.
     */
    private static OnAppForegroundListener foregroundListener;
    private static boolean debugFlag; // 调试模式标记
    /**
     * Stays 0 until onCreate stores the current time.
     */
    private static long startTimeMillis = 0L; // 启动时间记录

    /**
     * Creates the empty file again only when the caller's delete reported success and the file is
     * now gone; a creation failure is printed and not passed on.
     */
    private static void createFileIfMissing(File file, boolean success) {
        try {
            if (success && !file.exists()) { // 如果删除成功并且文件不存在，则重新创建文件
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace(); // 打印文件创建时的异常
        }
    }

    // 获取全局应用 Context // 返回应用的全局上下文
    /**
     * 获取全局应用 Context
     * @return 应用的 Context
     */
    public static Context getContext() {
        return appContext; // 返回应用的全局上下文
    }

    // 获取应用启动时间 // 返回应用启动时的时间戳
    /**
     * 获取应用启动时间
     * @return 启动时间戳
     */
    public static long getStartTimeMillis() {
        return startTimeMillis; // 返回应用启动时的时间戳
    }

    // 获取应用的单例实例 // 如果实例为空，则创建一个新的实例
    /**
     * 获取应用的单例实例
     * @return 应用的唯一实例
     */
    public static MyApp getInstance() {
        // onCreate assigns instance before its other setup steps, so calls made after that point
        // get the running application.
        if (instance == null) { // 如果实例为空，则创建一个新的实例
            instance = new MyApp();
        }
        return instance; // 返回应用的唯一实例
    }

    // 重置屏幕字体大小
    /**
     * 重置屏幕字体大小
     * @param context 当前 Context
     * @return 更新后的 Context
     */
    private static Context resetFontScale(Context context) {
        Resources resources = context.getResources(); // 获取应用的资源对象
        Configuration configuration = resources.getConfiguration();
        // Forcing 1.0 makes text ignore the user's system font-size setting; for example, a system
        // scale of 1.3 is drawn at 1.0.
        configuration.fontScale = 1.0f; // 重置字体缩放为 1.0
        // The returned Context carries this configuration, and attachBaseContext installs it as
        // the application's base.
        return context.createConfigurationContext(configuration); // 创建并返回新的 Context
    }

    // 获取调试模式标记 // 返回当前是否为调试模式
    /**
     * 获取调试模式标记
     * @return 调试模式标记
     */
    public static boolean isDebugMode() {
        return debugFlag; // 返回当前是否为调试模式
    }

    // 设置 WebView 数据目录，防止多进程冲突
    private static void setupWebViewDataDirectory(Context ctx) {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28, so
        // older versions return before touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return; // 版本低于 28 时不需要处理
        }

        try {
            String suffix = "";
            String currentProcessName = Application.getProcessName(); // 获取当前进程名
            // In the main process the name equals the package name, so the suffix stays empty; any
            // other process gets its own WebView directory named after the process.
            if (!TextUtils.equals(ctx.getPackageName(), currentProcessName)) {
                if (TextUtils.isEmpty(currentProcessName)) {
                    currentProcessName = ctx.getPackageName(); // 如果进程名为空，使用包名作为后缀
                }
                // 设置数据目录后缀
                WebView.setDataDirectorySuffix(currentProcessName);
                // With suffix "_p", the lock path becomes dataDir +
                // "/app_web_view_p/web_view_data.lock".
                suffix = "_" + currentProcessName; // 拼接进程名为后缀
            }
            // Runs for every process on API 28 and later, using the directory suffix that matches
            // that process.
            clearWebViewLock(ctx, suffix); // 清除 WebView 的锁
        } catch (Exception e) {
            // Any failure here is printed and startup continues.
            e.printStackTrace(); // 打印异常
        }
    }

    // 判断是否启用日志记录
    public static boolean isLoggingEnabled() {
        return false; // 默认不启用日志
    }

    // 处理 RxJava 错误
    private static void handleRxError(Throwable throwable) throws Exception {
        // Installed as RxJava's global error handler; it returns normally instead of rethrowing,
        // so errors that reach it, such as undeliverable ones, are consumed rather than crashing
        // the app.
        if (throwable instanceof UndeliverableException) {
            // 处理不可传递的异常
            if (isLoggingEnabled()) { // 如果启用日志
                Log.e("RxJava", "UndeliverableException: " + throwable.getCause().getMessage());
            }
            return;
        }
        if (isLoggingEnabled()) { // 如果启用日志
            Log.e("RxJava", "Other exception: " + throwable.getMessage());
        }
    }

    // 静态方法，用于设置调试模式的状态 // 设置调试模式
    /**
     * 设置调试模式的状态
     * @param isDebug 是否为调试模式
     */
    public static void setDebugMode(boolean isDebug) {
        debugFlag = isDebug; // 设置调试模式
    }

    // 监听应用返回前台
    private void onReturnToForeground() {
        if (foregroundListener != null) {
            foregroundListener.onForegroundResumed(); // 调用前台恢复回调
        }
        // This fires on every foreground return, including the first resume after launch.
        PageEventUtils.reportUserAction(getContext(), "APP主程序", "用户回到前台", "GoToBackCurrentPage"); // 报告用户行为
    }

    // 用于处理应用生命周期中的前后台切换
    private class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        // 用户离开当前页面，进入后台
        @Override
        public void onActivityPaused(Activity activity) {
            // Pairs with the increment in onActivityResumed.
            activityCount--; // 减少活动 Activity 数量

            // 如果没有可见的 Activity，说明应用进入后台
            if (activityCount == 0) {
                // resumedFirstTime is reset and the background report is sent after the delay.
                pendingBackgroundTask = () -> onBackgroundTimeout();
                // An activity switch pauses the old activity before the new one resumes. For
                // example, A pauses at 0 ms and the count drops to 0, then B resumes at 100 ms,
                // which cancels this task, so nothing is reported.
                handler.postDelayed(pendingBackgroundTask, 500L); // 延迟后调用进入后台的方法
            }
        }

        // 用户返回当前页面
        @Override
        public void onActivityResumed(Activity activity) {
            // 如果有待处理的后台任务，取消它
            if (pendingBackgroundTask != null) {
                // Cancelling here means a quick pause and resume is never counted as a background
                // trip.
                handler.removeCallbacks(pendingBackgroundTask);
                pendingBackgroundTask = null;
            }

            // 如果应用从后台切换到前台，调用前台返回的处理方法
            if (resumedFirstTime) {
                // True only at launch or after a background timeout has fired, so plain activity
                // switches do not report a foreground return.
                onReturnToForeground();
            }

            // 增加活动 Activity 的数量
            activityCount++;

            // 标记第一次回到前台时的状态
            resumedFirstTime = false;
        }

        // 存储实例状态（目前没有实现具体功能）
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        // 销毁 Activity 时（目前没有实现具体功能）
        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        // 创建 Activity 时（目前没有实现具体功能）
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        // 启动 Activity 时（目前没有实现具体功能）
        @Override
        public void onActivityStarted(Activity activity) {
        }

        // 停止 Activity 时（目前没有实现具体功能）
        @Override
        public void onActivityStopped(Activity activity) {
        }

        // 当应用进入后台，超时后触发
        private void onBackgroundTimeout() {
            // The count is checked again when the delay ends. Only a count still at zero marks the
            // app as backgrounded and rearms resumedFirstTime for the next resume.
            if (activityCount == 0) { // 如果没有可见的 Activity
                resumedFirstTime = true;
                PageEventUtils.reportUserAction(MyApp.getContext(), "APP主程序", "用户进入后台", "GoToBackgroundPage"); // 报告用户进入后台的行为
            }
        }
    }

    /**
     * 清除 WebView 锁文件，避免多进程冲突
     */
    @TargetApi(28)
    private static void clearWebViewLock(Context ctx, String dirSuffix) {
        // 构造锁文件路径
        String lockFilePath = ctx.getDataDir().getAbsolutePath() + "/app_web_view" + dirSuffix + "/web_view_data.lock";
        File lockFile = new File(lockFilePath);

        // If there is no lock file, there is nothing to clear.
        if (lockFile.exists()) {
            // try-with-resources closes the file whatever branch is taken.
            try (RandomAccessFile raf = new RandomAccessFile(lockFile, "rw")) {
                // 尝试获取文件的独占锁
                FileLock fileLock = raf.getChannel().tryLock();

                // tryLock returns null when another program holds an overlapping lock; in that
                // case the file is deleted and recreated empty. A lock that is acquired means no
                // holder exists, so it is released and the file kept.
                if (fileLock != null) {
                    // 如果成功获取锁，则释放锁
                    fileLock.close();
                } else {
                    // 如果没有获取到锁，尝试直接删除锁文件
                    createFileIfMissing(lockFile, lockFile.delete()); // 删除成功则重新创建文件
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 异常处理
                boolean success = false;
                // On any error the same fallback runs: delete the file if present, then recreate
                // it only if the delete succeeded.
                if (lockFile.exists()) {
                    success = lockFile.delete();  // 尝试删除锁文件
                }
                createFileIfMissing(lockFile, success);  // 删除成功则重新创建文件
            }
        }
    }

    // 前台回调接口
    public interface OnAppForegroundListener {
        void onForegroundResumed();
    }

    // 重写 attachBaseContext，重置字体大小并初始化多重 DEX 支持
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(resetFontScale(newBase)); // 设置应用的上下文
        // Runs after super.attachBaseContext because it works through this application's context,
        // which is usable only once the base is attached.
        MultiDex.install(this); // 启用多重 DEX
    }

    // 重写 onCreate，在应用创建时进行初始化配置
    @Override
    public void onCreate() {
        super.onCreate();
        // These three fields are set first so that later setup calls to getContext or getInstance
        // see this object.
        appContext = this; // 设置全局上下文
        instance = this; // 设置单例实例
        startTimeMillis = System.currentTimeMillis(); // 记录启动时间
        spUtils = SPUtils.getInstance(this); // 初始化 SP 工具类

        // Done early in onCreate, because a WebView data directory suffix must be set before
        // WebView is first used in the process.
        setupWebViewDataDirectory(getContext()); // 配置 WebView 数据目录
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this)); // 设置全局异常处理器
        RxJavaPlugins.setErrorHandler(MyApp::handleRxError); // 处理 RxJava 异常

        // Receives this running instance, because instance was assigned at the start of onCreate.
        XBasicLibInit.initAll(MyApp.getInstance()); // 初始化基础库

        UpdateAppUtils.init(MyApp.getContext());

        try {
            FileDownloader.setupOnApplicationOnCreate(this); // 设置文件下载器
        } catch (SQLiteFullException e) {
            Log.e("MyApp", "FileDownloader initialization failed: database or disk is full", e);
            try {
                // Retried once only; a second failure is logged and startup continues, and the
                // download manager is still fetched below.
                FileDownloader.setupOnApplicationOnCreate(this); // 重试
            } catch (SQLiteFullException ex) {
                Log.e("MyApp", "FileDownloader initialization failed again after cleanup", ex);
            }
        }
        downloadManager = AppDownloadManager.getInstance(this);

        // 注册 Activity 生命周期监听器
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());

        // Registration happens only if the flag was set before onCreate ran.
        if (deviceIdEnabled) { // 如果启用设备 ID
            DeviceIdentifier.register(this);
            if (isLoggingEnabled()) {
                DeviceIdentifier.register(this, false, new IRegisterCallback() {
                    @Override
                    public void onComplete(String idValue, Exception e) {
                    }
                });
            }
        }
    }

    // 提供全局访问入口
    /**
     * 获取下载管理器实例
     * @return 下载管理器
     */
    public AppDownloadManager getDownloadManager() {
        // Returns null until onCreate has run.
        return downloadManager; // 获取下载管理器实例
    }
}
