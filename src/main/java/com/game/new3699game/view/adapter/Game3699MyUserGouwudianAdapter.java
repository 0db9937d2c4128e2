/*
 * Binds payment options as cards in two columns. Each card width is half of the screen width less
 * 15 dp padding on both sides and one 15 dp gap. A card shows getExtend() as its main text and
 * getType() as its sub text, and picks an icon from its id. The card whose adapter position equals
 * selectedPosition gets the selected background and check icon. selectedPosition keeps its default
 * of 0 here, so the card at position 0 is drawn as selected.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.PayListBean;

public class Game3699MyUserGouwudianAdapter extends BaseQuickAdapter<PayListBean.PayItem, BaseViewHolder> {
    private int selectedPosition;

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.PayItem item) {
        Context context = holder.itemView.getContext();
        // 获取 FrameLayout 对象
        FrameLayout linearLayout = holder.getView(R.id.root);
        // 获取屏幕宽度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // 计算每个 item 的宽度
        int padding = dpToPx(context, 15) * 2;
        int spacing = dpToPx(context, 15) * 1;
        // Example: a 1080 px screen at density 3.0 gives padding 90 and spacing 45, so (1080 -
        // 135) / 2 = 472 px after integer division.
        final int itemWidth = (screenWidth - padding - spacing)/2;
        // 设置 FrameLayout 的宽度
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = itemWidth;
        linearLayout.setLayoutParams(params);

        TextView bgText = holder.getView(R.id.bgText);
        TextView mainText = holder.getView(R.id.mainText);
        TextView subText = holder.getView(R.id.subText);
        mainText.setText(item.getExtend());
        subText.setText(item.getType());

        ImageView typeIcon = holder.getView(R.id.typeIcon);
        // Only ids "1" and "2" set an icon. Any other id clears the icon on this bind, and a null id
        // throws here.
        if(item.getId().equals("1")){
            typeIcon.setImageResource(R.mipmap.wechat_round);
        }else if(item.getId().equals("2")){
            typeIcon.setImageResource(R.mipmap.alipay_round);
        }else{
            typeIcon.setImageDrawable(null);
        }

        ImageView selectIcon = holder.getView(R.id.selectIcon);
        // Both branches set the background and the check icon, so a recycled card does not keep a
        // previous selected look.
        if (holder.getAdapterPosition() == selectedPosition) {
            bgText.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_type_select8);
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            bgText.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_normal8);
            selectIcon.setVisibility(View.GONE);

        }



    }

    /**
     * Protected, so instances come from subclasses or from this package. It passes layout id 0 and
     * no data list to the base adapter.
     */
    protected Game3699MyUserGouwudianAdapter() {
        super(0);
    }
}
