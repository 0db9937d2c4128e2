/*
 * Implements ViewBinding with a single private RelativeLayout field, rootView, returned by getRoot
 * as the binding's root view.
 */
package com.game.new3699game.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityXyxBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
