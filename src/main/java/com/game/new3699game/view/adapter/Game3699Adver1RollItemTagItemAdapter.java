/*
 * Draws each tag string as a rounded pill with a 4 dp corner radius, a thin border and its own
 * text color, on a new GradientDrawable made per bind. The default look is blue on white. The tag
 * at binding position 0 turns red. A tag equal to one of seven fixed labels turns green, and this
 * check runs last, so green wins even for the first tag.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;

import java.util.List;

public class Game3699Adver1RollItemTagItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    // 定义标签颜色数组
    private static final int[] tagColors = {
            Color.parseColor("#FF9999"),
            Color.parseColor("#FE4C37"),
            Color.parseColor("#EF6C36"),
            Color.parseColor("#14CE14"),
            Color.parseColor("#51AFF6")
    };

    public Game3699Adver1RollItemTagItemAdapter(List<String> data) {
        super(R.layout.game_3699_view_adver1_roll_item_tag_item,data);
    }

    /**
     * Takes a float so the 0.8 dp stroke can be passed. The result is truncated: at density 3.0
     * that stroke becomes 2 px, and at density 2.0 it becomes 1 px.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {

        // 获取TextView
        TextView tvTag = holder.getView(R.id.tvTag);

        // A null item leaves the text as it is and can only get the default or first-position
        // colors, since the label match is skipped.
        String tagText = "";
        boolean isSendNumber = false;
        if (item != null) {
            tagText = item;
            tvTag.setText(tagText);
            // 检查是否为免下载类标签
            isSendNumber = tagText.equals("免下载")||tagText.equals("免安装")||tagText.equals("秒玩")||tagText.equals("在线玩")||tagText.equals("点即玩")||tagText.equals("秒开玩")||tagText.equals("秒开")?true:false;
        }
        // 创建一个新的GradientDrawable
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 设置形状为矩形
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // 设置圆角半径
        gradientDrawable.setCornerRadius(dpToPx(mContext,4));
        // 默认
        int bgColor = Color.parseColor("#FFFFFF");
        int border = Color.parseColor("#BDE2FE");
        int textColor = Color.parseColor("#51AFF6");

        // Compares against the position inside this adapter, so only the first tag of each row
        // gets the red style.
        if(holder.getBindingAdapterPosition()==0){
            bgColor = Color.parseColor("#FEEEEE");
            border = Color.parseColor("#FF4343");
            textColor = Color.parseColor("#FF4343");

        }

        // 免下载
        if(isSendNumber){
            // Runs after the position check, so a matching label at position 0 still gets green.
            bgColor = Color.parseColor("#FFFFFF");
            border = Color.parseColor("#c2e7b0");
            textColor = Color.parseColor("#67c23a");

        }
        // 设置填充色
        gradientDrawable.setColor(bgColor);
        // 设置边框
        gradientDrawable.setStroke(dpToPx(mContext,(float) 0.8), border);
        // 将GradientDrawable设置为TextView的背景
        tvTag.setBackground(gradientDrawable);
        // The background and text color are set on every bind, so a recycled pill never keeps the
        // colors from its previous tag.
        tvTag.setTextColor(textColor);
    }
}
