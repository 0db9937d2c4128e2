/*
 * Builds analytics payloads describing a user action and posts them through one shared
 * CommonService, asynchronously and without waiting for a reply. Both reporting methods assemble
 * the same base object: the stored user id, the app id, the channel code, and three platform
 * channel ids of which at most one gets a real value depending on the channel code. The optional
 * page, action and api names follow. reportUserActionWithCode adds caller-supplied errorText and
 * action_code, where the plain version sends an empty errorText. No result reaches the caller:
 * success is ignored and failures only print a stack trace, while the many remaining report and
 * track methods take a context and do nothing.
 */
package com.game.new3699game.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.base.BaseData;
import com.google.gson.JsonObject;
import com.kwai.monitor.payload.TurboHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PageEventUtils {
    /**
     * Created once when the class is first loaded and shared by both report methods; its base URL
     * and second argument are fixed here, so every report goes to the same host.
     */
    public static final CommonService commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090, "1").create(CommonService.class);

    /**
     * Sends one action event and returns at once; the context argument is never read, and every
     * lookup goes through MyApp.getContext() instead. The CheckResult suppression covers the
     * Disposable returned by subscribe, which is dropped, so an in-flight request cannot be
     * cancelled from here.
     */
    @SuppressLint("CheckResult")
    public static void reportUserAction(Context context, String pageName, String action, String apiName) {
        // When no user id is stored, the payload carries an empty string rather than leaving the
        // field out.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        // Starts from whatever shared parameters JsonUtils.buildRequestParams supplies; each
        // addProperty below replaces any key of the same name already in that object.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getContext()));
        // getChannelCode is called again for each comparison rather than stored. The three
        // platform fields are always written, and at most one gets a real value because the codes
        // tested do not overlap. Example: channel code "61" fills douyinChannelId from HumeSDK and
        // leaves gdtChannelId and kuaishouChannelId as empty strings.
        if ("33".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("gdtChannelId", ChannelReaderUtil.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("gdtChannelId", "");
        }
        if ("9".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "61".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "92".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("douyinChannelId", HumeSDK.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("douyinChannelId", "");
        }
        if ("34".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("kuaishouChannelId", TurboHelper.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("kuaishouChannelId", "");
        }
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing page,
        // action or api name drops that key from the payload instead of sending an empty value.
        if (!TextUtils.isEmpty(pageName)) {
            jsonObject.addProperty("pageName", pageName);
        }
        if (!TextUtils.isEmpty(action)) {
            jsonObject.addProperty("action", action);
        }
        if (!TextUtils.isEmpty(apiName)) {
            jsonObject.addProperty("apiName", apiName);
        }
        // bigType is fixed to app for every report from this class, and errorText is still sent
        // here as an empty string, so the field is always present.
        jsonObject.addProperty("bigType", "app");
        jsonObject.addProperty("errorText", "");
        // Network work runs on the io scheduler and the callbacks run on the main thread; the
        // method itself returns before the request finishes.
        ApiService.transformResponse(commonService.addUserAction(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        PageEventUtils::onUserDataReported,
                        PageEventUtils::onActionError);
    }

    /**
     * Does nothing with the returned BaseData, so no caller ever learns whether the report
     * arrived.
     */
    private static void onUserDataReported(BaseData data) throws Exception {
    }

    /**
     * Supplying an error consumer keeps a failed request from surfacing as an unhandled RxJava
     * error; the failure is only printed.
     */
    private static void onActionError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * Builds the same payload as reportUserAction plus the caller's errorText and action_code.
     * Both are added without an emptiness check, unlike the three optional names.
     */
    @SuppressLint("CheckResult")
    public static void reportUserActionWithCode(Context context, String pageName, String action, String apiName, String errorText, String actionCode) {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("channelId", JsonUtils.getChannelCode(MyApp.getContext()));
        if ("33".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("gdtChannelId", ChannelReaderUtil.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("gdtChannelId", "");
        }
        if ("9".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "61".equals(JsonUtils.getChannelCode(MyApp.getContext())) || "92".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("douyinChannelId", HumeSDK.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("douyinChannelId", "");
        }
        if ("34".equals(JsonUtils.getChannelCode(MyApp.getContext()))) {
            jsonObject.addProperty("kuaishouChannelId", TurboHelper.getChannel(MyApp.getContext()));
        } else {
            jsonObject.addProperty("kuaishouChannelId", "");
        }
        if (!TextUtils.isEmpty(pageName)) {
            jsonObject.addProperty("pageName", pageName);
        }
        if (!TextUtils.isEmpty(action)) {
            jsonObject.addProperty("action", action);
        }
        if (!TextUtils.isEmpty(apiName)) {
            jsonObject.addProperty("apiName", apiName);
        }
        jsonObject.addProperty("bigType", "app");
        jsonObject.addProperty("errorText", errorText);
        // Unlike the camelCase keys above, this key uses an underscore; renaming it changes what
        // the server receives.
        jsonObject.addProperty("action_code", actionCode);
        // Logs the complete payload, userId included, at error level before every send.
        Log.e("commonServiceLoginAndRegAPI AddUserActionData:", jsonObject.toString());
        // Subscribed exactly as in reportUserAction, but with its own pair of handlers that behave
        // the same way.
        ApiService.transformResponse(commonService.addUserAction(jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        PageEventUtils::onActionDataReported,
                        PageEventUtils::onActionCodeError);
    }

    /**
     * Mirrors onUserDataReported and onActionError: the response is ignored and errors are only
     * printed.
     */
    private static void onActionDataReported(BaseData data) throws Exception {
    }

    private static void onActionCodeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    // 以下页面事件方法目前为空实现
    public static void reportSplashShown(Context context) {
    }

    public static void reportPrivacyAgreed(Context context) {
    }

    public static void reportPrivacyRejected(Context context) {
    }

    public static void reportLoginPageShown(Context context) {
    }

    public static void reportLoginClicked(Context context) {
    }

    public static void reportRegisterPageShown(Context context) {
    }

    public static void reportRegisterClicked(Context context) {
    }

    public static void reportHomePageShown(Context context) {
    }

    public static void reportGameListShown(Context context) {
    }

    public static void reportGameDetailShown(Context context) {
    }

    public static void reportDownloadClicked(Context context) {
    }

    public static void reportDownloadFinished(Context context) {
    }

    public static void reportInstallClicked(Context context) {
    }

    public static void reportGameLaunched(Context context) {
    }

    public static void reportSearchClicked(Context context) {
    }

    public static void reportSharePageShown(Context context) {
    }

    public static void reportShareClicked(Context context) {
    }

    public static void reportMinePageShown(Context context) {
    }

    public static void reportSettingPageShown(Context context) {
    }

    public static void reportLogoutClicked(Context context) {
    }

    public static void reportMessagePageShown(Context context) {
    }

    public static void reportFeedbackPageShown(Context context) {
    }

    public static void reportAboutPageShown(Context context) {
    }

    public static void reportGiftPageShown(Context context) {
    }

    public static void reportGiftReceived(Context context) {
    }

    public static void reportTaskPageShown(Context context) {
    }

    public static void reportTaskCompleted(Context context) {
    }

    public static void reportWalletPageShown(Context context) {
    }

    public static void reportRechargeClicked(Context context) {
    }

    public static void reportWithdrawClicked(Context context) {
    }

    public static void reportInvitePageShown(Context context) {
    }

    public static void reportInviteClicked(Context context) {
    }

    public static void reportRankPageShown(Context context) {
    }

    public static void reportActivityPageShown(Context context) {
    }

    public static void reportBannerClicked(Context context) {
    }

    public static void reportNoticeClicked(Context context) {
    }

    public static void reportServiceClicked(Context context) {
    }

    public static void reportUpdateDialogShown(Context context) {
    }

    public static void reportAppExit(Context context) {
    }

    // 页面与点击事件钩子，同为空实现
    public static void noOpS(Context context) {
    }

    public static void noOpU(Context context) {
    }

    public static void onComboUidRequest(Context context) {
    }

    public static void onUpdateCancelClick(Context context) {
    }

    public static void onWxBound(Context context) {
    }

    public static void onWxLogin(Context context) {
    }

    public static void reportAuthSuccess(Context context) {
    }

    public static void reportBindSuccess(Context context) {
    }

    public static void reportComboUidRequest(Context context) {
    }

    public static void reportCommonPage(Context context) {
    }

    public static void reportContactByPhone(Context context) {
    }

    public static void reportContactByQq(Context context) {
    }

    public static void reportCopyClick(Context context) {
    }

    public static void reportCopySuccess(Context context) {
    }

    public static void reportGoldBill(Context context) {
    }

    public static void reportInvitePage(Context context) {
    }

    public static void reportLoginSuccess(Context context) {
    }

    public static void reportNewPage(Context context) {
    }

    public static void reportOpenDuoliang(Context context) {
    }

    public static void reportOpenSgame(Context context) {
    }

    public static void reportOpenTaojin(Context context) {
    }

    public static void reportOpenXgame(Context context) {
    }

    public static void reportOpenXiangwan(Context context) {
    }

    public static void reportOpenXianwan(Context context) {
    }

    public static void reportOpenYuwan(Context context) {
    }

    public static void reportOrderList(Context context) {
    }

    public static void reportPasswordLogin(Context context) {
    }

    public static void reportPhoneContact(Context context) {
    }

    public static void reportQqContact(Context context) {
    }

    public static void reportRedPacket(Context context) {
    }

    public static void reportServiceCall(Context context) {
    }

    public static void reportServicePage(Context context) {
    }

    public static void reportSystemMessage(Context context) {
    }

    public static void reportTelephone(Context context) {
    }

    public static void reportUpdateCancel(Context context) {
    }

    public static void reportUpdateCheck(Context context) {
    }

    public static void reportVipGet(Context context) {
    }

    public static void reportVipUpgrade(Context context) {
    }

    public static void trackAttentionPageClick(Context context) {
    }

    public static void trackBannerClick(Context context) {
    }

    public static void trackContactPhone(Context context) {
    }

    public static void trackContactQq(Context context) {
    }

    public static void trackCooperationPageClick(Context context) {
    }

    public static void trackFeedbackPageClick(Context context) {
    }

    public static void trackGetVipTitleClick(Context context) {
    }

    public static void trackGoldBillClick(Context context) {
    }

    public static void trackInviteClick(Context context) {
    }

    public static void trackMePageClick(Context context) {
    }

    public static void trackNewPageClick(Context context) {
    }

    public static void trackNewcomerClick(Context context) {
    }

    public static void trackNewsPageClick(Context context) {
    }

    public static void trackOrderListClick(Context context) {
    }

    public static void trackRedPacketClick(Context context) {
    }

    public static void trackServiceClick(Context context) {
    }

    public static void trackServicePageClick(Context context) {
    }

    public static void trackSetPageClick(Context context) {
    }

    public static void trackSettingsClick(Context context) {
    }

    public static void trackSystemMsgClick(Context context) {
    }

    public static void trackTelephoneClick(Context context) {
    }

    /**
     * updateCancelEvent, like reportUpdateCancel and onUpdateCancelClick, sends nothing; an actual
     * report of that click comes only from reportUserAction or reportUserActionWithCode.
     */
    public static void updateCancelEvent(Context context) {
    }
}
