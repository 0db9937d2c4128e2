/*
 * Binds the fragment_wechat_bind layout and exposes its nickname text and user icon as typed
 * fields. inflate builds the tree and passes it to bind, which looks up both views and throws with
 * the missing id's name if either one is absent.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentWechatBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.wx_nick_name, so the field name and the layout id differ; the icon likewise
   * comes from wx_user_icon.
   */
  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView userIcon;

  private FragmentWechatBindBinding(@NonNull LinearLayout rootView, @NonNull TextView nickName,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.nickName = nickName;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; inflating with
   * false first lets the parent supply layout params without attaching the root twice.
   */
  @NonNull
  public static FragmentWechatBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wechat_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWechatBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wx_nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.wx_user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentWechatBindBinding((LinearLayout) rootView, nickName, userIcon);
    }
    // id still holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
