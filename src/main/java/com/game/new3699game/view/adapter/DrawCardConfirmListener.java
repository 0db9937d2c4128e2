/*
 * Runs the draw action when the draw-card confirm dialog is accepted, and then closes the dialog.
 */
package com.game.new3699game.view.adapter;

import android.view.View;

import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

class DrawCardConfirmListener implements CommonDialog.OnConfirmClickListener {
    final CardRowClickListener rowListener;
    final View view;
    final CommonDialog commonDialog;

    DrawCardConfirmListener(CardRowClickListener rowListener, View v, CommonDialog commonDialog) {
        this.rowListener = rowListener;
        this.view = v;
        this.commonDialog = commonDialog;
    }

    @SingleClick
    @Override // com.game.new3699game.widget.CommonDialog.OnConfirmClickListener
    public void onConfirmClick() {
        // Forwards to the ActiveAdapter's action listener with action "0", key "chouKa", label 抽卡,
        // the row position and the section's second_name. The remaining arguments are empty
        // strings or 0.
        this.rowListener.adapter.itemClickListener.onActionClick("0", this.view, "chouKa", "抽卡", this.rowListener.position, "","","",this.rowListener.rvBeanEntity.getSecondMenu().getSecond_name(),"",0,"");
        if (this.commonDialog != null) {
            this.commonDialog.dismiss();
        }
    }
}
