/*
 * Binds the fragment_my_push_message layout, giving typed access to a RelativeLayout and an
 * ImageView under the no_data IDs, a SmartRefreshLayout and a RecyclerView. inflate creates the
 * tree, and bind resolves the four views by ID in order. bind throws on the first view that is
 * absent; otherwise the private constructor stores them.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyPushMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound from R.id.rv_bill, the same ID name the bill and diamond layouts use; lookups are scoped
   * to this binding's root, so the shared name does not pull views from those layouts.
   */
  @NonNull
  public final RecyclerView rvBill;

  private FragmentMyPushMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noData, @NonNull ImageView noDataImg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBill) {
    this.rootView = rootView;
    this.noData = noData;
    this.noDataImg = noDataImg;
    this.refreshLayout = refreshLayout;
    this.rvBill = rvBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching is left to the addView below, which runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_push_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPushMessageBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup; if no_data_img were missing, id would hold R.id.no_data_img
    // at the break and the message would name it.
    int id;
    missingId: {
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

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new FragmentMyPushMessageBinding((LinearLayout) rootView, noData, noDataImg,
          refreshLayout, rvBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
