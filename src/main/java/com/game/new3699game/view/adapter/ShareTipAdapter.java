/*
 * Binds each invite tip entry to a single text view holding its tips text, with no other state or
 * interaction.
 */
package com.game.new3699game.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.InviteConfig;

public class ShareTipAdapter extends BaseQuickAdapter<InviteConfig.Tips_data, BaseViewHolder> {
    public ShareTipAdapter() {
        super(R.layout.item_share_tip);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InviteConfig.Tips_data data) {
        holder.setText(R.id.tip, data.getTips());
    }
}
