/*
 * Builds a form from R.layout.fragment_agent_ad and exposes its root LinearLayout, name and phone
 * number AppCompatEditText fields, a region TextView and a submit SuperButton. inflate creates the
 * tree and hands the root to bind. bind finds the four children in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. It shares the ids
 * confirm_submit, name, phone_no and region with the ad form binding, but has no ad type field.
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

public final class FragmentAgentAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmSubmit;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final AppCompatEditText phoneNo;

  @NonNull
  public final TextView region;

  private FragmentAgentAdBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton confirmSubmit, @NonNull AppCompatEditText name,
      @NonNull AppCompatEditText phoneNo, @NonNull TextView region) {
    this.rootView = rootView;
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
  public static FragmentAgentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in the addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agent_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // The order is confirm_submit, name, phone_no, region. If region alone is missing, the three
      // views already found are discarded, and id remains R.id.region for the error message.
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

      // The cast requires the layout's root to be a LinearLayout. Argument order follows the
      // constructor's parameters.
      return new FragmentAgentAdBinding((LinearLayout) rootView, confirmSubmit, name, phoneNo,
          region);
    }
    // The resource name, in package:type/entry form, of whichever id was being searched when the
    // break happened is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
