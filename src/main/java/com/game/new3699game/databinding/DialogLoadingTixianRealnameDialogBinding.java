/*
 * Wraps a FrameLayout root as a ViewBinding and returns it from getRoot; it keeps no references to
 * child views.
 */
package com.game.new3699game.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLoadingTixianRealnameDialogBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
