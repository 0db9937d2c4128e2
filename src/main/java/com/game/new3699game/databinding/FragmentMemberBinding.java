/*
 * Holds typed references to the views of the fragment_member layout, rooted in a LinearLayout.
 * inflate creates the layout and feeds its root to bind, which resolves nine child IDs in order
 * and builds an instance only when all are found. The private constructor stores them as final
 * fields, and getRoot returns the root.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final LinearLayout memberPrice;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView payMember;

  @NonNull
  public final TextView phoneFee;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView rvPayWay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final RelativeLayout vipBg;

  /**
   * Private, so bind, after its null checks, is the only caller, and every argument is therefore
   * non-null. Four consecutive parameters are TextViews, so swapped arguments would compile and
   * bind the wrong text views.
   */
  private FragmentMemberBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etPhone,
      @NonNull LinearLayout memberPrice, @NonNull TextView memberTitle, @NonNull TextView payMember,
      @NonNull TextView phoneFee, @NonNull TextView price, @NonNull RecyclerView rvPayWay,
      @NonNull TextView tvPhone, @NonNull RelativeLayout vipBg) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.memberPrice = memberPrice;
    this.memberTitle = memberTitle;
    this.payMember = payMember;
    this.phoneFee = phoneFee;
    this.price = price;
    this.rvPayWay = rvPayWay;
    this.tvPhone = tvPhone;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below; passing true for attachToParent with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups stop at the first null, leaving its ID in id. If et_phone is absent, the very first
    // lookup breaks out, so no later ID is checked or reported, even if several are missing.
    missingId: {
      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.member_price;
      LinearLayout memberPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.pay_member;
      TextView payMember = ViewBindings.findChildViewById(rootView, id);
      if (payMember == null) {
        break missingId;
      }

      id = R.id.phone_fee;
      TextView phoneFee = ViewBindings.findChildViewById(rootView, id);
      if (phoneFee == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rv_pay_way;
      RecyclerView rvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (rvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      RelativeLayout vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; a root that is not a LinearLayout fails
      // this cast with a ClassCastException instead of a missing-view message.
      return new FragmentMemberBinding((LinearLayout) rootView, etPhone, memberPrice, memberTitle,
          payMember, phoneFee, price, rvPayWay, tvPhone, vipBg);
    }
    // Resolves the failed ID to its resource name so the message names the view, for example one
    // ending in id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
