/*
 * Handles a tap on an invite row of ActiveAdapter by opening a confirm dialog that says how many
 * draws one invited friend earns. Its confirm and cancel buttons go to InviteConfirmListener and
 * InviteCancelListener, which read this listener's fields.
 */
package com.game.new3699game.view.adapter;

import android.view.View;

import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

class InviteRowClickListener implements View.OnClickListener {
    final ActiveAdapter adapter;
    final RvBeanEntity rvBeanEntity;
    /**
     * The fields are package-visible so the two dialog listeners can reach the adapter, the entity
     * and the row position.
     */
    final int position;

    InviteRowClickListener(ActiveAdapter activeAdapter, RvBeanEntity rvBeanEntity, int position) {
        this.adapter = activeAdapter;
        this.rvBeanEntity = rvBeanEntity;
        this.position = position;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        CommonDialog commonDialog = new CommonDialog(v.getContext());
        // The card's red_bag value is put into the text as it is. For example, "3" gives 邀请1名好友
        // 抽卡3次.
        commonDialog.setDialogInfo("","邀请1名好友 抽卡"+this.rvBeanEntity.getCardBean().getRed_bag()+"次","去邀请","取消");
        commonDialog.setOnConfirmOnclickListener(new InviteConfirmListener(this, v, commonDialog));
        commonDialog.setOnCancelClickListener(new InviteCancelListener(this, commonDialog));
        commonDialog.show();
    }
}
