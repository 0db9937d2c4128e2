/*
 * Holds the root LinearLayout of the fragment_agent_web layout. inflate builds the view tree and
 * passes its root to bind, which rejects null and casts the root.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class FragmentAgentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAgentWebBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated root rather than the
    // parent, and bind needs that root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAgentWebBinding((LinearLayout) rootView);
  }
}
