/*
 * Binds image tiles for a grid with a fixed column count and loads each item's image with Glide.
 * Each tile is sized so that columnCount tiles and columnCount + 1 gaps of 8 dp fit the screen
 * width.
 */
package com.game.new3699game.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;

public class GameListHongBaoAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {

    private final int columnCount;

    public GameListHongBaoAdapter(int columnCount) {
        super(R.layout.new_hong_bao_adapter_item_game);
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SecondList.Second.Three_list item) {
        RelativeLayout itemLayout = helper.getView(R.id.item_game);
        ViewGroup.LayoutParams pl = itemLayout.getLayoutParams();
        // Example: with 3 columns on a 1080 px screen, and dpToPxByDensity giving 96 px for the 32
        // dp of gaps, each tile is (1080 - 96) / 3 = 328 px wide.
        pl.width = (AppUtils
                .getScreenWidthOf(itemLayout.getContext())
                - AppUtils.dpToPxByDensity((columnCount+1) * 8)) / columnCount;

        itemLayout.setLayoutParams(pl);

        ImageView icon = helper.getView(R.id.image_game);
        Glide
                .with(mContext)
                .asDrawable()
                .load(item.getImg())
                .into(icon);
    }
}
