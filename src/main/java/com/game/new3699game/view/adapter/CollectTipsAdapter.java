/*
 * Sizes each quick-card tip cell from the width and height given to the constructor. It labels the
 * cell with its 1-based position and shows the tip name.
 */
package com.game.new3699game.view.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.CollectCardBean;

public class CollectTipsAdapter extends BaseQuickAdapter<CollectCardBean.Quick_card, BaseViewHolder> {

    private final int itemWidth;
    private final int itemHeight;

    public CollectTipsAdapter(int width, int height) {
        super(R.layout.adapter_item_collect_tip);
        this.itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CollectCardBean.Quick_card model) {
        RelativeLayout rlItem = holder.getView(R.id.item_charge);
        ViewGroup.LayoutParams layoutParams = rlItem.getLayoutParams();
        // Each cell gets half of the width left after subtracting 110, and half of the height, all
        // in raw pixels. For example, width 1080 and height 600 give a 485 by 300 cell.
        layoutParams.width = (itemWidth - 110) / 2;
        layoutParams.height = itemHeight / 2;
        rlItem.setLayoutParams(layoutParams);

        // Numbering starts at 1, so binding position 0 reads 方法1.
        holder.setText(R.id.tip_title, "方法" + (holder.getBindingAdapterPosition() + 1));
        holder.setText(R.id.tip_content, model.getName());

    }

}
