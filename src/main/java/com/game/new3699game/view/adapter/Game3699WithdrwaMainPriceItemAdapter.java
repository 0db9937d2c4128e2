/*
 * Binds withdrawal amount options as three-column cells. Each bind sets the cell width from the
 * screen width, shows the money value with two decimals, and shows a tag when isAudit is "0". It
 * highlights the cell at selectedPosition. When extend is "disable" or done_type is "1", the
 * amount is drawn at half opacity and the item view is disabled. setSelectedPosition moves the
 * highlight by rebinding only the old and new cells.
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

import java.util.List;

public class Game3699WithdrwaMainPriceItemAdapter extends BaseQuickAdapter<PayListBean.PayItem, BaseViewHolder> {

    private int selectedPosition = 0;


    public Game3699WithdrwaMainPriceItemAdapter(List<PayListBean.PayItem> data) {
        super(R.layout.game_3699_withdraw_main_price_list_view_item,  data);
    }

    // 将 dp 转换为 px
    private int dpToPx(Context context, int dp) {
        // The cast truncates, so sizes round down to whole pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.PayItem item) {

        Context context = holder.itemView.getContext();
        FrameLayout root = holder.getView(R.id.root);
        // 计算 item 的宽度

        int totalPadding = dpToPx(context, 15) * 2;
        int itemMargin = dpToPx(context, 15) * 2;
        // Example: a 1080 px screen at density 3 gives 90 px padding plus two 45 px gaps, leaving
        // (1080 - 90 - 90) / 3 = 300 px per cell.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - totalPadding - itemMargin) / 3;

        // 设置 item 的宽度
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = itemWidth;
        root.setLayoutParams(params);

        TextView yuanTextView = holder.getView(R.id.bgText);
        // The %.2f format needs a floating-point or BigDecimal value and rounds to two places, so
        // 12.5 shows as 12.50; the decimal separator follows the default locale.
        yuanTextView.setText(String.format("%.2f", item.getMoney()));

        TextView tagView = holder.getView(R.id.tagView);
        // Only isAudit "0" shows the tag; a null or empty name leaves whatever text the tag
        // already had.
        if ("0".equals(item.getIsAudit())) {
            if (item.getName() != null && item.getName().length() > 0) {
                tagView.setText(item.getName());
            }
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        ImageView selectIcon = holder.getView(R.id.selectIcon);
        // The highlight uses a select background distinct from the sibling adapters; non-selected
        // cells are reset to the normal background.
        if (holder.getAdapterPosition() == selectedPosition) {
            yuanTextView.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_select8);
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            yuanTextView.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_normal8);
            selectIcon.setVisibility(View.GONE);
        }
        // 处理extend为disable的情况
        if ("disable".equals(item.getExtend()) || (item.getDone_type()!= null && item.getDone_type().equals("1"))) {
            // 设置50%透明度
            yuanTextView.setAlpha(0.5f);
            // 禁止点击
            holder.itemView.setEnabled(false);
        } else {
            // 恢复正常透明度
            yuanTextView.setAlpha(1.0f);
            // 允许点击
            holder.itemView.setEnabled(true);
        }
    }

    // 设置选中位置并刷新
    public void setSelectedPosition(int position) {
        // The caller passes an adapter position; both the previous and the new cell are rebound so
        // the old highlight is cleared.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition); // 刷新旧的选中项
        notifyItemChanged(position);    // 刷新新的选中项
    }
}
