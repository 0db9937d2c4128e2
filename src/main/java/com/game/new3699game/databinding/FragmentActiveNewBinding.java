/*
 * Builds the view tree from R.layout.fragment_active_new and exposes its root LinearLayout, a
 * SmartRefreshLayout and a RecyclerView of items. inflate creates the tree and hands it to bind,
 * which resolves the children. If the refresh layout or the RecyclerView is missing, bind throws a
 * NullPointerException naming it. The container field refers to the root itself, not to a separate
 * child.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentActiveNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout activeRefresh;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvActiveItems;

  private FragmentActiveNewBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout activeRefresh, @NonNull LinearLayout container,
      @NonNull RecyclerView rvActiveItems) {
    this.rootView = rootView;
    this.activeRefresh = activeRefresh;
    this.container = container;
    this.rvActiveItems = rvActiveItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_active_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      id = R.id.active_refresh;
      SmartRefreshLayout activeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activeRefresh == null) {
        break missingId;
      }

      // container is the root view itself, not a looked-up child. It can never be missing and is
      // the same object getRoot returns, so only two ids are checked.
      LinearLayout container = (LinearLayout) rootView;

      // If active_refresh was found but this lookup fails, id still holds R.id.rv_active_items,
      // and that is the id reported.
      id = R.id.rv_active_items;
      RecyclerView rvActiveItems = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveItems == null) {
        break missingId;
      }

      // Both the rootView and container arguments receive the same LinearLayout cast of the root.
      return new FragmentActiveNewBinding((LinearLayout) rootView, activeRefresh, container,
          rvActiveItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
