/*
 * Binds the fragment_business_co layout: three AppCompatEditText inputs (coType, name, phoneNo)
 * and a SuperButton, confirmSubmit, under a root LinearLayout. inflate creates the tree and hands
 * its root to bind. bind finds the four children by id in the order below and builds the holder
 * only when all are present. The first missing id ends the search and is thrown as a named
 * NullPointerException.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentBusinessCoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText coType;

  @NonNull
  public final SuperButton confirmSubmit;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final AppCompatEditText phoneNo;

  private FragmentBusinessCoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText coType, @NonNull SuperButton confirmSubmit,
      @NonNull AppCompatEditText name, @NonNull AppCompatEditText phoneNo) {
    this.rootView = rootView;
    this.coType = coType;
    this.confirmSubmit = confirmSubmit;
    this.name = name;
    this.phoneNo = phoneNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessCoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root. The addView below attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_business_co, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessCoBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    // If confirm_submit is missing, coType has already been found but is dropped. Only the id of
    // the failed lookup survives the break, and it is used to build the message.
    missingId: {
      id = R.id.co_type;
      AppCompatEditText coType = ViewBindings.findChildViewById(rootView, id);
      if (coType == null) {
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

      return new FragmentBusinessCoBinding((LinearLayout) rootView, coType, confirmSubmit, name,
          phoneNo);
    }
    // The resource name is resolved only on failure, so a successful bind never reads resources
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
