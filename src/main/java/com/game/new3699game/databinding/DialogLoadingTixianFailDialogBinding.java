/*
 * Wraps a FrameLayout root as a ViewBinding and hands it out through getRoot, with no child view
 * fields.
 */
package com.game.new3699game.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLoadingTixianFailDialogBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
