/*
 * Runs the invite action when the invite confirm dialog is accepted, and then closes the dialog.
 */
package com.game.new3699game.view.adapter;

import android.view.View;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

class InviteConfirmListener implements CommonDialog.OnConfirmClickListener {
    final InviteRowClickListener rowListener;
    final View view;
    final CommonDialog commonDialog;

    InviteConfirmListener(InviteRowClickListener rowListener, View view, CommonDialog commonDialog) {
        this.rowListener = rowListener;
        this.view = view;
        this.commonDialog = commonDialog;
    }

    @SingleClick
    @Override // com.game.new3699game.widget.CommonDialog.OnConfirmClickListener
    public void onConfirmClick() {
        // Forwards to the ActiveAdapter's action listener with action "0", key "invite", label
        // 邀请好友, the row position and the section's second_name. The remaining arguments are empty
        // strings or 0.
        this.rowListener.adapter.itemClickListener.onActionClick("0", this.view, "invite", "邀请好友", this.rowListener.position, "", "", "", this.rowListener.rvBeanEntity.getSecondMenu().getSecond_name(), "", 0, "");
        if (this.commonDialog != null) {
            this.commonDialog.dismiss();
        }
    }
}
