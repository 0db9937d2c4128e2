/*
 * Links page JavaScript and native code under the name the activity registers: pages call
 * CheckInstall, InstallAPP, OpenAPP and Browser, and answers go back as javascript: URLs that call
 * CheckInstall_Return and setProgress. The WebView and Context are held only through weak
 * references, and the constructor sets this object as the static DownFileService listener, so
 * download progress, failure and completion reach the page. CheckInstall must come before
 * InstallAPP, because the package name it stores is passed to the download service and used to
 * filter progress and failure events. release clears the references and the listener.
 */
package com.game.new3699game.webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.GameUrlUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class XwJsInterface implements DownFileService.onDownloadListener {
    private static final String TAG = "XwJsInterface";
    /**
     * Weak references keep the bridge from holding the activity's WebView and Context alive; most
     * uses check for null first.
     */
    private WeakReference<WebView> webViewRef;
    private WeakReference<Context> contextRef;
    /**
     * Package from the last CheckInstall call; InstallAPP passes it to the download service, and
     * progress and onFailed drop events for any other package.
     */
    private String packageName;

    public XwJsInterface(WebView webView, Context contexts) {
        this.webViewRef = new WeakReference<>(webView);
        this.contextRef = new WeakReference<>(contexts);
        // Static field, so only the most recently created bridge gets download events.
        DownFileService.listener = this;
    }

    /**
     * 用于返回检查是否安装
     * webView中检测是否安装APP
     */
    private void returnInstallCheck(String packageName) {
        if (contextRef.get() == null) {
            return;
        }
        // Runs on the main thread, where WebView calls must happen, and answers the page with 1 or
        // 0 whenever the WebView is still there.
        boolean isInstall = AppUtils.isPackageInstalled(this.contextRef.get(), packageName);
        //返回js是否安装接口 无论是否安装都要返回
        if (webViewRef.get() != null) {
            webViewRef.get().loadUrl("javascript:CheckInstall_Return(" + (isInstall ? "1)" : "0)"));
        }
    }

    /**
     * 完成百分比
     */
    private void notifyProgressComplete(BaseDownloadTask task) {
        //此处刷新下载进度 百分比
        if (webViewRef.get() != null) {
            // The task tag serves as the package key, and 100 marks the download as finished.
            webViewRef.get()
                    .loadUrl("javascript:setProgress('" + task.getTag().toString() + "',100)");
        }
    }

    /**
     * 失败进度通知
     */
    private void notifyDownloadFailed(String  packName) {
        if (webViewRef.get() != null) {
            // A progress of -1 tells the page that the download failed.
            webViewRef.get()
                    .loadUrl("javascript:setProgress('" + packName + "',-1)");
        }
    }
    //跳转设置页申请权限
    private void goToPermissionSettings(DialogInterface dialogInterface, int i) {
        AppUtils.openAppSettings(this.contextRef.get());
    }

    //进度通知
    private void notifyProgress(String packName, int progress) {
        if (webViewRef.get() == null) {
            return;
        }
        // For example package com.a at 42 percent loads javascript:setProgress('com.a',42).
        webViewRef.get().loadUrl("javascript:setProgress('" + packName
                + "'," + progress + ")");
    }

    //显示dialog 申请存储权限
    private void showStoragePermissionDialog() {
        if (contextRef.get() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.contextRef.get());
        builder.setMessage("你还未获取存储权限哦，现在去获取？");
        builder.setPositiveButton("确定", this::goToPermissionSettings);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 调用侧的浏览器 打开链接
     */
    @JavascriptInterface
    public void Browser(String url) {
        if (contextRef.get() == null) {
            return;
        }
        //调用侧的浏览器链接
        AppUtils.openUrlInBrowser(contextRef.get(), url);
    }

    /**
     * webView中检测是否安装APP
     */
    @JavascriptInterface
    public void CheckInstall(String packName) {
        // Bridge methods are called off the main thread, so the answer to the page is posted to
        // the main thread.
        this.packageName = packName;
        //主线程调用
        AppUtils.runOnMainThread(() -> this.returnInstallCheck(packName));
    }

    /**
     * 下载安装APK
     */
    @JavascriptInterface
    public void InstallAPP(String url) {
        if (contextRef.get() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast("下载地址出错");
            return;
        }
        //存储权限按照系统版本申请
        if (AppUtils.isBelowAndroidQ() && AppUtils.lacksAnyPermission(contextRef.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showStoragePermissionDialog();
            return;
        }
        //启动服务下载
        AppUtils.runOnMainThread(() -> {
            // The same-site check reads the WebView's URL, so it and the launch run on the main
            // thread; a page from another site gets no download.
            if (isTrustedPage()) DownFileService.launch(contextRef.get(), packageName, url);
        });
    }

    //打开应用
    @JavascriptInterface
    public void OpenAPP(String packageName) {
        if (contextRef.get() == null) {
            return;
        }
        AppUtils.runOnMainThread(() -> {
            // Uses the same main-thread site check as InstallAPP before an app is launched.
            if (isTrustedPage()) AppUtils.launchAppByPackage(contextRef.get(), packageName);
        });
    }

    /** Whether the page shown is on the site of the wall page the screen was opened with (main thread only). */
    private boolean isTrustedPage() {
        Context context = contextRef.get();
        WebView webView = webViewRef.get();
        return context instanceof Activity && webView != null
                && GameUrlUtils.isSameSite(((Activity) context).getIntent().getStringExtra(Constant.URL), webView.getUrl());
    }

    //下载完成
    @Override
    public void completed(BaseDownloadTask task) {
        if (task == null) {
            return;
        }
        //更新进度
        AppUtils.runOnMainThread(() -> {
            notifyProgressComplete(task);
        });
        String name = task.getFilename();
        String path = task.getPath();
        if (contextRef.get() == null) {
            return;
        }
        //安装
        AppUtils.installApkFile(contextRef.get(), new File(path, name));

    }

    //销毁释放
    public void release() {
        // Called from the activity's onDestroy; afterwards the bridge holds no references and gets
        // no more download events.
        if (webViewRef != null) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        DownFileService.listener = null;
    }

    @Override
    public void onFailed(String packName, Throwable e) {
        Log.d(TAG, "onFailed: ->" + e.getMessage());
        // Events for a package other than the stored one are dropped after logging.
        if (!TextUtils.equals(this.packageName, packName)) {
            return;
        }
        //更新进度
        AppUtils.runOnMainThread(() -> {
            notifyDownloadFailed(packName);
        });
        if (contextRef.get() == null) {
            return;
        }
        ToastUtils.toast("下载失败");
    }

    @Override
    public void progress(String packName, int progress) {
        Log.d(TAG, "progress: ->" + progress + "packName->" + packName);
        if (!TextUtils.equals(this.packageName, packName)) {
            return;
        }
        // Only values from 1 to 100 go to the page; 0, negatives and values above 100 are dropped,
        // so failure is reported only through onFailed.
        if (progress <= 0 || progress > 100) {
            return;
        }
        //更新进度
        AppUtils.runOnMainThread(() -> {
            notifyProgress(packName, progress);
        });
    }
}
