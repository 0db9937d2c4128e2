/*
 * Builds a form from R.layout.fragment_ad_co and exposes its root LinearLayout, three
 * AppCompatEditText fields (ad type, name, phone number), a region TextView and a SuperButton for
 * submitting. inflate creates the view tree and passes the root to bind. bind finds the five
 * children in a fixed order and stops at the first one missing, throwing a NullPointerException
 * with that view's resource name. Every returned binding therefore has all of its fields non-null.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentAdCoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText adType;

  @NonNull
  public final SuperButton confirmSubmit;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final AppCompatEditText phoneNo;

  @NonNull
  public final TextView region;

  private FragmentAdCoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText adType,
      @NonNull SuperButton confirmSubmit, @NonNull AppCompatEditText name,
      @NonNull AppCompatEditText phoneNo, @NonNull TextView region) {
    this.rootView = rootView;
    this.adType = adType;
    this.confirmSubmit = confirmSubmit;
    this.name = name;
    this.phoneNo = phoneNo;
    this.region = region;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdCoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params without attaching it. Only the addView
    // below attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ad_co, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdCoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // The search order is ad_type, confirm_submit, name, phone_no, region. If name is absent,
      // for example, adType and confirmSubmit are found and dropped, id stays at R.id.name, and no
      // binding is created.
      id = R.id.ad_type;
      AppCompatEditText adType = ViewBindings.findChildViewById(rootView, id);
      if (adType == null) {
        break missingId;
      }

      id = R.id.confirm_submit;
      SuperButton confirmSubmit = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubmit == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_no;
      AppCompatEditText phoneNo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even after all five children
      // have been found.
      return new FragmentAdCoBinding((LinearLayout) rootView, adType, confirmSubmit, name, phoneNo,
          region);
    }
    // The resource name of the id left by the last lookup, in package:type/entry form, makes up
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
