/*
 * Implements ViewBinding with one private FrameLayout field, rootView, which getRoot returns as
 * the binding's root view.
 */
package com.game.new3699game.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
