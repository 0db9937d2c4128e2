/*
 * Lets the user delete their account. The confirm_log_out button opens a warning dialog, and the
 * dialog's confirm action sends request 79 through the presenter. The reply, handled in showData,
 * closes the dialog, shows a toast, hands off to TokenUtils.logoutToLogin and removes the IS_FIRST
 * preference. Messages from the presenter are shown as toasts.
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
import com.game.new3699game.databinding.FragmentLogOutBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.TokenUtils;
import com.game.new3699game.widget.CommonDialog;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "注销账号", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class LogOutFragment extends BaseCommonFragment<FragmentLogOutBinding, BaseData> implements View.OnClickListener {
    /**
     * The dialog built by the latest showLogOutDialog call; it is null until the first tap.
     */
    CommonDialog dialog;

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // The presenter is attached to this fragment so the reply to request 79 comes back to
        // showData.
        CommonPresenter<BaseData> mPresenter = new CommonPresenter<>("1");
        mPresenter.attachView(this);
        return mPresenter;
    }

    /**
     * Builds a new dialog on each tap and keeps it in the field so showData can close it. Confirm
     * only sends the request; the dialog stays open until the result arrives.
     */
    private void showLogOutDialog() {
        dialog = new CommonDialog(requireContext());
        dialog.setTextDescColor(Color.RED);
        // The title is empty; the red text warns that red packets, shopping points and platform
        // coins are wiped for good.
        dialog.setDialogInfo("", "注销账号后，账号的红包、购物点、平台币将会被清零，不可恢复，确认注销账号吗？", "确认", "取消");
        dialog.setOnConfirmOnclickListener(new CommonDialog.OnConfirmClickListener() {
            @SingleClick
            @Override
            public void onConfirmClick() {
                PageEventUtils.reportUserAction(getContext(), "应用设置页面", "注销账号", "confirmLogOut");
                JsonObject jsonObject = JsonUtils.buildRequestParams();
                commonPresenter.dispatchRequest(79, jsonObject);
            }
        });
        dialog.setOnCancelClickListener(new CommonDialog.OnCancelClickListener() {
            @SingleClick
            @Override
            public void onCancelClick() {
                // The check skips dismiss when the dialog is already closed.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initViews() {
        // spUtils must be set here because showData uses it after a successful cancellation.
        spUtils = SPUtils.getInstance(requireContext());
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.log_out));
        return titleBar;
    }

    @Override
    protected void initListeners() {
        binding.confirmLogOut.setOnClickListener(this);
    }

    @Override
    public void showData(int what, BaseData baseData) {
        // Only request 79 is handled; any other code is ignored.
        if (what == 79) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            ToastUtils.toast("注销成功");
            // TokenUtils.logoutToLogin runs before IS_FIRST is removed; spUtils is still usable
            // here because initViews set it.
            TokenUtils.logoutToLogin(requireActivity());
            spUtils.remove(Constant.IS_FIRST);
        }
    }

    @NonNull
    @Override
    protected FragmentLogOutBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLogOutBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        // confirm_log_out is the only view registered in initListeners.
        switch (v.getId()) {
            case R.id.confirm_log_out:
                showLogOutDialog();
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown to the user directly as toasts.
        ToastUtils.toast(message);
    }
}
