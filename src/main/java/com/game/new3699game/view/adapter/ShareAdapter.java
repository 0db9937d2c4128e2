/*
 * Binds invited-friend entries to rows showing the join time, the VIP name, a display name and a
 * rounded avatar, and hides the divider on the first row. Both the name and the avatar fall back
 * to the WeChat fields when the app's own value is missing.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.FriendBean;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.GlideUtils;

//邀请列表适配器
public class ShareAdapter extends BaseQuickAdapter<FriendBean.FriendData, BaseViewHolder> {
    /**
     * Taken from the row view at each bind and then used for image loading.
     */
    private Context context;

    protected ShareAdapter() {
        super(R.layout.adapter_item_share);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FriendBean.FriendData data) {
        context = holder.itemView.getContext();
        holder.setText(R.id.share_time, data.getCreate_time());
        holder.setText(R.id.share_status, data.getVip_name());
        // The name fallback happens only on null, so an empty nickname is shown as it is, unlike
        // the emptiness check on the avatar below.
        if (data.getNickname() != null) {
            holder.setText(R.id.share_name, data.getNickname());
        } else {
            holder.setText(R.id.share_name, data.getWe_chat_nickname());
        }

        // The first row hides its divider and every later row shows it. Both branches set
        // visibility, so recycled rows stay correct.
        if (holder.getBindingAdapterPosition() == 0) {
            holder.getView(R.id.lines).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.lines).setVisibility(View.VISIBLE);
        }
        ImageView image = holder.getView(R.id.share_img);
        // TextUtils.isEmpty treats both null and an empty string as missing, and either one
        // switches to the WeChat image.
        if (TextUtils.isEmpty(data.getUser_img())) {
            GlideUtils.loadRoundedImage(context, data.getWe_chat_img(), image, AppUtils.dpToPxByDensity(26), AppUtils.dpToPxByDensity(26), AppUtils.dpToPxByDensity(4));
        } else {
            // The image is 26 by 26 dp with 4 dp corners, each converted to pixels by screen
            // density.
            GlideUtils.loadRoundedImage(context, data.getUser_img(), image, AppUtils.dpToPxByDensity(26), AppUtils.dpToPxByDensity(26), AppUtils.dpToPxByDensity(4));
        }
    }
}
