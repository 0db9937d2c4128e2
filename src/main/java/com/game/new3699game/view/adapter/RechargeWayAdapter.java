/*
 * Lists payment methods as plain strings, giving each row its label, an icon chosen by exact name
 * match, and a selected or default background. The selected row is the one whose adapter position
 * equals selectedPosition, which starts at 0. setSelectedPosition updates it and redraws every
 * row.
 */
package com.game.new3699game.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;

import java.util.Objects;

public class RechargeWayAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private int selectedPosition = 0;
    public RechargeWayAdapter(){
        super(R.layout.adapter_item_withdraw_way);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, String payWay) {
        holder.setText(R.id.pay_way, payWay);
        // Objects.equals accepts a null method name, and a name matching none of the three
        // literals leaves a recycled row's previous icon in place.
        if (Objects.equals(payWay, "微信")){
            holder.setImageResource(R.id.pay_icon, R.mipmap.wechat);
        } else if (Objects.equals(payWay, "支付宝")) {
            holder.setImageResource(R.id.pay_icon, R.mipmap.alipay);
        }else if (Objects.equals(payWay, "购物分")){
            holder.setImageResource(R.id.pay_icon, R.mipmap.pay_point);
        }

        // 根据 adapter 当前选中位置更新背景
        if (holder.getBindingAdapterPosition() == selectedPosition) {
            holder.setBackgroundRes(R.id.withdraw_way_bg, R.drawable.withdraw_way_select);
        } else {
            holder.setBackgroundRes(R.id.withdraw_way_bg, R.drawable.withdraw_way_default);
        }
    }

    /**
     * 外部设置选中项
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
