/*
 * Gathers the views of the fragment_setting layout into one object: twenty-four named children
 * plus the root LinearLayout, each held in a final field. A caller either calls inflate, which
 * builds R.layout.fragment_setting and passes its root to bind, or calls bind on a view it already
 * has. bind looks up each id in a fixed order and calls the private constructor only when all of
 * them were found. The first missing id ends the search and is reported in a NullPointerException.
 * After construction the object only hands out these references and keeps no other state.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

/**
 * Implements ViewBinding, whose getRoot lets shared code take the top view without knowing the
 * concrete binding type. Every public field is non-null once an instance exists, because bind
 * refuses to build one otherwise.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aliTitle;

  @NonNull
  public final TextView bindAlipayStatus;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final ImageView clearTitle;

  /**
   * The two ll fields are LinearLayout groups, while the rl fields below are RelativeLayout rows.
   * Changing a view's class in the layout requires changing its field type here and the matching
   * lookup in bind.
   */
  @NonNull
  public final LinearLayout llUpdateNew;

  @NonNull
  public final LinearLayout llUpdatebug;

  @NonNull
  public final ImageView payTitle;

  @NonNull
  public final TextView phoneNo;

  @NonNull
  public final ImageView phoneTitle;

  @NonNull
  public final ImageView privacyTitle;

  @NonNull
  public final RelativeLayout rlBindAlipay;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlModifyPhone;

  @NonNull
  public final RelativeLayout rlPrivacyPermission;

  @NonNull
  public final RelativeLayout rlPwdSetting;

  @NonNull
  public final RelativeLayout rlUpdatebugName;

  @NonNull
  public final RelativeLayout rlVersionName;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final TextView updatebug;

  @NonNull
  public final TextView vU;

  @NonNull
  public final TextView vUpdatebug;

  @NonNull
  public final TextView version;

  @NonNull
  public final ImageView versionNameTitle;

  @NonNull
  public final ImageView versionUpdatebugTitle;

  /**
   * Private, so an instance comes only from bind after every lookup has succeeded; it stores the
   * arguments as given and checks nothing itself.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView aliTitle,
      @NonNull TextView bindAlipayStatus, @NonNull TextView cacheSize,
      @NonNull ImageView clearTitle, @NonNull LinearLayout llUpdateNew,
      @NonNull LinearLayout llUpdatebug, @NonNull ImageView payTitle, @NonNull TextView phoneNo,
      @NonNull ImageView phoneTitle, @NonNull ImageView privacyTitle,
      @NonNull RelativeLayout rlBindAlipay, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlModifyPhone, @NonNull RelativeLayout rlPrivacyPermission,
      @NonNull RelativeLayout rlPwdSetting, @NonNull RelativeLayout rlUpdatebugName,
      @NonNull RelativeLayout rlVersionName, @NonNull TextView signOut,
      @NonNull TextView updatebug, @NonNull TextView vU, @NonNull TextView vUpdatebug,
      @NonNull TextView version, @NonNull ImageView versionNameTitle,
      @NonNull ImageView versionUpdatebugTitle) {
    this.rootView = rootView;
    this.aliTitle = aliTitle;
    this.bindAlipayStatus = bindAlipayStatus;
    this.cacheSize = cacheSize;
    this.clearTitle = clearTitle;
    this.llUpdateNew = llUpdateNew;
    this.llUpdatebug = llUpdatebug;
    this.payTitle = payTitle;
    this.phoneNo = phoneNo;
    this.phoneTitle = phoneTitle;
    this.privacyTitle = privacyTitle;
    this.rlBindAlipay = rlBindAlipay;
    this.rlClearCache = rlClearCache;
    this.rlModifyPhone = rlModifyPhone;
    this.rlPrivacyPermission = rlPrivacyPermission;
    this.rlPwdSetting = rlPwdSetting;
    this.rlUpdatebugName = rlUpdatebugName;
    this.rlVersionName = rlVersionName;
    this.signOut = signOut;
    this.updatebug = updatebug;
    this.vU = vU;
    this.vUpdatebug = vUpdatebug;
    this.version = version;
    this.versionNameTitle = versionNameTitle;
    this.versionUpdatebugTitle = versionUpdatebugTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, so view operations on it act on the inflated layout
    // directly.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching. The result is then
    // the layout's own root rather than the parent, and a non-null parent still supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view surfaces from here as the exception bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the id that failed, skipping
    // the return, and falling through to the return means all twenty-four lookups succeeded. For
    // example, if cache_size is absent the search stops at the third lookup, id keeps
    // R.id.cache_size, and clear_title onward is never tried.
    missingId: {
      id = R.id.ali_title;
      ImageView aliTitle = ViewBindings.findChildViewById(rootView, id);
      if (aliTitle == null) {
        break missingId;
      }

      id = R.id.bind_alipay_status;
      TextView bindAlipayStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindAlipayStatus == null) {
        break missingId;
      }

      id = R.id.cache_size;
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_title;
      ImageView clearTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearTitle == null) {
        break missingId;
      }

      id = R.id.ll_update_new;
      LinearLayout llUpdateNew = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateNew == null) {
        break missingId;
      }

      id = R.id.ll_updatebug;
      LinearLayout llUpdatebug = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatebug == null) {
        break missingId;
      }

      id = R.id.pay_title;
      ImageView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.phone_no;
      TextView phoneNo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.phone_title;
      ImageView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      ImageView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.rl_bind_alipay;
      RelativeLayout rlBindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlBindAlipay == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_modify_phone;
      RelativeLayout rlModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyPhone == null) {
        break missingId;
      }

      id = R.id.rl_privacy_permission;
      RelativeLayout rlPrivacyPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPermission == null) {
        break missingId;
      }

      id = R.id.rl_pwd_setting;
      RelativeLayout rlPwdSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPwdSetting == null) {
        break missingId;
      }

      id = R.id.rl_updatebug_name;
      RelativeLayout rlUpdatebugName = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdatebugName == null) {
        break missingId;
      }

      id = R.id.rl_version_name;
      RelativeLayout rlVersionName = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionName == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.updatebug;
      TextView updatebug = ViewBindings.findChildViewById(rootView, id);
      if (updatebug == null) {
        break missingId;
      }

      id = R.id.v_u;
      TextView vU = ViewBindings.findChildViewById(rootView, id);
      if (vU == null) {
        break missingId;
      }

      id = R.id.v_updatebug;
      TextView vUpdatebug = ViewBindings.findChildViewById(rootView, id);
      if (vUpdatebug == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_name_title;
      ImageView versionNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionNameTitle == null) {
        break missingId;
      }

      id = R.id.version_updatebug_title;
      ImageView versionUpdatebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdatebugTitle == null) {
        break missingId;
      }

      // The cast needs the passed root to be a LinearLayout; another root type fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentSettingBinding((LinearLayout) rootView, aliTitle, bindAlipayStatus,
          cacheSize, clearTitle, llUpdateNew, llUpdatebug, payTitle, phoneNo, phoneTitle,
          privacyTitle, rlBindAlipay, rlClearCache, rlModifyPhone, rlPrivacyPermission, rlPwdSetting,
          rlUpdatebugName, rlVersionName, signOut, updatebug, vU, vUpdatebug, version,
          versionNameTitle, versionUpdatebugTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/entry
    // name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers of inflate receive the same exception
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
