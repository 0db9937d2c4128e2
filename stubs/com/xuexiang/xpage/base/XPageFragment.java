// Stand-in for the XPage page framework (not served here): the base of every page. The view comes from
// inflateView, then initData runs (by default: status bar, then initPage = initViews + initListeners).
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.utils.Utils;

public abstract class XPageFragment extends Fragment {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(inflater, container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /** The page's content view. */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /** Sets the page up once its view exists. */
    protected void initData() {
        initStatusBar();
        initPage();
    }

    protected void initStatusBar() {
    }

    protected void initPage() {
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    public View getRootView() {
        return rootView;
    }

    /** The view with the id in this page's view. */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** The @Page name of this page. */
    public String getPageName() {
        return PageConfig.getPageName(getClass());
    }

    /** The title shown in the page's title bar: its page name. */
    public String getPageTitle() {
        return getPageName();
    }

    /** Hides the soft keyboard of the view that has the focus. */
    protected void hideCurrentPageSoftInput() {
        Activity activity = getActivity();
        if (activity != null) {
            Utils.hideSoftInput(activity.getCurrentFocus());
        }
    }

    /** A key pressed while this page is on top of its activity; true when the page used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Closes this page: back to the previous page of the activity, or finishes the activity if none. */
    public void popToBack() {
        hideCurrentPageSoftInput();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
