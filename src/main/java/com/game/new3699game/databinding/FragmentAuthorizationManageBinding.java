/*
 * Binds the fragment_authorization_manage layout: a root LinearLayout holding an ImageView,
 * wechatIcon, and a SwitchCompat, wechatStatus. inflate creates the tree and defers to bind, which
 * looks both children up by id in a fixed order and returns a holder only when both exist.
 * Otherwise it throws, naming the first id not found.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentAuthorizationManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final SwitchCompat wechatStatus;

  private FragmentAuthorizationManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wechatIcon, @NonNull SwitchCompat wechatStatus) {
    this.rootView = rootView;
    this.wechatIcon = wechatIcon;
    this.wechatStatus = wechatStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind casts to
    // LinearLayout. Attaching to the parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_authorization_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationManageBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss, so if both views are absent the error
    // names wechat_icon, not wechat_status.
    missingId: {
      id = R.id.wechat_icon;
      ImageView wechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.wechat_status;
      SwitchCompat wechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (wechatStatus == null) {
        break missingId;
      }

      return new FragmentAuthorizationManageBinding((LinearLayout) rootView, wechatIcon,
          wechatStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
