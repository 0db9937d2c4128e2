/*
 * Builds the address entry form from R.layout.fragment_add_address and exposes its root
 * LinearLayout, three AppCompatEditText fields (address, name, phone number), a location
 * ImageView, a default CheckBox, a region TextView and a submit SuperButton. inflate creates the
 * view tree and passes the root to bind. bind resolves the seven children one after another. The
 * first missing child aborts binding with a NullPointerException carrying that child's resource
 * name, so no partly filled binding is ever returned.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;

public final class FragmentAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText address;

  @NonNull
  public final ImageView addressLocation;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final SuperButton confirmSubmit;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final AppCompatEditText phoneNo;

  @NonNull
  public final TextView region;

  private FragmentAddAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText address, @NonNull ImageView addressLocation,
      @NonNull CheckBox cbDefault, @NonNull SuperButton confirmSubmit,
      @NonNull AppCompatEditText name, @NonNull AppCompatEditText phoneNo,
      @NonNull TextView region) {
    this.rootView = rootView;
    this.address = address;
    this.addressLocation = addressLocation;
    this.cbDefault = cbDefault;
    this.confirmSubmit = confirmSubmit;
    this.name = name;
    this.phoneNo = phoneNo;
    this.region = region;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attachment happens solely through
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is then reported.
    int id;
    missingId: {
      // Lookups go address, address_location, cb_default, confirm_submit, name, phone_no, region.
      // Each lookup first overwrites id, so after a break id names exactly the child that failed.
      id = R.id.address;
      AppCompatEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_location;
      ImageView addressLocation = ViewBindings.findChildViewById(rootView, id);
      if (addressLocation == null) {
        break missingId;
      }

      // Example: if cb_default is missing, the address and addressLocation views already found are
      // discarded, and the message reports the name for R.id.cb_default.
      id = R.id.cb_default;
      CheckBox cbDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.confirm_submit;
      SuperButton confirmSubmit = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubmit == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_no;
      AppCompatEditText phoneNo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      // The constructor's argument order follows the field order, not the lookup order; keep the
      // two in step when adding views. The root must also be a LinearLayout for the cast to
      // succeed.
      return new FragmentAddAddressBinding((LinearLayout) rootView, address, addressLocation,
          cbDefault, confirmSubmit, name, phoneNo, region);
    }
    // The id's full package:type/entry resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
