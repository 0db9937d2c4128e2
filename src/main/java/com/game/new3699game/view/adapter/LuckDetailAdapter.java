/*
 * Fills rows of the withdraw item layout with luck detail records. Each row shows the remark,
 * display name, creation time and money string, and a refusal reason only when the record has a
 * cause.
 */
package com.game.new3699game.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.LuckDetailRecord;

public class LuckDetailAdapter extends BaseQuickAdapter<LuckDetailRecord.LuckDetail, BaseViewHolder> {
    public LuckDetailAdapter() {
        super(R.layout.adapter_item_withdraw);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LuckDetailRecord.LuckDetail item) {
        TextView tvFailMsg = helper.getView(R.id.refuse_reason);
        helper.setText(R.id.bill_title, item.getRemark())
                .setText(R.id.bill_type, item.getShow_name())
                .setText(R.id.create_time, item.getCreate_time())
                .setText(R.id.count_amt, item.getMoney_str());
        // TextUtils.isEmpty is true for both null and "". Both branches set visibility because a
        // recycled row keeps whatever visibility it had for its previous record.
        if (TextUtils.isEmpty(item.getCause())) {
            tvFailMsg.setVisibility(View.GONE);
        }else {
            tvFailMsg.setVisibility(View.VISIBLE);
            helper.setText(R.id.refuse_reason, item.getCause());
        }
    }
}
