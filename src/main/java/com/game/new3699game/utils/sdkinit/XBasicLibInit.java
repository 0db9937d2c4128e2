/*
 * Initializes the XUtil, XPage, XAOP, XUI and XRouter libraries with one call from the
 * Application. initAll runs them in a fixed order, the utility library first and the router last.
 * Each step sets its library's debug or log mode from MyApp.isLoggingEnabled(). XAOP also gets a
 * listener that toasts the permissions the user denied.
 */
package com.game.new3699game.utils.sdkinit;

import android.app.Application;

import com.game.new3699game.MyApp;
import com.game.new3699game.base.BaseActivity;
import com.xuexiang.xaop.XAOP;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

/**
 * 初始化基础库
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        // Throwing here also blocks instantiation through reflection. The class only offers static
        // methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化 XUtil + XPage + XAop + XUI + XRouter
     */
    public static void initAll(Application context) {
        // A new library initializer should be added to this sequence so that initAll stays the
        // single entry point.
        initUtil(context);
        initPage(context);
        initAop(context);
        initUi(context);
        initRouter(context);
    }

    /**
     * 初始化路由
     */
    private static void initRouter(Application context) {
        // Router logging and debug mode are switched on only when app logging is enabled. init
        // runs in either case.
        if (MyApp.isLoggingEnabled()) {
            XRouter.openLog();
            XRouter.openDebug();
        }
        XRouter.init(context);
    }

    /**
     * 初始化切片框架
     */
    private static void initAop(Application context) {
        XAOP.init(context);
        XAOP.debug(MyApp.isLoggingEnabled());

        XAOP.setOnPermissionDeniedListener(permissionDeniedList -> {
            showPermissionDenied(permissionDeniedList);
        });

    }

    /**
     * 初始化页面框架
     */
    private static void initPage(Application context) {
        // Registers BaseActivity as the container activity that XPage uses to host its pages.
        PageConfig.getInstance()
                .debug(MyApp.isLoggingEnabled())
                .setContainActivityClazz(BaseActivity.class)
                .init(context);
    }

    /**
     * 初始化UI库
     */
    private static void initUi(Application context) {
        XUI.init(context);
        XUI.debug(MyApp.isLoggingEnabled());
    }

    /**
     * 初始化Util库
     */
    private static void initUtil(Application context) {
        XUtil.init(context);
        XUtil.debug(MyApp.isLoggingEnabled());
    }

    /**
     * 权限请求被拒绝
     */
    private static void showPermissionDenied(List<String> permissionDeniedList) {
        // The denied permissions are joined with commas. A list of a and b yields the prefix
        // followed by "a,b".
        ToastUtils.toast("权限申请被拒绝:" + StringUtils.join(permissionDeniedList, ","));
    }

}
