/*
 * Gives typed access to the fragment_modify_login_pwd layout: a SuperButton, an ImageView, a
 * LinearLayout and three AppCompatEditText fields under a LinearLayout root. inflate inflates
 * detached, attaches manually if asked, and defers to bind. bind looks up six IDs in sequence and
 * builds the binding only when all are present, so every public field is non-null afterwards.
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

public final class FragmentModifyLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmModify;

  @NonNull
  public final ImageView divideOld;

  @NonNull
  public final LinearLayout oldPwdLayout;

  /**
   * pwdAgain, pwdOld and pwdOne share one type, so swapping their IDs in bind would still compile
   * but wire the wrong input boxes.
   */
  @NonNull
  public final AppCompatEditText pwdAgain;

  @NonNull
  public final AppCompatEditText pwdOld;

  @NonNull
  public final AppCompatEditText pwdOne;

  private FragmentModifyLoginPwdBinding(@NonNull LinearLayout rootView,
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
  public static FragmentModifyLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by addView below, which throws if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_modify_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyLoginPwdBinding bind(@NonNull View rootView) {
    int id;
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

      // The field oldPwdLayout is looked up by ID ll_old_pwd, and that ID is what the error
      // message reports if the view is absent.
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

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentModifyLoginPwdBinding((LinearLayout) rootView, confirmModify, divideOld,
          oldPwdLayout, pwdAgain, pwdOld, pwdOne);
    }
    // Reached only through a break. id still holds the failing ID, and getResourceName gives its
    // qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
