/*
 * Binds the right-column game rows. Each row gets a thumbnail with a 5 dp corner radius, a title,
 * a description and a horizontal tag strip. The strip uses Game3699Adver1RollItemTagItemAdapter,
 * so in each row the first tag is styled red and the fixed no-download labels are styled green.
 */
package com.game.new3699game.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.view.adapter.entity.Game3699GameListItem;

import java.util.List;

public class Game3699GameCategoryRightListItemAdapter extends BaseQuickAdapter<Game3699GameListItem, BaseViewHolder> {
    private int selectedPosition = 0;

    public Game3699GameCategoryRightListItemAdapter(List<Game3699GameListItem> data) {
        super(R.layout.game_3699_view_game_category_rightlist_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Game3699GameListItem item) {

        ImageView ivLeftImage = helper.getView(R.id.ivLeftImage);
        int radiusDp = 5; // 圆角半径
        Glide.with(mContext).load(item.getLeftImageUrl()).apply(new RequestOptions().transform(new RoundedCorners(AppUtils.dpToPxByDensity(radiusDp)))).into(ivLeftImage);
        helper.setText(R.id.tvTopText, item.getTitle());
        helper.setText(R.id.tvMiddleText, item.getDescription());

        RecyclerView rvTags = helper.getView(R.id.rvTags);

        // A new adapter is made for each bind from this item's tag list, so a recycled row shows
        // only the current item's tags. The horizontal layout manager is also replaced on each
        // bind.
        Game3699Adver1RollItemTagItemAdapter tagItemAdapter = new Game3699Adver1RollItemTagItemAdapter(item.getTags());
        rvTags.setLayoutManager(new LinearLayoutManager(rvTags.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTags.setAdapter(tagItemAdapter);
    }
}
