/*
 * Binds the left category column. The row whose adapter position equals selectedPosition gets a
 * gradient background and white text, and every other row gets a white background and black text.
 * The first selection comes from the constructor. setSelectedPosition moves it and rebinds only
 * the old row and the new row.
 */
package com.game.new3699game.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.view.adapter.entity.Game3699GameCategoryListItem;

import java.util.List;

public class Game3699GameCategoryLeftListItemAdapter extends BaseQuickAdapter<Game3699GameCategoryListItem, BaseViewHolder> {
    private int selectedPosition = 0;

    public Game3699GameCategoryLeftListItemAdapter(List<Game3699GameCategoryListItem> data,int selectedPosition) {
        super(R.layout.game_3699_view_game_category_leftlist_item,data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Game3699GameCategoryListItem item) {
        // Both branches below set the background and text color, because recycled rows must lose a
        // previous selected look.
        TextView textView = helper.getView(R.id.item_text);
        textView.setText(item.getTitle());
        // 改变选中项的背景色
        if (helper.getAdapterPosition() == selectedPosition) {
            // 如果是选中项，设置渐变背景
            helper.itemView.setBackgroundResource(R.drawable.bg_3699_view_left_right_gradient);
            textView.setTextColor(0xFFFFFFFF); // 设置为白色

        } else {
            // 非选中项，使用默认背景色
            helper.itemView.setBackgroundColor(0xFFFFFFFF); // 白色
            textView.setTextColor(0xFF000000); // 设置为黑色

        }

    }
    // 更新选中项的方法
    public void setSelectedPosition(int position) {
        // The old index is kept before it is overwritten, so both rows are told to rebind. If the
        // new position equals the old one, the same row is notified twice.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // 通知数据集发生变化
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }
}
