/*
 * Gives typed access to the fragment_mini_mall layout, whose root is a LinearLayout, through a
 * WebView, a SmartRefreshLayout and a TitleBar field. inflate builds the tree without attaching it
 * through the inflater and adds it to parent itself when asked. It then calls bind, which resolves
 * each ID in turn and throws if any is absent.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.utils.TitleBar;

public final class FragmentMiniMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private FragmentMiniMallBinding(@NonNull LinearLayout rootView, @NonNull WebView myWebView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.myWebView = myWebView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // without adding it. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_mini_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniMallBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order, so if my_web_view and title_bar are both missing, the message names
    // my_web_view.
    missingId: {
      id = R.id.my_web_view;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even after all three
      // lookups succeed.
      return new FragmentMiniMallBinding((LinearLayout) rootView, myWebView, refreshLayout,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
