/*
 * Binds the fragment_common_web_nola layout: a root LinearLayout containing one WebView under the
 * id my_web_view. inflate builds the tree, and bind finds that view, returning a holder or
 * throwing a NullPointerException that names the missing id.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentCommonWebNolaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the platform WebView, so any WebView subclass placed under this id in the layout also
   * binds.
   */
  @NonNull
  public final WebView myWebView;

  private FragmentCommonWebNolaBinding(@NonNull LinearLayout rootView,
      @NonNull WebView myWebView) {
    this.rootView = rootView;
    this.myWebView = myWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonWebNolaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root, which bind casts to
    // LinearLayout. Attaching happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_common_web_nola, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonWebNolaBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.my_web_view;
      WebView myWebView = ViewBindings.findChildViewById(rootView, id);
      if (myWebView == null) {
        break missingId;
      }

      return new FragmentCommonWebNolaBinding((LinearLayout) rootView, myWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
