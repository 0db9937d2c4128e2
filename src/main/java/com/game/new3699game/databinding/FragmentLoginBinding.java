/*
 * Holds typed references to the views of the fragment_login layout, so callers reach each view
 * through a field instead of repeated lookups. Callers get an instance from inflate, which builds
 * the layout and hands its root to bind, or by calling bind directly on a root they already have.
 * bind resolves 32 child IDs in a fixed order and calls the private constructor only after every
 * one is found, so each public field of a returned instance points at a real view. No state is
 * kept beyond these final references, and getRoot returns the RelativeLayout root.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts the root it receives to RelativeLayout, so a root
   * of any other class fails with a ClassCastException before this field is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final SuperButton confirmLogin;

  @NonNull
  public final AppCompatEditText etPhoneNo;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ImageView iconLoginPwd;

  @NonNull
  public final ImageView iconPasswordClose;

  /**
   * Declared as plain View, so the lookup in bind accepts whatever view class carries this ID;
   * callers that need a narrower type must cast it themselves.
   */
  @NonNull
  public final View layoutLogintType1;

  @NonNull
  public final TextView layoutLogintType2;

  @NonNull
  public final View layoutLogintType3;

  @NonNull
  public final LinearLayout layoutLogintType4;

  @NonNull
  public final LinearLayout layoutWxLogin;

  @NonNull
  public final LinearLayout layoutWxPassword;

  @NonNull
  public final LinearLayout layoutWxPhone;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llWxLogin;

  @NonNull
  public final LinearLayout llWxLoginView;

  @NonNull
  public final ImageView loginBottom;

  @NonNull
  public final RelativeLayout passwordView;

  @NonNull
  public final RelativeLayout rlPhoneNo;

  @NonNull
  public final RelativeLayout rlPwdLogin;

  @NonNull
  public final RelativeLayout rlPwdVer;

  @NonNull
  public final RelativeLayout rlVerifyCode;

  @NonNull
  public final TextView switchLogin;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final AppCompatTextView tvUserProtocol;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final RelativeLayout wxLoginView;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView appIcon,
      @NonNull CheckBox cbProtocol, @NonNull SuperButton confirmLogin,
      @NonNull AppCompatEditText etPhoneNo, @NonNull AppCompatEditText etPwd,
      @NonNull AppCompatEditText etVerifyCode, @NonNull TextView getCode,
      @NonNull ImageView iconLoginPwd, @NonNull ImageView iconPasswordClose,
      @NonNull View layoutLogintType1, @NonNull TextView layoutLogintType2,
      @NonNull View layoutLogintType3, @NonNull LinearLayout layoutLogintType4,
      @NonNull LinearLayout layoutWxLogin, @NonNull LinearLayout layoutWxPassword,
      @NonNull LinearLayout layoutWxPhone, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llWxLogin,
      @NonNull LinearLayout llWxLoginView, @NonNull ImageView loginBottom,
      @NonNull RelativeLayout passwordView, @NonNull RelativeLayout rlPhoneNo,
      @NonNull RelativeLayout rlPwdLogin, @NonNull RelativeLayout rlPwdVer,
      @NonNull RelativeLayout rlVerifyCode, @NonNull TextView switchLogin,
      @NonNull ImageView topIcon, @NonNull AppCompatTextView tvUserProtocol,
      @NonNull ImageView userIcon, @NonNull ImageView verifyIcon,
      @NonNull RelativeLayout wxLoginView) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.cbProtocol = cbProtocol;
    this.confirmLogin = confirmLogin;
    this.etPhoneNo = etPhoneNo;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.getCode = getCode;
    this.iconLoginPwd = iconLoginPwd;
    this.iconPasswordClose = iconPasswordClose;
    this.layoutLogintType1 = layoutLogintType1;
    this.layoutLogintType2 = layoutLogintType2;
    this.layoutLogintType3 = layoutLogintType3;
    this.layoutLogintType4 = layoutLogintType4;
    this.layoutWxLogin = layoutWxLogin;
    this.layoutWxPassword = layoutWxPassword;
    this.layoutWxPhone = layoutWxPhone;
    this.llContent = llContent;
    this.llProtocol = llProtocol;
    this.llWxLogin = llWxLogin;
    this.llWxLoginView = llWxLoginView;
    this.loginBottom = loginBottom;
    this.passwordView = passwordView;
    this.rlPhoneNo = rlPhoneNo;
    this.rlPwdLogin = rlPwdLogin;
    this.rlPwdVer = rlPwdVer;
    this.rlVerifyCode = rlVerifyCode;
    this.switchLogin = switchLogin;
    this.topIcon = topIcon;
    this.tvUserProtocol = tvUserProtocol;
    this.userIcon = userIcon;
    this.verifyIcon = verifyIcon;
    this.wxLoginView = wxLoginView;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, which cannot change for
   * the life of the instance because the field is final.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_login and binds it. When attachToParent is true, parent must be
   * non-null, because the code calls parent.addView on it directly; when it is false, parent may
   * be null.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, yet still passes parent, so LayoutInflater can
    // build layout params for the root from the parent's type; the attach itself happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, and only after inflation has finished, so
      // the view is already in the hierarchy when bind runs.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required ID, so a layout edit that removes one
    // of these views surfaces here at inflate time.
    return bind(root);
  }

  /**
   * Works on any already inflated root, not only one from inflate. Each lookup goes through
   * ViewBindings.findChildViewById, which searches beneath rootView rather than matching rootView
   * itself. Because the result is assigned to a typed local, a view found under the right ID but
   * of the wrong class fails with a ClassCastException at that assignment rather than being
   * reported as missing.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks out to the shared
    // error path below, and id still holds the failing ID because it is assigned before each
    // lookup.
    missingId: {
      // Lookups run in declaration order, so only the first missing ID is reported. For example,
      // if both et_pwd and wx_login_view were absent, the fifth lookup breaks out and the message
      // names et_pwd alone; the thirty-second lookup is never reached.
      id = R.id.app_icon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.confirm_login;
      SuperButton confirmLogin = ViewBindings.findChildViewById(rootView, id);
      if (confirmLogin == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      AppCompatEditText etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      AppCompatEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.icon_login_pwd;
      ImageView iconLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (iconLoginPwd == null) {
        break missingId;
      }

      id = R.id.icon_password_close;
      ImageView iconPasswordClose = ViewBindings.findChildViewById(rootView, id);
      if (iconPasswordClose == null) {
        break missingId;
      }

      id = R.id.layout_logint_type1;
      // Fetched as View to match the field's type, so no cast to a narrower class can fail for
      // this ID.
      View layoutLogintType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogintType1 == null) {
        break missingId;
      }

      id = R.id.layout_logint_type2;
      TextView layoutLogintType2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogintType2 == null) {
        break missingId;
      }

      id = R.id.layout_logint_type3;
      View layoutLogintType3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogintType3 == null) {
        break missingId;
      }

      id = R.id.layout_logint_type4;
      LinearLayout layoutLogintType4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogintType4 == null) {
        break missingId;
      }

      id = R.id.layout_wx_login;
      LinearLayout layoutWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxLogin == null) {
        break missingId;
      }

      id = R.id.layout_wx_password;
      LinearLayout layoutWxPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxPassword == null) {
        break missingId;
      }

      id = R.id.layout_wx_phone;
      LinearLayout layoutWxPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxPhone == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_wx_login;
      LinearLayout llWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (llWxLogin == null) {
        break missingId;
      }

      id = R.id.ll_wx_login_view;
      LinearLayout llWxLoginView = ViewBindings.findChildViewById(rootView, id);
      if (llWxLoginView == null) {
        break missingId;
      }

      id = R.id.login_bottom;
      ImageView loginBottom = ViewBindings.findChildViewById(rootView, id);
      if (loginBottom == null) {
        break missingId;
      }

      id = R.id.password_view;
      RelativeLayout passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.rl_phone_no;
      RelativeLayout rlPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNo == null) {
        break missingId;
      }

      id = R.id.rl_pwd_login;
      RelativeLayout rlPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlPwdLogin == null) {
        break missingId;
      }

      id = R.id.rl_pwd_ver;
      RelativeLayout rlPwdVer = ViewBindings.findChildViewById(rootView, id);
      if (rlPwdVer == null) {
        break missingId;
      }

      id = R.id.rl_verify_code;
      RelativeLayout rlVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyCode == null) {
        break missingId;
      }

      id = R.id.switch_login;
      TextView switchLogin = ViewBindings.findChildViewById(rootView, id);
      if (switchLogin == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      AppCompatTextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.verify_icon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      id = R.id.wx_login_view;
      RelativeLayout wxLoginView = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginView == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The argument order must match the
      // constructor's parameter list exactly; several neighbours share a type, such as the run of
      // LinearLayouts, so a swap would still compile and silently bind the wrong views.
      return new FragmentLoginBinding((RelativeLayout) rootView, appIcon, cbProtocol, confirmLogin,
          etPhoneNo, etPwd, etVerifyCode, getCode, iconLoginPwd, iconPasswordClose,
          layoutLogintType1, layoutLogintType2, layoutLogintType3, layoutLogintType4,
          layoutWxLogin, layoutWxPassword, layoutWxPhone, llContent, llProtocol, llWxLogin,
          llWxLoginView, loginBottom, passwordView, rlPhoneNo, rlPwdLogin, rlPwdVer, rlVerifyCode,
          switchLogin, topIcon, tvUserProtocol, userIcon, verifyIcon, wxLoginView);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing et_pwd is
    // reported by a name ending in id/et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the name is resolved, so the message carries the readable resource name rather
    // than the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
