/*
 * Relays a save-button click to the owning ScanningDialog's onShare, passing the content layout;
 * owner and layout must be set before any click.
 */
package com.game.new3699game.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.xuexiang.xaop.annotation.SingleClick;

class ShareClickListener implements View.OnClickListener {
    ScanningDialog owner;
    LinearLayout layout;
    @Override
    @SingleClick
    public void onClick(View v) {
        owner.shareListener.onShare(layout);
    }
}
