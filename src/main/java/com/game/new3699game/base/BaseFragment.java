/*
 * Base fragment for XPage pages that inflates a ViewBinding, manages a TitleBar and opens other
 * pages with one argument. inflateView stores the binding from the subclass's createViewBinding
 * and returns its root, and onDestroyView clears it again. initData adds a title bar on its first
 * run, sets dark status-bar icons and calls initPage. When refreshTitleBar is set, onResume and
 * onConfigurationChanged strip a TitleBar at child 0 and re-add one only if titleBarEnabled is
 * true. openPage packs one value into a PageOption according to its type and opens the target page
 * in a new activity.
 */
package com.game.new3699game.base;

import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.io.Serializable;

public abstract class BaseFragment<Binding extends ViewBinding> extends XPageFragment {
    /**
     * 第一次加载
     */
    public boolean firstLoad = true;
    /**
     * 是否启用TitleBar
     */
    public boolean titleBarEnabled = false;
    /**
     * 是否配置刷新TitleBar
     * 恢复可见或者配置发生改变时,是否需要移除titleBar
     */
    public boolean refreshTitleBar = false;
    /**
     * Non-null only between inflateView and onDestroyView. It is cleared there so the fragment holds no
     * destroyed view hierarchy.
     */
    protected Binding binding;

    /**
     * TitleBar点击事件
     */
    private void onTitleBarClick(View view) {
        // Back action for the title bar built in createTitleBar; it calls popToBack.
        popToBack();
    }

    @Override
    protected void initStatusBar() {
        // setSystemUiVisibility replaces the whole flag set, so only the light status-bar flag
        // remains after this call.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 移除 TitleBar
     */
    public void removeTitleBar() {
        // The view from getRootView() must be a ViewGroup or the cast throws. On an empty group,
        // getChildAt(0) is null, instanceof is false, and nothing is removed.
        ViewGroup viewGroup = (ViewGroup) getRootView();
        View view = viewGroup.getChildAt(0);
        // Only child 0 is checked, so a TitleBar elsewhere in the root stays. With titleBarEnabled
        // false, the bar is removed and not replaced.
        if (view instanceof TitleBar) {
            viewGroup.removeViewAt(0);
            if (titleBarEnabled) {
                createTitleBar();
            }
        }
    }

    /**
     * 创建TitleBar
     */
    protected TitleBar createTitleBar() {
        return TitleUtils.addTitleBar((ViewGroup) getRootView(), getPageTitle(), this::onTitleBarClick);
    }

    @Override
    protected void hideCurrentPageSoftInput() {
        // getActivity is null once the fragment is detached; returning early avoids calling
        // getCurrentFocus on null.
        if (getActivity() == null) {
            return;
        }
        Utils.hideSoftInput(getActivity().getCurrentFocus());
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = createViewBinding(inflater, container);
        // createViewBinding must not return null, because its root is read here straight away.
        return binding.getRoot();
    }

    /**
     * 创建ViewBinding
     */
    @NonNull
    protected abstract Binding createViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    protected void initData() {
        // The title bar is added on the first call only, whatever titleBarEnabled holds; later
        // calls just repeat the status-bar and initPage steps.
        if (firstLoad) {
            createTitleBar();
            firstLoad = false;
        }
        initStatusBar();
        initPage();
    }

    /**
     * @param value 参数值，其他类型的对象会转化为json字符串传递
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, String key, Object value) {
        return openPageWithArgs(new PageOption(pageClass).setNewActivity(true), key, value);
    }

    /**
     * 根据页面名称打开页面
     *
     * @param pageName 页面名称
     */
    public <T extends XPageFragment> Fragment openPageByName(String pageName) {
        return new PageOption(pageName)
                .setAnim(CoreAnim.slide)
                .setNewActivity(true)
                .open(this);
    }

    public Fragment openPageWithArgs(PageOption pageOption, String key, Object value) {
        // Boxed primitives and String are tested before Parcelable and Serializable because they
        // are Serializable too; if these branches came later, such values would go through
        // putSerializable. For example, 5 goes to putInt and a Parcelable goes to putParcelable.
        // Any other object, null included, goes to serializeArg and then putString.
        if (value instanceof Integer) {
            pageOption.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            pageOption.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            pageOption.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            pageOption.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            pageOption.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            pageOption.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            pageOption.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            pageOption.putSerializable(key, (Serializable) value);
        } else {
            pageOption.putString(key, serializeArg(value));
        }
        return pageOption.open(this);
    }

    public String serializeArg(Object value) {
        // Looks up the SerializationService registered with XRouter and lets it turn the value
        // into a string.
        return XRouter.getInstance().navigation(SerializationService.class).serialize(value);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (refreshTitleBar) {
            //移除旧的TitleBar
            removeTitleBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshTitleBar) {
            //移除旧的TitleBar
            removeTitleBar();
        }
    }
}
