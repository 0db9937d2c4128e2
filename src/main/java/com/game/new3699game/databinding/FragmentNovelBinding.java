/*
 * Binds the fragment_novel layout, whose LinearLayout root holds one FrameLayout; inflate creates
 * the tree, and bind finds that frame by ID before building the instance.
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

public final class FragmentNovelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout novelFrame;

  private FragmentNovelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout novelFrame) {
    this.rootView = rootView;
    this.novelFrame = novelFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check takes the place of the labeled block the
    // other bindings use, and the ID is named directly in both the lookup and the message.
    FrameLayout novelFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.novel_frame);
    if (novelFrame == null) {
      String missingId = rootView.getResources().getResourceName(R.id.novel_frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentNovelBinding((LinearLayout) rootView, novelFrame);
  }
}
