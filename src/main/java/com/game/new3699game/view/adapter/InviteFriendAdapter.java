/*
 * Binds invited-friend records into rows. Each row shows the invitee's name, four money values and
 * a round-cornered avatar loaded with Glide.
 */
package com.game.new3699game.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.NewInviteDataBean;

public class InviteFriendAdapter extends BaseQuickAdapter<NewInviteDataBean.InviterFriendsBean, BaseViewHolder> {
    public InviteFriendAdapter() {
        super(R.layout.adapter_item_invite_friend);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewInviteDataBean.InviterFriendsBean item) {
        helper.setText(R.id.tv_name, item.getInvitee_name());
        // The value is shown as returned, with only a "¥ " prefix added and no number formatting.
        helper.setText(R.id.tv_01, "¥ " + item.getInvitee_total_withdrawal());
        helper.setText(R.id.tv_02, "¥ " + item.getUser_reward_money());
        helper.setText(R.id.tv_03, "¥ " + item.getInvitee_game_money());
        helper.setText(R.id.tv_04, "¥ " + item.getUser_vip_money());
        ImageView imageView = helper.getView(R.id.iv_head);
        // The avatar is center-cropped first and then rounded, with a corner radius taken from the
        // dp_122 dimension. The round launcher icon shows while loading and on error, and
        // dontAnimate shows the result without a transition.
        Glide.with(MyApp.getContext()).asDrawable().load(item.getInvitee_user_img())
                .error(R.mipmap.ic_launcher_round)
                .apply(new RequestOptions()
                        .transform(
                                new CenterCrop()
                                , new RoundedCorners(MyApp.getContext().getResources().getDimensionPixelSize(R.dimen.dp_122))))
                .dontAnimate()
                .placeholder(R.mipmap.ic_launcher_round)
                .into(imageView);
    }

    /**
     * The interface declares no methods.
     */
    public interface OnItemClickListener {

    }
}
