/*
 * Implements ViewBinding by returning its rootView field, typed as a SmartRefreshLayout, from
 * getRoot.
 */
package com.game.new3699game.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPulldownWebBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
