/*
 * Binds the fragment_my_diamond layout to ten typed view fields, following the same
 * inflate-then-bind path as the bill binding but without its ptb views. inflate creates the tree
 * and forwards its root to bind. bind looks up each child by ID and stops at the first null;
 * otherwise it builds the instance with the root cast to LinearLayout. Callers then read views
 * from the final fields and the root from getRoot.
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

public final class FragmentMyDiamondBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; its type fixes the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are filled from the ID of the same name in bind, such as bottom_coin here, and
   * are non-null for any built instance.
   */
  @NonNull
  public final TextView bottomCoin;

  @NonNull
  public final TextView bottomLuck;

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
  public final TextView tvCoin;

  @NonNull
  public final TextView tvLuck;

  private FragmentMyDiamondBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomCoin,
      @NonNull TextView bottomLuck, @NonNull RelativeLayout noData, @NonNull ImageView noDataImg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBill,
      @NonNull RelativeLayout tabCoin, @NonNull RelativeLayout tabLuck, @NonNull TextView tvCoin,
      @NonNull TextView tvLuck) {
    this.rootView = rootView;
    this.bottomCoin = bottomCoin;
    this.bottomLuck = bottomLuck;
    this.noData = noData;
    this.noDataImg = noDataImg;
    this.refreshLayout = refreshLayout;
    this.rvBill = rvBill;
    this.tabCoin = tabCoin;
    this.tabLuck = tabLuck;
    this.tvCoin = tvCoin;
    this.tvLuck = tvLuck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters but does not attach there; attaching, if
    // asked, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDiamondBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path after the block can report which ID failed.
    int id;
    // Lookups run in field order, and any break skips the return; if tv_luck were missing, the
    // nine earlier lookups succeed, id holds R.id.tv_luck, and the thrown NullPointerException
    // names that ID.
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

      // The cast raises ClassCastException when the root is not a LinearLayout.
      return new FragmentMyDiamondBinding((LinearLayout) rootView, bottomCoin, bottomLuck, noData,
          noDataImg, refreshLayout, rvBill, tabCoin, tabLuck, tvCoin, tvLuck);
    }
    // Resolves the failed numeric ID to its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
