/*
 * Holds typed references to the views of the fragment_my_bill layout, so callers use fields
 * instead of repeated ID lookups. inflate builds the view tree and hands its root to bind. bind
 * resolves thirteen child views by ID in a fixed order and passes them, with the root cast to
 * LinearLayout, to the private constructor. The first lookup that returns null ends binding with
 * an exception naming that ID, so an instance exists only when every field is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyBillBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and reached through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the ID whose name matches it in bind, such as
   * bottom_coin here; none can be null once construction finishes.
   */
  @NonNull
  public final TextView bottomCoin;

  @NonNull
  public final TextView bottomLuck;

  @NonNull
  public final TextView bottomPtb;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final RelativeLayout tabCoin;

  @NonNull
  public final RelativeLayout tabLuck;

  @NonNull
  public final RelativeLayout tabPtb;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvLuck;

  @NonNull
  public final TextView tvPtb;

  /**
   * Private, so instances come only from bind, which has already rejected every null view.
   */
  private FragmentMyBillBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomCoin,
      @NonNull TextView bottomLuck, @NonNull TextView bottomPtb, @NonNull RelativeLayout noData,
      @NonNull ImageView noDataImg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBill, @NonNull RelativeLayout tabCoin,
      @NonNull RelativeLayout tabLuck, @NonNull RelativeLayout tabPtb, @NonNull TextView tvCoin,
      @NonNull TextView tvLuck, @NonNull TextView tvPtb) {
    this.rootView = rootView;
    this.bottomCoin = bottomCoin;
    this.bottomLuck = bottomLuck;
    this.bottomPtb = bottomPtb;
    this.noData = noData;
    this.noDataImg = noDataImg;
    this.refreshLayout = refreshLayout;
    this.rvBill = rvBill;
    this.tabCoin = tabCoin;
    this.tabLuck = tabLuck;
    this.tabPtb = tabPtb;
    this.tvCoin = tvCoin;
    this.tvLuck = tvLuck;
    this.tvPtb = tvPtb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater take layout parameters from it, while false keeps the root
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_my_bill, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; a null parent is only allowed with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBillBinding bind(@NonNull View rootView) {
    // Set before every lookup and declared outside the block, so after a break it still holds the
    // ID that was not found.
    int id;
    // A break jumps past the return to the error path, and lookups run in field order, so the
    // first missing view is the one reported; if tab_luck were absent, the nine lookups before it
    // succeed, id equals R.id.tab_luck at the break, and the message names it.
    missingId: {
      id = R.id.bottom_coin;
      TextView bottomCoin = ViewBindings.findChildViewById(rootView, id);
      if (bottomCoin == null) {
        break missingId;
      }

      id = R.id.bottom_luck;
      TextView bottomLuck = ViewBindings.findChildViewById(rootView, id);
      if (bottomLuck == null) {
        break missingId;
      }

      id = R.id.bottom_ptb;
      TextView bottomPtb = ViewBindings.findChildViewById(rootView, id);
      if (bottomPtb == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_img;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_bill;
      RecyclerView rvBill = ViewBindings.findChildViewById(rootView, id);
      if (rvBill == null) {
        break missingId;
      }

      id = R.id.tab_coin;
      RelativeLayout tabCoin = ViewBindings.findChildViewById(rootView, id);
      if (tabCoin == null) {
        break missingId;
      }

      id = R.id.tab_luck;
      RelativeLayout tabLuck = ViewBindings.findChildViewById(rootView, id);
      if (tabLuck == null) {
        break missingId;
      }

      id = R.id.tab_ptb;
      RelativeLayout tabPtb = ViewBindings.findChildViewById(rootView, id);
      if (tabPtb == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_luck;
      TextView tvLuck = ViewBindings.findChildViewById(rootView, id);
      if (tvLuck == null) {
        break missingId;
      }

      id = R.id.tv_ptb;
      TextView tvPtb = ViewBindings.findChildViewById(rootView, id);
      if (tvPtb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentMyBillBinding((LinearLayout) rootView, bottomCoin, bottomLuck, bottomPtb,
          noData, noDataImg, refreshLayout, rvBill, tabCoin, tabLuck, tabPtb, tvCoin, tvLuck,
          tvPtb);
    }
    // getResourceName gives the package:type/entry form, so the message points at the exact ID in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
