/*
 * Draws a horizontal category strip in which one item is highlighted. The constructor argument
 * sets the initial highlighted index. convert colors, resizes and underlines the text depending on
 * whether its position matches. setSelectedPosition rebinds only the old and new rows. setNewData
 * keeps the current index when it still fits the new list and otherwise falls back to 0.
 */
package com.game.new3699game.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.SecondList;

import java.util.List;

public class Game3699TopCategoryItemAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {

    private int selectedPosition;

    public Game3699TopCategoryItemAdapter(int period) {
        super(R.layout.game_3699_view_top_item_category);
        this.selectedPosition = period;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SecondList.Second.Three_list item) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        ImageView ivBottom = holder.getView(R.id.ivBottom);
        tvTitle.setText(item.getThree_name());
        // The selected row shows the bottom indicator, the first color and 18 sp text; the others
        // hide it and use the second color at 16 sp.
        boolean isSelected = holder.getBindingAdapterPosition() == selectedPosition;
        ivBottom.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        tvTitle.setTextColor(Color.parseColor(isSelected ? "#3C48EF" : "#929199"));
        tvTitle.setTextSize(isSelected ? 18 : 16);
    }

    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Only the two affected rows rebind rather than the whole list.
        notifyItemChanged(oldPosition);  // 刷新旧的选中项
        notifyItemChanged(position);  // 刷新当前选中项

    }

    @Override
    public void setNewData(@Nullable List<SecondList.Second.Three_list> newData) {
        // 记录老的 selectedPosition
        int newPosition = 0;
        // Example: index 4 with a new list of 3 items resets to 0; a null list also resets to 0,
        // while index 2 in a 3-item list is kept.
        if (newData != null && selectedPosition < newData.size()) {
            newPosition = selectedPosition;
        }

        // 调用父类方法更新数据
        super.setNewData(newData);
        // 赋值
        selectedPosition = newPosition;
        // The full refresh runs after the index is restored, so every row redraws against the
        // final selection.
        notifyDataSetChanged();
    }
}
