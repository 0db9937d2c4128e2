/*
 * Second-level page that hosts NewActiveFragment under the default title 发现. The toolbar, page
 * events and fragment loading come from SecondLevelActivity.
 */
package com.game.new3699game.view.activity;

import androidx.fragment.app.Fragment;

import com.game.new3699game.view.fragment.active.NewActiveFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "ActivitySecondActivity", anim = CoreAnim.slide)
public class ActivitySecondActivity extends SecondLevelActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return NewActiveFragment.class;
    }

    @Override
    protected String getTitleText() {
        return "发现";
    }
}
