/*
 * Wraps a RelativeLayout root as a ViewBinding and hands it out through getRoot, with no child
 * view fields.
 */
package com.game.new3699game.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNewUserLuckBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
