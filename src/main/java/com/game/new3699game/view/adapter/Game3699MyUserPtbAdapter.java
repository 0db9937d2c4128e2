/*
 * Fills two-column payment-option cells. On each bind it sets the cell width from the screen width
 * minus padding and one gap, shows extend and type as text, and chooses an icon from the id. It
 * marks the cell whose adapter position equals selectedPosition with the selected background and a
 * visible check icon. No code here changes selectedPosition, so it remains 0.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.PayListBean;

public class Game3699MyUserPtbAdapter extends BaseQuickAdapter<PayListBean.PayItem, BaseViewHolder> {


    /// 当前选中的 position
    private int selectedPosition;


    // 将 dp 转换为 px
    private int dpToPx(Context context, int dp) {
        // Truncating cast: 15 dp at density 2.75 is 41.25, stored as 41 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    protected Game3699MyUserPtbAdapter() {
        super(0);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.PayItem item) {
        Context context = holder.itemView.getContext();
        FrameLayout root = holder.getView(R.id.root);
        // 计算 item 的宽度
        int totalPadding = dpToPx(context, 15) * 2;
        int itemMargin = dpToPx(context, 15) * 1;
        // Example: at density 2.75 on a 1080 px screen, padding is 82 px and the gap 41 px, so
        // (1080 - 123) / 2 = 478 px per cell.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - totalPadding - itemMargin) / 2;

        // 设置 item 的宽度
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = itemWidth;
        root.setLayoutParams(params);

        TextView bgText = holder.getView(R.id.bgText);
        TextView mainText = holder.getView(R.id.mainText);
        TextView subText = holder.getView(R.id.subText);
        mainText.setText(item.getExtend());
        subText.setText(item.getType());
        ImageView typeIcon = holder.getView(R.id.typeIcon);
        // Only ids "1" and "2" set an icon. Any other id clears the image.
        if (item.getId().equals("1")) {
            typeIcon.setImageResource(R.mipmap.wechat_round);
        } else if (item.getId().equals("2")) {
            typeIcon.setImageResource(R.mipmap.alipay_round);
        } else {
            // Clearing keeps a recycled icon from showing on a row whose id matches neither case.
            typeIcon.setImageDrawable(null);
        }

        ImageView selectIcon = holder.getView(R.id.selectIcon);
        // Rows other than the selected one are reset to the normal background with the check icon
        // hidden.
        if (holder.getAdapterPosition() == selectedPosition) {
            bgText.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_type_select8);
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            bgText.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_normal8);
            selectIcon.setVisibility(View.GONE);
        }
    }

}
