/*
 * Binds payment-type tiles for a two-column grid and keeps track of one selected tile. convert
 * sizes each tile to half the screen width left after 15 dp side paddings and a 15 dp gap, fills
 * the two texts from the item, picks an icon by id, and draws the selected style when the holder's
 * adapter position equals selectedPosition. setSelectedPosition moves the selection and refreshes
 * only the old and new rows, so convert restyles just those two.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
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

import java.util.List;

public class Game3699WithdrwaMainPriceTypeItemAdapter extends BaseQuickAdapter<PayListBean.PayItem, BaseViewHolder> {

    /**
     * Index of the selected tile; it starts at 0, so the first tile is drawn as selected before
     * setSelectedPosition is ever called.
     */
    private int selectedPosition = 0;

    public Game3699WithdrwaMainPriceTypeItemAdapter(List<PayListBean.PayItem> data) {
        super(R.layout.game_3699_withdraw_main_price_type_list_view_item,data);
    }
    /**
     * Scales dp by the display density and truncates, e.g. 15 dp at density 3.0 gives 45 px.
     */
    private int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PayListBean.PayItem item) {
        Context context = holder.itemView.getContext();
        FrameLayout root = holder.getView(R.id.root);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int leftPadding = dpToPx(context, 15);
        int rightPadding = dpToPx(context, 15);
        int middleSpacing = dpToPx(context, 15);

        // Example: a 1080 px wide screen at density 3.0 leaves 1080 - 45 - 45 - 45 = 945 px, so
        // integer division gives each tile 472 px.
        int availableWidth = screenWidth - leftPadding - rightPadding - middleSpacing;
        int itemWidth = availableWidth / 2;

        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = itemWidth;
        root.setLayoutParams(params);

        TextView bgText = holder.getView(R.id.bgText);
        TextView mainText = holder.getView(R.id.mainText);
        TextView subText = holder.getView(R.id.subText);
        mainText.setText(item.getExtend());
        subText.setText(item.getType());

        ImageView typeIcon = holder.getView(R.id.typeIcon);
        // Ids other than "1" and "2" clear the icon.
        if (item.getId().equals("1")){
            typeIcon.setImageResource(R.mipmap.wechat_round);
        }
        else if (item.getId().equals("2")){
            typeIcon.setImageResource(R.mipmap.alipay_round);
        }
        else {
            typeIcon.setImageDrawable(null);
        }

        ImageView selectIcon = holder.getView(R.id.selectIcon);
        // The highlight follows the stored index rather than the item, so inserting or removing
        // rows moves it to whatever item then sits at that position.
        if (holder.getAdapterPosition() == selectedPosition) {
            bgText.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_type_select8);
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            bgText.setBackgroundResource(R.drawable.shape_yuan_all_tixian_price_normal8);
            selectIcon.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are notified so the old tile loses its highlight and the new one gains it; if
        // the position is unchanged, the same row is notified twice.
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }
}
