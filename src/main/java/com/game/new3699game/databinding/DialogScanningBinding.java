/*
 * Builds the scanning dialog from R.layout.dialog_scanning and keeps its root LinearLayout, an
 * inner content LinearLayout, two TextViews showing the invite code and link, and save and cancel
 * TextViews. inflate only creates the tree and passes it to bind. bind looks up the five children
 * in a fixed order and throws a NullPointerException naming the first child that is missing.
 * Unlike the other inflating bindings here, it offers no parent or attach option.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

public final class DialogScanningBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /** The part that is saved as a picture: the invite code and link, without the buttons. */
  @NonNull
  public final LinearLayout scanContent;

  @NonNull
  public final TextView scanInviteCode;

  @NonNull
  public final TextView scanLink;

  @NonNull
  public final TextView scanSave;

  @NonNull
  public final TextView scanCancel;

  private DialogScanningBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout scanContent,
      @NonNull TextView scanInviteCode, @NonNull TextView scanLink, @NonNull TextView scanSave,
      @NonNull TextView scanCancel) {
    this.rootView = rootView;
    this.scanContent = scanContent;
    this.scanInviteCode = scanInviteCode;
    this.scanLink = scanLink;
    this.scanSave = scanSave;
    this.scanCancel = scanCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with a null parent, so the root's layout_ attributes are not applied
    // and nothing is attached. The caller must place getRoot itself, for example as a dialog's
    // content.
    return bind(inflater.inflate(R.layout.dialog_scanning, null, false));
  }

  @NonNull
  public static DialogScanningBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order scan_content, scan_invite_code, scan_link, scan_save, scan_cancel.
    // If scan_link is missing, the first two views are found and dropped, id is left at
    // R.id.scan_link, and that id is the one reported.
    missingId: {
      id = R.id.scan_content;
      LinearLayout scanContent = ViewBindings.findChildViewById(rootView, id);
      if (scanContent == null) {
        break missingId;
      }

      id = R.id.scan_invite_code;
      TextView scanInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (scanInviteCode == null) {
        break missingId;
      }

      id = R.id.scan_link;
      TextView scanLink = ViewBindings.findChildViewById(rootView, id);
      if (scanLink == null) {
        break missingId;
      }

      id = R.id.scan_save;
      TextView scanSave = ViewBindings.findChildViewById(rootView, id);
      if (scanSave == null) {
        break missingId;
      }

      id = R.id.scan_cancel;
      TextView scanCancel = ViewBindings.findChildViewById(rootView, id);
      if (scanCancel == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new DialogScanningBinding((LinearLayout) rootView, scanContent, scanInviteCode, scanLink, scanSave, scanCancel);
    }
    // The full resource name, in package:type/entry form, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
