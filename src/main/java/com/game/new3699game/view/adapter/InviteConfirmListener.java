package com.game.new3699game.view.adapter;

import android.view.View;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

/**
 * Confirm handler for the invite dialog: it reports the invite action for the tapped row, then
 * closes the dialog.
 */
class InviteConfirmListener implements CommonDialog.OnConfirmClickListener {
    final InviteRowClickListener this$1;
    final View val$v;
    final CommonDialog val$commonDialog;

    InviteConfirmListener(InviteRowClickListener rowListener, View view, CommonDialog commonDialog) {
        this.this$1 = rowListener;
        this.val$v = view;
        this.val$commonDialog = commonDialog;
    }

    @SingleClick
    @Override // com.game.new3699game.widget.CommonDialog.OnConfirmClickListener
    public void onConfirmClick() {
        // Sends "0" as the first argument, the row position captured when the row was bound, and
        // the row's second-menu name.
        this.this$1.this$0.itemClickListener.onActionClick("0", this.val$v, "invite", "邀请好友", this.this$1.val$position, "", "", "", this.this$1.val$rvBeanEntity.getSecondMenu().getSecond_name(), "", 0, "");
        // The dialog is only closed after the click has been forwarded.
        if (this.val$commonDialog != null) {
            this.val$commonDialog.dismiss();
        }
    }
}
