package com.game.new3699game.view.adapter;

import android.view.View;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

/**
 * Confirm handler for the draw-card dialog: it reports the "chouKa" action for the tapped row,
 * then closes the dialog.
 */
class DrawCardConfirmListener implements CommonDialog.OnConfirmClickListener {
    final CardRowClickListener this$1;
    final View val$v;
    final CommonDialog val$commonDialog;

    DrawCardConfirmListener(CardRowClickListener rowListener, View v, CommonDialog commonDialog) {
        this.this$1 = rowListener;
        this.val$v = v;
        this.val$commonDialog = commonDialog;
    }

    @SingleClick
    @Override // com.game.new3699game.widget.CommonDialog.OnConfirmClickListener
    public void onConfirmClick() {
        // Uses the row position captured at bind time, not a fresh adapter position.
        this.this$1.this$0.itemClickListener.onActionClick("0", this.val$v, "chouKa", "抽卡", this.this$1.val$position, "","","",this.this$1.val$rvBeanEntity.getSecondMenu().getSecond_name(),"",0,"");
        if (this.val$commonDialog != null) {
            this.val$commonDialog.dismiss();
        }
    }
}
