/*
 * Gives typed access to the fragment_modify_phone layout: a SuperButton, two TextViews and three
 * AppCompatEditText fields under a LinearLayout root. inflate creates the tree detached, attaches
 * it when asked, and passes it to bind. bind resolves the six IDs in order and builds the binding
 * only when every one is found, otherwise throwing with the first missing ID's name.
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

public final class FragmentModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmModify;

  /**
   * divideLine and getCode are both TextView, as are nothing else here, so their IDs must not be
   * swapped; the compiler would not catch it.
   */
  @NonNull
  public final TextView divideLine;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final AppCompatEditText newPhone;

  @NonNull
  public final AppCompatEditText oldPhone;

  @NonNull
  public final AppCompatEditText verifyCode;

  private FragmentModifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton confirmModify, @NonNull TextView divideLine,
      @NonNull TextView getCode, @NonNull AppCompatEditText newPhone,
      @NonNull AppCompatEditText oldPhone, @NonNull AppCompatEditText verifyCode) {
    this.rootView = rootView;
    this.confirmModify = confirmModify;
    this.divideLine = divideLine;
    this.getCode = getCode;
    this.newPhone = newPhone;
    this.oldPhone = oldPhone;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, so if get_code and verify_code are both absent, the message
    // names get_code.
    missingId: {
      id = R.id.confirm_modify;
      SuperButton confirmModify = ViewBindings.findChildViewById(rootView, id);
      if (confirmModify == null) {
        break missingId;
      }

      id = R.id.divide_line;
      TextView divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.new_phone;
      AppCompatEditText newPhone = ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.old_phone;
      AppCompatEditText oldPhone = ViewBindings.findChildViewById(rootView, id);
      if (oldPhone == null) {
        break missingId;
      }

      id = R.id.verify_code;
      AppCompatEditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have passed.
      return new FragmentModifyPhoneBinding((LinearLayout) rootView, confirmModify, divideLine,
          getCode, newPhone, oldPhone, verifyCode);
    }
    // getResourceName turns the last-tried id into its qualified resource name, and the failure is
    // raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
