/*
 * Sets or changes the login password from three text fields. hasPwd reads the cached member twice:
 * in initViews to show or hide the old-password field, and in submit to decide whether that field
 * is required. submit validates the fields in order and sends request 204. The success reply marks
 * the cached member as having a password and closes the page.
 */
package com.game.new3699game.view.fragment.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentModifyLoginPwdBinding;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * Sets or changes the login password (/TwoVersion/updatePwd, request code 204). The old password
 * is asked for only when the member already has one (is_pwd "1").
 */
@Page(name = "modify_login_pwd", anim = CoreAnim.slide)
public class ModifyLoginPwdFragment extends BaseCommonFragment<FragmentModifyLoginPwdBinding, BaseData> {
    /**
     * Used both to send the request and to pick its reply out in showData.
     */
    private static final int REQUEST_CODE = 204;

    /**
     * False when no member is cached, which hides the old field and drops its check.
     */
    private boolean hasPwd() {
        MemberBean member = AppUtils.getMemberInfo();
        return member != null && "1".equals(member.getIs_pwd());
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle("修改登录密码");
        return titleBar;
    }

    @Override
    protected void initViews() {
        // The old field and its divider are hidden or shown together.
        int oldVisibility = hasPwd() ? View.VISIBLE : View.GONE;
        binding.oldPwdLayout.setVisibility(oldVisibility);
        binding.divideOld.setVisibility(oldVisibility);
    }

    @Override
    protected void initListeners() {
        binding.confirmModify.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Inputs are trimmed, so a password made only of spaces counts as empty.
        String old = String.valueOf(binding.pwdOld.getText()).trim();
        String pwd = String.valueOf(binding.pwdOne.getText()).trim();
        String again = String.valueOf(binding.pwdAgain.getText()).trim();
        // Checks run in order, and the first failure shows a toast and sends nothing. Example:
        // when a password is set and the old field is empty, only the old-password toast appears,
        // even if the two new entries differ.
        if (hasPwd() && TextUtils.isEmpty(old)) {
            ToastUtils.toast("请输入原密码");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.toast("请输入新密码");
        } else if (!pwd.equals(again)) {
            ToastUtils.toast("两次输入的密码不一致");
        } else {
            JsonObject params = JsonUtils.buildRequestParams();
            // oldPassword is always sent; it is empty when the field was hidden.
            params.addProperty("oldPassword", old);
            params.addProperty("password", pwd);
            commonPresenter.dispatchRequest(REQUEST_CODE, params);
        }
    }

    @Override
    public void showData(int what, BaseData data) {
        // Only the reply to request 204 shows success and closes the page.
        if (what == REQUEST_CODE) {
            ToastUtils.toast("修改成功");
            // The member now has a password: the next change asks for it.
            if (AppUtils.getMemberInfo() != null) AppUtils.getMemberInfo().setIs_pwd("1");
            // Closes the page only after the cached flag is updated.
            popToBack();
        }
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @NonNull
    @Override
    protected FragmentModifyLoginPwdBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentModifyLoginPwdBinding.inflate(inflater, container, false);
    }
}
