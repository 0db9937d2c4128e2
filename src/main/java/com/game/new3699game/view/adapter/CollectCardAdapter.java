/*
 * Binds collected-card cells. The count text comes straight from the item, and the image shown
 * depends on whether at least one copy is held.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.utils.StringUtils;

public class CollectCardAdapter extends BaseQuickAdapter<CollectCardBean.CollectCard, BaseViewHolder> {
    private final Context context;

    public CollectCardAdapter(Context context) {
        super(R.layout.item_collect_card);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectCardBean.CollectCard item) {
        TextView textView = holder.getView(R.id.card_count);
        textView.setText(item.getSum());

        ImageView imageView = holder.getView(R.id.clip_image);
        // A count of 1 or more shows the clip image, so "2" loads getClip_img. A null, "0" or
        // unparsable count is treated as 0 and loads getImg instead. skipMemoryCache(false) keeps
        // Glide's in-memory cache in use for both.
        if (item.getSum() != null && StringUtils.parseIntOrDefault(item.getSum(), 0) >= 1) {
            Glide.with(context).load(item.getClip_img()).skipMemoryCache(false).into(imageView);
        } else {
            Glide.with(context).load(item.getImg()).skipMemoryCache(false).into(imageView);
        }
    }

}
