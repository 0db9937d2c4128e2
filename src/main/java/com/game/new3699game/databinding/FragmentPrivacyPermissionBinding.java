/*
 * Holds typed references to the views of the fragment_privacy_permission layout so callers avoid
 * repeated lookups by ID. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up fourteen child views one after another and passes them, with the root, to
 * the private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming the missing ID, so a binding object exists only when every view was
 * found. getRoot returns the root LinearLayout for a fragment or parent to display.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentPrivacyPermissionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adRecoTerms;

  @NonNull
  public final TextView bindAlipayStatus;

  @NonNull
  public final TextView bindWechatStatus;

  @NonNull
  public final TextView contentRecoTerms;

  @NonNull
  public final RelativeLayout rlAdReco;

  @NonNull
  public final RelativeLayout rlAuthManage;

  @NonNull
  public final RelativeLayout rlContentReco;

  @NonNull
  public final RelativeLayout rlJuvenilesTerms;

  @NonNull
  public final RelativeLayout rlPermissionTerms;

  @NonNull
  public final RelativeLayout rlPrivacyShort;

  @NonNull
  public final RelativeLayout rlPrivacyTerms;

  @NonNull
  public final RelativeLayout rlSysPermission;

  @NonNull
  public final SwitchCompat switchAdReco;

  @NonNull
  public final SwitchCompat switchContentReco;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter
   * once all its checks succeed.
   */
  private FragmentPrivacyPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adRecoTerms, @NonNull TextView bindAlipayStatus,
      @NonNull TextView bindWechatStatus, @NonNull TextView contentRecoTerms,
      @NonNull RelativeLayout rlAdReco, @NonNull RelativeLayout rlAuthManage,
      @NonNull RelativeLayout rlContentReco, @NonNull RelativeLayout rlJuvenilesTerms,
      @NonNull RelativeLayout rlPermissionTerms, @NonNull RelativeLayout rlPrivacyShort,
      @NonNull RelativeLayout rlPrivacyTerms, @NonNull RelativeLayout rlSysPermission,
      @NonNull SwitchCompat switchAdReco, @NonNull SwitchCompat switchContentReco) {
    this.rootView = rootView;
    this.adRecoTerms = adRecoTerms;
    this.bindAlipayStatus = bindAlipayStatus;
    this.bindWechatStatus = bindWechatStatus;
    this.contentRecoTerms = contentRecoTerms;
    this.rlAdReco = rlAdReco;
    this.rlAuthManage = rlAuthManage;
    this.rlContentReco = rlContentReco;
    this.rlJuvenilesTerms = rlJuvenilesTerms;
    this.rlPermissionTerms = rlPermissionTerms;
    this.rlPrivacyShort = rlPrivacyShort;
    this.rlPrivacyTerms = rlPrivacyTerms;
    this.rlSysPermission = rlSysPermission;
    this.switchAdReco = switchAdReco;
    this.switchContentReco = switchContentReco;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, so bind searches the right tree, while a non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.fragment_privacy_permission, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes its ID into id before searching, and a null result breaks out of
    // this labelled block. The code after the block therefore sees the ID of the first view not
    // found, checked in the order listed here.
    missingId: {
      id = R.id.ad_reco_terms;
      TextView adRecoTerms = ViewBindings.findChildViewById(rootView, id);
      if (adRecoTerms == null) {
        break missingId;
      }

      id = R.id.bind_alipay_status;
      TextView bindAlipayStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindAlipayStatus == null) {
        break missingId;
      }

      id = R.id.bind_wechat_status;
      TextView bindWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatStatus == null) {
        break missingId;
      }

      id = R.id.content_reco_terms;
      TextView contentRecoTerms = ViewBindings.findChildViewById(rootView, id);
      if (contentRecoTerms == null) {
        break missingId;
      }

      id = R.id.rl_ad_reco;
      RelativeLayout rlAdReco = ViewBindings.findChildViewById(rootView, id);
      if (rlAdReco == null) {
        break missingId;
      }

      id = R.id.rl_auth_manage;
      RelativeLayout rlAuthManage = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthManage == null) {
        break missingId;
      }

      id = R.id.rl_content_reco;
      RelativeLayout rlContentReco = ViewBindings.findChildViewById(rootView, id);
      if (rlContentReco == null) {
        break missingId;
      }

      id = R.id.rl_juveniles_terms;
      RelativeLayout rlJuvenilesTerms = ViewBindings.findChildViewById(rootView, id);
      if (rlJuvenilesTerms == null) {
        break missingId;
      }

      id = R.id.rl_permission_terms;
      RelativeLayout rlPermissionTerms = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionTerms == null) {
        break missingId;
      }

      id = R.id.rl_privacy_short;
      RelativeLayout rlPrivacyShort = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyShort == null) {
        break missingId;
      }

      id = R.id.rl_privacy_terms;
      RelativeLayout rlPrivacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyTerms == null) {
        break missingId;
      }

      id = R.id.rl_sys_permission;
      RelativeLayout rlSysPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlSysPermission == null) {
        break missingId;
      }

      id = R.id.switch_ad_reco;
      SwitchCompat switchAdReco = ViewBindings.findChildViewById(rootView, id);
      if (switchAdReco == null) {
        break missingId;
      }

      id = R.id.switch_content_reco;
      SwitchCompat switchContentReco = ViewBindings.findChildViewById(rootView, id);
      if (switchContentReco == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentPrivacyPermissionBinding((LinearLayout) rootView, adRecoTerms,
          bindAlipayStatus, bindWechatStatus, contentRecoTerms, rlAdReco, rlAuthManage,
          rlContentReco, rlJuvenilesTerms, rlPermissionTerms, rlPrivacyShort, rlPrivacyTerms,
          rlSysPermission, switchAdReco, switchContentReco);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. For example, a missing
    // switch_ad_reco yields a name ending in id/switch_ad_reco, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
