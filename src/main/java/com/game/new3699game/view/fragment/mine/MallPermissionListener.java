/*
 * Passes PermissionUtil results to MiniMallFragment. A grant calls the fragment's empty onNoop,
 * and a denial shows the phone permission dialog on the fragment's activity.
 */
package com.game.new3699game.view.fragment.mine;

import com.game.new3699game.utils.PermissionUtil;

class MallPermissionListener implements PermissionUtil.OnPermissionListener {
    MiniMallFragment fragment;
    @Override
    public void onGranted() {
        fragment.onNoop();
    }

    @Override
    public void onDenied() {
        PermissionUtil.showPhonePermissionDialog(fragment.requireActivity());
    }
}
