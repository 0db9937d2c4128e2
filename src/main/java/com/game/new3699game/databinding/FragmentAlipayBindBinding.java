/*
 * Holds the root LinearLayout of the fragment_alipay_bind layout plus its single TextView,
 * alipayNo. inflate creates the tree, then bind looks the text view up by id and builds the holder
 * only if it is found.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class FragmentAlipayBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alipayNo;

  private FragmentAlipayBindBinding(@NonNull LinearLayout rootView, @NonNull TextView alipayNo) {
    this.rootView = rootView;
    this.alipayNo = alipayNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlipayBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alipay_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlipayBindBinding bind(@NonNull View rootView) {
    // The id of each looked-up view is kept so a missing one can be named in the exception.
    int id;
    // The labeled block lets a failed lookup jump straight past the return to the shared error
    // path. Falling out of the block therefore always means a view was missing.
    missingId: {
      id = R.id.alipay_no;
      TextView alipayNo = ViewBindings.findChildViewById(rootView, id);
      if (alipayNo == null) {
        break missingId;
      }

      return new FragmentAlipayBindBinding((LinearLayout) rootView, alipayNo);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // package:id/alipay_no, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
