/*
 * Starts Alipay payment and authorisation requests on new background threads and reports their
 * result maps back through a caller-supplied Handler. pay builds and signs an order string with
 * OrderInfoUtil2_0 before calling PayTask.payV2, while authenticate passes a prebuilt auth string
 * straight to AuthTask.authV2. In both, the Message's what field carries the caller's flag and obj
 * carries the result map, so one Handler can tell the replies apart.
 */
package com.game.new3699game.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.game.new3699game.MyApp;

import java.util.Map;

public class AlipayUtils {

    public static void pay(final Context context,Handler handler, String amount, final Activity activity, final int SDK_PAY_FLAG) {
        if (TextUtils.isEmpty("ALIPAY_APP_ID_PLACEHOLDER") || TextUtils.isEmpty(amount)) {

            return;
        }

        boolean rsa2 = (amount.length() > 0); //rsa2签名方式
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("ALIPAY_APP_ID_PLACEHOLDER", rsa2);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2 ? amount : "";
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        // The signed order is the built parameter string, then '&', then the signature.
        final String orderInfo = orderParam + "&" + sign;


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // Each request gets a fresh thread for the SDK call; only the resulting Message reaches
        // the Handler's thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void authenticate(Handler handler, final Activity context, final int SDK_AUTH_FLAG, String authInfo) {
        if(MyApp.isLoggingEnabled()) {
            Log.e("aliPayAuth----------------- authInfo:", authInfo);
        }

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(context);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // A null handler would throw on the worker thread once the auth call returns.
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
