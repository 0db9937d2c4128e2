/*
 * Shows a single image page with no requests of its own. The title bar text and the image url both
 * come from the nested "key_url" bundle in the fragment arguments. The image is loaded with Glide
 * in initViews, and a tap on the content area calls contactByQiWechat.
 */
package com.game.new3699game.view.fragment.active;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentAddEnterpriseWeChatBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * The "super_vip_free_get" page: the image at the "key_url" bundle's url, titled by its title;
 * tapping the content opens the enterprise WeChat service chat.
 */
@Page(anim = CoreAnim.slide)
public class AddEnterpriseWeChatFragment extends BaseCommonFragment<FragmentAddEnterpriseWeChatBinding, BaseData> {

    /**
     * Falls back to an empty Bundle when there are no arguments or no "key_url" entry, so callers
     * read keys without null checks and get their "" defaults.
     */
    private Bundle urlBundle() {
        Bundle bundle = getArguments() != null ? getArguments().getBundle("key_url") : null;
        return bundle != null ? bundle : new Bundle();
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(urlBundle().getString("title", ""));
        return titleBar;
    }

    @Override
    protected void initViews() {
        // When the bundle has no url, an empty string is handed to Glide.
        Glide.with(this).load(urlBundle().getString("url", "")).into(binding.image);
    }

    @Override
    protected void initListeners() {
        binding.llContent.setOnClickListener(v -> contactByQiWechat());
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // No presenter is made; nothing on this page dispatches a request, and showData ignores
        // everything.
        return null;
    }

    @Override
    public void showData(int what, BaseData data) {
    }

    @NonNull
    @Override
    protected FragmentAddEnterpriseWeChatBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAddEnterpriseWeChatBinding.inflate(inflater, container, false);
    }
}
