/*
 * Gives typed access to the fragment_modify_pay_pwd layout: a SuperButton, an ImageView, a
 * LinearLayout and three AppCompatEditText fields under a LinearLayout root. inflate inflates
 * without attaching, adds the root to parent on request, and then calls bind. bind checks six IDs
 * one after another and creates the binding only if none is missing, so callers never see a null
 * field.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentModifyPayPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmModify;

  @NonNull
  public final ImageView divideOld;

  @NonNull
  public final LinearLayout oldPwdLayout;

  /**
   * The three password fields have the same type, so an ID mix-up among them in bind compiles
   * silently and binds the wrong box.
   */
  @NonNull
  public final AppCompatEditText pwdAgain;

  @NonNull
  public final AppCompatEditText pwdOld;

  @NonNull
  public final AppCompatEditText pwdOne;

  private FragmentModifyPayPwdBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton confirmModify, @NonNull ImageView divideOld,
      @NonNull LinearLayout oldPwdLayout, @NonNull AppCompatEditText pwdAgain,
      @NonNull AppCompatEditText pwdOld, @NonNull AppCompatEditText pwdOne) {
    this.rootView = rootView;
    this.confirmModify = confirmModify;
    this.divideOld = divideOld;
    this.oldPwdLayout = oldPwdLayout;
    this.pwdAgain = pwdAgain;
    this.pwdOld = pwdOld;
    this.pwdOne = pwdOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPayPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachment happens through addView below, which
    // throws when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modify_pay_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPayPwdBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control leaves this block, with id naming that view. With
    // divide_old and pwd_one both missing, divide_old is reported.
    missingId: {
      id = R.id.confirm_modify;
      SuperButton confirmModify = ViewBindings.findChildViewById(rootView, id);
      if (confirmModify == null) {
        break missingId;
      }

      id = R.id.divide_old;
      ImageView divideOld = ViewBindings.findChildViewById(rootView, id);
      if (divideOld == null) {
        break missingId;
      }

      // Looked up by ID ll_old_pwd although the field is named oldPwdLayout, so a failure message
      // shows ll_old_pwd.
      id = R.id.ll_old_pwd;
      LinearLayout oldPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdLayout == null) {
        break missingId;
      }

      id = R.id.pwd_again;
      AppCompatEditText pwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (pwdAgain == null) {
        break missingId;
      }

      id = R.id.pwd_old;
      AppCompatEditText pwdOld = ViewBindings.findChildViewById(rootView, id);
      if (pwdOld == null) {
        break missingId;
      }

      id = R.id.pwd_one;
      AppCompatEditText pwdOne = ViewBindings.findChildViewById(rootView, id);
      if (pwdOne == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a LinearLayout.
      return new FragmentModifyPayPwdBinding((LinearLayout) rootView, confirmModify, divideOld,
          oldPwdLayout, pwdAgain, pwdOld, pwdOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
