/*
 * Routes a permission result to its fragment: a grant calls onPermissionGranted, and a denial
 * shows the phone-permission dialog over its activity.
 */
package com.game.new3699game.webview;

import com.game.new3699game.utils.PermissionUtil;

class PhonePermissionListener implements PermissionUtil.OnPermissionListener {
    CommonWebFragment fragment;

    @Override
    public void onGranted() {
        this.fragment.onPermissionGranted();
    }

    @Override
    public void onDenied() {
        PermissionUtil.showPhonePermissionDialog(this.fragment.requireActivity());
    }
}
