/*
 * Binds fragment_withdraw_record: a LinearLayout root holding a no_data container with its image,
 * a SmartRefreshLayout and the record RecyclerView. bind checks the four ids in order and throws
 * naming the first one it cannot find; inflate builds the tree and delegates to bind.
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

public final class FragmentWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires noData and noDataImage like every other view; a view hidden with GONE or
   * INVISIBLE is still found by id, so hiding them does not break binding.
   */
  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up under rv_record, not under a name matching the field.
   */
  @NonNull
  public final RecyclerView recordList;

  private FragmentWithdrawRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout noData, @NonNull ImageView noDataImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.refreshLayout = refreshLayout;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent; inflating with false and then calling addView
   * keeps the root from being attached twice.
   */
  @NonNull
  public static FragmentWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_img;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the four lookups succeed; any other root type
      // throws ClassCastException.
      return new FragmentWithdrawRecordBinding((LinearLayout) rootView, noData, noDataImage,
          refreshLayout, recordList);
    }
    // id names the view whose lookup failed, because each step assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
