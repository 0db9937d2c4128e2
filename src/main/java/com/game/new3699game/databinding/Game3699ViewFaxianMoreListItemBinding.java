/*
 * Wraps the game_3699_view_faxian_more_list_item layout, exposing just its LinearLayout root. Both
 * inflate overloads end in bind, which checks the root for null and casts it, with no child
 * lookups, so any layout whose root is a LinearLayout binds.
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

public final class Game3699ViewFaxianMoreListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Game3699ViewFaxianMoreListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach; the root's layout_ attributes stay unapplied until
   * the view is given a parent.
   */
  @NonNull
  public static Game3699ViewFaxianMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Game3699ViewFaxianMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_3699_view_faxian_more_list_item, parent, false);
    // Calls addView on the parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Game3699ViewFaxianMoreListItemBinding bind(@NonNull View rootView) {
    // Turns a null root into an immediate NullPointerException, since the cast on the next line
    // would let null pass.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than LinearLayout throws ClassCastException.
    return new Game3699ViewFaxianMoreListItemBinding((LinearLayout) rootView);
  }
}
