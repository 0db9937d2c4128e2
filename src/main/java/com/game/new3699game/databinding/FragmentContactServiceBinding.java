/*
 * Binds the fragment_contact_service layout under a root LinearLayout: three RelativeLayouts
 * (contactByPhone, contactByQq, contactByWx), three ImageViews (iconPhone, iconQq, iconWx) and a
 * RelativeLayout, serviceBg. inflate builds the tree and defers to bind, which resolves these
 * seven children by id in field order and constructs the holder only once every one is found. A
 * missing view ends the search at once, and its resource name is thrown in a NullPointerException.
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

public final class FragmentContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactByPhone;

  @NonNull
  public final RelativeLayout contactByQq;

  @NonNull
  public final RelativeLayout contactByWx;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final ImageView iconQq;

  @NonNull
  public final ImageView iconWx;

  @NonNull
  public final RelativeLayout serviceBg;

  private FragmentContactServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactByPhone, @NonNull RelativeLayout contactByQq,
      @NonNull RelativeLayout contactByWx, @NonNull ImageView iconPhone, @NonNull ImageView iconQq,
      @NonNull ImageView iconWx, @NonNull RelativeLayout serviceBg) {
    this.rootView = rootView;
    this.contactByPhone = contactByPhone;
    this.contactByQq = contactByQq;
    this.contactByWx = contactByWx;
    this.iconPhone = iconPhone;
    this.iconQq = iconQq;
    this.iconWx = iconWx;
    this.serviceBg = serviceBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the value inflate returns as the layout's root rather than the parent,
    // so the cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.fragment_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactServiceBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    // Seven sequential lookups share one id variable. For example, if icon_qq is absent, the block
    // exits after four successful lookups and the error names icon_qq, while the views already
    // found are discarded.
    missingId: {
      id = R.id.contact_by_phone;
      RelativeLayout contactByPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactByPhone == null) {
        break missingId;
      }

      id = R.id.contact_by_qq;
      RelativeLayout contactByQq = ViewBindings.findChildViewById(rootView, id);
      if (contactByQq == null) {
        break missingId;
      }

      id = R.id.contact_by_wx;
      RelativeLayout contactByWx = ViewBindings.findChildViewById(rootView, id);
      if (contactByWx == null) {
        break missingId;
      }

      id = R.id.icon_phone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.icon_qq;
      ImageView iconQq = ViewBindings.findChildViewById(rootView, id);
      if (iconQq == null) {
        break missingId;
      }

      id = R.id.icon_wx;
      ImageView iconWx = ViewBindings.findChildViewById(rootView, id);
      if (iconWx == null) {
        break missingId;
      }

      id = R.id.service_bg;
      RelativeLayout serviceBg = ViewBindings.findChildViewById(rootView, id);
      if (serviceBg == null) {
        break missingId;
      }

      return new FragmentContactServiceBinding((LinearLayout) rootView, contactByPhone,
          contactByQq, contactByWx, iconPhone, iconQq, iconWx, serviceBg);
    }
    // The name is resolved from resources only on this failure path, in a form such as
    // package:id/service_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
