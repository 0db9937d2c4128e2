/*
 * Builds the privacy dialog's view tree from R.layout.dialog_privacy and collects its root
 * LinearLayout and its agree, content and disagree TextViews into one object. inflate creates the
 * tree and passes the root to bind. bind finds each child by id and throws a NullPointerException
 * that names the first child it cannot find. The one-argument inflate forwards with no parent and
 * no attaching.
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

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView disagree;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView content, @NonNull TextView disagree) {
    this.rootView = rootView;
    this.agree = agree;
    this.content = content;
    this.disagree = disagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root. Attaching happens in
    // the explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so after a break it names the missing view.
    // For example, if content is absent, agree has already been found and id equals R.id.content.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast fails after every child has been
      // found.
      return new DialogPrivacyBinding((LinearLayout) rootView, agree, content, disagree);
    }
    // getResourceName gives the full package:type/entry name, and that name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
