/*
 * Binds records into bill rows. getMemName fills the title, getQuestNum the type and getCreateTime
 * the time. getGoodsName fills the amount, coloured red when it starts with "-" and dark grey
 * otherwise.
 */
package com.game.new3699game.view.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.WithdrawRecord;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawRecord.Withdraw , BaseViewHolder> {

    public WithdrawAdapter() { super(R.layout.adapter_item_bill); }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawRecord.Withdraw item) {
        holder.setText(R.id.bill_title, item.getMemName());
        holder.setText(R.id.bill_type, item.getQuestNum());
        holder.setText(R.id.create_time, item.getCreateTime());
        // The sign test is a plain text prefix check, so "-5" is red and "5" or "+5" is grey. A
        // null getGoodsName throws here. Colour is set on every bind so a recycled row never keeps
        // the previous record's colour.
        if (item.getGoodsName().startsWith("-")){
            holder.setTextColor(R.id.count_amt, Color.parseColor("#E84949"));
        }else {
            holder.setTextColor(R.id.count_amt, Color.parseColor("#4A4A4A"));
        }
        holder.setText(R.id.count_amt, item.getGoodsName());
    }
}
