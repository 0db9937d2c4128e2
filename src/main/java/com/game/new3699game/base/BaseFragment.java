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

/**
 * removeTitleBar only looks at the root view's first child, so any TitleBar must sit at index 0.
 */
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
     * Non-null only between v0 and onDestroyView. It is cleared there so the fragment holds no
     * destroyed view hierarchy.
     */
    protected Binding binding;

    /**
     * TitleBar点击事件
     */
    private void onTitleBarClick(View view) {
        J0();
    }

    @Override
    protected void A0() {
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 移除 TitleBar
     */
    public void removeTitleBar() {
        // The view from W() must be a ViewGroup or the cast throws. On an empty group,
        // getChildAt(0) is null, instanceof is false, and nothing is removed.
        ViewGroup viewGroup = (ViewGroup) W();
        View view = viewGroup.getChildAt(0);
        if (view instanceof TitleBar) {
            viewGroup.removeViewAt(0);
            // The bar is rebuilt only when titleBarEnabled is true. With the default false, a
            // refresh just removes it.
            if (titleBarEnabled) {
                createTitleBar();
            }
        }
    }

    /**
     * 创建TitleBar
     */
    protected TitleBar createTitleBar() {
        return TitleUtils.a((ViewGroup) W(), T(), this::onTitleBarClick);
    }

    @Override
    protected void u0() {
        if (getActivity() == null) {
            return;
        }
        Utils.j(getActivity().getCurrentFocus());
    }

    @Override
    protected View v0(LayoutInflater inflater, ViewGroup container) {
        // createViewBinding is @NonNull. A null return makes getRoot throw NullPointerException.
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    /**
     * 创建ViewBinding
     */
    @NonNull
    protected abstract Binding createViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    protected void y0() {
        // The TitleBar is created only on the first call. firstLoad is then cleared so later calls
        // do not stack another bar.
        if (firstLoad) {
            createTitleBar();
            firstLoad = false;
        }
        A0();
        x0();
    }

    /**
     * @param value 参数值，其他类型的对象会转化为json字符串传递
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, String key, Object value) {
        return openPageWithArgs(new PageOption(pageClass).s(true), key, value);
    }

    /**
     * 根据页面名称打开页面
     *
     * @param pageName 页面名称
     */
    public <T extends XPageFragment> Fragment openPageByName(String pageName) {
        return new PageOption(pageName)
                .r(CoreAnim.slide)
                .s(true)
                .i(this);
    }

    public Fragment openPageWithArgs(PageOption pageOption, String key, Object value) {
        // The boxed primitives and String are checked before Serializable because they are
        // Serializable too. Parcelable is checked before Serializable for classes that implement
        // both. A null value matches nothing and goes to serializeArg.
        if (value instanceof Integer) {
            pageOption.m(key, (Integer) value);
        } else if (value instanceof Float) {
            pageOption.l(key, (Float) value);
        } else if (value instanceof String) {
            pageOption.q(key, (String) value);
        } else if (value instanceof Boolean) {
            pageOption.j(key, (Boolean) value);
        } else if (value instanceof Long) {
            pageOption.n(key, (Long) value);
        } else if (value instanceof Double) {
            pageOption.k(key, (Double) value);
        } else if (value instanceof Parcelable) {
            pageOption.o(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            pageOption.p(key, (Serializable) value);
        } else {
            pageOption.q(key, serializeArg(value));
        }
        return pageOption.i(this);
    }

    public String serializeArg(Object value) {
        // The string format depends on the SerializationService obtained through XRouter.
        return XRouter.d().h(SerializationService.class).f(value);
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
        // This runs on every resume, so with titleBarEnabled the bar is removed and rebuilt each
        // time.
        if (refreshTitleBar) {
            //移除旧的TitleBar
            removeTitleBar();
        }
    }
}
