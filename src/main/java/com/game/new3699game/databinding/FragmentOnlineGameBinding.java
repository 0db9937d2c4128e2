/*
 * Binds the fragment_online_game layout, whose root is a FrameLayout rather than the LinearLayout
 * of the other bindings. inflate creates the tree, and bind resolves five views: a
 * DownloadAnimView, a TextView and its FrameLayout container, a WebView and a SmartRefreshLayout.
 * bind stops at the first missing ID with an exception naming it. getRoot returns the FrameLayout
 * root.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.widget.DownloadAnimView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOnlineGameBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, which is why getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadAnimView downloadAnimView;

  @NonNull
  public final TextView floatingDownloadManager;

  @NonNull
  public final FrameLayout floatingDownloadManagerContainer;

  @NonNull
  public final WebView myWebView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentOnlineGameBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadAnimView downloadAnimView, @NonNull TextView floatingDownloadManager,
      @NonNull FrameLayout floatingDownloadManagerContainer, @NonNull WebView myWebView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.downloadAnimView = downloadAnimView;
    this.floatingDownloadManager = floatingDownloadManager;
    this.floatingDownloadManagerContainer = floatingDownloadManagerContainer;
    this.myWebView = myWebView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout parameters; a true attachToParent then calls addView on
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_online_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineGameBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can resolve the ID that failed; if my_web_view
    // were absent, the three lookups before it succeed and id holds R.id.my_web_view at the break.
    int id;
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

      id = R.id.my_web_view;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new FragmentOnlineGameBinding((FrameLayout) rootView, downloadAnimView,
          floatingDownloadManager, floatingDownloadManagerContainer, myWebView, refreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
