package com.game.new3699game.view.adapter;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

/**
 * Cancel handler for the draw-card dialog. It only closes the dialog.
 */
class ActiveAdapter$6$2 implements CommonDialog.OnCancelClickListener {
    final ActiveAdapter$6 this$1;
    final CommonDialog val$commonDialog;

    ActiveAdapter$6$2(ActiveAdapter$6 this$6, CommonDialog commonDialog) {
        this.this$1 = this$6;
        this.val$commonDialog = commonDialog;
    }

    @SingleClick
    @Override // com.game.new3699game.widget.CommonDialog.OnCancelClickListener
    public void onCancelClick() {
        // A null dialog reference is skipped rather than dereferenced.
        if (this.val$commonDialog != null) {
            this.val$commonDialog.dismiss();
        }
    }
}
