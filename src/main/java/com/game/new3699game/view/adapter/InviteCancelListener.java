package com.game.new3699game.view.adapter;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

/**
 * Cancel handler for the invite dialog. It only closes the dialog and reports no action.
 */
class InviteCancelListener implements CommonDialog.OnCancelClickListener {
    final InviteRowClickListener this$1;
    final CommonDialog val$commonDialog;

    InviteCancelListener(InviteRowClickListener rowListener, CommonDialog commonDialog) {
        this.this$1 = rowListener;
        this.val$commonDialog = commonDialog;
    }

    @SingleClick
    @Override // com.game.new3699game.widget.CommonDialog.OnCancelClickListener
    public void onCancelClick() {
        // The null check means a missing dialog reference is simply ignored.
        if (this.val$commonDialog != null) {
            this.val$commonDialog.dismiss();
        }
    }
}
