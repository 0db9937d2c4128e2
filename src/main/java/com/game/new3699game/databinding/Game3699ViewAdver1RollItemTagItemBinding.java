/*
 * Wraps the game_3699_view_adver1_roll_item_tag_item layout, whose root is a single TextView
 * rather than a container. bind checks that root for null and casts it, and getRoot returns it
 * typed as TextView, so callers can set its text directly.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class Game3699ViewAdver1RollItemTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private Game3699ViewAdver1RollItemTagItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Null parent and false: the TextView comes back detached, and its layout_ attributes are not
   * applied until it is added to a parent.
   */
  @NonNull
  public static Game3699ViewAdver1RollItemTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Game3699ViewAdver1RollItemTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_3699_view_adver1_roll_item_tag_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Game3699ViewAdver1RollItemTagItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because casting null to TextView would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a TextView, or this cast throws ClassCastException.
    return new Game3699ViewAdver1RollItemTagItemBinding((TextView) rootView);
  }
}
