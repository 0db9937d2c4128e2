/*
 * Handles a tap on a card row in ActiveAdapter. When the card's clip flag is "2", it asks the
 * adapter to show its red-luck dialog. Otherwise it opens a confirm dialog that says how many more
 * draws are needed. The dialog's buttons go to DrawCardConfirmListener and DrawCardCancelListener,
 * which reach back through this listener's fields.
 */
package com.game.new3699game.view.adapter;

import android.view.View;

import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.CommonDialog;
import com.xuexiang.xaop.annotation.SingleClick;

class CardRowClickListener implements View.OnClickListener {
    /**
     * The fields are package-visible so the two dialog listeners can read the adapter, the entity
     * and the row position.
     */
    final ActiveAdapter adapter;
    final RvBeanEntity rvBeanEntity;
    final int position;

    CardRowClickListener(ActiveAdapter activeAdapter, RvBeanEntity rvBeanEntity, int position) {
        this.adapter = activeAdapter;
        this.rvBeanEntity = rvBeanEntity;
        this.position = position;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if ("2".equals(this.rvBeanEntity.getCardBean().getIs_clip())) {
            adapter.showRedLuckDialog(v, this.position);
        } else {
            CommonDialog commonDialog = new CommonDialog(v.getContext());

            // The remaining draws are the draw target minus the current amount, each parsed with 0
            // as the fallback. For example, number "10" and amount "3" give 再抽卡7次即可兑换.
            commonDialog.setDialogInfo("", "再抽卡"+ (StringUtils.parseIntOrDefault(this.rvBeanEntity.getCardBean().getDraw_data().getNumber(),0) - StringUtils.parseIntOrDefault(this.rvBeanEntity.getCardBean().getAmount(),0))+"次即可兑换", "抽卡", "取消");
            commonDialog.setOnConfirmOnclickListener(new DrawCardConfirmListener(this, v, commonDialog));
            commonDialog.setOnCancelClickListener(new DrawCardCancelListener(this, commonDialog));
            commonDialog.show();
        }
    }
}
