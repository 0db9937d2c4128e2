/*
 * Renders recharge packages as selectable cards, each showing a gold amount and a price. One
 * selectedPosition, starting at the first row, decides which card gets a white rounded background
 * with a thin subject-color stroke and a visible check mark. All other cards get the normal
 * drawable and a hidden check. setSelectedPosition changes that index and rebinds the whole list,
 * so the previously selected card is cleared as well.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.PayListBean;
import com.game.new3699game.utils.AppUtils;

public class RechargeAdapter extends BaseQuickAdapter<PayListBean.PayItem, BaseViewHolder> {

    /**
     * Adapter position of the highlighted card; 0 selects the first card at start, and an index
     * outside the list highlights none.
     */
    private int selectedPosition = 0;
    public RechargeAdapter() {
        super(R.layout.adapter_item_recharge);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.PayItem item) {
        ImageView imageView = holder.getView(R.id.charge_checked);
        // The tint maps checked and unchecked states to different colors, so the state the
        // ImageView reports picks the check mark color.
        ColorStateList tint = buildCheckTint(imageView.getContext());
        imageView.setImageTintList(tint);
        // 1. 取出根容器
        View root = (RelativeLayout) holder.getView(R.id.item_charge);

        // 2. 动态生成圆角 + 细边框
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.RECTANGLE);
        g.setCornerRadii(new float[]{
                2f, 2f, 2f, 2f,   // 左上 右上
                2f, 2f, 2f, 2f    // 左下 右下
        });
        // 选中背景
        g.setColor(Color.WHITE);
        // Stroke width is 1 pixel, not 1 dp.
        g.setStroke(1, AppUtils.getSubjectColorInt()); // 选中边框色

        // 3. 根据 adapter 当前选中位置更新背景
        if (holder.getBindingAdapterPosition() == selectedPosition) {
            root.setBackground(g);
            holder.setVisible(R.id.charge_checked, true);   // 显示对勾
        } else {
            holder.setBackgroundRes(R.id.item_charge, R.drawable.shape_withdraw_normal);
            holder.setVisible(R.id.charge_checked, false);  // 隐藏对勾
        }
        // The gold amount is followed by the coin label and the price comes after the sale label,
        // so gold 500 shows as 500 plus that label.
        holder.setText(R.id.charge_item_amt, item.getGold() + "金币")
                .setText(R.id.charge_item_price, "售价" + item.getMoney());
    }

    /**
     * 外部设置选中项
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind is used because both the old and the new selected card must be redrawn.
        notifyDataSetChanged();
    }

    /**
     * Each state row lines up with the color at the same index: the checked state takes the first
     * color and the unchecked state takes the second. Because the two states are opposites, one of
     * them always matches.
     */
    private ColorStateList buildCheckTint(Context ctx) {
        // 选中状态用 unchecked_color，未选中状态跟随 SubjectColor
        int check = AppUtils.getSubjectColorInt();
        int uncheck = ContextCompat.getColor(ctx, R.color.unchecked_color);

        int[][] states = {
                {android.R.attr.state_checked},          // 选中
                {-android.R.attr.state_checked}          // 未选中
        };
        int[] colors = {
                uncheck, // 选中状态颜色
                check    // 未选中状态颜色
        };
        return new ColorStateList(states, colors);
    }
}
