/*
 * Binds history rows with a rounded 5 dp thumbnail, a title, the right text shown as date_desc,
 * and a description area. When the description is empty, the bottom line is hidden and the middle
 * line shows getBigImageUrl() instead. The row just before highlightPosition gets a background
 * with rounded bottom corners and a 10 dp bottom margin. Every other row gets a white background
 * and no margin. highlightPosition is fixed when the adapter is constructed.
 */
package com.game.new3699game.view.adapter;

import android.util.TypedValue;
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
import com.game.new3699game.view.adapter.entity.Game3699GameListItem;

import java.util.List;

public class Game3699MyHistoryGameListItemAdapter extends BaseQuickAdapter<Game3699GameListItem, BaseViewHolder> {
    private int defaultPosition = 0;
    private int highlightPosition;

    public Game3699MyHistoryGameListItemAdapter(List<Game3699GameListItem> data,int highlightPosition) {
        super(R.layout.game_3699_view_my_history_list_item,data);

        this.highlightPosition = highlightPosition;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Game3699GameListItem item) {

        holder.itemView.getContext();

        ImageView ivLeftImage = holder.getView(R.id.ivLeftImage);
        int radiusDp = 5; // 圆角半径
        Glide.with(mContext).load(item.getLeftImageUrl()).apply(new RequestOptions().transform(new RoundedCorners(AppUtils.dpToPxByDensity(radiusDp)))).into(ivLeftImage);

        TextView tvTopText = holder.getView(R.id.tvTopText);
        TextView tvMiddleText = holder.getView(R.id.tvMiddleText);
        TextView tvBottomText = holder.getView(R.id.tvBottomText);
        TextView date_desc = holder.getView(R.id.date_desc);
        String topText = item.getTitle();
        String middleText = item.getDescription();
        String bottomText = item.getDescription_fu();
        String rightText = item.getRightText();
        LinearLayout mainTextView = holder.getView(R.id.mainText);

        tvTopText.setText(topText);

        date_desc.setText(rightText);
        // An empty description takes the fallback. A null description would throw on isEmpty().
        if(middleText.isEmpty()||middleText.length()==0){
            tvBottomText.setVisibility(View.GONE);
            // 如果没有说明，副标题显示 BigImageUrl 字段
            tvMiddleText.setText(item.getBigImageUrl());
        }else{
            tvBottomText.setVisibility(View.VISIBLE);
            tvMiddleText.setText(middleText);
            // Both text lines are set only in this branch, so a row that takes the fallback keeps
            // no bottom text visible.
            tvBottomText.setText(bottomText);
        }

        // 获取 main_view
        LinearLayout mainView = holder.getView(R.id.main_view);
        // 当前 item 是 highlightPosition 的前一项时，设置圆角背景，否则设置为白色
        float mbValue = 0;
        // Example: with highlightPosition 3, only the row at position 2 matches and gets the
        // rounded bottom and the margin.
        if ((holder.getBindingAdapterPosition() + 1) == highlightPosition) {
            mainView.setBackgroundResource(R.drawable.shape_yuan_leftdown_rightdown_white8);
            // 设置当前item的margin-bottom为10dp
            mbValue = 10;

        } else {
            mainView.setBackgroundResource(R.color.white);
            // 设置当前item的margin-bottom为0
            mbValue = 0;
        }
        // 设置当前item的margin-bottom
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainView.getLayoutParams();
        // 将mbValue从dp转换为px
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mbValue, mainView.getResources().getDisplayMetrics());
        // The margin is written in both cases, so a recycled row loses an earlier 10 dp. At
        // density 3.0, 10 dp becomes 30 px. The cast needs the parent to supply
        // MarginLayoutParams, or it throws ClassCastException.
        mainView.setLayoutParams(params);


    }
}
