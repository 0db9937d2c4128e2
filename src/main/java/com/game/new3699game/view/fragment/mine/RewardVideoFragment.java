/*
 * Shows the reward video page: it records a page-show event, sets a white status bar with dark
 * icons, and builds a matching white title bar with dark text, a back arrow and a fixed title,
 * while registering no listeners.
 */
package com.game.new3699game.view.fragment.mine;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.databinding.FragmentRewardVideoBinding;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.slide, name = "激励视频")
public class RewardVideoFragment extends  BaseFragment<FragmentRewardVideoBinding>

{

    private boolean isAdLoaded=false;
    private boolean isAdShown=false;
    private boolean isRewarded;
    private final boolean isLocked=false;
    private String adSlotIdFirst = "YOUR_AD_SLOT_ID_1";
    private String adSlotIdSecond = "YOUR_AD_SLOT_ID_2";
    @Override
    protected void initViews() {
        // The event carries only the page name and the action page_show; the other fields are
        // empty strings.
        PageEventUtils.reportUserActionWithCode(requireContext(), "RewardVideoFragment", "page_show", "", "", "");

        // 状态栏设为白色，并使用深色状态栏图标
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces the whole flag set instead of adding to it, so any system
        // UI flags set earlier are cleared; nothing in this class restores the window afterwards.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


    }




    @Override
    protected void initListeners() {

    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar defaultTitleBar = super.createTitleBar();
        // Dark text and a white background match the white status bar set in initViews.
        defaultTitleBar.setTitleColor(getResources().getColor(R.color.default_text_color,null));
        defaultTitleBar.setBackgroundColor(getResources().getColor(R.color.white,null));
        // Uses the app's own arrow_left image as the back icon, so it shows up on the white
        // background.
        defaultTitleBar.setLeftImageResource(R.mipmap.arrow_left);
        defaultTitleBar.setTitle("激励视频");
        return defaultTitleBar;
    }
    @Override
    @NonNull
    protected FragmentRewardVideoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without attaching it to the container, leaving the parent to add
        // the view.
        return FragmentRewardVideoBinding.inflate(inflater, container, false);
    }
}
