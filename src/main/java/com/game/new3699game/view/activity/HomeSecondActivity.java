/*
 * Second-level page that hosts GameHomeFragment under the default title 首页. SecondLevelActivity
 * does the toolbar, fragment loading and event reporting.
 */
package com.game.new3699game.view.activity;

import androidx.fragment.app.Fragment;

import com.game.new3699game.view.fragment.game.GameHomeFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "HomeSecondActivity", anim = CoreAnim.slide)
public class HomeSecondActivity extends SecondLevelActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return GameHomeFragment.class;
    }

    @Override
    protected String getTitleText() {
        return "首页";
    }
}
