/*
 * Binds a phone number with two requests. requestSmsCode sends the number with a signature under
 * tag 87, and submitBindPhone sends the number and the code under tag 103. showData branches on
 * those same tags: 87 starts a 59-second countdown that locks the get-code button, and 103 shows a
 * toast and leaves the page. The timer is created on the first successful send, restarted on later
 * ones, and cancelled when the view is destroyed.
 */
package com.game.new3699game.view.fragment.mine;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentBindPhoneBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SignUtil;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "telephone", anim = CoreAnim.slide)
public class BindPhoneFragment extends BaseCommonFragment<FragmentBindPhoneBinding, BaseData> implements View.OnClickListener {
    /**
     * Created lazily in onSmsSent and reused after that; it stays null until a code has been sent.
     */
    private TimeCount countDownTimer;

    @NonNull
    @Override
    protected FragmentBindPhoneBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentBindPhoneBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initListeners() {
        binding.getCode.setOnClickListener(this);
        binding.confirmModify.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        // The get-code text, the divider and the confirm button all take the app's subject colour.
        binding.getCode.setTextColor(AppUtils.getSubjectColorInt());
        binding.divideLine.setBackgroundColor(AppUtils.getSubjectColorInt());
        binding.confirmModify.setBgSolidColor(AppUtils.getSubjectColorInt());
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.bind_phone));
        return titleBar;
    }

    @Override
    public void showData(int tag, BaseData data) {
        // Tags other than 87 and 103 are ignored.
        if(tag==87){
            PageEventUtils.reportUserActionWithCode(getContext(), "绑定手机页面", "验证码发送成功", "onCommonData", "", "bind_phone_code_success");
            onSmsSent();
        }else if(tag==103){
            PageEventUtils.reportUserActionWithCode(getContext(), "绑定手机页面", "绑定成功", "onCommonData", "", "bind_phone_success");
            onBindPhoneSuccess();
        }
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_code) {
            PageEventUtils.reportUserActionWithCode(getContext(), "绑定手机页面", "点击获取验证码", "onClick", "", "bind_phone_get_code");
            requestSmsCode();
        } else if (id == R.id.confirm_modify) {
            PageEventUtils.reportUserActionWithCode(getContext(), "绑定手机页面", "点击确认绑定", "onClick", "", "bind_phone_confirm");
            // The number comes from the oldPhone field, the same field requestSmsCode reads, so
            // both requests use one input.
            submitBindPhone(binding.oldPhone.getText().toString().trim(), binding.verifyCode.getText().toString().trim());
        }
    }


    private void submitBindPhone(String phone, String smsCode) {
        // Only emptiness is checked, first the phone and then the code; no format check runs
        // before sending.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            ToastUtils.toast("请输入验证码");
            return;
        }
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("mobile", phone);
        params.addProperty("code", smsCode);
        commonPresenter.dispatchRequest(103, params);
    }
    /**
     * An inner class so its callbacks can reach the fragment's binding and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button's text, subject colour and clickability are
            // restored so a new code can be requested.
            binding.getCode.setText(getString(R.string.get_verity_code_again));
            binding.getCode.setTextColor(AppUtils.getSubjectColorInt());
            binding.getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 58600 ms left shows "58秒".
            binding.getCode.setText(millisUntilFinished / 1000 + "秒");
            binding.getCode.setTextColor(getResources().getColor(R.color.colorPrimary,null));
            // The button stays unclickable for the whole countdown, so a second code cannot be
            // requested until onFinish.
            binding.getCode.setClickable(false);
        }
    }
    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView stops further ticks from writing to the binding
        // after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserActionWithCode(getContext(), "绑定手机页面", "初始化", "onResume", "", "bind_phone_page_init");
    }

    private void requestSmsCode() {
        String phone = binding.oldPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast("请输入手机号");
            return;
        }
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("mobile", phone);
        // The signature covers appId, mobile and channelId only
        JsonObject jsonObject = new JsonObject();
        // The signature covers appId, mobile and channelId read back from params.
        // buildRequestParams must therefore already hold appId and channelId as strings.
        jsonObject.addProperty("appId", params.get("appId").getAsString());
        jsonObject.addProperty("mobile", params.get("mobile").getAsString());
        jsonObject.addProperty("channelId", params.get("channelId").getAsString());

        String SG = SignUtil.signJson(jsonObject);
        params.addProperty("sg", SG);

        // On an emulator, sg is overwritten with an empty string, because addProperty replaces an
        // existing key.
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        commonPresenter.dispatchRequest(87, params);

    }

    private void onSmsSent() {
        ToastUtils.toast("短信发送成功");
        if(countDownTimer == null) {
            // 59000 ms with 1000 ms ticks gives about 59 ticks. Later sends call start() on the
            // same timer, which restarts it from the full 59 seconds.
            countDownTimer = new TimeCount(59000, 1000);
        }
        countDownTimer.start();
    }

    private void onBindPhoneSuccess() {
        ToastUtils.toast("绑定成功");
        popToBack();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.toast(message);
    }
}
