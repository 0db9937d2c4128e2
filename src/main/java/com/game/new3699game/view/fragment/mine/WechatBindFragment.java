/*
 * Shows the user's bound WeChat avatar and nickname, taken from the cached member info, after
 * reporting a page_show event. It sends no requests and handles no clicks. The common presenter it
 * builds is attached but its results are ignored, and the title bar only receives the bind-WeChat
 * title.
 */
package com.game.new3699game.view.fragment.mine;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentWechatBindBinding;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 绑定微信
 */
@Page(name = "wechat_bind", anim = CoreAnim.slide)
public class WechatBindFragment extends BaseCommonFragment<FragmentWechatBindBinding, BaseData> {

    @Override
    protected void initViews() {
        // Reported on each view setup under this page's name, with the three trailing fields left
        // empty.
        PageEventUtils.reportUserActionWithCode(requireContext(), "WechatBindFragment", "page_show", "", "", "");
        // 加载微信昵称和头像
        MemberBean memberInfo = AppUtils.getMemberInfo();
        // With no cached member or member data, the icon and name keep their layout defaults.
        if (memberInfo != null && memberInfo.getData() != null) {
            MemberBean.Data data = memberInfo.getData();

            // The image is center-cropped and rounded by the dp_122 dimension, and the launcher
            // icon shows if loading fails; no placeholder is set here.
            Glide.with(requireContext())
                    .load(data.getWeChat_img())
                    .error(R.mipmap.ic_launcher_round)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_122))))
                    .into(binding.userIcon);
            binding.nickName.setText(data.getWeChat_nickname());
        }
    }

    @Override
    protected TitleBar createTitleBar() {
        // Reuses the base class title bar and replaces only its title.
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.bind_wechat));
        return titleBar;
    }

    @Override
    protected void initListeners() {
    }

    @NonNull
    @Override
    protected FragmentWechatBindBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWechatBindBinding.inflate(inflater, container, false);
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showData(int requestCode, BaseData data) {

    }
}
