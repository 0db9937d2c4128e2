/*
 * Hosts CompanyLoginFragment and reports create, destroy and new-intent events. It listens on the
 * default EventBus for EventBusMessage posts between onCreate and onDestroy, and it pushes itself
 * onto ActivityUtil's stack on create. A new intent replaces the stored intent and opens the
 * fragment again with the new extras.
 */
package com.game.new3699game.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.base.BaseActivity;
import com.game.new3699game.databinding.FragmentLoginBinding;
import com.game.new3699game.utils.ActivityUtil;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.fragment.mine.CompanyLoginFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyLoginActivity extends BaseActivity<FragmentLoginBinding> {

    /**
     * Events are delivered on the main thread, whatever thread posted them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage message) {

        // A null event string makes the switch throw a NullPointerException.
        String event = message.getEvent();
        switch (event) {
            // "LoginSuccess" only writes a log line when logging is enabled. Every other event is
            // ignored.
            case "LoginSuccess":
                if (MyApp.isLoggingEnabled()) {
                    Log.e("CompanyLoginActivity eventReceive", " 1111");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记录页面创建事件
        PageEventUtils.reportUserActionWithCode(this, "登录页面", "页面创建", "onCreate", "", "login_activity_create");
        ActivityUtil.getInstance().push(this);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if(!EventBus.getDefault().isRegistered(CompanyLoginActivity.this)){
            EventBus.getDefault().register(CompanyLoginActivity.this);
        }

        if ( MyApp.isLoggingEnabled()) {
            Log.e("CompanyLoginActivity onCreate", " 4444");
        }

        // The fragment receives the launching intent's extras, which may be null.
        openPage(CompanyLoginFragment.class, getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 记录页面销毁事件
        PageEventUtils.reportUserActionWithCode(this, "登录页面", "页面销毁", "onDestroy", "", "login_activity_destroy");
        if (MyApp.isLoggingEnabled()) {
            Log.e("CompanyLoginActivity onDestroy", " 1111");
        }
        // Unregistering only when registered keeps a second onDestroy pass from failing.
        if(EventBus.getDefault().isRegistered(CompanyLoginActivity.this)){
            EventBus.getDefault().unregister(CompanyLoginActivity.this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 记录页面重新激活事件
        PageEventUtils.reportUserActionWithCode(this, "登录页面", "页面重新激活", "onNewIntent", "", "login_activity_new_intent");
        // setIntent must run first so that later getIntent calls return this intent and not the
        // original one.
        setIntent(intent);
        // The fragment is opened again with the new extras, so a relaunch shows the login page
        // built from them.
        openPage(CompanyLoginFragment.class, intent.getExtras());
    }
}
