package com.game.new3699game.view.adapter;

import android.view.View;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

/**
 * Confirm handler for the invite dialog: it reports the invite action for the tapped row, then
 * closes the dialog.
 */
class ActiveAdapter$10$1 implements CommonDialog.OnConfirmClickListener {
    final ActiveAdapter$10 this$1;
    final View val$v;
    final CommonDialog val$commonDialog;

    ActiveAdapter$10$1(ActiveAdapter$10 activeAdapter$10, View view, CommonDialog commonDialog) {
        this.this$1 = activeAdapter$10;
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
