/*
 * Closes the draw-card confirm dialog when its cancel button is pressed. The row listener
 * reference is stored but not read here.
 */
package com.game.new3699game.view.adapter;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

class DrawCardCancelListener implements CommonDialog.OnCancelClickListener {
    final CardRowClickListener rowListener;
    final CommonDialog commonDialog;

    DrawCardCancelListener(CardRowClickListener rowListener, CommonDialog commonDialog) {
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
