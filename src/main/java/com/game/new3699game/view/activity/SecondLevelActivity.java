/*
 * Base for the second-level pages. Each subclass names a fragment class and a default title, and
 * this activity inflates the shared layout, sets up the title bar and places a new instance of
 * that fragment in the container. onCreate runs setupToolbar and then loadFragment, both after
 * super.onCreate. Create, resume, pause and back-click events are reported as "导航_" plus
 * getTitleText(), even when a page_title extra changes the visible title.
 */
package com.game.new3699game.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseActivity;
import com.game.new3699game.databinding.ActivitySecondLevelBinding;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "SecondLevelActivity", anim = CoreAnim.slide)
public abstract class SecondLevelActivity extends BaseActivity<ActivitySecondLevelBinding> {

    @Override
    @Nullable
    protected ActivitySecondLevelBinding createBinding(LayoutInflater inflater) {
        // The binding inflated here is what getBinding() returns in setupToolbar.
        return ActivitySecondLevelBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记录页面创建事件
        PageEventUtils.reportUserActionWithCode(
            this, "导航_" + getTitleText(), "页面创建", "onCreate",
            "", "second_level_page_create"
        );
        // The toolbar is set up before the fragment transaction is committed.
        setupToolbar();
        // loadFragment runs on every onCreate, including after recreation, so any fragment already
        // in the container is replaced by a fresh instance.
        loadFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 记录页面显示事件
        PageEventUtils.reportUserActionWithCode(
            this, "导航_" + getTitleText(), "页面显示", "onResume",
            "", "second_level_page_resume"
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 记录页面隐藏事件
        PageEventUtils.reportUserActionWithCode(
            this, "导航_" + getTitleText(), "页面隐藏", "onPause",
            "", "second_level_page_pause"
        );
    }

    private void setupToolbar() {
        // With no binding the title bar is left untouched, and the fragment still loads.
        if (getBinding() != null) {
            // 优先从Intent Extra中获取标题，如果没有则使用默认值
            Bundle extras = getIntent().getExtras();
            // A page_title extra overrides the default. With page_title set to "Rank", the bar
            // shows Rank; with no such key it shows getTitleText(). A key that is present but
            // holds null gives a null title.
            String title = (extras != null && extras.containsKey("page_title")) 
                ? extras.getString("page_title") 
                : getTitleText();
            
            getBinding().titleBar.setTitle(title);
            getBinding().titleBar.setTitleColor(
                    getResources().getColor(R.color.default_title_color, null)
            );
            getBinding().titleBar.setBackgroundColor(
                    getResources().getColor(R.color.white, null)
            );
            getBinding().titleBar.setLeftImageResource(R.mipmap.arrow_left);
            
            // 设置返回按钮点击事件
            getBinding().titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 记录返回按钮点击事件
                    PageEventUtils.reportUserActionWithCode(
                        SecondLevelActivity.this, "导航_" + getTitleText(), 
                        "点击返回按钮", "onClick",
                        "", "second_level_btn_back"
                    );
                    // The back button only reports an event and finishes. It does not go through
                    // the fragment's own back handling.
                    finish();
                }
            });
        }
    }

    private void loadFragment() {
        Bundle extras = getIntent().getExtras();
        // An empty bundle stands in for missing extras, so the fragment's arguments are never
        // null.
        if (extras == null) {
            extras = new Bundle();
        }

        try {
            // newInstance needs a public no-argument constructor on the fragment class. If that is
            // missing, the exception is only printed and the container stays empty.
            Fragment fragment = getFragmentClass().newInstance();
            fragment.setArguments(extras);

            // replace removes whatever is already in fragment_container. commit schedules the
            // change rather than running it immediately.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取子类Fragment的Class
     */
    protected abstract Class<? extends Fragment> getFragmentClass();

    /**
     * 获取标题文本
     */
    protected abstract String getTitleText();
}
