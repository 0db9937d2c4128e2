/*
 * Passes a phone permission result to its fragment. A grant calls `onPermissionGranted`, and a
 * denial shows the phone permission dialog over the fragment's activity.
 */
package com.tellerel.core.activities;

import com.game.new3699game.utils.PermissionUtil;

class PhonePermissionListener implements PermissionUtil.OnPermissionListener {
  H5GameWebFragment fragment;

  @Override
  public void onGranted() {
    this.fragment.onPermissionGranted();
  }
  
  @Override
  public void onDenied() {
    PermissionUtil.showPhonePermissionDialog(this.fragment.requireActivity());
  }
}
