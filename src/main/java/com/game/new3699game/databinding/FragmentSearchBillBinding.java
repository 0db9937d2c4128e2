/*
 * Holds references to the fragment_search_bill layout: a RelativeLayout accToolbar, an
 * XUIAlphaImageView, an AppCompatEditText, a TextView, a SmartRefreshLayout, a RecyclerView and a
 * no-data RelativeLayout with an ImageView. inflate builds the tree detached and hands the root to
 * bind. bind resolves eight IDs in order and creates the object only when each one resolves. The
 * first null lookup ends the search with a NullPointerException naming that ID, and getRoot
 * returns the LinearLayout root.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class FragmentSearchBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accToolbar;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final XUIAlphaImageView ivBack;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBill;

  @NonNull
  public final TextView search;

  private FragmentSearchBillBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accToolbar, @NonNull AppCompatEditText etSearch,
      @NonNull XUIAlphaImageView ivBack, @NonNull RelativeLayout noData,
      @NonNull ImageView noDataImg, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBill, @NonNull TextView search) {
    this.rootView = rootView;
    this.accToolbar = accToolbar;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.noData = noData;
    this.noDataImg = noDataImg;
    this.refreshLayout = refreshLayout;
    this.rvBill = rvBill;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs, while parent still
    // supplies its layout parameters. If attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_search_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBillBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, and a break leaves id at the first ID not found. For
    // example, with no_data absent after three successful lookups, id equals R.id.no_data.
    missingId: {
      id = R.id.acc_toolbar;
      RelativeLayout accToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accToolbar == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The lookup is generic in its return type, so a view of another class under iv_back raises
      // ClassCastException on this assignment instead of yielding null.
      XUIAlphaImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSearchBillBinding((LinearLayout) rootView, accToolbar, etSearch, ivBack,
          noData, noDataImg, refreshLayout, rvBill, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
