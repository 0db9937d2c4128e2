/*
 * Shows each invite rule as a single text row, numbering it only when its sum field is exactly the
 * string "1".
 */
package com.game.new3699game.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.InviteConfig;

public class ShareRulesAdapter extends BaseQuickAdapter<InviteConfig.Task_data, BaseViewHolder> {
    public ShareRulesAdapter() {
        super(R.layout.item_share_rule);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InviteConfig.Task_data task_data) {
        if ("1".equals(task_data.getSum())) {
            // The number is the binding position plus one, added before the string joins, so
            // position 2 shows "3、" followed by the rule.
            holder.setText(R.id.rule, holder.getBindingAdapterPosition() + 1 + "、" + task_data.getRule());
        } else {
            holder.setText(R.id.rule, task_data.getRule());
        }
    }
}
