/*
 * Lists amount strings, each prefixed with "+". The divider is hidden on the last four rows and
 * shown on all others. The constructor is protected, so only code in this package or a subclass
 * can create the adapter.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;

import java.util.List;

public class VoiceRecordAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private List<String> items;
    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.voice_amt , "+"+item);
        ImageView viewById = holder.getView(R.id.divider_voice);
        // With 10 items, positions 6 to 9 hide the divider and 0 to 5 show it; with four or fewer
        // items every row hides it. Both branches set visibility, so recycled rows never keep a
        // stale state.
        if (holder.getBindingAdapterPosition() >= getData().size()-4) {
            viewById.setVisibility(View.GONE);
        }else {
            viewById.setVisibility(View.VISIBLE);
        }
    }

    protected VoiceRecordAdapter() {
        super(R.layout.adapter_item_voice_record);
    }
}
