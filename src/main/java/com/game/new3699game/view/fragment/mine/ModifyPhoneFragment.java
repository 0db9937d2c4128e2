/*
 * Lets the user change the account's phone number in two requests: first a verification code is
 * requested for the old number (request type 87), then the old number, code and new number are
 * submitted (type 103). Both requests go through the shared CommonPresenter. Responses come back
 * through showData with the same type number, which routes 87 to onCodeSent and 103 to
 * onModifySuccess. A successful code request starts a one-second countdown that keeps the get-code
 * button disabled and relabelled until it finishes. The timer is cancelled in onDestroyView so it
 * does not write to a released binding.
 */
package com.game.new3699game.view.fragment.mine;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentModifyPhoneBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "修改手机", anim = CoreAnim.slide)
public class ModifyPhoneFragment extends BaseCommonFragment<FragmentModifyPhoneBinding, BaseData> implements View.OnClickListener {

    /**
     * Created on the first successful code request and reused on later ones. It is null until
     * then, which onDestroyView checks.
     */
    private TimeCount timer;

    @Override
    public void showData(int type, BaseData data) {
        // These type numbers must match the ones passed to dispatchRequest in requestVerifyCode
        // and submitModifyPhone. Any other type is ignored here.
        if (type == 87) {
            onCodeSent();
        } else if (type == 103) {
            onModifySuccess();
        }
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // Attaching this fragment as the presenter's view is what lets results reach showData and
        // showMessage.
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    @NonNull
    protected FragmentModifyPhoneBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentModifyPhoneBinding.inflate(inflater, container, false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.toast(message);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.modify_phone));
        return titleBar;
    }

    @Override
    protected void initListeners() {
        binding.getCode.setOnClickListener(this);
        binding.confirmModify.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "ModifyPhoneFragment", "page_show", "", "", "");
        binding.getCode.setTextColor(AppUtils.getSubjectColorInt());
        binding.divideLine.setBackgroundColor(AppUtils.getSubjectColorInt());
        binding.confirmModify.setBgSolidColor(AppUtils.getSubjectColorInt());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_code) {
            requestVerifyCode();
        } else if (id == R.id.confirm_modify) {
            String oldPhone = binding.oldPhone.getText().toString().trim();
            String code = binding.verifyCode.getText().toString().trim();
            String newPhone = binding.newPhone.getText().toString().trim();
            submitModifyPhone(oldPhone, code, newPhone);
        }
    }

    /**
     * Checks only that the old-number field is non-empty, then sends that number with a signature.
     * The sg value is computed over appId, mobile and channelId alone, so those three keys must be
     * present in the params from JsonUtils.buildRequestParams; otherwise get returns null and
     * getAsString throws. Other params are not covered by the signature.
     */
    private void requestVerifyCode() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "ModifyPhoneFragment", "get_verify_code", "", "", "");
        String mobile = binding.oldPhone.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.toast("请输入手机号");
            return;
        }
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("mobile", mobile);
        Context context = MyApp.getContext();
        SPUtils.getInstance(context);
        //加入签名参数
        JsonObject json = new JsonObject();
        json.addProperty("appId", params.get("appId").getAsString());
        json.addProperty("mobile", params.get("mobile").getAsString());
        json.addProperty("channelId", params.get("channelId").getAsString());
        String sign = SignUtil.signJson(json);
        params.addProperty("sg", sign);
        commonPresenter.dispatchRequest(87, params);
    }

    /**
     * Fields are checked in on-screen order, and only the first empty one is reported. This
     * request carries no sg value, unlike the code request.
     */
    private void submitModifyPhone(String oldPhone, String code, String newPhone) {
        PageEventUtils.reportUserActionWithCode(requireContext(), "ModifyPhoneFragment", "confirm_modify", "", "", "");
        if (StringUtils.isEmpty(oldPhone)) {
            ToastUtils.toast("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.toast("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(newPhone)) {
            ToastUtils.toast("请输入新手机号");
            return;
        }
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("mobile", oldPhone);
        params.addProperty("newMobile", newPhone);
        params.addProperty("code", code);
        commonPresenter.dispatchRequest(103, params);
    }

    private void onCodeSent() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "ModifyPhoneFragment", "get_code_success", "", "", "");
        ToastUtils.toast("短信发送成功");
        if (timer == null) {
            // 59 * 1000 ms with 1000 ms ticks. onTick shows whole seconds left by integer
            // division, so 58999 ms displays 58秒. onFinish restores the button after about 59
            // seconds.
            timer = new TimeCount(59 * 1000, 1000);
        }
        // Each successful code request restarts the countdown from the full duration.
        timer.start();
    }

    private void onModifySuccess() {
        ToastUtils.toast("手机号修改成功！");
        // Leaves this page once the server confirms the change.
        popToBack();
    }

    /**
     * Inner, non-static class, so its callbacks can reach the fragment's binding and
     * resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and switches its label to the retry text, undoing what onTick
            // set.
            binding.getCode.setText(ModifyPhoneFragment.this.getString(R.string.get_verity_code_again));
            binding.getCode.setTextColor(AppUtils.getSubjectColorInt());
            binding.getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps it unclickable for the whole countdown.
            binding.getCode.setText(millisUntilFinished / 1000 + "秒");
            binding.getCode.setTextColor(getResources().getColor(R.color.gray_enable, null));
            binding.getCode.setClickable(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancel before the view goes away, so no later tick or onFinish writes to binding.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }
}
