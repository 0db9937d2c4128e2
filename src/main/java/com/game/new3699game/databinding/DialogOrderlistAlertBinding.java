/*
 * Wraps a ConstraintLayout root as a ViewBinding and hands it out through getRoot; it holds no
 * fields for child views.
 */
package com.game.new3699game.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogOrderlistAlertBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
