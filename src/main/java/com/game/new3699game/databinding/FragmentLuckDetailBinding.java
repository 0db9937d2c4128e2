/*
 * Holds typed references to the views of the fragment_luck_detail layout, whose root is a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind finds 11 children in a
 * fixed order and calls the private constructor only when every one is present, so all public
 * fields of an instance are non-null. Nothing else is stored, and getRoot hands back the root.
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

public final class FragmentLuckDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView noDataImg;

  /**
   * A SmartRefreshLayout from the com.scwang.smartrefresh library; bind looks it up under
   * R.id.refreshLayout, the one camel-case ID in this layout, so the layout must keep that exact
   * spelling for the lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final TextView transferTab;

  @NonNull
  public final TextView transferText;

  @NonNull
  public final RelativeLayout transferView;

  @NonNull
  public final TextView withdrawTab;

  @NonNull
  public final TextView withdrawText;

  @NonNull
  public final RelativeLayout withdrawView;

  private FragmentLuckDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout noData,
      @NonNull ImageView noDataImg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecord, @NonNull LinearLayout tabView,
      @NonNull TextView transferTab, @NonNull TextView transferText,
      @NonNull RelativeLayout transferView, @NonNull TextView withdrawTab,
      @NonNull TextView withdrawText, @NonNull RelativeLayout withdrawView) {
    this.rootView = rootView;
    this.noData = noData;
    this.noDataImg = noDataImg;
    this.refreshLayout = refreshLayout;
    this.rvRecord = rvRecord;
    this.tabView = tabView;
    this.transferTab = transferTab;
    this.transferText = transferText;
    this.transferView = transferView;
    this.withdrawTab = withdrawTab;
    this.withdrawText = withdrawText;
    this.withdrawView = withdrawView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true, the root is
    // added afterwards with parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_luck_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // On a break, id holds the ID of the lookup that failed. With eleven lookups in order, a
    // layout missing both no_data and withdraw_view stops at the first lookup and reports only
    // no_data.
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

      id = R.id.rv_record;
      // Typed as RecyclerView, so a view under rv_record of another class throws
      // ClassCastException at this assignment instead of reaching the missing-ID path.
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tab_view;
      LinearLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.transfer_tab;
      TextView transferTab = ViewBindings.findChildViewById(rootView, id);
      if (transferTab == null) {
        break missingId;
      }

      id = R.id.transfer_text;
      TextView transferText = ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      id = R.id.transfer_view;
      RelativeLayout transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      id = R.id.withdraw_tab;
      TextView withdrawTab = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTab == null) {
        break missingId;
      }

      id = R.id.withdraw_text;
      TextView withdrawText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawText == null) {
        break missingId;
      }

      id = R.id.withdraw_view;
      RelativeLayout withdrawView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; the lookups only search beneath
      // rootView, so a wrong root type is caught here, after every child lookup has succeeded.
      return new FragmentLuckDetailBinding((LinearLayout) rootView, noData, noDataImg, refreshLayout,
          rvRecord, tabView, transferTab, transferText, transferView, withdrawTab, withdrawText,
          withdrawView);
    }
    // Turns the int ID into its resource name, ending in id/ and the entry name, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
