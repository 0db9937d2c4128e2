/*
 * Keeps the SDK's application context, sets up the FileDownloader library once and records the
 * developer credentials. init checks its three arguments, stores the application, initializes
 * Utils and the downloader, then saves the app ID and secret through JhlConfigManager, where
 * JhlAdvertPage reads them back. Both static fields are shared across the process, so init has to
 * run before the page helpers are used.
 */
package com.renritec.wall.helper;

import android.app.Application;
import android.content.Context;

import com.renritec.wall.constants.JhlConstants;
import com.renritec.wall.utils.JhlConfigManager;
import com.renritec.wall.utils.LogUtil;
import com.renritec.wall.utils.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadLog;

/**
 * 初始化SDK
 */
public class JhlAdSdk {
    private static Application application;
    /**
     * Tracks whether FileDownloader.setup has run, so repeated calls to initDownloader skip it.
     */
    private static boolean sInit;

    private JhlAdSdk() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return 返回SDK的Application Context
     */
    public static Application getContext() {
        return application;
    }

    /**
     * @param app       Application
     * @param appID     开发者的ID
     * @param appSecret 秘钥
     */
    public static void init(Application app, String appID, String appSecret) {
        // The checks come before any assignment, so a rejected call leaves the stored application
        // unchanged.
        Utils.checkNotNull(app, "application is null, please check.");
        Utils.checkNotEmpty(appID, "appId is empty, please check.");
        Utils.checkNotEmpty(appSecret, "application is empty, please check.");
        application = app;
        Utils.init(application);
        initDownloader(application);
        JhlConfigManager.saveAppID(appID);
        JhlConfigManager.saveAppSecret(appSecret);
    }

    /**
     * A null context falls back to Utils.getApplication, so init must have run before a call with
     * null.
     */
    public static void initDownloader(Context context) {
        if (context == null) {
            context = Utils.getApplication();
        }
        // If the library reports no app context, the flag is cleared so setup runs again instead
        // of trusting a stale true.
        if (FileDownloadHelper.getAppContext() == null) {
            sInit = false;
        }
        if (sInit) {
            return;
        }
        FileDownloader.setup(context);
        sInit = true;
    }

    public static void setTitleSize(float px) {
        JhlConstants.HOME_TITLE_SIZE = px;
    }

    /**
     * Turns the downloader library's logging and the SDK's own LogUtil output on or off together.
     */
    public static void showLOG(boolean show) {
        FileDownloadLog.NEED_LOG = show;
        LogUtil.setSHOW(show);
    }

}
