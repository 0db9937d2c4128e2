/*
 * Shows one image on its own page. On view setup it reports a page_show event, reads the imageUrl
 * string from the arguments and has Glide load it into previewImage, under a title bar set to the
 * page title.
 */
package com.game.new3699game.view.fragment.mine;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.databinding.FragmentImagePreviewBinding;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "图片预览", anim = CoreAnim.fade)
public class ImagePreviewFragment extends BaseFragment<FragmentImagePreviewBinding> {

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "ImagePreviewFragment", "page_show", "", "", "");
        // The caller must put an imageUrl string in the arguments; Glide receives the value as
        // read.
        String imageUrl = getArguments().getString("imageUrl");
        Glide.with(requireContext()).load(imageUrl).into(binding.previewImage);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle("图片预览");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentImagePreviewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the root to container to the fragment.
        return FragmentImagePreviewBinding.inflate(inflater, container, false);
    }
}
