/*
 * Binds R.layout.activity_second_level to typed fields: a LinearLayout root, a FrameLayout
 * fragment container and a TitleBar. inflate inflates the layout without attaching it, attaches it
 * by hand if asked, and then delegates to bind. bind returns a complete binding or throws, so
 * callers never see a partially filled instance.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.xuexiang.xpage.utils.TitleBar;

public final class ActivitySecondLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySecondLevelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root, not parent, which is what
    // bind and its LinearLayout cast need.
    View root = inflater.inflate(R.layout.activity_second_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondLevelBinding bind(@NonNull View rootView) {
    int id;
    // fragment_container is checked before title_bar. The id variable keeps whichever lookup
    // failed first, so the exception names only that view.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even if both
      // children were found.
      return new ActivitySecondLevelBinding((LinearLayout) rootView, fragmentContainer, titleBar);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
