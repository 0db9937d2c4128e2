/*
 * Lays out chip-like title items. Each chip is as wide as its title measured at 14 sp plus 16 dp
 * on each side. The chip at selectedPosition gets the selected background and white bold text, and
 * every other chip gets the normal background and gray normal text. The first selection comes from
 * the constructor. setSelectedPosition moves it and rebinds only the old chip and the new chip.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.view.adapter.entity.Game3699GameListItem;

import java.util.List;

public class Game3699GameRecomentTypeHotListItemAdapter extends BaseQuickAdapter<Game3699GameListItem, BaseViewHolder> {
    private int selectedPosition;

    public Game3699GameRecomentTypeHotListItemAdapter(List<Game3699GameListItem> data, int selectedPosition) {
        super(R.layout.game_3699_view_type_game_list_item,data);
        this.selectedPosition = selectedPosition;
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, Game3699GameListItem item) {
        TextView textView = holder.getView(R.id.textView);
        String title = item.getTitle();
        textView.setText(title);

        // 计算文字宽度
        TextView tempTextView = new TextView(textView.getContext());
        // The width is measured on a throwaway TextView fixed at 14 sp, whatever size the real
        // view uses.
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // 设置文字大小
        // On a recycled view, this is the typeface left by its previous bind, bold or normal,
        // because the style is set only at the end of convert.
        tempTextView.setTypeface(textView.getTypeface()); // 设置字体
        Paint paint = tempTextView.getPaint();
        float textWidth = paint.measureText(title);
        // 添加左右16dp间距
        int padding = dpToPx(textView.getContext(), 16);
        // Example: a 90 px measured text at density 3.0 gets padding 48 on each side, giving
        // (int)(90 + 96) = 186 px.
        int viewWidth = (int) (textWidth + padding * 2);

        // 获取 item_view 并设置宽度
        View itemView = holder.getView(R.id.root);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = viewWidth;
        itemView.setLayoutParams(layoutParams);


        // Uses the position inside this adapter, so it matches the index passed to
        // setSelectedPosition.
        boolean isSelected = holder.getBindingAdapterPosition() == selectedPosition;

            // 设置选中状态和未选中状态的背景
            holder.itemView.setBackgroundResource(isSelected ? R.drawable.shape_yuan_type_game_list_item_bg_selected : R.drawable.shape_yuan_type_game_list_item_bg_normal);

            // 设置选中状态和未选中状态的字体颜色
            int textColor = isSelected ? Color.WHITE : Color.parseColor("#666666");
            // The background, color and typeface are set in both states, so a recycled chip cannot
            // keep a previous selected look.
            textView.setTextColor(textColor);

            // 设置选中状态和未选中状态的字体样式（加粗或正常）
        textView.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);


    }

    public void setSelectedPosition(int position) {
        // The old index is saved before it is replaced, so both the old chip and the new chip
        // rebind.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

}
