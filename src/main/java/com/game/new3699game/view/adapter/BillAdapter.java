/*
 * Binds each Bill row: the name, quest number and creation time go into text fields, and the goods
 * name is shown as the amount.
 */
package com.game.new3699game.view.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.BillBean;

public class BillAdapter extends BaseQuickAdapter<BillBean.Bill, BaseViewHolder> {

    public BillAdapter() {
        super(R.layout.adapter_item_bill);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BillBean.Bill model) {
        holder.setText(R.id.bill_title, model.getMemName());
        holder.setText(R.id.bill_type, model.getQuestNum());
        holder.setText(R.id.create_time, model.getCreateTime());
        // The leading minus sign of the amount text picks its colour. For example, "-50" is drawn
        // red (#E84949) and "50" is drawn dark grey (#4A4A4A).
        if (model.getGoodsName().startsWith("-")) {
            holder.setTextColor(R.id.count_amt, Color.parseColor("#E84949"));
        } else {
            holder.setTextColor(R.id.count_amt, Color.parseColor("#4A4A4A"));
        }
        holder.setText(R.id.count_amt, model.getGoodsName());
    }

}
