/*
 * Binds the five child views of the fragment_log_out layout, under a LinearLayout root, to public
 * final fields. inflate builds the tree and hands it to bind; bind checks each id in order and
 * either returns a complete binding or throws with the name of the first id it could not find.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentLogOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmLogOut;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final RelativeLayout rlDot1;

  @NonNull
  public final RelativeLayout rlDot2;

  /**
   * dot1 and dot2 are both ImageViews, and rlDot1 and rlDot2 are both RelativeLayouts, so their
   * order in this signature and in the call from bind must match, or the pairs would be silently
   * swapped.
   */
  private FragmentLogOutBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton confirmLogOut, @NonNull ImageView dot1, @NonNull ImageView dot2,
      @NonNull RelativeLayout rlDot1, @NonNull RelativeLayout rlDot2) {
    this.rootView = rootView;
    this.confirmLogOut = confirmLogOut;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.rlDot1 = rlDot1;
    this.rlDot2 = rlDot2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout params; attachment through addView
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_log_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the return statement casts it; any other root type
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentLogOutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A null lookup breaks out of this block, so later ids are never checked; if dot2 is missing,
    // for example, rl_dot1 and rl_dot2 are never looked up.
    missingId: {
      id = R.id.confirm_log_out;
      SuperButton confirmLogOut = ViewBindings.findChildViewById(rootView, id);
      if (confirmLogOut == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.rl_dot1;
      RelativeLayout rlDot1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDot1 == null) {
        break missingId;
      }

      id = R.id.rl_dot2;
      RelativeLayout rlDot2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDot2 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new FragmentLogOutBinding((LinearLayout) rootView, confirmLogOut, dot1, dot2, rlDot1,
          rlDot2);
    }
    // In the dot2 case, id still equals R.id.dot2, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
