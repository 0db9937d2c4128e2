/*
 * Second-level page that hosts InformationFragment under the default title 资讯. The toolbar, page
 * events and fragment loading come from SecondLevelActivity.
 */
package com.game.new3699game.view.activity;

import androidx.fragment.app.Fragment;

import com.game.new3699game.view.fragment.mine.InformationFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "InformationSecondActivity", anim = CoreAnim.slide)
public class InformationSecondActivity extends SecondLevelActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return InformationFragment.class;
    }

    @Override
    protected String getTitleText() {
        return "资讯";
    }
}
