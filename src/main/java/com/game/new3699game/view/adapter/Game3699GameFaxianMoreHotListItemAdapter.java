/*
 * Builds fixed-width tiles sized so four fit across the screen. Each tile has a title, a gradient
 * background behind bgLogo and a rounded 8 dp image from getBigImageUrl(). The tile width comes
 * from the screen width less 10 dp padding per side and three 6 dp gaps. The two gradient colors
 * and the title color come from getGameUrl() and getDescription_fu(). If either of those is empty,
 * a fixed orange pair is used instead.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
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
import com.game.new3699game.view.adapter.entity.Game3699GameListItem;

import java.util.List;

public class Game3699GameFaxianMoreHotListItemAdapter extends BaseQuickAdapter<Game3699GameListItem, BaseViewHolder> {
    private int selectedPosition = 0;

    public Game3699GameFaxianMoreHotListItemAdapter(List<Game3699GameListItem> data) {
        super(R.layout.game_3699_view_faxian_more_list_item,data);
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
        // Counts three gaps, not five, so these tiles come out wider than the four-per-row tiles
        // in Game3699GameBGImageHotListItemAdapter.
        int spacing = dpToPx(context, 6) * 3;
        // Example: a 1080 px screen at density 3.0 gives (1080 - 60 - 54) / 4 = 241 px after
        // integer division.
        final int itemWidth = (screenWidth - padding - spacing)/4;
        // 设置 LinearLayout 的宽度
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = itemWidth;
        linearLayout.setLayoutParams(params);


        ImageView bgLogo = holder.getView(R.id.bgLogo);
        TextView descName = holder.getView(R.id.descName);
        descName.setText(item.getTitle());
        // If either string is empty, both colors fall back together. A non-empty value that is not
        // a valid color string makes Color.parseColor throw IllegalArgumentException in the else
        // branch.
        if(item.getGameUrl().isEmpty()||item.getDescription_fu().isEmpty()){
            descName.setTextColor(Color.parseColor("#FBA64D"));
            AppUtils.setGradientBackground(bgLogo,"#F9CB84","#FBA64D",40,8,8,8);
        }else{
            descName.setTextColor(Color.parseColor(item.getDescription_fu()));

            // Passes the same trailing numbers as the fallback branch, so only the two colors
            // differ between the branches.
            AppUtils.setGradientBackground(bgLogo,item.getGameUrl(),item.getDescription_fu(),40,8,8,8);
        }

        ImageView gameLogo = holder.getView(R.id.gameLogo);
        int radiusDp = 8; // 圆角半径
        Glide.with(mContext).load(item.getBigImageUrl()).apply(new RequestOptions().transform(new RoundedCorners(AppUtils.dpToPxByDensity(radiusDp)))).into(gameLogo);

    }
}
