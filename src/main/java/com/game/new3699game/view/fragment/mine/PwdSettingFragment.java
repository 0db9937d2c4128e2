/*
 * Shows the password settings screen, where the pay-password and login-password rows each report a
 * user-action event and then open the page of the same name through openPageByName. onClick
 * dispatches by view ID, and IDs without a matching branch do nothing.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentPwdSettingBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 设置页面
 */
@Page(name = "pwd_setting",anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class PwdSettingFragment extends BaseCommonFragment<FragmentPwdSettingBinding, BaseData>implements View.OnClickListener{

    @Override
    protected void initViews() {
        // Reports the page-show event each time the views are set up.
        PageEventUtils.reportUserActionWithCode(requireContext(), "PwdSettingFragment", "page_show", "", "", "");
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.pwd_setting));
        return titleBar;
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<BaseData>("1");
        presenter.attachView(this);
        return presenter;
    }

    @NonNull
    @Override
    protected FragmentPwdSettingBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPwdSettingBinding.inflate(inflater, container, false);

    }

    @Override
    public void onClick(View v) {
        // The view ID picks the action: pay password, login password, or sign out.
        int id = v.getId();
        if (id == R.id.rl_modify_pwd) {
            modifyPayPwd();
        } else if (id == R.id.rl_login_pwd) {
            modifyLoginPwd();
        } else if (id == R.id.sign_out) {
            signOut();
        }
    }

    /**
     * 修改支付密码
     */
    private void modifyPayPwd() {
        // The reported action name matches the page name that is opened next.
        PageEventUtils.reportUserActionWithCode(requireContext(), "PwdSettingFragment", "modify_pay_pwd", "", "", "");
        openPageByName("modify_pay_pwd");
    }

    private void modifyLoginPwd() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "PwdSettingFragment", "modify_login_pwd", "", "", "");
        openPageByName("modify_login_pwd");
    }

   private void signOut() {
    }

    /**
     * The four rows share this fragment as their click listener, so every tap goes through
     * onClick.
     */
    @Override
    protected void initListeners() {
        binding.rlModifyPwd.setOnClickListener(this);
        binding.rlLoginPwd.setOnClickListener(this);
        binding.rlAlipayWithdraw.setOnClickListener(this);
        binding.rlWechatSetting.setOnClickListener(this);
    }

    @Override
    public void showData(int ajaxType, BaseData baseData) {

    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter are shown as a toast.
        ToastUtils.toast(msg);
    }
}
