/*
 * Binds the fragment_pwd_setting layout to four RelativeLayout fields and its LinearLayout root.
 * inflate creates the tree and delegates to bind, which looks up rl_alipay_withdraw, rl_login_pwd,
 * rl_modify_pwd and rl_wechat_setting in that order. It builds the object only when all four are
 * present; otherwise it throws a NullPointerException that names the first absent ID.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentPwdSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAlipayWithdraw;

  @NonNull
  public final RelativeLayout rlLoginPwd;

  @NonNull
  public final RelativeLayout rlModifyPwd;

  @NonNull
  public final RelativeLayout rlWechatSetting;

  private FragmentPwdSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAlipayWithdraw, @NonNull RelativeLayout rlLoginPwd,
      @NonNull RelativeLayout rlModifyPwd, @NonNull RelativeLayout rlWechatSetting) {
    this.rootView = rootView;
    this.rlAlipayWithdraw = rlAlipayWithdraw;
    this.rlLoginPwd = rlLoginPwd;
    this.rlModifyPwd = rlModifyPwd;
    this.rlWechatSetting = rlWechatSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching,
    // if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pwd_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdSettingBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if rl_alipay_withdraw and rl_modify_pwd are both absent, the block breaks on
    // the first lookup with id set to R.id.rl_alipay_withdraw. Only that name appears in the
    // message, and rl_modify_pwd is never checked.
    missingId: {
      id = R.id.rl_alipay_withdraw;
      RelativeLayout rlAlipayWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipayWithdraw == null) {
        break missingId;
      }

      id = R.id.rl_login_pwd;
      RelativeLayout rlLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPwd == null) {
        break missingId;
      }

      id = R.id.rl_modify_pwd;
      RelativeLayout rlModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyPwd == null) {
        break missingId;
      }

      id = R.id.rl_wechat_setting;
      RelativeLayout rlWechatSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlWechatSetting == null) {
        break missingId;
      }

      return new FragmentPwdSettingBinding((LinearLayout) rootView, rlAlipayWithdraw, rlLoginPwd,
          rlModifyPwd, rlWechatSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
