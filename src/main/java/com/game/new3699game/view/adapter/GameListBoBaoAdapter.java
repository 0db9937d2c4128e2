/*
 * Binds rows of a rolling broadcast list, each showing a user avatar and a nickname. A non-empty
 * avatar URL is loaded with Glide. An empty one cancels any load still running on the recycled
 * view and clears its image, so the previous row's avatar does not stay visible. A null item
 * leaves the row as it was.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.RollAd;

public class GameListBoBaoAdapter extends BaseQuickAdapter<RollAd.Ad, BaseViewHolder> {

    private Context context;
    private int index;

    public GameListBoBaoAdapter(Context context, int itemCount) {
        super(R.layout.adapter_item_bobao_game);
        this.context = context;
        this.index = itemCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RollAd.Ad ad) {

        android.widget.ImageView userImage = helper.getView(R.id.userImage);
        TextView nickname = helper.getView(R.id.nickname);
        if (ad != null){
            // An empty avatar URL skips the load and clears the image view.
            if (!ad.getWeChat_img().isEmpty()){
                Glide.with(context).load(ad.getWeChat_img()).into(userImage);
            } else {
                // The request is cleared before the image is emptied, so a load started for the
                // previous row cannot fill the view afterwards.
                Glide.with(context).clear(userImage);
                userImage.setImageDrawable(null);
            }
            nickname.setText(ad.getWe_chat_nickname());

        }
    }
}
