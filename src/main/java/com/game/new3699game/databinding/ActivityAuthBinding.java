/*
 * Implements ViewBinding around one private ConstraintLayout field, rootView; getRoot hands that
 * field back as the binding's root view.
 */
package com.game.new3699game.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
