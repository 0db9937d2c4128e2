/*
 * Wraps a LinearLayout root as a ViewBinding and hands it out through getRoot, with no child view
 * fields.
 */
package com.game.new3699game.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPrermissionTopBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
