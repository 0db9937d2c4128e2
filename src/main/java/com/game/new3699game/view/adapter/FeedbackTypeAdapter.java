/*
 * Shows feedback type names as a single-choice list. The row whose binding position equals
 * selectedPosition gets a checked circle, and every other row gets an unchecked one.
 */
package com.game.new3699game.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;

public class FeedbackTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedbackTypeAdapter() {
        super(R.layout.adapter_item_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String type) {
        holder.setText(R.id.type_title, type);
        if (holder.getBindingAdapterPosition() == selectedPosition) {
            holder.setBackgroundRes(R.id.type_checked, R.mipmap.checked_circle);
        } else {
            holder.setBackgroundRes(R.id.type_checked, R.drawable.default_unchecked_circle);
        }
    }

    /**
     * Defaults to 0, so the first row starts checked. The setter redraws the whole list so both
     * the old row and the new row update.
     */
    private int selectedPosition;
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
