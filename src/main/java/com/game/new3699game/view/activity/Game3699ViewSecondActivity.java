/*
 * Second-level page that hosts NewGame3699ListFragment under the default title 3699专区. Setup and
 * page-event reporting come from SecondLevelActivity.
 */
package com.game.new3699game.view.activity;

import androidx.fragment.app.Fragment;

import com.game.new3699game.view.fragment.active.NewGame3699ListFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "Game3699ViewSecondActivity", anim = CoreAnim.slide)
public class Game3699ViewSecondActivity extends SecondLevelActivity {
    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return NewGame3699ListFragment.class;
    }

    @Override
    protected String getTitleText() {
        return "3699专区";
    }
}
