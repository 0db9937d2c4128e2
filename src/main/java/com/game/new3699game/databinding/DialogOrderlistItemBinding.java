/*
 * Wraps a ConstraintLayout root as a ViewBinding and returns it from getRoot; it keeps no
 * references to child views.
 */
package com.game.new3699game.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogOrderlistItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
