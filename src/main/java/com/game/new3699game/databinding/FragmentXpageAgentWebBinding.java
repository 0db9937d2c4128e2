/*
 * Binds fragment_xpage_agent_web, whose only required child is an included toolbar with id
 * include_title. bind finds that view and wraps it in an IncludeToolbarWebBinding, so callers
 * reach toolbar views through the nested binding rather than through fields here.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentXpageAgentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the include_title view; its bind runs inside this class's bind, and
   * any exception it throws propagates unchanged.
   */
  @NonNull
  public final IncludeToolbarWebBinding toolbar;

  private FragmentXpageAgentWebBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeToolbarWebBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXpageAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xpage_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXpageAgentWebBinding bind(@NonNull View rootView) {
    // A missing included toolbar is reported by its id.
    int id;
    missingId: {
      id = R.id.include_title;
      // Fetched as a plain View because the nested binding does its own typing of the toolbar's
      // children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarWebBinding binding_toolbar = IncludeToolbarWebBinding.bind(toolbar);

      return new FragmentXpageAgentWebBinding((LinearLayout) rootView, binding_toolbar);
    }
    // Reached only when include_title is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
