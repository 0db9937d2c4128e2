/*
 * Binds game entries into fixed-width tiles, each with a rounded 8 dp logo, a title and an
 * optional hongbaoDescView block. The tile width is worked out again on every bind from the
 * current screen width, less outer padding and five gaps, and split four ways. The block is filled
 * and shown only when StringUtils.toFloat of the right text is above zero. Its hongbaoWei suffix
 * is shown only when getDescription_fu() is non-empty. Both views are hidden at the start of each
 * bind, because recycled tiles would otherwise keep a previous item's state.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.view.adapter.entity.Game3699GameListItem;

import java.util.List;

public class Game3699GameBGImageHotListItemAdapter extends BaseQuickAdapter<Game3699GameListItem, BaseViewHolder> {
    private int selectedPosition = 0;

    public Game3699GameBGImageHotListItemAdapter(List<Game3699GameListItem> data) {
        super(R.layout.game_3699_view_image_bg_game_list_item,data);
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Game3699GameListItem item) {
        Context context = holder.itemView.getContext();
        // 获取 LinearLayout 对象
        LinearLayout linearLayout = holder.getView(R.id.root);
        // 获取屏幕宽度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // 计算每个 item 的宽度
        int padding = dpToPx(context, 10) * 2;
        // Each dp value is truncated to pixels before it is multiplied. For example, 6 dp at
        // density 2.75 is 16 px, and five gaps make 80 px.
        int spacing = dpToPx(context, 6) * 5;
        // Example: a 1080 px screen at density 3.0 gives padding 60 and spacing 90, so (1080 - 60
        // - 90) / 4 = 232 px after integer division.
        final int itemWidth = (screenWidth - padding - spacing)/4;
        // 设置 LinearLayout 的宽度
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = itemWidth;
        linearLayout.setLayoutParams(params);


        ImageView gameLogo = holder.getView(R.id.gameLogo);
        int radiusDp = 8; // 圆角半径
        Glide.with(mContext).load(item.getLeftImageUrl()).apply(new RequestOptions().transform(new RoundedCorners(AppUtils.dpToPxByDensity(radiusDp)))).into(gameLogo);
        holder.setText(R.id.gameTitle, item.getTitle());

        LinearLayout hongbaoDescView = holder.getView(R.id.hongbaoDescView);
        // Hidden first so the block only appears when the price check below passes on this bind.
        hongbaoDescView.setVisibility(View.GONE);

        TextView hongbaoWeiView = holder.getView(R.id.hongbaoWei);
        hongbaoWeiView.setVisibility(View.GONE);
        float price = StringUtils.toFloat(item.getRightText());
        // Logs the title and right text at error level on every bind.
        Log.e("getTitle------",""+item.getTitle());
        Log.e("getRightText------",""+item.getRightText());
        // A price of zero or below takes the else branch and hides the whole block.
        if(price>0.0f){
            TextView rightText = holder.getView(R.id.hongbaoPrice);
            rightText.setText(item.getRightText());

            if(item.getDescription_fu().length()>0){
                hongbaoWeiView.setText(item.getDescription_fu());
                hongbaoWeiView.setVisibility(View.VISIBLE);
            }else{
                hongbaoWeiView.setVisibility(View.GONE);
            }
            // Made visible only after the price and suffix views inside it are set.
            hongbaoDescView.setVisibility(View.VISIBLE);
        }else{
            hongbaoDescView.setVisibility(View.GONE);
        }

    }
}
