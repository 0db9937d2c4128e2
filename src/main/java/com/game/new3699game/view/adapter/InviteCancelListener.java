/*
 * Closes the invite confirm dialog when its cancel button is pressed. The row listener reference
 * is stored but not read here.
 */
package com.game.new3699game.view.adapter;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

class InviteCancelListener implements CommonDialog.OnCancelClickListener {
    final InviteRowClickListener rowListener;
    final CommonDialog commonDialog;

    InviteCancelListener(InviteRowClickListener rowListener, CommonDialog commonDialog) {
        this.rowListener = rowListener;
        this.commonDialog = commonDialog;
    }

    @SingleClick
    @Override // com.game.new3699game.widget.CommonDialog.OnCancelClickListener
    public void onCancelClick() {
        // With the null check, a listener built without a dialog does nothing instead of throwing.
        if (this.commonDialog != null) {
            this.commonDialog.dismiss();
        }
    }
}
