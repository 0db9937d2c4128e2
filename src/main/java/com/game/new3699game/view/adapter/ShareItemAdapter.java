/*
 * Shows share entries in one of two layouts, chosen per item. With no time string, a row shows a
 * share option with a level label and an icon picked from code_bit. Otherwise it shows a VIP block
 * with name, time and rules. Taps on either layout pass the view, the item's code_bit and the item
 * itself to the listener given through setItemClickListener.
 */
package com.game.new3699game.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.ShareWayBean;
import com.xuexiang.xaop.annotation.SingleClick;

public class ShareItemAdapter extends BaseQuickAdapter<ShareWayBean.Data, BaseViewHolder> {

    private ItemOnClickInterface itemClickListener;

    public ShareItemAdapter() {
        super(R.layout.share_vip_item);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareWayBean.Data data) {
        // A null or empty time picks the share-option layout. Each branch shows one container and
        // hides the other, so a recycled row never mixes the two layouts.
        if (data.getTime() == null || data.getTime().length() == 0) {
            holder.setText(R.id.share_names, data.getVip_level());
            holder.getView(R.id.ll_share_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_vip_level).setVisibility(View.GONE);
            holder.setImageResource(R.id.share_img, getIconRes(data));
        } else {
            holder.setText(R.id.vip_name, data.getVip_level());
            holder.setText(R.id.vip_time, data.getTime());
            holder.setText(R.id.vip_rules, data.getRules());
            holder.getView(R.id.ll_share_item).setVisibility(View.GONE);
            holder.getView(R.id.ll_vip_level).setVisibility(View.VISIBLE);
        }
        // Listeners go on both containers at every bind, though only the visible one can be
        // tapped.
        holder.getView(R.id.ll_vip_level).setOnClickListener(new View.OnClickListener() {
            // SingleClick, applied through the XAOP library, limits rapid repeated taps on the
            // same view.
            @SingleClick
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, data.getCode_bit(), data);
            }
        });
        holder.getView(R.id.ll_share_item).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, data.getCode_bit(), data);
            }
        });
    }

    /**
     * Maps code_bit "1", "2" and "3" to three share icons, and any other value keeps the share_f2f
     * icon; for example, "2" returns share_circle.
     */
    private int getIconRes(ShareWayBean.Data data) {
        String codeBit = data.getCode_bit();
        int i = R.mipmap.share_f2f;
        switch (codeBit) {
            case "1":
                i = R.mipmap.share_wechat;
                break;
            case "2":
                i = R.mipmap.share_circle;
                break;
            case "3":
                i = R.mipmap.share_copy;
                break;
        }
        return i;
    }

    /**
     * The click handlers read this field at tap time, so whichever listener was set last is the
     * one called.
     */
    public void setItemClickListener(ItemOnClickInterface listener) {
        this.itemClickListener = listener;
    }

    public interface ItemOnClickInterface {
        /**
         * type receives the item's code_bit string.
         */
        void onItemClick(View view, String type, ShareWayBean.Data data);
    }
}
