/*
 * Feeds a banner carousel from a list of Three_list entries. onCreateHolder builds a bare
 * ImageView for each page, and onBindView loads that entry's image URL into it with Glide, using
 * 8dp rounded corners and a bundled placeholder until the load finishes. The Context given to the
 * constructor is used for every Glide request.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.game.new3699game.R;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ActiveBannerAdapter extends BannerAdapter<SecondList.Second.Three_list, ActiveBannerAdapter.BannerViewHolder> {

    private final Context context;

    public ActiveBannerAdapter(Context context, List<SecondList.Second.Three_list> threeLists) {
        super(threeLists);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, SecondList.Second.Three_list data, int position, int size) {
        Log.e("onBindView------------- image:", data.getImg());

        Glide.with(context)
                .load(data.getImg())
                .apply(new RequestOptions().transform(new RoundedCorners(AppUtils.dpToPx(context, 8f))))
                .placeholder(R.mipmap.banner_default_bg)
                .into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // -1 is MATCH_PARENT for both sides, so each page fills the banner; FIT_XY then stretches
        // the image to that box without keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    /**
     * Holds only the ImageView, which is also the holder's root view.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
