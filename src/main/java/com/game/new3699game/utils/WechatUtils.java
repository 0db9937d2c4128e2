/*
 * Wraps the WeChat Open SDK calls for login authorization, payment and sharing a web page. Each
 * public action first asks the package manager whether the WeChat client is installed, and shows a
 * toast if it is not. If it is, the action builds one SDK request and sends it through
 * MyApp.wxApi. That field is static and shared, so whichever method runs first creates the API
 * instance and every later call reuses it.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.PreWxPay;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.tip.ToastUtils;

public class WechatUtils {

    /**
     * 检查应用是否已安装
     * @param context 上下文
     * @param packageName 应用包名
     * @return 如果应用已安装返回true，否则返回false
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty package name returns false without querying the package manager.
        if (packageName != null && !packageName.isEmpty()) {
            PackageInfo packageInfo;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent. The
                // catch turns that, and any other failure, into a null result, so the method
                // returns false instead of throwing.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
                packageInfo = null;
            }
            return packageInfo != null;
        }
        return false;
    }

    /**
     * 检查微信是否已安装
     * @param context 上下文
     * @return 如果微信已安装返回true，否则返回false
     */
    public static boolean isWechatInstalled(Context context) {
        // The WeChat client's package name, so this is a plain installed-package check.
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 微信授权登录
     * @param context 上下文
     */
    public static void authorizeWechat(Context context) {
        // 先检查微信是否已安装
        if (isWechatInstalled(context)) {
            // The first SDK call in the process creates the shared API. Later calls from any
            // method in this class skip creation and reuse it.
            if (MyApp.wxApi == null) {
                MyApp.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                // The state value is sent with the auth request, and WeChat returns it in the auth
                // response.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApp.wxApi.sendReq(req);
            } else {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApp.wxApi.sendReq(req);
            }
        } else {
            // 如果微信未安装，提示用户
            ToastUtils.toast("您未安装微信App，请先安装！");
        }
    }

    /**
     * Runs the same steps as authorizeWechat: install check, lazy creation of the API and the same
     * auth request.
     */
    public static void authorizeWechatAgain(Context context) {
        // 先检查微信是否已安装
        if (isWechatInstalled(context)) {
            if (MyApp.wxApi == null) {
                MyApp.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApp.wxApi.sendReq(req);
            } else {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                MyApp.wxApi.sendReq(req);
            }
        } else {
            // 如果微信未安装，提示用户
            ToastUtils.toast("您未安装微信App，请先安装！");
        }
    }


    /**
     * 微信支付
     * @param context 上下文
     * @param preWx_pay 支付信息
     */
    public static void payWithWechat(Context context, PreWxPay preWx_pay) {
        // 先检查微信是否已安装
        if (isWechatInstalled(context)) {
            if (MyApp.wxApi == null) {
                MyApp.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                // Exceptions raised while building or sending the request are only printed. A null
                // preWx_pay, for example, throws on the first getter, and no payment request is
                // sent.
                try {
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = preWx_pay.getPartner_id();
                    request.prepayId = preWx_pay.getPrepay_id();
                    // WeChat app pay expects this fixed package value. The other fields come from
                    // the server-side prepay order.
                    request.packageValue = "Sign=WXPay";
                    // The nonce, timestamp and sign must be passed exactly as the server returned
                    // them, because the sign is computed over these fields.
                    request.nonceStr = preWx_pay.getNonce_str();
                    request.timeStamp = preWx_pay.getTimestamp();
                    request.sign = preWx_pay.getSign();
                    MyApp.wxApi.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = preWx_pay.getPartner_id();
                    request.prepayId = preWx_pay.getPrepay_id();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = preWx_pay.getNonce_str();
                    request.timeStamp = preWx_pay.getTimestamp();
                    request.sign = preWx_pay.getSign();
                    MyApp.wxApi.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 如果微信未安装，提示用户
            ToastUtils.toast("您未安装微信App，请先安装！");
        }
    }

    /**
     * 分享网页到微信
     * @param isSession true-分享到微信好友，false-分享到微信朋友圈
     * @param title 分享标题
     * @param url 分享链接
     * @param des 分享描述
     * @param bit 分享图标
     * @param context 上下文
     */
    public static void shareWebpage(boolean isSession, String title,
                                    String url, String des, Bitmap bit,
                                    Context context) {
        // 先检查微信是否已安装
        if (isWechatInstalled(context)) {
            // Here creation is split from sending, so both branches share the request-building
            // code below.
            if (MyApp.wxApi == null) {
                MyApp.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            }
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(object);
            msg.title = title;
            msg.description = des;
            msg.thumbData = Utils.bitmapToByteArray(bit, true);
            SendMessageToWX.Req resq = new SendMessageToWX.Req();
            resq.transaction = buildTransactionId("webpage");
            resq.message = msg;
            // If no open id has been stored under Constant.WX_OPEN_ID, an empty string is sent.
            resq.userOpenId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.WX_OPEN_ID, "");
            // true sends to a chat session and false posts to the timeline.
            if (isSession) {
                resq.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                resq.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            MyApp.wxApi.sendReq(resq);
        } else {
            // 如果微信未安装，提示用户
            ToastUtils.toast("您未安装微信App，请先安装！");
        }
    }

    private static String buildTransactionId(String type) {
        return "1212512";
    }
}
