/*
 * Binds image tiles for a grid with a given column count and loads each item's image with Glide,
 * with no fade animation. Each tile's width is the screen width minus 50 dp, divided by
 * columnCount.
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

public class ImageAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {
    private final int columnCount;

    public ImageAdapter(int columnCount) {
        super(R.layout.adapter_item_image);
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SecondList.Second.Three_list item) {
        RelativeLayout layout = helper.getView(R.id.root_view);
        ViewGroup.LayoutParams pl = layout.getLayoutParams();
        // Example: with 2 columns on a 1080 px screen, and dpToPxByDensity giving 150 px for 50
        // dp, each tile is (1080 - 150) / 2 = 465 px wide.
        pl.width = (AppUtils
                .getScreenWidth()
                - AppUtils.dpToPxByDensity(5 * 10)) / columnCount;

        layout.setLayoutParams(pl);

        ImageView image = helper.getView(R.id.image);
        // dontAnimate shows the image at once, with no cross-fade when a recycled tile is rebound.
        Glide.with(mContext).asDrawable().load(item.getImg()).dontAnimate().into(image);
    }
}
