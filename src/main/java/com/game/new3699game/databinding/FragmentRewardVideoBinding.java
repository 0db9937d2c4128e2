/*
 * Binds the fragment_reward_video layout, a LinearLayout root holding three SuperButton views.
 * inflate creates the tree, and bind looks up btn_reward_load, btn_reward_load_vertical and
 * btn_reward_show in that order. If all three exist they go into the private constructor;
 * otherwise bind throws a NullPointerException naming the first missing ID.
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

public final class FragmentRewardVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnRewardLoad;

  @NonNull
  public final SuperButton btnRewardLoadVertical;

  @NonNull
  public final SuperButton btnRewardShow;

  private FragmentRewardVideoBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnRewardLoad, @NonNull SuperButton btnRewardLoadVertical,
      @NonNull SuperButton btnRewardShow) {
    this.rootView = rootView;
    this.btnRewardLoad = btnRewardLoad;
    this.btnRewardLoadVertical = btnRewardLoadVertical;
    this.btnRewardShow = btnRewardShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reward_video, parent, false);
    // Requires a non-null parent when attachToParent is true, since the view is added to it here
    // rather than by inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking only btn_reward_show passes the first two checks and breaks with
    // id set to R.id.btn_reward_show. The resulting message then ends in id/btn_reward_show.
    missingId: {
      id = R.id.btn_reward_load;
      SuperButton btnRewardLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardLoad == null) {
        break missingId;
      }

      id = R.id.btn_reward_load_vertical;
      SuperButton btnRewardLoadVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardLoadVertical == null) {
        break missingId;
      }

      id = R.id.btn_reward_show;
      SuperButton btnRewardShow = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardShow == null) {
        break missingId;
      }

      return new FragmentRewardVideoBinding((LinearLayout) rootView, btnRewardLoad,
          btnRewardLoadVertical, btnRewardShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
