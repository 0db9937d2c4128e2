/*
 * Receives WeChat payment results. onCreate and onNewIntent pass each intent to the shared
 * MyApp.wxApi, which calls onResp. A successful payment posts a "wxPay" EventBus message so other
 * screens can react, then the activity finishes. Errors -1 and -2 show a toast and finish. Any
 * other code, or a response that is not a payment, leaves the activity open.
 */
package com.game.new3699game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.game.new3699game.MyApp;
import com.game.new3699game.utils.ActivityUtil;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.tip.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    SPUtils spUtils;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtil.getInstance().push(this);
        spUtils = SPUtils.getInstance(this);
        // Creates the shared API only if another entry activity has not already done so.
        if (MyApp.wxApi == null) {
            MyApp.wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        }
        try {
            Intent intent = getIntent();
            MyApp.wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApp.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The error codes are matched as literals: 0 is success, -1 is an error and -2 is a user
        // cancel, as the log text shows.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    ToastUtils.toast("支付成功", Toast.LENGTH_SHORT);
                    EventBus.getDefault().post(new EventBusMessage("wxPay"));
                    finish();
                    break;
                case -1:
                    Log.d("微信支付", "onResp: resp.errCode = " + baseResp.errCode);
                    ToastUtils.toast("支付错误" + baseResp.errCode,Toast.LENGTH_SHORT);
                    finish();
                    break;
                case -2:
                    Log.d("微信支付", "onResp: resp.errCode = -2  用户取消");
                    ToastUtils.toast("取消支付",Toast.LENGTH_SHORT);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Left empty, but required so that EventBus accepts the register call made in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage msg) {

    }
}
