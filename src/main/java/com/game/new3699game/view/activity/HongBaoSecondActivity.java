/*
 * Second-level page that hosts NewHongBaoFragment under the default title 红包. The toolbar, page
 * events and fragment loading come from SecondLevelActivity.
 */
package com.game.new3699game.view.activity;

import androidx.fragment.app.Fragment;

import com.game.new3699game.view.fragment.active.NewHongBaoFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "HongBaoSecondActivity", anim = CoreAnim.slide)
public class HongBaoSecondActivity extends SecondLevelActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return NewHongBaoFragment.class;
    }

    @Override
    protected String getTitleText() {
        return "红包";
    }
}
