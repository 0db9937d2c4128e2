/*
 * Base activity for XPage pages that fixes text scaling, status-bar style and orientation, and can
 * take its content from a ViewBinding. attachBaseContext swaps in a context whose font scale is 1
 * before anything else runs, so layouts ignore the system font-size setting. onCreate then applies
 * dark status-bar icons and locks the screen to portrait. initContentView registers the slide-back
 * gesture unless the launching intent turns it off. getCustomRootView asks the subclass's
 * createBinding for a binding and hands its root view to XPage as the page content.
 */
package com.game.new3699game.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xui.widget.slideback.SlideBack;

/**
 * 子类在 {@link #createBinding(LayoutInflater)} 中创建 ViewBinding，其根视图作为页面内容。
 */
public class BaseActivity<Binding extends ViewBinding> extends XPageActivity {

    /**
     * Set by getCustomRootView from createBinding. Stays null when a subclass does not override createBinding.
     */
    public Binding binding;

    /**
     * Sets fontScale to 1 and returns a context built on that configuration; for example, a system
     * scale of 1.3 becomes 1 for this activity.
     */
    private static Context resetFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1f;
        return context.createConfigurationContext(configuration);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        enableSlideBack();
    }

    public Binding getBinding() {
        return binding;
    }

    protected void setLightStatusBar() {
        Window window = getWindow();
        // API 30 and up use the insets controller; older versions fall back to the decor-view
        // flag, which replaces every other system UI visibility flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getInsetsController().setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected boolean isSlideBackEnabled() {
        // Slide-back stays on when there is no SwitchBean extra, no bundle, or no
        // key_support_slide_back entry; only an explicit false turns it off.
        CoreSwitchBean coreSwitchBean = getIntent().getParcelableExtra("SwitchBean");
        return coreSwitchBean == null ||
                coreSwitchBean.getBundle() == null ||
                coreSwitchBean.getBundle().getBoolean("key_support_slide_back", true);
    }

    protected void enableSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.register(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(resetFontScale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 浅底深色状态栏
        setLightStatusBar();
        // 禁止横屏显示，只显示竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected View getCustomRootView() {
        binding = createBinding(getLayoutInflater());
        return binding != null ? binding.getRoot() : null;
    }

    /** 子类覆写：返回页面的 ViewBinding */
    @Nullable
    protected Binding createBinding(LayoutInflater inflater) {
        return null;
    }
}
