/*
 * Static steps for login state: saving a member and its token, removing the stored login keys, and
 * restarting the app at the right screen. Both navigation methods finish every tracked activity
 * and start the target in a fresh task from the application context. routeToEntry chooses the
 * login screen when no user id is stored and the main screen otherwise.
 */
package com.game.new3699game.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.view.activity.CompanyLoginActivity;
import com.game.new3699game.view.activity.MainActivity;

/**
 * Token工具类 - 统一管理登录相关操作
 */
public final class TokenUtils {
     /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        // Removes each login-related key one by one and resets the menu-data flag, so other stored
        // preferences survive.
        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
        spUtils.remove(Constant.FirstChannelId);
        spUtils.remove(Constant.SALESMAN_ID);
        spUtils.remove(Constant.COMEBO_USER_ID);
        spUtils.remove(Constant.USER_ID);
        spUtils.remove(Constant.MOBILE);
        spUtils.remove(Constant.TOKEN);
        spUtils.remove(Constant.WX_OPEN_ID);
        AppUtils.setMenuDataFlag(false);
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginInfo(MemberBean memberBean) {
        SPUtils spUtils = SPUtils.getInstance(MyApp.getContext());
        // Member details go through AppUtils, while the token is written here under TOKEN, which
        // clearLoginInfo removes.
        AppUtils.setMemberInfo(memberBean);
        spUtils.putString(Constant.TOKEN, memberBean.getToken());
    }

    /**
     * 处理登出成功跳转公司登录页面
     */
    public static void logoutToLogin(Activity activity) {
        if(MyApp.isLoggingEnabled()) {
            Log.e("handleLogoutSuccess"," 处理退出登录的事件");
        }
        // Storage is cleared before navigating, so the login screen starts without the old token.
        clearLoginInfo();
        Intent intent = new Intent(MyApp.getContext(), CompanyLoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes any activities left in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtil.getInstance().finishAll();
        MyApp.getContext().startActivity(intent);
    }


/**
     * 根据登录状态跳转到对应页面
     */
    public static void routeToEntry() {
        Intent intent;
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        // A missing user id reads as the empty string and counts as logged out.
        if (TextUtils.isEmpty(userId)) {
            intent = new Intent(MyApp.getContext(), CompanyLoginActivity.class);
          } else {
            intent = new Intent(MyApp.getContext(), MainActivity.class);
         }
        // 清除所有Activity，创建新任务栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtil.getInstance().finishAll();
        MyApp.getContext().startActivity(intent);
    }
}
