/*
 * Feeds a banner carousel with image-only pages. onCreateHolder builds one full-size ImageView per
 * page that stretches its image, and onBindView loads the item's image URL into it with Glide. The
 * decode size is the view's measured size, or 1080x600 px before measurement, and a placeholder
 * shows until the load finishes.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game.new3699game.R;
import com.game.new3699game.entity.SecondList;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GameBannerAdapter extends BannerAdapter<SecondList.Second.Three_list, GameBannerAdapter.BannerViewHolder> {

    /**
     * Context used to start every Glide request for this adapter.
     */
    private final Context context;

    public GameBannerAdapter(Context context, List<SecondList.Second.Three_list> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, SecondList.Second.Three_list ad, int position, int size) {
        // Fall back to a default size while the view has not been measured yet
        int imageW = holder.imageView.getWidth() > 0 ? holder.imageView.getWidth() : 1080;
        int imageH = holder.imageView.getHeight() > 0 ? holder.imageView.getHeight() : 600;

        // override fixes the decoded bitmap at imageW by imageH, and FIT_XY then stretches that
        // bitmap to the view's bounds.
        Glide.with(context)
                .load(ad.getImg())
                .override(imageW,imageH)
                .placeholder(R.mipmap.banner_default_bg)
                .into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setAdjustViewBounds(true);
        // FIT_XY scales the two axes independently, so every page is filled without keeping the
        // image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return new BannerViewHolder(imageView);
    }

    /**
     * Holder whose item view is the ImageView itself; it is kept in a field so onBindView can
     * reach it without a lookup.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
