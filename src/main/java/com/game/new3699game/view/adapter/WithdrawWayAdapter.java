/*
 * Shows payment method names as selectable rows. The row at selectedIndex gets the selected
 * background and all others the default one. The icon is the WeChat image only when the name
 * equals "微信支付" exactly; any other name, including null, gets the Alipay image. setSelectedIndex
 * stores the index and rebinds every row.
 */
package com.game.new3699game.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;

import java.util.Objects;

public class WithdrawWayAdapter extends BaseQuickAdapter<String , BaseViewHolder> {

    public WithdrawWayAdapter() {
        super(R.layout.adapter_item_withdraw_way);
    }

    /**
     * Starts at 0, so the first row shows as selected until setSelectedIndex is called; a value
     * outside the list's range highlights no row.
     */
    private int selectedIndex;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.pay_way , item);
        if (holder.getBindingAdapterPosition() == selectedIndex) {
            holder.setBackgroundRes(R.id.withdraw_way_bg, R.drawable.withdraw_way_select);
        } else {
            holder.setBackgroundRes(R.id.withdraw_way_bg, R.drawable.withdraw_way_default);
        }
        if (Objects.equals(item, "微信支付")) {
            holder.setImageResource(R.id.pay_icon , R.mipmap.wechat);
            // Returning early keeps the fallback icon call below from overwriting the WeChat icon.
            return;
        }
        holder.setImageResource(R.id.pay_icon , R.mipmap.alipay);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh rebinds both the previously selected row and the new one, so exactly one
        // background changes to selected.
        notifyDataSetChanged();
    }
}
