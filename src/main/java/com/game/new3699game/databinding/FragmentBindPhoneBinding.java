/*
 * Binds the fragment_bind_phone layout, exposing five children of its root LinearLayout: a
 * SuperButton, two TextViews and two AppCompatEditText fields. inflate builds the tree and passes
 * its root to bind, which resolves each child by id in declaration order and only then constructs
 * the holder. The first id that cannot be found stops the lookups and is reported by resource name
 * in a NullPointerException, so a holder never exists with a null field.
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

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmModify;

  @NonNull
  public final TextView divideLine;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final AppCompatEditText oldPhone;

  @NonNull
  public final AppCompatEditText verifyCode;

  private FragmentBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton confirmModify, @NonNull TextView divideLine, @NonNull TextView getCode,
      @NonNull AppCompatEditText oldPhone, @NonNull AppCompatEditText verifyCode) {
    this.rootView = rootView;
    this.confirmModify = confirmModify;
    this.divideLine = divideLine;
    this.getCode = getCode;
    this.oldPhone = oldPhone;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the fragment's own root rather than the parent, and that
    // root is the object bind must cast. The parent gains it through addView only when asked.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    // Each lookup writes its id into id before searching, so when the break jumps out the variable
    // still holds the id that failed. For example, if get_code is absent, the block exits after
    // confirm_modify and divide_line succeed, and the message names get_code.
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

      return new FragmentBindPhoneBinding((LinearLayout) rootView, confirmModify, divideLine,
          getCode, oldPhone, verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
