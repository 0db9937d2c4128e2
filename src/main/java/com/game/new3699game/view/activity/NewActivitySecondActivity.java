/*
 * Second-level page that hosts MyActiveFragment under the default title 活动. The toolbar, page
 * events and fragment loading come from SecondLevelActivity.
 */
package com.game.new3699game.view.activity;

import androidx.fragment.app.Fragment;

import com.game.new3699game.view.fragment.active.MyActiveFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "NewActivitySecondActivity", anim = CoreAnim.slide)
public class NewActivitySecondActivity extends SecondLevelActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return MyActiveFragment.class;
    }

    @Override
    protected String getTitleText() {
        return "活动";
    }
}
