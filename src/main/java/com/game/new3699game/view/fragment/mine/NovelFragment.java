/*
 * Shows a titled page with a white title bar and a back arrow, and records a page-show event when
 * its views are set up.
 */
package com.game.new3699game.view.fragment.mine;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseFragment;
import com.game.new3699game.databinding.FragmentNovelBinding;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "小说",anim = CoreAnim.slide)
public class NovelFragment extends BaseFragment<FragmentNovelBinding> {


    @Override
    protected void initViews() {
        // The page-show event is logged from initViews, so it is sent each time the views are
        // built.
        PageEventUtils.reportUserActionWithCode(requireContext(),"NovelFragment","page_show","","","");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        // Resources.getColor with a null theme resolves these colors without theme attributes.
        titleBar.setTitleColor(getResources().getColor(R.color.default_text_color, null));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white, null));
        titleBar.setLeftImageResource(R.mipmap.arrow_left);
        titleBar.setTitle("小说");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentNovelBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return FragmentNovelBinding.inflate(inflater, parent, false);
    }
}
