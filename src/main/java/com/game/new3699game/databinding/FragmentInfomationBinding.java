/*
 * Holds typed references to the five child views of the fragment_infomation layout, which has a
 * FrameLayout root. inflate creates the view tree and delegates to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up the ids in a fixed order and builds the
 * binding only when all of them resolve; otherwise it throws with the name of the first id it
 * could not find.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.widget.DownloadAnimView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentInfomationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadAnimView downloadAnimView;

  @NonNull
  public final TextView floatingDownloadManager;

  @NonNull
  public final FrameLayout floatingDownloadManagerContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Called only from bind once every lookup has succeeded; the final fields then keep these exact
   * view objects.
   */
  private FragmentInfomationBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadAnimView downloadAnimView, @NonNull TextView floatingDownloadManager,
      @NonNull FrameLayout floatingDownloadManagerContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.downloadAnimView = downloadAnimView;
    this.floatingDownloadManager = floatingDownloadManager;
    this.floatingDownloadManagerContainer = floatingDownloadManagerContainer;
    this.refreshLayout = refreshLayout;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout params; attachment happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because the return statement casts it, and a root of any other
   * type throws ClassCastException even when every id is found.
   */
  @NonNull
  public static FragmentInfomationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A null lookup breaks out of this block, skipping the constructor, so id keeps the value of
    // the lookup that failed.
    missingId: {
      id = R.id.download_anim_view;
      DownloadAnimView downloadAnimView = ViewBindings.findChildViewById(rootView, id);
      if (downloadAnimView == null) {
        break missingId;
      }

      id = R.id.floating_download_manager;
      TextView floatingDownloadManager = ViewBindings.findChildViewById(rootView, id);
      if (floatingDownloadManager == null) {
        break missingId;
      }

      id = R.id.floating_download_manager_container;
      FrameLayout floatingDownloadManagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingDownloadManagerContainer == null) {
        break missingId;
      }

      // This id is spelled refreshLayout, in camel case, unlike the underscore ids around it, so a
      // rename in the layout must match this spelling exactly.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      return new FragmentInfomationBinding((FrameLayout) rootView, downloadAnimView,
          floatingDownloadManager, floatingDownloadManagerContainer, refreshLayout, rvRecord);
    }
    // If rv_record is missing, for example, the first four lookups pass, id equals R.id.rv_record,
    // and the message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
