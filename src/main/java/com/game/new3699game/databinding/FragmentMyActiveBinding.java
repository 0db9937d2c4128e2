/*
 * Gives typed access to the fragment_my_active layout, whose FrameLayout root holds a refresh
 * layout, a download animation view, a floating download label with its container, and a
 * RecyclerView. inflate builds the tree, optionally attaches it to parent, and calls bind. bind
 * resolves five child IDs in order and throws on the first missing one. The root itself fills
 * contentRoot without any lookup, so that field and getRoot return the same object.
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

public final class FragmentMyActiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout activeRefresh;

  @NonNull
  public final DownloadAnimView downloadAnimView;

  @NonNull
  public final TextView floatingDownloadManager;

  @NonNull
  public final FrameLayout floatingDownloadManagerContainer;

  /**
   * Holds the same object as rootView, because bind casts the root into both. Changes made through
   * contentRoot therefore affect the view returned by getRoot.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final RecyclerView rvActiveItems;

  private FragmentMyActiveBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout activeRefresh, @NonNull DownloadAnimView downloadAnimView,
      @NonNull TextView floatingDownloadManager,
      @NonNull FrameLayout floatingDownloadManagerContainer, @NonNull FrameLayout contentRoot,
      @NonNull RecyclerView rvActiveItems) {
    this.rootView = rootView;
    this.activeRefresh = activeRefresh;
    this.downloadAnimView = downloadAnimView;
    this.floatingDownloadManager = floatingDownloadManager;
    this.floatingDownloadManagerContainer = floatingDownloadManagerContainer;
    this.contentRoot = contentRoot;
    this.rvActiveItems = rvActiveItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_my_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActiveBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming that view. Checks run in order, so with
    // active_refresh and rv_active_items both missing, active_refresh is reported.
    missingId: {
      id = R.id.active_refresh;
      SmartRefreshLayout activeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activeRefresh == null) {
        break missingId;
      }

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

      // The root view itself is also bound as a named view.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.rv_active_items;
      // Checked after contentRoot is taken from the root, so a missing list still throws even
      // though the root itself was accepted.
      RecyclerView rvActiveItems = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveItems == null) {
        break missingId;
      }

      // rootView is cast twice, here and for contentRoot. A non-FrameLayout root throws
      // ClassCastException at the earlier contentRoot cast, before this line.
      return new FragmentMyActiveBinding((FrameLayout) rootView, activeRefresh, downloadAnimView,
          floatingDownloadManager, floatingDownloadManagerContainer, contentRoot, rvActiveItems);
    }
    // The failing ID is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
