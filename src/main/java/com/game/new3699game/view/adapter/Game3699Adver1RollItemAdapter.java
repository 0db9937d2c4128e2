/*
 * Fills one roll-item card: a cover image whose height follows the screen width, a thumbnail with
 * rounded corners, a title, a description, and a horizontal row of tags bound by
 * Game3699Adver1RollItemTagItemAdapter. The hongbaoDescView block appears only when
 * StringUtils.toFloat of the right text is above zero. Inside that block, the hongbaoWei suffix
 * appears only when getDescription_fu() is non-empty. After layout, a one-shot listener narrows
 * the title so it fits beside that block. The title width therefore depends on the block's
 * visibility, which is settled earlier in the same bind.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.view.adapter.entity.Game3699Adver1RollItem;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class Game3699Adver1RollItemAdapter extends BaseQuickAdapter<Game3699Adver1RollItem, BaseViewHolder> {
    private int selectedPosition = 0;

    public Game3699Adver1RollItemAdapter(List<Game3699Adver1RollItem> data) {
        super(R.layout.game_3699_view_adver1_roll_item,data);
    }

    /**
     * Multiplies dp by the display density and truncates toward zero; for example, 110 dp at
     * density 3.0 gives 330 px, and 20 dp at density 2.75 gives 55 px.
     */
    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Game3699Adver1RollItem item) {
        ShapeableImageView ivTopImage = holder.getView(R.id.ivTopImage);
        Glide.with(mContext).load(item.getTopImageUrl()).into(ivTopImage);

        ImageView ivLeftImage = holder.getView(R.id.ivLeftImage);
        int radiusDp = 8; // 圆角半径
        Glide.with(mContext).load(item.getLeftImageUrl()).apply(new RequestOptions().transform(new RoundedCorners(AppUtils.dpToPxByDensity(radiusDp)))).into(ivLeftImage);

        holder.setText(R.id.tvTopText, item.getTitle());
        holder.setText(R.id.tvMiddleText, item.getDescription());
        RecyclerView rvTags = holder.getView(R.id.rvTags);

        // A new tag adapter and layout manager are built on every bind, so a recycled card shows
        // only the current item's tags and never the tags of the item it showed before.
        Game3699Adver1RollItemTagItemAdapter tagItemAdapter = new Game3699Adver1RollItemTagItemAdapter(item.getTags());
        rvTags.setLayoutManager(new LinearLayoutManager(rvTags.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTags.setAdapter(tagItemAdapter);


        // Held here so the layout listener below can resize the title after the block's width is
        // known.
        TextView tvTopText = holder.getView(R.id.tvTopText);

        LinearLayout hongbaoDescView = holder.getView(R.id.hongbaoDescView);
        // Reset to GONE first because holders are recycled. Without this, a card with no price
        // would keep the block from an earlier item.
        hongbaoDescView.setVisibility(View.GONE);
        if(StringUtils.toFloat(item.getRightText())>0.0f){
            TextView rightText = holder.getView(R.id.hongbaoPrice);
            rightText.setText(item.getRightText());
            hongbaoDescView.setVisibility(View.VISIBLE);

            TextView hongbaoWeiView = holder.getView(R.id.hongbaoWei);
            if(item.getDescription_fu().length()>0){
                hongbaoWeiView.setText(item.getDescription_fu());
                hongbaoWeiView.setVisibility(View.VISIBLE);
            }else{
                hongbaoWeiView.setVisibility(View.GONE);
            }
        }

        // Runs after layout, when hongbaoDescView has a measured width. A GONE block counts as 0,
        // so the title then gets the screen width less 110 dp.
        hongbaoDescView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once per bind and is not fired
                // again by the layout pass that its own setLayoutParams triggers. Example: on a
                // 1080 px screen at density 3.0 with a visible 200 px block, the title width is
                // 1080 - 330 - 200 = 550 px.
                hongbaoDescView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取 hongbaoDescView 在屏幕中的位置
                int[] location = new int[2];
                hongbaoDescView.getLocationOnScreen(location);
                // 获取 hongbaoDescView 的宽度
                int imageWidth = hongbaoDescView.getVisibility() == View.VISIBLE ? hongbaoDescView.getWidth() : 0;
                // 获取屏幕宽度
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                // 计算 tvTopText 的新宽度
                int totalWidth = screenWidth - dpToPx(mContext, 110) - imageWidth;
                // 获取 tvTopText 当前的布局参数
                ViewGroup.LayoutParams params = tvTopText.getLayoutParams();
                // 设置新的宽度
                params.width = totalWidth;
                // 应用新的布局参数
                tvTopText.setLayoutParams(params);
            }
        });




        //封面调整
        int screenWidthOne = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams imageOneParams = ivTopImage.getLayoutParams();
        // Keeps a 690:380 aspect on the screen width less 20 dp, multiplying before dividing so
        // the integer division loses less. Example: 1080 px at density 3.0 gives (1080 - 60) * 380
        // / 690 = 561 px.
        imageOneParams.height = (screenWidthOne - dpToPx(mContext, 20)) * 380 / 690;
        ivTopImage.setLayoutParams(imageOneParams);
    }


}
