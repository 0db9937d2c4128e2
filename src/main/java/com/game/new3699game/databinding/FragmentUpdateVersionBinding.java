/*
 * Binds the single required SuperButton from the fragment_update_version layout under a
 * LinearLayout root. It uses an inflate-then-bind path: inflate builds the tree, and bind either
 * returns the binding or throws naming the missing id.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmSubmit;

  private FragmentUpdateVersionBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton confirmSubmit) {
    this.rootView = rootView;
    this.confirmSubmit = confirmSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only provides layout parameters; a true attachToParent is handled by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is missing.
    int id;
    missingId: {
      id = R.id.confirm_submit;
      // The generic lookup is typed by the variable, so a view with this id but of another class
      // fails with ClassCastException instead of taking the null path.
      SuperButton confirmSubmit = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubmit == null) {
        break missingId;
      }

      return new FragmentUpdateVersionBinding((LinearLayout) rootView, confirmSubmit);
    }
    // With confirm_submit absent, the message ends in the full resource name, such as
    // com.game.new3699game:id/confirm_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
