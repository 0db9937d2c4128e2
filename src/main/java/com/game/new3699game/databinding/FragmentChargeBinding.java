/*
 * Binds the fragment_charge layout: a SuperButton, confirmCharge, and two RecyclerViews,
 * rvRecharge and rvWithdrawWay, inside a root LinearLayout. inflate builds the views and passes
 * the root to bind. bind resolves the three children by id in turn and returns a holder only if
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmCharge;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final RecyclerView rvWithdrawWay;

  private FragmentChargeBinding(@NonNull LinearLayout rootView, @NonNull SuperButton confirmCharge,
      @NonNull RecyclerView rvRecharge, @NonNull RecyclerView rvWithdrawWay) {
    this.rootView = rootView;
    this.confirmCharge = confirmCharge;
    this.rvRecharge = rvRecharge;
    this.rvWithdrawWay = rvWithdrawWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup is made within rootView's children, so each view may be nested below the root
      // rather than being a direct child.
      id = R.id.confirm_charge;
      SuperButton confirmCharge = ViewBindings.findChildViewById(rootView, id);
      if (confirmCharge == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      // Reaching this lookup means both earlier views were found. If only rv_withdraw_way is
      // missing, the message names it alone.
      id = R.id.rv_withdraw_way;
      RecyclerView rvWithdrawWay = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdrawWay == null) {
        break missingId;
      }

      return new FragmentChargeBinding((LinearLayout) rootView, confirmCharge, rvRecharge,
          rvWithdrawWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
