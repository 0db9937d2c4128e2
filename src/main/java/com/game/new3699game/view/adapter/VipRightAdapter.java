/*
 * Shows VIP benefit images in a grid and forwards taps on them. Each cell is sized to (screen
 * width minus 52 dp) divided by the column count. The item's URL is loaded into the cell's image
 * with Glide, bound to the constructor's context. A tap calls the registered ItemOnClickInterface
 * with the view, the item and the holder's position at tap time. setItemClickListener must be
 * called before any image is tapped, because onClick calls the listener without a null check.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.VipListBean;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.NoDoubleClickUtils;
import com.game.new3699game.utils.SPUtils;
import com.xuexiang.xaop.annotation.SingleClick;

public class VipRightAdapter extends BaseQuickAdapter<VipListBean.VipData,BaseViewHolder> {

    /**
     * Written by getItemViewType each time RecyclerView asks for a view type, so it holds the last
     * position queried rather than the one being bound.
     */
    private int currentPosition;
    Context context;
    private SPUtils spUtils;
    private ItemOnClickInterface itemClickListener;
    private final int columnCount;
    public void setItemClickListener(ItemOnClickInterface itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Receives image taps; this adapter always passes an empty string as coin.
     */
    public interface ItemOnClickInterface {
        void onItemClick(View v, String coin, VipListBean.VipData t, int position);
    }

    public VipRightAdapter(Context context, int columnCount) {
        super(R.layout.item_vip_right);
        this.context=context;
        this.spUtils = SPUtils.getInstance(context);
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipListBean.VipData item) {
        LinearLayout vipRightRoot=holder.getView(R.id.vip_right_root);
        ViewGroup.LayoutParams layoutParams=vipRightRoot.getLayoutParams();
        // Same integer-division sizing as the grade grid, with a 52 dp margin instead; columnCount
        // of zero would throw here.
        layoutParams.width=(AppUtils.getScreenWidth()-AppUtils.dpToPxByDensity(52))/columnCount;
        vipRightRoot.setLayoutParams(layoutParams);

        // A null item still gets its width set, but no image load or listener. A recycled holder
        // then keeps the previous image and click handler.
        if(null != item){
            ImageView imageView=holder.getView(R.id.vip_right_img);
            Glide.with(context).load(item.getUrl()).into(imageView);
            // A new listener is attached on every bind and replaces the old one, so the captured
            // item always matches the current binding.
            imageView.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    NoDoubleClickUtils.isNotDoubleClick();
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows later moves. It is RecyclerView.NO_POSITION (-1) if the item was
                    // removed before the tap.
                    itemClickListener.onItemClick(v,"" ,item ,holder.getAdapterPosition());
                }
            });

        }
    }

    @Nullable
    @Override
    public VipListBean.VipData getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Records the position as a side effect only; the view type returned is the base adapter's
        // unchanged value.
        currentPosition = position;
        return super.getItemViewType(position);
    }
}
