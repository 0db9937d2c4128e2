/*
 * Runs the login screen, which offers WeChat, SMS-code and password login, and routes the user
 * onward once a login succeeds. Clicks go through onClick to builders that add fields, sign a
 * chosen subset and send the request. Phone logins and code requests go through commonPresenter
 * and come back in showData; the WeChat request goes through loginPresenter. Static fields on
 * Constant hold state shared with the rest of the app: the login-type flags, the WeChat flags and
 * error text, and the user id. onStart attaches the presenters. onResume asks the update presenter
 * for config, and its callbacks set which login types are shown.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.LoginContract;
import com.game.new3699game.contract.UpdateContract;
import com.game.new3699game.databinding.FragmentLoginBinding;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.LoginPresenter;
import com.game.new3699game.presenter.UpdatePresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.SimpleRequestUtils;
import com.game.new3699game.utils.TokenUtils;
import com.game.new3699game.utils.WechatUtils;
import com.game.new3699game.view.activity.CommonWebActivity;
import com.game.new3699game.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Page(anim = CoreAnim.slide, name = "登录")
public class CompanyLoginFragment extends BaseCommonFragment<FragmentLoginBinding, MemberBean> implements View.OnClickListener, LoginContract.View, UpdateContract.View {
    /**
     * True while the SMS-code form is the active phone form. The confirm button reads it to choose
     * between loginByVerifyCode and loginByPassword.
     */
    private boolean isVerifyCodeMode = false;
    /**
     * Tracks whether the password field is shown in plain text, so the eye icon can toggle it.
     */
    private boolean passwordVisible = false;
    /**
     * Stays true until the user picks a login type different from the current one. While true,
     * showForceUpdate may replace Constant.LoginTypeSort with the server value; after that, the
     * user's choice is kept.
     */
    private boolean sortAutoFollow = true;
    /**
     * Created lazily by whichever login path runs first and then reused. It is dismissed in
     * showMessage, onResume and onDestroyView.
     */
    private LoadingDialog loadingDialog;
    private final LoginContract.Presenter loginPresenter = new LoginPresenter("1");
    private final UpdateContract.Presenter updatePresenter = new UpdatePresenter("1");

    /**
     * Builds the update request with type "1" and adds salesmanId only when one is stored. The
     * UpdateContract callbacks below then apply the response to the login-type views.
     */
    private void requestCheckUpdate() {
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        String salesmanId = sp.getStringOrDefault(Constant.SALESMAN_ID, "");
        JsonObject postJson = JsonUtils.buildRequestParams();
        postJson.addProperty("type", "1");
        if (!TextUtils.isEmpty(salesmanId)) {
            postJson.addProperty("salesmanId", salesmanId);
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("checkUpdate 页面请求 postJson:", postJson.toString());
        }
        updatePresenter.checkUpdate(postJson);
    }

    /**
     * Both the checked and unchecked states map to colorPrimary, so the tint stays the same
     * whatever the checked state is.
     */
    private ColorStateList createCheckBoxTint(Context context) {
        int[] colors = {
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary)
        };
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        return new ColorStateList(states, colors);
    }

    /**
     * Runs JsonUtils.reportChannelIfSupported through resetSignature before routing with
     * TokenUtils.routeToEntry. Every successful login path ends here.
     */
    private void endLoginSuccess() {
        if (MyApp.isLoggingEnabled()) {
            Log.e("endLoginSuccess:", "888888");
        }
        resetSignature();
        TokenUtils.routeToEntry();
    }

    /**
     * Reads USER_ID from preferences, so callers must store it first; both login success paths do
     * that. The request goes out under key 401, and its token is stored in showData or
     * showMemberWithCode.
     */
    private void fetchComboUid() {
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        String userId = sp.getStringOrDefault(Constant.USER_ID, "");
        JsonObject postJson = JsonUtils.buildRequestParams();
        postJson.addProperty("userId", userId);
        // The event is reported before the request is sent, so it is logged even if the request
        // fails.
        PageEventUtils.reportComboUidRequest(requireContext());
        if (MyApp.isLoggingEnabled()) {
            Log.e("getOtherComboUID 页面请求 onCommonData:", postJson.toString());
        }
        commonPresenter.dispatchRequest(401, postJson);
    }

    /**
     * Requests an SMS code under key 100. showData verifies the signed response and only then
     * starts the resend countdown.
     */
    private void requestVerifyCode() {
        if (binding.etPhoneNo.getText() != null && StringUtils.isEmpty(binding.etPhoneNo.getText().toString())) {
            ToastUtils.toast("手机号不能为空！");
            return;
        }

        // Posting the focus call puts it on the view's message queue, so focus and the soft
        // keyboard are requested after the current UI pass.
        AppCompatEditText etVerifyCode = findViewById(R.id.et_verify_code);
        etVerifyCode.post(()->{
            focusAndShowKeyboard(etVerifyCode);
        });

        String phoneStr = binding.etPhoneNo.getText().toString().trim();
        JsonObject postJson = JsonUtils.buildRequestParams();
        postJson.addProperty("mobile", phoneStr);

        // Only appId, mobile and channelId are signed. appId and channelId are read back from
        // postJson, so buildRequestParams must have added them; otherwise get returns null and
        // getAsString throws.
        JsonObject signMap = new JsonObject();
        signMap.addProperty("appId", postJson.get("appId").getAsString());
        signMap.addProperty("mobile", postJson.get("mobile").getAsString());
        signMap.addProperty("channelId", postJson.get("channelId").getAsString());
        String sign = SignUtil.signJson(signMap);
        postJson.addProperty("sg", sign);

        // When JsonUtils.isEmulator reports true, the computed signature is replaced with an empty
        // string.
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            postJson.addProperty("sg", "");
        }
        commonPresenter.dispatchRequest(100, postJson);
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may ignore the
     * request.
     */
    private void focusAndShowKeyboard(AppCompatEditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Requires the protocol checkbox. It shows the loading dialog before the install check, so the
     * not-installed branch has to dismiss it again. Otherwise onResume dismisses it when the user
     * comes back.
     */
    private void startWechatLogin() {
        if (!binding.cbProtocol.isChecked()) {
            ToastUtils.toast("请确认同意协议");
            return;
        }
        String msg = "登录中...";
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext(), msg, false);
        }
        loadingDialog.show();
        if (WechatUtils.isWechatInstalled(requireContext())) {
            // Sets the shared static WeChat flags before authorization starts; they are read
            // outside this class.
            Constant.LOGIN_BY_WX = true;
            Constant.LOGIN_BY_WX_Access_token_Frist = false;
            Constant.LOGIN_BY_WX_Access_UserMsg_Frist = false;
            Constant.LOGIN_BY_WX_Access_WXLogin_Frist = false;
            WechatUtils.authorizeWechatAgain(requireContext());
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.toast("您还未安装微信App,请安装后重试！");
        }
    }

    /**
     * Checks run in order (phone, password, then the protocol checkbox), and the first failure
     * toasts and returns before any request is built. spUtils is assigned in initViews, so this
     * method depends on initViews having run.
     */
    private void loginByPassword(String phone, String pwd) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.toast("密码不能为空！");
            return;
        }
        if (!binding.cbProtocol.isChecked()) {
            ToastUtils.toast("请确认同意协议");
            return;
        }
        String msg = "登录中...";
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext(), msg, false);
        }
        // channelId for the signature comes from getChannelCode and not from postJson, so the two
        // must agree for the server to check the signature.
        String channelId = JsonUtils.getChannelCode(MyApp.getContext());
        String salesmanId = spUtils.getStringOrDefault(Constant.SALESMAN_ID, "");
        String friendId = spUtils.getStringOrDefault(Constant.SHARE_USER_ID, "");

        JsonObject postJson = JsonUtils.buildRequestParams();
        postJson.addProperty("mobile", phone);
        postJson.addProperty("password", pwd);
        // Status "1" marks a password login. The same value goes into the signed map, so the two
        // must be changed together.
        postJson.addProperty("status", "1");
        if (!TextUtils.isEmpty(salesmanId)) {
            postJson.addProperty("salesmanId", salesmanId);
        }
        if (!TextUtils.isEmpty(friendId)) {
            postJson.addProperty("friendId", friendId);
        }
        PageEventUtils.reportPasswordLogin(requireContext());

        // The password is signed in the same form it is sent. The caller does not trim it, so
        // spaces at either end are part of both.
        JsonObject signMap = new JsonObject();
        signMap.addProperty("mobile", phone);
        signMap.addProperty("password", pwd);
        signMap.addProperty("status", "1");
        signMap.addProperty("appId", postJson.get("appId").getAsString());
        signMap.addProperty("channelId", channelId);
        postJson.addProperty("sg", SignUtil.signJson(signMap));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            postJson.addProperty("sg", "");
        }
        // Uses key 101, the same key as SMS-code login, so showData handles both responses with
        // handleLoginSuccess. The dialog is shown after the request is dispatched.
        commonPresenter.dispatchRequest(101, postJson);
        loadingDialog.show();
    }

    /**
     * Same sequence as loginByPassword, but it sends authCode with status "2". The caller passes a
     * trimmed code.
     */
    private void loginByVerifyCode(String phone, String code) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.toast("验证码不能为空！");
            return;
        }
        if (!binding.cbProtocol.isChecked()) {
            ToastUtils.toast("请确认同意协议");
            return;
        }
        String msg = "登录中...";
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext(), msg, false);
        }
        String channelId = JsonUtils.getChannelCode(MyApp.getContext());
        String salesmanId = spUtils.getStringOrDefault(Constant.SALESMAN_ID, "");
        String friendId = spUtils.getStringOrDefault(Constant.SHARE_USER_ID, "");
        JsonObject postJson = JsonUtils.buildRequestParams();
        postJson.addProperty("mobile", phone);
        postJson.addProperty("authCode", code);
        postJson.addProperty("status", "2");
        if (!TextUtils.isEmpty(salesmanId)) {
            postJson.addProperty("salesmanId", salesmanId);
        }
        if (!TextUtils.isEmpty(friendId)) {
            postJson.addProperty("friendId", friendId);
        }

        JsonObject signMap = new JsonObject();
        signMap.addProperty("mobile", phone);
        signMap.addProperty("authCode", code);
        signMap.addProperty("status", "2");
        signMap.addProperty("appId", postJson.get("appId").getAsString());
        signMap.addProperty("channelId", channelId);

        postJson.addProperty("sg", SignUtil.signJson(signMap));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            postJson.addProperty("sg", "");
        }
        commonPresenter.dispatchRequest(101, postJson);
        loadingDialog.show();
    }


    /**
     * Uses WeChat identity fields from the fragment arguments. With no openid, it starts a fresh
     * WeChat authorization instead of sending a request.
     */
    private void loginByWeChatArgs() {
        Bundle args = getArguments();
        String openid = null;
        String unionid = null;
        String nickname = null;
        String headimgurl = null;

        if (args != null) {
            openid = args.getString(Constant.LOGIN_BY_WX_openid);
            unionid = args.getString(Constant.LOGIN_BY_WX_unionid);
            nickname = args.getString(Constant.LOGIN_BY_WX_nickname);
            headimgurl = args.getString(Constant.LOGIN_BY_WX_headimgurl);
        }
        if (TextUtils.isEmpty(openid)) {
            startWechatLogin();
            return;
        }

        // appId is overwritten with Constant.APP_ID, and the signed appId is read back from
        // postJson, so both carry that value. Gson stores a null unionid, nickname or image URL as
        // JSON null.
        JsonObject postJson = JsonUtils.buildRequestParams();
        String channelCode = JsonUtils.getChannelCode(requireContext());
        postJson.addProperty("status", "3");
        postJson.addProperty("appId", Constant.APP_ID);
        postJson.addProperty("channelId", channelCode);
        postJson.addProperty("wxOpenId", openid);
        postJson.addProperty("wxUnionId", unionid);
        postJson.addProperty("wxUserImg", headimgurl);
        postJson.addProperty("wxName", nickname);

        JsonObject signMap = new JsonObject();
        signMap.addProperty("wxOpenId", openid);
        signMap.addProperty("wxUnionId", unionid);
        signMap.addProperty("wxUserImg", headimgurl);
        signMap.addProperty("wxName", nickname);
        signMap.addProperty("status", "3");
        signMap.addProperty("appId", postJson.get("appId").getAsString());
        signMap.addProperty("channelId", channelCode);

        postJson.addProperty("sg", SignUtil.signJson(signMap));
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            postJson.addProperty("sg", "");
        }
        // This request goes through loginPresenter, not commonPresenter, so its result does not
        // come back through showData.
        loginPresenter.login(postJson);
    }

    /**
     * Dispatches on the key given to dispatchRequest. 101 is a phone login, 100 is an SMS-code
     * request and 401 is the combo id request. Any other key is ignored.
     */
    @Override
    public void showData(int key, MemberBean entity) {
        if (key == 101) {
            handleLoginSuccess(entity);
        } else if (key == 100) {
            // Rebuilds user_id, app_id and time_s from the response and checks them against its
            // sg. The countdown starts only if the signature checks out; otherwise the resend
            // button stays clickable.
            JsonObject postJson = new JsonObject();
            Log.e("getUser_id：", entity.getUser_id());
            Log.e("getApp_id：", entity.getApp_id());
            Log.e("getTime_s：", entity.getTime_s());

            postJson.addProperty("user_id", entity.getUser_id());
            postJson.addProperty("app_id", entity.getApp_id());
            postJson.addProperty("time_s", entity.getTime_s());
            Log.e("获取验证码：", postJson.toString());
            String needSignString = SignUtil.buildSignString(postJson);
            boolean result = SignUtil.verifySignatureQuietly(needSignString, entity.getSg());
            if (result) {
                Log.e("获取验证码：", "修改验证码状态成功");
                startCountDown();
            } else {
                Log.e("获取验证码：", "修改验证码状态失败");
                ToastUtils.toast("签名失败");
            }
        } else if (key == 401) {
            // For key 401, the token field is stored as the combo user id.
            String userId = entity.getToken();
            SPUtils sp = SPUtils.getInstance(MyApp.getContext());
            sp.putString(Constant.COMEBO_USER_ID, userId);
        }
    }

    /**
     * Handles key 401 the same way as showData and stores the token under COMEBO_USER_ID; other
     * keys are ignored.
     */
    @Override
    public void showMemberWithCode(int key, MemberBean entity) {
        if (key == 401) {
            String comboToken = entity.getToken();
            SPUtils sp = SPUtils.getInstance(MyApp.getContext());
            sp.putString(Constant.COMEBO_USER_ID, comboToken);
            if (MyApp.isLoggingEnabled()) {
                Log.e("getOtherComboUID 页面结果 comboToken:", comboToken);
            }
        }
    }

    /**
     * The timer is created once and reused. 1000 * 59 gives a 59-second countdown that ticks every
     * second.
     */
    private void startCountDown() {
        ToastUtils.toast("短信发送成功");
        if (timeCount == null) {
            timeCount = new TimeCount(1000 * 59, 1000);
        }
        timeCount.start();
    }

    /**
     * Returns null, so this page shows no title bar.
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    /**
     * Stores the login data and USER_ID before either branch runs, because fetchComboUid reads
     * USER_ID. Channel "21" routes directly. Otherwise, APP_ID "2" also requests the combo id
     * first. When neither matches, this method does not route.
     */
    private void handleLoginSuccess(MemberBean bean) {
        PageEventUtils.reportLoginSuccess(requireContext());
        TokenUtils.saveLoginInfo(bean);
        AppUtils.setMemberInfo(bean);
        String userId = bean.getData().getId();
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        sp.putString(Constant.USER_ID, userId);
        if ("21".equals(JsonUtils.getChannelCode(requireContext()))) {
            endLoginSuccess();
        } else if (Constant.APP_ID.equals("2")) {
            // fetchComboUid only sends the request, so routing happens before the combo id is
            // stored. The result is written later in showData/showMemberWithCode under key 401.
            fetchComboUid();
            endLoginSuccess();
        }
    }

    private void fetchCommonConfig() {
        SimpleRequestUtils.requestTwoYzhContract();
    }

    private void resetSignature() {
        JsonUtils.reportChannelIfSupported();
    }

    /**
     * LoginTypeSort picks the main form: 0 for WeChat, 1 for SMS code and 2 for password. A flag
     * equal to 0 shows that type as an alternative entry. Example: with sort 1, WX 0 and Password
     * 1, the code form shows, the WeChat entry shows and the password entry hides. The four
     * separator views show only if at least one alternative is offered; any other sort value hides
     * them and leaves the rest unchanged.
     */
    private void updateLoginTypeViews() {
        boolean layoutVisible = false;

        if (0 == Constant.LoginTypeSort) { // 微信
            binding.layoutWxLogin.setVisibility(View.GONE);
            binding.wxLoginView.setVisibility(View.VISIBLE);
            binding.rlPhoneNo.setVisibility(View.GONE);
            binding.rlVerifyCode.setVisibility(View.GONE);
            binding.rlPwdLogin.setVisibility(View.GONE);
            if (0 == Constant.LoginTypePhone || 0 == Constant.LoginTypePassword) {
                layoutVisible = true;
            }
            if (0 == Constant.LoginTypePhone) {
                binding.layoutWxPhone.setVisibility(View.VISIBLE);
            } else {
                binding.layoutWxPhone.setVisibility(View.GONE);
            }
            if (0 == Constant.LoginTypePassword) {
                binding.layoutWxPassword.setVisibility(View.VISIBLE);
            } else {
                binding.layoutWxPassword.setVisibility(View.GONE);
            }
            // In WeChat mode the phone forms are hidden, and switchLogin's text is left as it was.
            isVerifyCodeMode = false;
        } else if (1 == Constant.LoginTypeSort) { // 手机号
            binding.layoutWxPhone.setVisibility(View.GONE);
            // The switch button names the mode it will switch to, so in code mode it reads "密码登录".
            isVerifyCodeMode = true;
            binding.switchLogin.setText("密码登录");
            binding.wxLoginView.setVisibility(View.GONE);
            binding.rlPhoneNo.setVisibility(View.VISIBLE);
            binding.rlVerifyCode.setVisibility(View.VISIBLE);
            binding.rlPwdLogin.setVisibility(View.GONE);
            if (0 == Constant.LoginTypeWX || 0 == Constant.LoginTypePassword) {
                layoutVisible = true;
            }
            if (0 == Constant.LoginTypeWX) {
                binding.layoutWxLogin.setVisibility(View.VISIBLE);
            } else {
                binding.layoutWxLogin.setVisibility(View.GONE);
            }
            if (0 == Constant.LoginTypePassword) {
                binding.layoutWxPassword.setVisibility(View.VISIBLE);
            } else {
                binding.layoutWxPassword.setVisibility(View.GONE);
            }
        } else if (2 == Constant.LoginTypeSort) { // 密码
            binding.layoutWxPassword.setVisibility(View.GONE);
            isVerifyCodeMode = false;
            binding.switchLogin.setText("验证码登录");
            binding.wxLoginView.setVisibility(View.GONE);
            binding.rlPhoneNo.setVisibility(View.VISIBLE);
            binding.rlVerifyCode.setVisibility(View.GONE);
            binding.rlPwdLogin.setVisibility(View.VISIBLE);
            if (0 == Constant.LoginTypeWX || 0 == Constant.LoginTypePhone) {
                layoutVisible = true;
            }
            if (0 == Constant.LoginTypeWX) {
                binding.layoutWxLogin.setVisibility(View.VISIBLE);
            } else {
                binding.layoutWxLogin.setVisibility(View.GONE);
            }
            if (0 == Constant.LoginTypePhone) {
                binding.layoutWxPhone.setVisibility(View.VISIBLE);
            } else {
                binding.layoutWxPhone.setVisibility(View.GONE);
            }
        }

        // layoutVisible starts false and is set only inside a branch, so all four views hide when
        // no alternative is offered.
        if (layoutVisible) {
            binding.layoutLogintType1.setVisibility(View.VISIBLE);
            binding.layoutLogintType2.setVisibility(View.VISIBLE);
            binding.layoutLogintType3.setVisibility(View.VISIBLE);
            binding.layoutLogintType4.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLogintType1.setVisibility(View.GONE);
            binding.layoutLogintType2.setVisibility(View.GONE);
            binding.layoutLogintType3.setVisibility(View.GONE);
            binding.layoutLogintType4.setVisibility(View.GONE);
        }
    }

    /**
     * Also runs again when the REFRESH_Login event arrives, so it rebuilds the terms text and
     * views each time. The status bar is made transparent with dark icons, and the layout extends
     * under it.
     */
    @Override
    protected void initViews() {
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // spUtils must be set before either phone login builder runs.
        spUtils = SPUtils.getInstance(requireContext());
        SpannableStringBuilder builder;
        // The first terms resource, with four links, is used only when not on the promo channel
        // and YunPRIVACY is non-empty. Otherwise the second resource, with three links, is used.
        // The same test decides the span layout below.
        if (!(JsonUtils.isPromoChannel()) && Constant.YunPRIVACY != null && Constant.YunPRIVACY.length() != 0) {
            builder = new SpannableStringBuilder(getString(R.string.new_login_terms1));
        } else {
            builder = new SpannableStringBuilder(getString(R.string.new_login_terms2));
        }

        // One Bundle is shared by all four spans. Each click overwrites url and title, but
        // is3699ShowTitle stays in the bundle once a child-privacy or partner click has set it.
        Bundle args = new Bundle();
        // Each span reports its click and then opens CommonWebActivity with the bundle under
        // key_url. NEW_TASK is set on every intent. updateDrawState draws the link in colorPrimary
        // with no underline.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @SingleClick
            @Override
            public void onClick(@NotNull View widget) {
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "点击用户协议", "onClick", "",
                        "login_user_agreement");
                args.putString("url", Constant.ITERM);
                args.putString("title", "用户协议");
                Intent intent = new Intent(requireContext(), CommonWebActivity.class);
                intent.putExtra("key_url", args);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @SingleClick
            @Override
            public void onClick(@NotNull View widget) {
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "点击隐私协议", "onClick", "",
                        "login_privacy_agreement");
                args.putString("url", Constant.PRIVACY);
                args.putString("title", "隐私协议");
                Intent intent = new Intent(requireContext(), CommonWebActivity.class);
                intent.putExtra("key_url", args);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan childPrivacySpan = new ClickableSpan() {
            @SingleClick
            @Override
            public void onClick(@NotNull View widget) {
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "点击儿童隐私政策", "onClick", "",
                        "login_child_privacy");
                args.putString("url", Constant.ErTongPRIVACY);
                args.putString("title", "儿童隐私政策");
                args.putString("is3699ShowTitle", "1");
                Intent intent = new Intent(requireContext(), CommonWebActivity.class);
                intent.putExtra("key_url", args);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan partnerAgreementSpan = new ClickableSpan() {
            @SingleClick
            @Override
            public void onClick(@NotNull View widget) {
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "点击灵活就业合作伙伴协议", "onClick", "",
                        "login_partner_agreement");
                args.putString("url", Constant.YunPRIVACY);
                args.putString("title", "灵活就业合作伙伴协议");
                args.putString("is3699ShowTitle", "1");
                Intent intent = new Intent(requireContext(), CommonWebActivity.class);
                intent.putExtra("key_url", args);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };

        // The offsets are fixed character positions in the string resource, so changing its
        // wording means changing them; an end past the text length makes setSpan throw. The last
        // span always ends at builder.length().
        builder.setSpan(userAgreementSpan, 6, 12, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacySpan, 13, 19, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!(JsonUtils.isPromoChannel()) && Constant.YunPRIVACY != null && Constant.YunPRIVACY.length() != 0) {
            builder.setSpan(childPrivacySpan, 20, 28, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(partnerAgreementSpan, 29, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(childPrivacySpan, 20, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        binding.tvUserProtocol.setText(builder);
        // LinkMovementMethod is what sends taps to the ClickableSpans. The transparent highlight
        // stops a colored box from showing on tap.
        binding.tvUserProtocol.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        binding.tvUserProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent, null));

        // This tint is the same for every state, so the button and checkbox keep one color.
        binding.confirmLogin.setBackgroundTintList(createCheckBoxTint(requireContext()));
        binding.cbProtocol.setButtonTintList(createCheckBoxTint(requireContext()));
        updateLoginTypeViews();
    }

    /**
     * Created lazily by startCountDown and cancelled in onDestroyView.
     */
    private TimeCount timeCount;

    /**
     * Any message from a presenter also ends the loading dialog, so a failed login does not leave
     * the dialog on screen.
     */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reports a bind event and toasts; it does not route anywhere.
     */
    @Override
    public void onLoginResult(BaseData userData) {
        PageEventUtils.reportBindSuccess(requireContext());
        ToastUtils.toast("已绑定");
    }

    /**
     * Ids without a case, such as the terms text view, fall through the switch and do nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches only between the code and password forms; the phone field stays visible.
            case R.id.switch_login:
                if (isVerifyCodeMode) {
                    PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                            "切换登录方式", "onClick", "",
                            "login_switch_to_pwd");
                    binding.switchLogin.setText("验证码登录");
                    isVerifyCodeMode = false;
                    binding.rlVerifyCode.setVisibility(View.GONE);
                    binding.rlPwdLogin.setVisibility(View.VISIBLE);
                } else {
                    PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                            "切换登录方式", "onClick", "",
                            "login_switch_to_code");
                    binding.switchLogin.setText("密码登录");
                    isVerifyCodeMode = true;
                    binding.rlVerifyCode.setVisibility(View.VISIBLE);
                    binding.rlPwdLogin.setVisibility(View.GONE);
                }
                break;
            case R.id.get_code:
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "点击获取验证码", "onClick", "",
                        "login_get_code");
                requestVerifyCode();
                break;
            case R.id.ll_wx_login:
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "点击微信登录", "onClick", "",
                        "login_wx_click");
                loginByWeChatArgs();
                break;
            // Choosing a type other than the current one clears sortAutoFollow, so server config
            // cannot override it later. Choosing the current type keeps following.
            case R.id.layout_wx_login:
                if (Constant.LoginTypeSort != 0) {
                    sortAutoFollow = false;
                }
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "选择微信登录方式", "onClick", "",
                        "login_wx_select");
                Constant.LoginTypeSort = 0;
                updateLoginTypeViews();
                break;
            case R.id.layout_wx_phone:
                if (Constant.LoginTypeSort != 1) {
                    sortAutoFollow = false;
                }
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "选择手机登录方式", "onClick", "",
                        "login_phone_select");
                Constant.LoginTypeSort = 1;
                updateLoginTypeViews();
                break;
            case R.id.layout_wx_password:
                if (Constant.LoginTypeSort != 2) {
                    sortAutoFollow = false;
                }
                PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                        "选择密码登录方式", "onClick", "",
                        "login_pwd_select");
                Constant.LoginTypeSort = 2;
                updateLoginTypeViews();
                break;
            case R.id.confirm_login:
                if (isVerifyCodeMode) {
                    PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                            "点击确认登录", "onClick", "",
                            "login_confirm_code");
                    // Both inputs are trimmed before validation, so a code made only of spaces
                    // counts as empty.
                    if (binding.etPhoneNo.getText() != null && binding.etVerifyCode.getText() != null) {
                        loginByVerifyCode(binding.etPhoneNo.getText().toString().trim(), binding.etVerifyCode.getText().toString().trim());
                    }
                } else {
                    PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                            "点击确认登录", "onClick", "",
                            "login_confirm_pwd");
                    if (binding.etPhoneNo.getText() != null && binding.etPwd.getText() != null) {
                        // The password is not trimmed, unlike the phone number.
                        loginByPassword(binding.etPhoneNo.getText().toString().trim(), binding.etPwd.getText().toString());
                    }
                }
                break;
            // The icon shows the state the field is in now. PasswordTransformationMethod masks the
            // text, and HideReturnsTransformationMethod shows it.
            case R.id.icon_password_close:
                if (passwordVisible) {
                    PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                            "点击密码可见切换", "onClick", "",
                            "login_pwd_show");
                    binding.iconPasswordClose.setImageResource(R.mipmap.icon_password_close);
                    binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    PageEventUtils.reportUserActionWithCode(requireContext(), "登录页面",
                            "点击密码可见切换", "onClick", "",
                            "login_pwd_hide");
                    binding.iconPasswordClose.setImageResource(R.mipmap.icon_password_open);
                    binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                break;
        }
    }

    @Override
    @NonNull
    protected FragmentLoginBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentLoginBinding.inflate(inflater, parent, false);
    }

    /**
     * Checks sg against user_id, app_id and time_s. On success it stores the login and USER_ID,
     * requests the combo id when APP_ID is "2", clears the WeChat flag and routes. On failure it
     * only toasts.
     */
    @Override
    public void showMemberInfo(MemberBean bean) {
        JsonObject signMap = new JsonObject();
        signMap.addProperty("user_id", bean.getUser_id());
        signMap.addProperty("app_id", bean.getApp_id());
        signMap.addProperty("time_s", bean.getTime_s());

        String needSignString = SignUtil.buildSignString(signMap);
        boolean result = SignUtil.verifySignatureQuietly(needSignString, bean.getSg());
        if (result) {
            PageEventUtils.reportLoginSuccess(requireContext());
            TokenUtils.saveLoginInfo(bean);
            AppUtils.setMemberInfo(bean);
            SPUtils sp = SPUtils.getInstance(MyApp.getContext());
            String userId = bean.getData().getId();
            sp.putString(Constant.USER_ID, userId);
            if (Constant.APP_ID.equals("2")) {
                fetchComboUid();
            }
            Constant.LOGIN_BY_WX = false;
            endLoginSuccess();
        } else {
            ToastUtils.toast("签名失败");
        }
    }

    /**
     * Left empty, so a plain update response does not change the view.
     */
    @Override
    public void showUpdateInfo(AppUpdateBean upgradeBean) {
    }

    /**
     * On an update error, it renders the views from the current Constant flags.
     */
    @Override
    public void showUpdateMessage(String msg) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("onCheckUpdate 页面结果:", "onUpdateError！");
        }
        updateLoginTypeViews();
    }

    /**
     * Copies the three show flags into Constant and overrides the sort only while sortAutoFollow
     * is true. Example: if the user tapped the password entry while on WeChat mode, sort stays 2
     * even when the server sends 0.
     */
    @Override
    public void showForceUpdate(AppUpdateBean upgradeBean) {
        if (upgradeBean == null) {
            return;
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("onCheckUpdate getShow_wx_login:", "" + upgradeBean.getShow_wx_login());
            Log.e("onCheckUpdate getShow_phone_login:", "" + upgradeBean.getShow_phone_login());
            Log.e("onCheckUpdate getShow_password_login:", "" + upgradeBean.getShow_password_login());
            Log.e("onCheckUpdate getShow_sort:", "" + upgradeBean.getShow_sort());
        }
        Constant.LoginTypeWX = upgradeBean.getShow_wx_login();
        Constant.LoginTypePhone = upgradeBean.getShow_phone_login();
        Constant.LoginTypePassword = upgradeBean.getShow_password_login();
        if (sortAutoFollow) {
            Constant.LoginTypeSort = upgradeBean.getShow_sort();
        }
        updateLoginTypeViews();
    }

    /**
     * The view is attached when the presenter is created; onDestroyView detaches it.
     */
    @Override
    public CommonPresenter<MemberBean> createCommonPresenter() {
        CommonPresenter<MemberBean> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initListeners() {
        binding.getCode.setOnClickListener(this);
        binding.confirmLogin.setOnClickListener(this);
        binding.tvUserProtocol.setOnClickListener(this);
        binding.switchLogin.setOnClickListener(this);

        binding.llWxLogin.setOnClickListener(this);
        // llWxLoginView has no case in onClick, so its clicks do nothing.
        binding.llWxLoginView.setOnClickListener(this);
        binding.layoutWxLogin.setOnClickListener(this);
        binding.layoutWxPassword.setOnClickListener(this);
        binding.layoutWxPhone.setOnClickListener(this);
        binding.llWxLoginView.setOnClickListener(this);
        binding.iconPasswordClose.setOnClickListener(this);
    }

    /**
     * Runs on the main thread, because initViews touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage event) {
        switch (event.getEvent()) {
            case "REFRESH_Login":
                initViews();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a second registration when onCreate runs again on the same instance.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commonPresenter != null) {
            commonPresenter.detachView();
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loginPresenter.detachView();
    }

    /**
     * Shows the remaining seconds on the get-code button and disables it while counting. Integer
     * division truncates, so 58400 ms left shows "58秒". onFinish restores the text and color and
     * makes the button clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Log.e("获取验证码 1111：", "onFinish");
            binding.getCode.setText(getString(R.string.get_verity_code_again));
            binding.getCode.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            binding.getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("获取验证码 1111：", "onTick");
            binding.getCode.setText(millisUntilFinished / 1000 + "秒");
            binding.getCode.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            binding.getCode.setClickable(false);
        }
    }

    /**
     * The presenters are attached on every start, before the two startup requests go out.
     */
    @Override
    public void onStart() {
        super.onStart();
        loginPresenter.attachView(this);
        updatePresenter.attachView(this);
        fetchCommonConfig();
        fetchStartupData();
    }

    public void fetchStartupData() {
        SimpleRequestUtils.requestEmulatorConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a report from the stored failed WeChat identity, sends it as an account issue and
     * opens the action keyed kefu_weixin.
     */
    @Override
    public void onOkServiceClicked() {
        String extraData = String.format(
                "\n微信信息：\nOpenid:%s\nUnionid:%s\nNickname:%s",
                Constant.Fail_BY_WX_openid,
                Constant.Fail_BY_WX_unionid,
                Constant.Fail_BY_WX_nickname
        );
        PageEventUtils.reportUserAction(
                getContext(),
                "客服中心",
                "登录失败，账号状态为冻结 " + extraData,
                "账号问题"
        );
        openCommonAction(
                "kefu_weixin",
                "账号被冻结，前往微信客服",
                "",
                "",
                "",
                "",
                "",
                0,
                ""
        );
    }

    /**
     * Dismisses any leftover loading dialog, for example after the user returns from WeChat. Then
     * it uses the stored WeChat error once: text containing "联系客服" shows the full error screen and
     * skips the update check, and any other text is toasted. The message is cleared afterward so
     * it is not shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserActionWithCode(getContext(), "登录页面",
                "页面显示", "onResume", "",
                "login_page_show");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        boolean shouldAutoUpdate = true;
        if (Constant.WXLoginErrorMessage.length() > 0) {
            if (Constant.WXLoginErrorMessage.contains("联系客服")) {
                shouldAutoUpdate = false;
                showLoadingErrorFull(Constant.WXLoginErrorMessage, false, true,"账号异常");
            } else {
                ToastUtils.toast(Constant.WXLoginErrorMessage, 5);
            }
            Constant.WXLoginErrorMessage = "";
        }
        if (shouldAutoUpdate) {
            requestCheckUpdate();
        }
    }
}
