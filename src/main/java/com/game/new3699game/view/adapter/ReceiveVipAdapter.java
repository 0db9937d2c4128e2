/*
 * Binds each VIP task entry to one list row: its title, its description text, a "(current/total)"
 * price counter, a progress bar, a tier icon and a claim button whose look depends on the item's
 * status string. Tapping the button passes the bound item and the tapped view to the listener held
 * in the protected field.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.ReceiveVipBean;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class ReceiveVipAdapter extends BaseQuickAdapter<ReceiveVipBean.TaskListBean, BaseViewHolder> {
    /**
     * Shared by every row's click handler and read only when a tap happens, not at bind time.
     */
    protected OnItemClickListener onItemClickListener;

    public ReceiveVipAdapter() {
        super(R.layout.adapter_item_invite_vip);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReceiveVipBean.TaskListBean item) {
        holder.setText(R.id.tv_title, item.getVip_name());
        holder.setText(R.id.tv_content, item.getShow_text3());
        // For example, current text "30" and price text "100" render as "(30/100)".
        holder.setText(R.id.tv_num, "(" + item.getCurrent_price_text() + "/" + item.getPrice_text() + ")");
        ImageView image = holder.getView(R.id.image);
        TextView tvButton = holder.getView(R.id.tv_button);
        ZzHorizontalProgressBar barMath = holder.getView(R.id.bar_math);
        barMath.setProgress(item.getCurrent_progress());
        barMath.setMax(item.getTotal_progress());
        // The icon is picked by exact match on the VIP name, so a name matching none of the three
        // literals leaves the ImageView untouched and a recycled row keeps its earlier icon.
        if ("黄金会员".equals(item.getVip_name())) {
            image.setImageResource(R.mipmap.icon_vip_item_01);
        } else if ("白金会员".equals(item.getVip_name())) {
            image.setImageResource(R.mipmap.icon_vip_item_02);
        } else if ("钻石会员".equals(item.getVip_name())) {
            image.setImageResource(R.mipmap.icon_vip_item_03);
        }
        // Only the exact string "0" gives the claimable background and text; any other status,
        // null included, shows the claimed state.
        if ("0".equals(item.getStatus())) {
            tvButton.setBackgroundResource(R.mipmap.icon_vip_item_get);
            tvButton.setText("去领取");
        } else {
            tvButton.setBackgroundResource(R.mipmap.icon_vip_item_no_get);
            tvButton.setText("已领取");
        }
        // A new click listener is attached at each bind and replaces the one from the row's
        // previous item, so a tap reports the item now shown.
        holder.getView(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onReceiveClick(item, v);
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * Receives the row's item and the button view that was tapped.
         */
        void onReceiveClick(ReceiveVipBean.TaskListBean value, View view);
    }
}
