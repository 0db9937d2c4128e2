/*
 * Lets the user enter a friend's invite code. Each onResume sends request 81 for the invite
 * configuration, and the reply fills in the reward text and the numbered rules. Tapping
 * input_invite sends the entered code as request 88. When the reply to 88 arrives, the page posts
 * an inputInviteCode EventBus message, shows a toast and pops back. The title bar and the status
 * bar share the same red.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentInputInviteBinding;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写邀请码
 */
@Page(name = "invite", anim = CoreAnim.slide)
public class InputInviteFragment extends BaseCommonFragment<FragmentInputInviteBinding, InviteConfig> implements View.OnClickListener {


    /**
     * Request codes 81 (config) and 88 (submit) sent through this presenter come back to showData.
     */
    @Override
    public CommonPresenter<InviteConfig> createCommonPresenter() {
        // The presenter is attached to this fragment, so the replies to requests 81 and 88 reach
        // showData.
        CommonPresenter<InviteConfig> mPresenter = new CommonPresenter<>("1");
        mPresenter.attachView(this);
        return mPresenter;
    }

    @NonNull
    @Override
    protected FragmentInputInviteBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentInputInviteBinding.inflate(inflater, container, false);
    }


    private void showInviteConfig(InviteConfig config) {
        // Award type "1" shows the amount in gold and "2" shows it as a number of draws. Any other
        // type leaves the hint, amount and unit texts as the layout had them.
        if ("1".equals(config.getInvite_award_type())) {
            binding.hint.setText("填写好友邀请码您将获得");
            binding.bigTimes.setText(config.getInvite_gold());
            binding.unit.setText("金币");
        } else if ("2".equals((config.getInvite_award_type()))) {
            binding.hint.setText("填写好友邀请码您将获得抽卡");
            binding.bigTimes.setText(config.getInvite_gold());
            binding.unit.setText("次");
        }

        // Rules are numbered from 1 with a 、 separator and each one ends with a newline. For
        // example, rules A and B give "1、A\n2、B\n". An empty list gives empty text.
        List<InviteConfig.Task_data> rules = config.getTask_data();
        StringBuilder ruleString = new StringBuilder();
        for (int i = 0; i < rules.size(); i++) {
            ruleString.append(i + 1).append("、").append(rules.get(i).getRule()).append("\n");
        }
        binding.rules.setText(ruleString);

    }

    private void submitInviteCode() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "InputInviteFragment", "invite_now", "", "", "");
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        // Spaces at the ends are removed, and whatever is left, even an empty string, is sent as
        // the Code property.
        String inviteCode = binding.etInput.getText().toString().trim();
        jsonObject.addProperty("Code", inviteCode);
        commonPresenter.dispatchRequest(88, jsonObject);
    }

    @Override
    protected void initViews() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "InputInviteFragment", "page_show", "", "", "");
        // Same red as the title bar, so the two blend into one band.
        requireActivity().getWindow().setStatusBarColor(Color.parseColor("#cc0909"));
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        // -1 is the ARGB value of opaque white.
        titleBar.setTitleColor(-1).setBackgroundColor(Color.parseColor("#cc0909"));
        titleBar.setTitle(getString(R.string.input_invite_code)).setLeftImageResource(R.mipmap.back_arrow_white);
        return titleBar;
    }

    @Override
    protected void initListeners() {
        binding.inputInvite.setOnClickListener(this);
    }

    @Override
    public void showData(int what, InviteConfig baseData) {
        // 81 is the configuration reply and 88 the submit reply. Any other code is ignored.
        if (what == 81) { //填写邀请码配置获取
            showInviteConfig(baseData);
        } else if (what == 88) { //提交邀请码后需要将填写邀请码的状态同步
            EventBus.getDefault().post(new EventBusMessage("inputInviteCode"));
            ToastUtils.toast("填写完成！");
            popToBack();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only input_invite is registered in initListeners, so this is the only case.
        switch (v.getId()) {
            case R.id.input_invite:
                submitInviteCode();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so the configuration is fetched again each time the page comes
        // back to the front.
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        commonPresenter.dispatchRequest(81, jsonObject);
    }
}
