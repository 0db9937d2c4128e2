/*
 * Hosts CommonWebFragment in a portrait-locked activity and passes it the launching intent's
 * extras. It reports page creation and manual returns through PageEventUtils. The back key,
 * onRetry and onExit all lead to the same exit path.
 */
package com.game.new3699game.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.game.new3699game.MyApp;
import com.game.new3699game.base.BaseActivity;
import com.game.new3699game.databinding.FragmentLoginBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.webview.CommonWebFragment;
import com.xuexiang.xutil.common.ClickUtils;

/**
 * ClickUtils.OnClick2ExitListener supplies the onRetry and onExit callbacks, and both of them
 * close this activity.
 */
public class CommonWebActivity extends BaseActivity<FragmentLoginBinding> implements ClickUtils.OnClick2ExitListener {
    @Override
    public void onRetry() {
        if (MyApp.isLoggingEnabled()) {
            Log.e("CommonWebActivity 1111 --------onRetry", "");
        }
        onExit();
    }
    /**
     * Every exit reports a manual-back event, resets Constant.CURRENT_TAB to "1" and finishes. onRetry()
     * ends up here too.
     */
    @Override
    public void onExit() {
        if (MyApp.isLoggingEnabled()) {
            Log.e("CommonWebActivity 2222 --------onExit", "");
        }
        PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "H5页面", "手动返回", "用户行为", "", "返回上一级");
        Constant.CURRENT_TAB = "1";
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageEventUtils.reportUserActionWithCode(this, "H5页面", "页面创建", "onCreate", "", "h5_activity_create");
        // Portrait is requested before the fragment is opened, so the page is laid out in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The extras are forwarded as given and may be null when the activity was started without
        // any.
        openPage(CommonWebFragment.class, getIntent().getExtras());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Volume keys (24, 25) get default handling. Back (4) is consumed and exits through onExit().
        // Any other key is reported as a manual return and then passed on.
        if (keyCode != 25 && keyCode != 24) {
            // Consuming back here means super.onKeyDown never sees it. The exit event is therefore
            // reported once and finish runs through onExit alone.
            if (keyCode == 4) {
                this.onExit();
                handled = true;
            } else {
                // 记录手动返回事件
                PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "H5页面", "手动返回", "用户滑动", "", "返回");
                // The key is reported first and then passed on, so the default key handling still
                // applies.
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

}
