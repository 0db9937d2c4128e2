/*
 * Receives the result the WeChat SDK sends back after a login (auth) or share request, and drives
 * the login or account-binding flow that follows. For a successful auth, onResp passes the code to
 * requestWxAccessToken, which exchanges it over HTTP for an access token and openid.
 * requestWxUserInfo then fetches the profile, and the static Constant flags decide whether it goes
 * to loginByWx or bindWx through the presenter. The presenter answers through the
 * LoginContract.View callbacks: showMemberInfo checks the returned signature and saves login
 * state, onLoginResult reports a bind, and showMessage records an error. Each network step is
 * guarded by a static "first" flag in Constant that this class sets but never clears, and most
 * paths end by finishing the activity.
 */
package com.game.new3699game.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.contract.LoginContract;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.LoginPresenter;
import com.game.new3699game.utils.ActivityUtil;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.TokenUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.tip.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyWXEntryActivity extends Activity implements IWXAPIEventHandler, LoginContract.View {

    /**
     * Created once per instance; it is attached to this view in onStart and detached in onDestroy,
     * so its callbacks only reach this activity between those points.
     */
    private final LoginContract.Presenter presenter;

    public CompanyWXEntryActivity() {
        this.presenter = new LoginPresenter("1");
    }

    /**
     * Reads the stored user id, or an empty string if none is saved, and sends it with request
     * code 401. The answer arrives later in showMemberWithCode, which acts only on code 401.
     */
    private void requestComboUserId() {
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("userId", userId);
        PageEventUtils.onComboUidRequest(this);
        if (MyApp.isDebugMode()) Log.e("getOtherComboUID 微信请求 params:", jsonObject.toString());
        presenter.loginWithCode(401, jsonObject);
    }

    /**
     * The static flag lets only the first call through until other code resets it, so repeated SDK
     * callbacks cannot fetch the profile twice. A missing nickname, headimgurl or unionid makes
     * getString throw JSONException, which finishes the activity. If neither LOGIN_BY_WX nor
     * Bind_BY_WX is set, the profile is dropped and the activity just finishes.
     */
    private void requestWxUserInfo(String token, String openId) {
        if (Constant.LOGIN_BY_WX_Access_UserMsg_Frist) {
            return;
        }
        Constant.LOGIN_BY_WX_Access_UserMsg_Frist = true;


        String userInfo_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId;
        GetRequest<String> stringGetRequest = OkGo.<String>get(userInfo_url).tag(this);
        stringGetRequest.cacheKey("loginWx");
        stringGetRequest.cacheMode(CacheMode.NO_CACHE);

        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    String nickname = jsonObject.getString("nickname");
                    String headimgurl = jsonObject.getString("headimgurl");
                    String unionid = jsonObject.getString("unionid");

                    if (Constant.LOGIN_BY_WX) {
                        loginByWx(openId, unionid, nickname, headimgurl);
                    } else if (Constant.Bind_BY_WX) {
                        bindWx(openId, unionid, nickname, headimgurl);
                    } else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }
        });
    }

    /**
     * Guarded by its own static flag, separate from the token and profile flags. openid, unionid
     * and nickname are copied into the Constant Fail_BY_WX fields before the request is sent.
     */
    private void loginByWx(String openId, String unionid, String nickname, String headimgurl) {
        if (Constant.LOGIN_BY_WX_Access_WXLogin_Frist) {
            return;
        }
        Constant.Fail_BY_WX_openid = openId;
        Constant.Fail_BY_WX_unionid = unionid;
        Constant.Fail_BY_WX_nickname = nickname;

        String channelId = JsonUtils.getChannelCode(this);
        Constant.LOGIN_BY_WX_Access_WXLogin_Frist = true;

        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("wxOpenId", openId);
        jsonObject.addProperty("wxUnionId", unionid);
        jsonObject.addProperty("wxUserImg", headimgurl);
        jsonObject.addProperty("wxName", nickname);
        jsonObject.addProperty("status", "3");
        jsonObject.addProperty("appId", Constant.APP_ID);
        jsonObject.addProperty("channelId", channelId);

        // Only these fields are covered by the signature
        JsonObject js = new JsonObject();
        js.addProperty("wxOpenId", openId);
        js.addProperty("wxUnionId", unionid);
        js.addProperty("wxUserImg", headimgurl);
        js.addProperty("wxName", nickname);
        js.addProperty("status", "3");
        js.addProperty("appId", jsonObject.get("appId").getAsString());
        js.addProperty("channelId", channelId);
        // The signature is computed over js alone, so any extra fields added by buildRequestParams
        // are sent but not signed.
        jsonObject.addProperty("sg", SignUtil.signJson(js));

        // On an emulator, the same "sg" key is overwritten with an empty string, replacing the
        // signature computed above.
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            jsonObject.addProperty("sg", "");
        }
        presenter.login(jsonObject);
    }

    private void clearJsonCache() {
        JsonUtils.clearCache();
    }

    /**
     * Sends the profile under different field names from loginByWx ("weChatOpenId",
     * "weChatNickname", "weChatImg") and with no signature.
     */
    private void bindWx(String openId, String unionid, String nickname, String headimgurl) {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("weChatOpenId", openId);
        jsonObject.addProperty("wxUnionId", unionid);
        jsonObject.addProperty("isWeChat", "2");
        jsonObject.addProperty("weChatNickname", nickname);
        jsonObject.addProperty("weChatImg", headimgurl);
        presenter.bindWx(jsonObject);
    }

    /**
     * The JSON cache is cleared before routing to the entry screen.
     */
    private void finishLoginSuccess() {
        clearJsonCache();
        if (MyApp.isDebugMode()) Log.e("CompanyLoginActivity endLoginSuccess", " 0000");
        TokenUtils.routeToEntry();
    }

    /**
     * The static flag makes the code exchange run at most once until it is reset elsewhere. On
     * success, the token and openid are trimmed, the openid is saved to SPUtils, and the profile
     * request follows. On failure, the HTTP message is reported as an event and the activity
     * finishes.
     */
    private void requestWxAccessToken(String code) {
        if (Constant.LOGIN_BY_WX_Access_token_Frist) {
            return;
        }
        Constant.LOGIN_BY_WX_Access_token_Frist = true;

        String access_token_url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                "WX_APP_ID_PLACEHOLDER" + "&secret=" + "WX_APP_SECRET_PLACEHOLDER" + "&code=" + code +
                "&grant_type=authorization_code";

        GetRequest<String> stringGetRequest = OkGo.<String>get(access_token_url).tag(this);
        stringGetRequest.cacheKey("getWxInfo");
        stringGetRequest.cacheMode(CacheMode.NO_CACHE);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String access_token = jsonObject.getString("access_token");
                    access_token = access_token.trim();
                    String openId = jsonObject.getString("openid");
                    openId = openId.trim();

                    SPUtils.getInstance(MyApp.getContext()).putString(Constant.WX_OPEN_ID, openId);
                    requestWxUserInfo(access_token, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "登录失败", "微信信息获取失败", "onResp", response.message(), "getWxInfo");
                finish();
            }
        });
    }


    /**
     * Any result is treated as a completed bind: it posts a "wxAuth" EventBus message for other
     * subscribers, shows a toast and finishes.
     */
    @Override
    public void onLoginResult(BaseData baseData) {
        PageEventUtils.onWxBound(this);
        EventBus.getDefault().post(new EventBusMessage("wxAuth"));
        ToastUtils.toast("已绑定");
        finish();
    }

    /**
     * Ignores any request code other than 401 and any null member or data. The token field of the
     * response is what gets stored as the combo user id.
     */
    @Override
    public void showMemberWithCode(int requestCode, MemberBean memberBean) {
        if (requestCode != 401 || memberBean == null || memberBean.getData() == null) {
            return;
        }
        String onComboUserIdData = memberBean.getToken();
        SPUtils.getInstance(MyApp.getContext()).putString(Constant.COMEBO_USER_ID, onComboUserIdData);
        if (MyApp.isDebugMode()) Log.e("getOtherComboUID 结果 微信 onComboUserIdData:", onComboUserIdData);
    }

    /**
     * Reuses the app-wide MyApp.wxApi and creates it only if it is missing. handleIntent hands the
     * SDK result to onReq or onResp. If it throws, the exception is only printed, so nothing
     * finishes the activity on that path.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.layout_wx_loading);
        ActivityUtil.getInstance().push(this);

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
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * setIntent makes getIntent return the newest intent. wxApi is expected to be non-null here
     * because onCreate set it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApp.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Only the auth success case moves on to the network flow. Cancel and denial are reported and
     * finish the activity, while other error codes fall through and leave it open. Share results
     * finish on success, cancel or denial. Any other response type only shows a toast with its
     * type number.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "登录失败", "微信授权失败", "onResp", baseResp.errStr,
                                baseResp.errCode + "");
                        ToastUtils.toast("取消登录");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtils.toast("登录失败");
                        PageEventUtils.reportUserActionWithCode(MyApp.getContext(), "登录失败", "微信授权失败", "onResp", baseResp.errStr,
                                baseResp.errCode + "");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        SendAuth.Resp respAuth = (SendAuth.Resp) baseResp;
                        String code = respAuth.code;
                        requestWxAccessToken(code);
                        break;
                    default:
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtils.toast("微信分享取消");
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtils.toast("微信分享被拒绝");
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                ToastUtils.toast("BaseResp = 其他 baseResp.getType() = " + baseResp.getType());
                break;
        }
    }

    /**
     * EventBus registration is tied to start and stop, and both directions check isRegistered so
     * that repeated lifecycle calls do not register twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage msg) {

    }

    /**
     * Keeps the message in Constant.WXLoginErrorMessage unless it is null or one of the three
     * fixed network or unknown-error texts. The activity finishes in every case.
     */
    @Override
    public void showMessage(String s) {
        if (s != null &&
                !s.equals("网络不给力，请检查网络连接！") &&
                !s.equals("网络请求超时，请稍后再试！") &&
                !s.equals("未知错误")) {
            Constant.WXLoginErrorMessage = s;
        }
        finish();
    }

    /**
     * Rebuilds the sign string from user_id, app_id and time_s and checks it against the server's
     * sg. On a match, it clears LOGIN_BY_WX and saves the token, member info and user id. When
     * APP_ID is "2", it also starts the asynchronous combo id request, but finishLoginSuccess
     * routes away at once without waiting for it. On a mismatch, it shows a toast and finishes.
     */
    @Override
    public void showMemberInfo(MemberBean memberBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", memberBean.getUser_id());
        jsonObject.addProperty("app_id", memberBean.getApp_id());
        jsonObject.addProperty("time_s", memberBean.getTime_s());
        String localSg = SignUtil.buildSignString(jsonObject);
        if (SignUtil.verifySignatureQuietly(localSg, memberBean.getSg())) {
            Constant.LOGIN_BY_WX = false;

            PageEventUtils.onWxLogin(this);
            TokenUtils.saveLoginInfo(memberBean);
            AppUtils.setMemberInfo(memberBean);
            String id = memberBean.getData().getId();

            SPUtils.getInstance(MyApp.getContext()).putString(Constant.USER_ID, id);

            if ("2".equals(Constant.APP_ID)) {
                requestComboUserId();
            }
            finishLoginSuccess();
        } else {
            ToastUtils.toast("签名失败");
            finish();
        }
    }

}
