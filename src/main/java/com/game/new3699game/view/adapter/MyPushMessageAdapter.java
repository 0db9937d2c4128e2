/*
 * Binds pushed user messages into the order-list row layout. Title and message are always set, a
 * goods block and an address block appear only when their fields are non-empty, and a red dot
 * shows for status 0.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.UserPushMessageBean;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.GlideUtils;

public class MyPushMessageAdapter extends BaseQuickAdapter<UserPushMessageBean.Data, BaseViewHolder> {

    public MyPushMessageAdapter() {
        super(R.layout.dialog_orderlist_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserPushMessageBean.Data data) {
        helper.setText(R.id.order_list_title, data.getTitle());
        helper.setText(R.id.order_list_subtitle, data.getMessage());

        ConstraintLayout secondPart = helper.getView(R.id.second_part);
        // Each optional block sets both VISIBLE and GONE because rows are recycled and would
        // otherwise keep the previous message's state.
        if (!data.getGoods_name().isEmpty() && data.getGoods_name().length() > 0) {
            secondPart.setVisibility(View.VISIBLE);
            ImageView order_list_shop_imageview_left = helper.getView(R.id.order_list_shop_imageview_left);
            if (!data.getGoods_url().isEmpty()) {
                // The image is requested at 60 by 60 dp, converted to pixels by the screen
                // density.
                GlideUtils.loadImage(MyApp.getContext(), data.getGoods_url(), order_list_shop_imageview_left, AppUtils.dpToPxByDensity(60), AppUtils.dpToPxByDensity(60));
            }
            TextView order_list_shop_name = helper.getView(R.id.order_list_shop_name);
            order_list_shop_name.setText(data.getGoods_name());
            TextView order_list_price = helper.getView(R.id.order_list_price);
            // pay_price must parse as a float; it is shown to two decimals in the default locale,
            // so "12.5" becomes 12.50.
            order_list_price.setText("购物点：" + String.format("%.2f", Float.valueOf(data.getPay_price())));
        }else{
            secondPart.setVisibility(View.GONE);
        }
        ConstraintLayout thirdPart = helper.getView(R.id.three_part);
        if (!data.getUser_address().isEmpty() && data.getUser_address().length() > 0) {
            thirdPart.setVisibility(View.VISIBLE);
            TextView order_list_address = helper.getView(R.id.order_list_user_address);
            order_list_address.setText(data.getUser_address());
        }else{
            thirdPart.setVisibility(View.GONE);
        }
        ImageView messageRedDot = helper.getView(R.id.message_red_dot);
        // Only status 0 shows the red dot; every other status hides it.
        if(data.getStatus() == 0){
            messageRedDot.setVisibility(View.VISIBLE);
        }else{
            messageRedDot.setVisibility(View.GONE);
        }

    }
}
