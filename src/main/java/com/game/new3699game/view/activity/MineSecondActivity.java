/*
 * Second-level page that hosts MineFragment under the default title 我的. SecondLevelActivity does
 * the toolbar, fragment loading and event reporting.
 */
package com.game.new3699game.view.activity;

import androidx.fragment.app.Fragment;

import com.game.new3699game.view.fragment.mine.MineFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

// 个人中心二级页面
@Page(name = "MineSecondActivity", anim = CoreAnim.slide)
public class MineSecondActivity extends SecondLevelActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MineFragment.class;
    }

    @Override
    protected String getTitleText() {
        return "我的";
    }
}
