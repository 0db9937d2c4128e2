/*
 * Shows each menu entry's img in a banner as a full-size, center-cropped ImageView with rounded
 * corners; MineAdapter creates one per bind and attaches the click listener.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MineBannerAdapter extends BannerAdapter<SecondList.Second.Three_list, MineBannerAdapter.BannerViewHolder> {

    private final Context context;

    public MineBannerAdapter(Context context, List<SecondList.Second.Three_list> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Decodes at the view's measured size, falling back to 1080 by 400 pixels while the view is
     * not laid out and reports 0, so Glide never gets a zero target.
     */
    @Override
    public void onBindView(BannerViewHolder holder, SecondList.Second.Three_list data, int position, int size) {
        // 根据 ImageView 的大小计算目标宽高
        int targetWidth = holder.imageView.getWidth() > 0 ? holder.imageView.getWidth() : 1080;
        int targetHeight = holder.imageView.getHeight() > 0 ? holder.imageView.getHeight() : 400;

        // The corner radius is 8 dp, converted to pixels for this context.
        Glide.with(context)
                .load(data.getImg())
                .override(targetWidth, targetHeight) // 动态计算目标宽高
                .apply(new RequestOptions().transform(new RoundedCorners(AppUtils.dpToPx(context, 8.0F))))
                .into(holder.imageView);
    }

    @NonNull
    @Override
    public MineBannerAdapter.BannerViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        // The item view is built in code rather than inflated, and fills the banner in both
        // directions.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setAdjustViewBounds(true); // 保持纵横比
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 适当裁剪
        return new BannerViewHolder(imageView);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
