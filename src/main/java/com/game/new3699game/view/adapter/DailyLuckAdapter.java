/*
 * Binds selectable pay options. Each row shows its money value and condition text and tints the
 * check mark. Unaudited items also show an instant-withdraw label. Only the row whose binding
 * position equals selectedPosition is highlighted. selectedPosition starts at 0 and nothing in
 * this class changes it, so the first row stays highlighted.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.PayListBean;
import com.game.new3699game.utils.AppUtils;

public class DailyLuckAdapter extends BaseQuickAdapter<PayListBean.PayItem, BaseViewHolder> {
    /**
     * Position of the highlighted row; the default of 0 selects the first row.
     */
    private int selectedPosition = 0;

    public DailyLuckAdapter() {
        super(R.layout.adapter_item_withdraw_gold);
    }

    /**
     * Builds a two-state tint. The first colour is paired with state_checked and the second with
     * the not-checked state. ColorStateList uses the first state entry that matches, so the order
     * of the two arrays must stay aligned.
     */
    private ColorStateList createTintList(Context context) {
        // Define colors for checked and unchecked states
        int[] colors = new int[]{
                ContextCompat.getColor(context, R.color.unchecked_color),
                AppUtils.getSubjectColorInt()
        };
        // Define states
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };
        // Create a new ColorStateList
        return new ColorStateList(states, colors);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.PayItem model) {

        ImageView imageView = holder.getView(R.id.withdraw_checked);
        TextView textView = holder.getView(R.id.instant_withdraw);

        //兑换金币数量：withdraw_item_amt
        holder.setText(R.id.withdraw_item_amt,String.valueOf(model.getMoney()));
        holder.setText(R.id.withdraw_item_unit,model.getCondition());

        //兑换状态单选按钮
        {
            // ImageView and TextView are not Checkable, so this tint resolves to the not-checked
            // entry, the subject colour. A new ColorStateList is built on every bind.
            imageView.setImageTintList(createTintList(imageView.getContext()));
        }

        //是否审核
        String isAudit = model.getIsAudit();
        // Only an isAudit of "0" shows the label. Any other value, including null, hides it with
        // INVISIBLE, so the label keeps its space and all rows keep the same layout.
        if ("0".equals(isAudit)){
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundTintList(createTintList(textView.getContext()));
            textView.setTextColor(Color.WHITE);
        }else{
            textView.setVisibility(View.INVISIBLE);
        }


        // The highlight is decided on every bind by comparing the binding position with
        // selectedPosition. A recycled holder therefore gets the right background and check mark
        // visibility.
        if (holder.getBindingAdapterPosition() == selectedPosition) {
            holder.setBackgroundRes(R.id.withdraw_bg, R.drawable.withdraw_way_select);
            holder.setVisible(R.id.withdraw_checked,true);
        } else {
            holder.setBackgroundRes(R.id.withdraw_bg, R.drawable.withdraw_way_default);
            holder.setVisible(R.id.withdraw_checked,false);
        }

    }


}
