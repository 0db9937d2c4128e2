// Stand-in for the XPage page framework (not served here): builds and opens a page switch, by page
// class or by @Page name, with arguments, animation and (optionally) a new container activity.
package com.xuexiang.xpage.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;

import java.io.Serializable;

public class PageOption {
    private final String pageName;
    private final Bundle bundle = new Bundle();
    private CoreAnim anim = CoreAnim.slide;
    private boolean newActivity;

    public PageOption(String pageName) {
        this.pageName = pageName;
    }

    public PageOption(Class<? extends XPageFragment> pageClass) {
        this(PageConfig.getInstance().register(pageClass));
    }

    public PageOption putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public PageOption putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public PageOption putFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public PageOption putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public PageOption putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public PageOption putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public PageOption putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public PageOption putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public PageOption setAnim(CoreAnim anim) {
        this.anim = anim;
        return this;
    }

    /** Whether the page opens in a new container activity instead of the current one. */
    public PageOption setNewActivity(boolean newActivity) {
        this.newActivity = newActivity;
        return this;
    }

    /**
     * Opens the page from the given page. Returns the new page's fragment, or null when it opens in a
     * new activity (the fragment is made there) or no page has that name.
     */
    public Fragment open(XPageFragment from) {
        FragmentActivity activity = from.requireActivity();
        if (PageConfig.getInstance().findPage(pageName) == null) {
            Log.e("XPage", "no page named " + pageName);
            return null;
        }
        CoreSwitchBean bean = new CoreSwitchBean(pageName, bundle, anim);
        if (newActivity || !(activity instanceof XPageActivity)) {
            Intent intent = new Intent(activity, PageConfig.getInstance().getContainActivityClazz());
            intent.putExtra(XPageActivity.KEY_SWITCH_BEAN, bean);
            activity.startActivity(intent);
            activity.overridePendingTransition(anim.enter, anim.exit);
            return null;
        }
        return ((XPageActivity) activity).openPage(bean);
    }
}
