/*
 * Wraps the game_3699_my_user_total_view layout and exposes its LinearLayout root only. Both
 * inflate overloads finish in bind, which looks up no children, rejects null and casts the root.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class Game3699MyUserTotalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Game3699MyUserTotalViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes are dropped
   * until the view is placed in one.
   */
  @NonNull
  public static Game3699MyUserTotalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Game3699MyUserTotalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_3699_my_user_total_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Game3699MyUserTotalViewBinding bind(@NonNull View rootView) {
    // Keeps a null root out, since the cast below would let null through to the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the root is a LinearLayout.
    return new Game3699MyUserTotalViewBinding((LinearLayout) rootView);
  }
}
