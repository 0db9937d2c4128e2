/*
 * Holds typed references to the five child views of the fragment_game_home layout, which has a
 * FrameLayout root. inflate creates the view tree and passes it to bind, and bind alone can be
 * used on a tree inflated somewhere else. bind looks up each id in a fixed order and builds the
 * binding only when all five are present; otherwise it throws with the name of the first id it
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

public final class FragmentGameHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadAnimView downloadAnimView;

  @NonNull
  public final TextView floatingDownloadManager;

  @NonNull
  public final FrameLayout floatingDownloadManagerContainer;

  @NonNull
  public final SmartRefreshLayout gameRefresh;

  @NonNull
  public final RecyclerView rvGameItems;

  /**
   * Called only from bind after every lookup succeeded; the fields are final, so a binding's views
   * cannot be swapped later.
   */
  private FragmentGameHomeBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadAnimView downloadAnimView, @NonNull TextView floatingDownloadManager,
      @NonNull FrameLayout floatingDownloadManagerContainer,
      @NonNull SmartRefreshLayout gameRefresh, @NonNull RecyclerView rvGameItems) {
    this.rootView = rootView;
    this.downloadAnimView = downloadAnimView;
    this.floatingDownloadManager = floatingDownloadManager;
    this.floatingDownloadManagerContainer = floatingDownloadManagerContainer;
    this.gameRefresh = gameRefresh;
    this.rvGameItems = rvGameItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout params; addView then attaches the
   * root if asked, and that step needs a non-null parent.
   */
  @NonNull
  public static FragmentGameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because the return statement casts it. With a LinearLayout
   * root, for example, all five lookups could succeed and the cast would still throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentGameHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A null lookup breaks out here, past the constructor, so id keeps the value of the lookup
    // that failed.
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

      id = R.id.game_refresh;
      SmartRefreshLayout gameRefresh = ViewBindings.findChildViewById(rootView, id);
      if (gameRefresh == null) {
        break missingId;
      }

      id = R.id.rv_game_items;
      RecyclerView rvGameItems = ViewBindings.findChildViewById(rootView, id);
      if (rvGameItems == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block above.
      return new FragmentGameHomeBinding((FrameLayout) rootView, downloadAnimView,
          floatingDownloadManager, floatingDownloadManagerContainer, gameRefresh, rvGameItems);
    }
    // If rv_game_items is absent, for example, the first four lookups pass, id still equals
    // R.id.rv_game_items, and the message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
