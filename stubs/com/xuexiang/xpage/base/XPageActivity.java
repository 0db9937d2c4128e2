// Stand-in for the XPage page framework (not served here): the activity that hosts pages. A page named
// by the "SwitchBean" extra opens at start; later pages opened in it go on its fragment back stack.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xpage.enums.CoreAnim;

import java.util.ArrayList;
import java.util.List;

public class XPageActivity extends AppCompatActivity {
    public static final String KEY_SWITCH_BEAN = "SwitchBean";
    private static final List<XPageActivity> ACTIVITIES = new ArrayList<>();

    /** The most recently created page activity that is not finishing, or null. */
    public static XPageActivity getTopActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (!ACTIVITIES.get(i).isFinishing()) return ACTIVITIES.get(i);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
        initContentView();
        CoreSwitchBean bean = getIntent().getParcelableExtra(KEY_SWITCH_BEAN);
        if (savedInstanceState == null && bean != null) {
            openPage(bean);
        }
    }

    /** Sets the content view from {@link #getCustomRootView()}, when there is one. */
    protected void initContentView() {
        View root = getCustomRootView();
        if (root != null) {
            setContentView(root);
        }
    }

    /** The activity's own content view; null leaves the content to the pages. */
    protected View getCustomRootView() {
        return null;
    }

    /** Opens the page class in this activity with the arguments (none: an empty bundle). */
    public Fragment openPage(Class<? extends XPageFragment> clazz, Bundle bundle) {
        return openPage(new CoreSwitchBean(PageConfig.getInstance().register(clazz), bundle != null ? bundle : new Bundle(), CoreAnim.none));
    }

    /** Opens the page in this activity; every page after the first goes on the back stack. */
    public Fragment openPage(CoreSwitchBean bean) {
        Class<? extends XPageFragment> clazz = PageConfig.getInstance().findPage(bean.getPageName());
        if (clazz == null) {
            Log.e("XPage", "no page named " + bean.getPageName());
            return null;
        }
        XPageFragment fragment;
        try {
            fragment = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can't create page " + clazz.getName(), e);
        }
        fragment.setArguments(bean.getBundle());
        FragmentManager manager = getSupportFragmentManager();
        boolean first = manager.findFragmentById(android.R.id.content) == null;
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction()
                .setTransition(bean.getAnim().transit)
                .replace(android.R.id.content, fragment, bean.getPageName());
        if (!first) {
            transaction.addToBackStack(bean.getPageName());
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /** Keys go first to the page shown last; what it doesn't use goes on as usual. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment page = fragments.get(i);
            if (page instanceof XPageFragment && page.isVisible()) {
                if (((XPageFragment) page).onKeyDown(keyCode, event)) {
                    return true;
                }
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ACTIVITIES.remove(this);
        super.onDestroy();
    }
}
