/*
 * Binds recently played entries, each as an image loaded by Glide from the item's URL and a name
 * label.
 */
package com.game.new3699game.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.view.adapter.entity.Game3699UserNearPlayItem;

public class Game3699UserNearPlayItemAdapter extends BaseQuickAdapter<Game3699UserNearPlayItem, BaseViewHolder> {

    protected Game3699UserNearPlayItemAdapter() {
        super(R.layout.game_3699_view_user_near_play_item);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, Game3699UserNearPlayItem item) {
        ImageView imageView = holder.getView(R.id.imageView);
        // Glide loads asynchronously, and binding a new URL to the same ImageView replaces the
        // earlier request for that view.
        Glide.with(mContext).load(item.getImageUrl()).into(imageView);
        TextView textView = holder.getView(R.id.textView);
        textView.setText(item.getName());
    }

}
