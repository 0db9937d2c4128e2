/*
 * Binds each item's description into the row's text_name view. The constructor is protected, so
 * instances come only from subclasses or classes in this package.
 */
package com.game.new3699game.view.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.SecondList;

public class GameListHongBaoTextAdapter extends BaseQuickAdapter<SecondList.Second.Three_list, BaseViewHolder> {


    protected GameListHongBaoTextAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SecondList.Second.Three_list item) {

        TextView name = helper.getView(R.id.text_name);
        name.setText(item.getDescribe());
    }
}
