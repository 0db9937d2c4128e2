/*
 * Binds the fragment_service_protocol layout, whose LinearLayout root must contain a TextView with
 * ID tv_protocol_text. inflate creates the tree unattached and calls bind. bind either wraps the
 * root and that TextView in a new instance or throws a NullPointerException naming
 * tv_protocol_text.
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

public final class FragmentServiceProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProtocolText;

  private FragmentServiceProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProtocolText) {
    this.rootView = rootView;
    this.tvProtocolText = tvProtocolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is the layout root; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_service_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_protocol_text;
      TextView tvProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolText == null) {
        break missingId;
      }

      return new FragmentServiceProtocolBinding((LinearLayout) rootView, tvProtocolText);
    }
    // Reached only when tv_protocol_text is absent, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
