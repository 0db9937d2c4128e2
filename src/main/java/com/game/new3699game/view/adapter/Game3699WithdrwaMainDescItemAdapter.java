/*
 * Lists payment items as single text rows, each showing only the item's remarks; the
 * selectedPosition field is not read here.
 */
package com.game.new3699game.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.PayListBean;

import java.util.List;

public class Game3699WithdrwaMainDescItemAdapter extends BaseQuickAdapter<PayListBean.PayItem, BaseViewHolder> {

    private int selectedPosition = 0;


    public Game3699WithdrwaMainDescItemAdapter(List<PayListBean.PayItem> data) {
        super(R.layout.game_3699_withdraw_main_desc_list_view_item,  data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.PayItem item) {

        TextView normalDayTitleText = holder.getView(R.id.normalDayTitleText);
        // The remarks string is shown as-is, so an empty or null value leaves the row without
        // text.
        String content = item.getRemarks(); // 获取 remarks 的文本
        normalDayTitleText.setText(content);
    }
}
