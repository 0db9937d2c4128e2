/*
 * Binds the fragment_common_web layout: backView and btnBack, a title TextView, a MyWebView and a
 * VerticalSwipeRefreshLayout under a root LinearLayout. inflate builds the tree and defers to
 * bind, which resolves the five children by id in the order backView, btnBack, my_web_view,
 * swipe_refresh_layout, tvTitle. It returns a holder only when all are found. The first id not
 * found stops the search and is named in a NullPointerException, so callers can use every field
 * without null checks.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.widget.MyWebView;
import com.game.new3699game.widget.VerticalSwipeRefreshLayout;

public final class FragmentCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MyWebView myWebView;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backView, @NonNull ImageView btnBack, @NonNull MyWebView myWebView,
      @NonNull VerticalSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.btnBack = btnBack;
    this.myWebView = myWebView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonWebBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // This layout mixes camelCase ids (backView, btnBack, tvTitle) with snake_case ones, and the
      // R.id names used here must match the layout ids exactly.
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.my_web_view;
      MyWebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The local is typed as the app's VerticalSwipeRefreshLayout, so the view with this id must
      // be that class or a subclass. The generic result of findChildViewById is cast on
      // assignment, and a view of another class fails here with a ClassCastException.
      VerticalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCommonWebBinding((LinearLayout) rootView, backView, btnBack, myWebView,
          swipeRefreshLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
