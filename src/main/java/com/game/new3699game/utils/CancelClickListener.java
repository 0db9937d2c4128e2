/*
 * Relays a cancel-button click to the owning ScanningDialog's listener, so owner must be assigned
 * before any click.
 */
package com.game.new3699game.utils;

import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

class CancelClickListener implements View.OnClickListener {
    ScanningDialog owner;
    @Override
    @SingleClick
    public void onClick(View v) {
        owner.shareListener.onCancel();
    }
}
