/*
 * Binds record entries into bill rows, showing the name as title, the quest number as type, the
 * creation time, and the goods name as the amount.
 */
package com.game.new3699game.view.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.LuckDetailRecord;

public class TransferAdapter extends BaseQuickAdapter<LuckDetailRecord.LuckDetail, BaseViewHolder> {


    public TransferAdapter(){
        super(R.layout.adapter_item_transfer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LuckDetailRecord.LuckDetail item) {
        helper.setText(R.id.bill_title,item.getMemName());
        helper.setText(R.id.bill_type,item.getQuestNum());
        helper.setText(R.id.create_time,item.getCreateTime());
        // An amount starting with "-", such as "-50", turns red, and any other amount turns dark
        // grey. A null amount keeps the row's previous colour.
        if(item.getGoodsName()!=null){
            if(item.getGoodsName().startsWith("-")){
                helper.setTextColor(R.id.count_amt, Color.parseColor("#E84949"));
            } else {
                helper.setTextColor(R.id.count_amt, Color.parseColor("#4A4A4A"));
            }
        }
        helper.setText(R.id.count_amt,item.getGoodsName());
    }


}
