/*
 * Shows sample images for the VIP page by reusing the shared vip_center_item layout. For each
 * non-null entry it shows only the bottom sample section, hides the center item and level
 * sections, and loads the entry's URL into vip_bottom_img with Glide, using the context given at
 * construction.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.VipListBean;

public class VipSampleAdapter extends BaseQuickAdapter<VipListBean.ExamData,BaseViewHolder> {
    Context context;
    public VipSampleAdapter(Context context) {
        super(R.layout.vip_center_item);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipListBean.ExamData item) {

        // A null entry changes nothing, so the row keeps whatever visibility and image the holder
        // was last bound with.
        if(null != item){
            holder.getView(R.id.ll_vip_bottom_sample).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_center_vip_item).setVisibility(View.GONE);
            holder.getView(R.id.ll_vip_level).setVisibility(View.GONE);
            ImageView imageView=holder.getView(R.id.vip_bottom_img);
            Glide.with(context).load(item.getUrl()).into(imageView);
        }
    }
}
