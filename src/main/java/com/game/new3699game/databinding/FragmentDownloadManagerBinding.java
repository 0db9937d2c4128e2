/*
 * Binds the fragment_download_manager layout under a root LinearLayout: customTitleBar, btnBack,
 * tvTitle, a btnClearAll TextView, the rvDownloadList RecyclerView and an emptyView LinearLayout.
 * inflate creates the tree and passes its root to bind. bind resolves the six children by id in
 * field order and returns a holder only if all are present. The first id not found is reported by
 * name in a NullPointerException.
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

public final class FragmentDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final RelativeLayout customTitleBar;

  /**
   * emptyView and rvDownloadList are both required ids, and binding fails if the layout lacks
   * either one.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvDownloadList;

  @NonNull
  public final TextView tvTitle;

  private FragmentDownloadManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnClearAll,
      @NonNull RelativeLayout customTitleBar, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView rvDownloadList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.customTitleBar = customTitleBar;
    this.emptyView = emptyView;
    this.rvDownloadList = rvDownloadList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the fragment_download_manager root itself, which is the view
    // bind casts to LinearLayout. addView attaches it afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadManagerBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    // The order of lookups fixes which id is reported when several are absent. With both
    // btn_clear_all and tv_title missing, the search stops at btn_clear_all after btn_back
    // succeeds.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_all;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.custom_title_bar;
      RelativeLayout customTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (customTitleBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_download_list;
      RecyclerView rvDownloadList = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDownloadManagerBinding((LinearLayout) rootView, btnBack, btnClearAll,
          customTitleBar, emptyView, rvDownloadList, tvTitle);
    }
    // getResourceName maps the int id back to a readable form, such as
    // package:id/rv_download_list, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
