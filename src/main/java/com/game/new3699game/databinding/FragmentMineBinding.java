/*
 * Gives typed access to the views of the fragment_mine layout. inflate builds the view tree and
 * passes its root to bind. bind looks up seven required child views by ID in a fixed order and
 * hands them, with the root, to the private constructor. A binding is therefore either complete,
 * with every public field set once and non-null, or never created.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.widget.DownloadAnimView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final DownloadAnimView downloadAnimView;

  @NonNull
  public final TextView floatingDownloadManager;

  @NonNull
  public final FrameLayout floatingDownloadManagerContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rootBg;

  @NonNull
  public final RecyclerView rvMine;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull DownloadAnimView downloadAnimView, @NonNull TextView floatingDownloadManager,
      @NonNull FrameLayout floatingDownloadManagerContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rootBg,
      @NonNull RecyclerView rvMine) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.downloadAnimView = downloadAnimView;
    this.floatingDownloadManager = floatingDownloadManager;
    this.floatingDownloadManagerContainer = floatingDownloadManagerContainer;
    this.refreshLayout = refreshLayout;
    this.rootBg = rootBg;
    this.rvMine = rvMine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params here and the view is added below. A null parent with attachToParent true reaches
    // parent.addView and throws.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, and the return inside it runs only
    // when all seven are found. Because the checks run in order, if both backgroundImage and
    // rv_mine are absent, the error names backgroundImage.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.root_bg;
      LinearLayout rootBg = ViewBindings.findChildViewById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.rv_mine;
      RecyclerView rvMine = ViewBindings.findChildViewById(rootView, id);
      if (rvMine == null) {
        break missingId;
      }

      return new FragmentMineBinding((FrameLayout) rootView, backgroundImage, downloadAnimView,
          floatingDownloadManager, floatingDownloadManagerContainer, refreshLayout, rootBg, rvMine);
    }
    // Turns the numeric ID into its package-qualified resource name so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
