/*
 * Implements ViewBinding with a single private LinearLayout field, rootView, returned by getRoot
 * as the binding's root view.
 */
package com.game.new3699game.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
