/*
 * Collects the views of the fragment_real_name_auth layout: two LinearLayout sections, authEd and
 * unAuth, two AppCompatEditText inputs, a CheckBox, a SuperButton and four TextViews. inflate
 * creates the tree without attaching it and passes the root to bind. bind resolves ten IDs in a
 * fixed order and builds the object through the private constructor only if each one is found. The
 * first ID that yields null ends the search and is reported by name in a NullPointerException.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentRealNameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authEd;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * Typed as SuperButton, so the view with ID confirm_auth must be that class or a subclass. A
   * view of another type there would fail with ClassCastException when bind assigns the generic
   * lookup result.
   */
  @NonNull
  public final SuperButton confirmAuth;

  @NonNull
  public final AppCompatEditText idCardNo;

  @NonNull
  public final TextView idNo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView privacyTerms;

  @NonNull
  public final AppCompatEditText realName;

  @NonNull
  public final TextView realStatus;

  @NonNull
  public final LinearLayout unAuth;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragmentRealNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authEd, @NonNull CheckBox cbProtocol,
      @NonNull SuperButton confirmAuth, @NonNull AppCompatEditText idCardNo,
      @NonNull TextView idNo, @NonNull TextView name, @NonNull TextView privacyTerms,
      @NonNull AppCompatEditText realName, @NonNull TextView realStatus,
      @NonNull LinearLayout unAuth) {
    this.rootView = rootView;
    this.authEd = authEd;
    this.cbProtocol = cbProtocol;
    this.confirmAuth = confirmAuth;
    this.idCardNo = idCardNo;
    this.idNo = idNo;
    this.name = name;
    this.privacyTerms = privacyTerms;
    this.realName = realName;
    this.realStatus = realStatus;
    this.unAuth = unAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent, if given, still sets
    // that root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealNameAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, on break, it still holds the failing ID. For
    // example, if name is absent but the five earlier views exist, id equals R.id.name when
    // control leaves the block.
    missingId: {
      id = R.id.auth_ed;
      LinearLayout authEd = ViewBindings.findChildViewById(rootView, id);
      if (authEd == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.confirm_auth;
      SuperButton confirmAuth = ViewBindings.findChildViewById(rootView, id);
      if (confirmAuth == null) {
        break missingId;
      }

      id = R.id.id_card_no;
      AppCompatEditText idCardNo = ViewBindings.findChildViewById(rootView, id);
      if (idCardNo == null) {
        break missingId;
      }

      id = R.id.id_no;
      TextView idNo = ViewBindings.findChildViewById(rootView, id);
      if (idNo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.privacy_terms;
      TextView privacyTerms = ViewBindings.findChildViewById(rootView, id);
      if (privacyTerms == null) {
        break missingId;
      }

      id = R.id.real_name;
      AppCompatEditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.real_status;
      TextView realStatus = ViewBindings.findChildViewById(rootView, id);
      if (realStatus == null) {
        break missingId;
      }

      id = R.id.un_auth;
      LinearLayout unAuth = ViewBindings.findChildViewById(rootView, id);
      if (unAuth == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the declared type of rootView and of getRoot's
      // result.
      return new FragmentRealNameAuthBinding((LinearLayout) rootView, authEd, cbProtocol,
          confirmAuth, idCardNo, idNo, name, privacyTerms, realName, realStatus, unAuth);
    }
    // Looks up the resource entry name so the exception message names the view instead of showing
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
