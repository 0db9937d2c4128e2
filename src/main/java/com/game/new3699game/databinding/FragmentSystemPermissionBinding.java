/*
 * Binds the views of the fragment_system_permission layout to typed fields, so callers can reach
 * them without their own findViewById calls. inflate builds the view tree from the layout and
 * hands it to bind. bind looks up each required child by id in a fixed order. It then either
 * passes all of them to the private constructor or throws, naming the first id it could not find.
 * The fields are set once and never reassigned, so a binding stays tied to the one tree it was
 * built from.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

/**
 * Holds five RelativeLayout rows and five status TextViews, one of each per permission name, all
 * found below a LinearLayout root.
 */
public final class FragmentSystemPermissionBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout; getRoot returns it for callers that
   * need the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraStatus;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView locationStatus;

  @NonNull
  public final TextView microphoneStatus;

  @NonNull
  public final RelativeLayout rlCameraPermission;

  @NonNull
  public final RelativeLayout rlDevicePermission;

  @NonNull
  public final RelativeLayout rlLocationPermission;

  @NonNull
  public final RelativeLayout rlMicrophonePermission;

  @NonNull
  public final RelativeLayout rlStoragePermission;

  @NonNull
  public final TextView storageStatus;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null
   * before calling here.
   */
  private FragmentSystemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraStatus, @NonNull TextView deviceStatus,
      @NonNull TextView locationStatus, @NonNull TextView microphoneStatus,
      @NonNull RelativeLayout rlCameraPermission, @NonNull RelativeLayout rlDevicePermission,
      @NonNull RelativeLayout rlLocationPermission,
      @NonNull RelativeLayout rlMicrophonePermission,
      @NonNull RelativeLayout rlStoragePermission, @NonNull TextView storageStatus) {
    this.rootView = rootView;
    this.cameraStatus = cameraStatus;
    this.deviceStatus = deviceStatus;
    this.locationStatus = locationStatus;
    this.microphoneStatus = microphoneStatus;
    this.rlCameraPermission = rlCameraPermission;
    this.rlDevicePermission = rlDevicePermission;
    this.rlLocationPermission = rlLocationPermission;
    this.rlMicrophonePermission = rlMicrophonePermission;
    this.rlStoragePermission = rlStoragePermission;
    this.storageStatus = storageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout parameters; the addView below does the attaching, so the tree is added at
    // most once.
    View root = inflater.inflate(R.layout.fragment_system_permission, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so the reported id is the earliest missing one: with
      // camera_status present and device_status absent, id is left at R.id.device_status when the
      // block is left.
      id = R.id.camera_status;
      TextView cameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (cameraStatus == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.location_status;
      TextView locationStatus = ViewBindings.findChildViewById(rootView, id);
      if (locationStatus == null) {
        break missingId;
      }

      id = R.id.microphone_status;
      TextView microphoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (microphoneStatus == null) {
        break missingId;
      }

      id = R.id.rl_camera_permission;
      RelativeLayout rlCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraPermission == null) {
        break missingId;
      }

      id = R.id.rl_device_permission;
      RelativeLayout rlDevicePermission = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicePermission == null) {
        break missingId;
      }

      id = R.id.rl_location_permission;
      RelativeLayout rlLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationPermission == null) {
        break missingId;
      }

      id = R.id.rl_microphone_permission;
      RelativeLayout rlMicrophonePermission = ViewBindings.findChildViewById(rootView, id);
      if (rlMicrophonePermission == null) {
        break missingId;
      }

      id = R.id.rl_storage_permission;
      RelativeLayout rlStoragePermission = ViewBindings.findChildViewById(rootView, id);
      if (rlStoragePermission == null) {
        break missingId;
      }

      id = R.id.storage_status;
      TextView storageStatus = ViewBindings.findChildViewById(rootView, id);
      if (storageStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentSystemPermissionBinding((LinearLayout) rootView, cameraStatus,
          deviceStatus, locationStatus, microphoneStatus, rlCameraPermission, rlDevicePermission,
          rlLocationPermission, rlMicrophonePermission, rlStoragePermission, storageStatus);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: com.game.new3699game:id/device_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
