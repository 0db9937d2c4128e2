/*
 * Shows a contact-support screen that themes its status bar, background and three contact icons
 * with the app's subject color. It sends taps on the WeChat, QQ and phone entries to the matching
 * contactBy… method after reporting a user-action event for each. initListeners registers this
 * fragment as the click listener for those three views, and onClick dispatches on the view id. A
 * page-init event is also reported on every resume, not only on first display.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentContactServiceBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "service_page", anim = CoreAnim.slide)
@SuppressLint({"NonConstantResourceId"})
public class ContactServiceFragment extends BaseCommonFragment<FragmentContactServiceBinding, BaseData> implements View.OnClickListener {

    @Override
    protected void initViews() {
        // Clearing the translucent flag lets the status bar color set next take effect, instead of
        // the window drawing under a translucent bar.
        requireActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        View decorView = requireActivity().getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags are
        // dropped and only light-status-bar (dark icons over the primary color) remains.
        decorView.setSystemUiVisibility(uiOptions);
        binding.serviceBg.setBackgroundColor(AppUtils.getSubjectColorInt());
        binding.iconPhone.setImageTintList(createTintList());
        binding.iconQq.setImageTintList(createTintList());
        binding.iconWx.setImageTintList(createTintList());
    }

    // Builds a tint for both the checked and unchecked states; since each entry holds the same
    // subject color, the icons look the same in either state.
    private static ColorStateList createTintList() {
        int[] colors = new int[]{
                AppUtils.getSubjectColorInt(),
                AppUtils.getSubjectColorInt()
        };
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        return new ColorStateList(states, colors);
    }

    @Override
    protected TitleBar createTitleBar() {
        // Starts from the base title bar and restyles it with a white title and back arrow over
        // the primary color, matching the status bar set in initViews.
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.contact_service));
        titleBar.setTitleColor(getResources().getColor(R.color.white, null));
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
        titleBar.setLeftImageResource(R.mipmap.back_arrow_white);
        return titleBar;
    }

    @Override
    @NonNull
    protected FragmentContactServiceBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentContactServiceBinding.inflate(inflater, container, false);
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    @Override
    public void showData(int itemType, BaseData baseData) {

    }

    @Override
    public void onClick(View view) {
        // Switching on R.id values needs them to be compile-time constants, which is what the
        // class-level NonConstantResourceId suppression concerns; ids other than the three entries
        // fall through with no action.
        switch (view.getId()) {
            case R.id.contact_by_wx:
                PageEventUtils.reportUserActionWithCode(getContext(), "联系客服页面", "点击客服微信", "onClick","","contact_service_wx");
                contactByWechat();
                break;
            case R.id.contact_by_qq:
                PageEventUtils.reportUserActionWithCode(getContext(), "联系客服页面", "点击客服QQ", "onClick","","contact_service_qq");
                contactByQq();
                break;
            case R.id.contact_by_phone:
                PageEventUtils.reportUserActionWithCode(getContext(), "联系客服页面", "点击客服电话", "onClick","","contact_service_phone");
                contactByPhone();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 上报页面初始化事件
        PageEventUtils.reportUserActionWithCode(getContext(), "联系客服页面", "初始化", "onResume","","contact_service_page_init");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.toast(message);
    }

    @Override
    protected void initListeners() {
        // Without these registrations onClick is never called; all three views are routed through
        // the same switch.
        binding.contactByPhone.setOnClickListener(this);
        binding.contactByQq.setOnClickListener(this);
        binding.contactByWx.setOnClickListener(this);
    }
}
