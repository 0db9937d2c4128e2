/*
 * Fills each system message row with its start time, title and content as plain text, through the
 * holder's chained setters, and keeps no state beyond the list data.
 */
package com.game.new3699game.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.SystemMsgBean;

public class SysMsgAdapter extends BaseQuickAdapter<SystemMsgBean.SysMsg, BaseViewHolder> {
    public SysMsgAdapter() {
        super(R.layout.adapter_item_sys_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SystemMsgBean.SysMsg item) {

        holder.setText(R.id.msg_time, item.getStartTime())
                .setText(R.id.msg_title, item.getSystemTitle())
                .setText(R.id.msg_content, item.getSystemContent());
    }
}
