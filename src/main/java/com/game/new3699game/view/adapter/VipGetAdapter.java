/*
 * Binds VIP level entries into the shared vip_center_item layout, showing the level section and
 * hiding the privilege section that VipCenterAdapter uses. Each row loads the entry's image and,
 * when a type is present, a button image picked by type. Entries at level "2" get no tap handler;
 * others report taps, with their position, to the listener.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.VipListBean;
import com.game.new3699game.utils.NoDoubleClickUtils;
import com.xuexiang.xaop.annotation.SingleClick;

public class VipGetAdapter extends BaseQuickAdapter<VipListBean.VipData, BaseViewHolder> {
  Context context;
  private ItemOnClickInterface itemClickListener;
  private int position;

  /**
   * Type "2" uses the get image, "3" and "4" use the upgrade image, and any other type gives null.
   * Callers check for a null type first, since a switch on a null String throws.
   */
  private String getImageUrl(VipListBean.VipData vipData) {
    switch (vipData.getType()) {
      case "2":

        return vipData.getGet();
      case "3":
      case "4":

        return vipData.getUpgrade();
      default:

        return null;
    }
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, VipListBean.VipData vipData) {
   if (vipData!=null){
     // The context comes from the row's view, because the only constructor never sets it.
     context = holder.itemView.getContext();
     View layoutVipItem = holder.getView(R.id.ll_center_vip_item);
     layoutVipItem.setVisibility(View.GONE);
     View layoutLevel = holder.getView(R.id.ll_vip_level);
     layoutLevel.setVisibility(View.VISIBLE);
     ImageView getBg = holder.getView(R.id.vip_center_get);
     ImageView imgVip = holder.getView(R.id.vip_center_img);
     Glide.with(context).load(vipData.getUrl()).into(imgVip);
     if (vipData.getType() != null) {
       // When level is "2", the image is loaded and any earlier click listener is cleared.
       if ("2".equals(vipData.getLevel())) {
         getBg.setOnClickListener(null);
         Glide.with(context).load(getImageUrl(vipData)).into(getBg);
       } else {

         // When is_vip is "2", the button image is decoded as an animated GIF.
         if ("2".equals(vipData.getIs_vip())) {
           Glide.with(context).asGif().load(getImageUrl(vipData)).into(getBg);
         } else {
           Glide.with(context).load(getImageUrl(vipData)).into(getBg);
         }
         getBg.setOnClickListener(new View.OnClickListener() {
           @SingleClick
           @Override
           public void onClick(View view) {
             NoDoubleClickUtils.isNotDoubleClick();
             // Passes the tapped row's adapter position.
             if (itemClickListener != null) {
               itemClickListener.onItemClick(view, "", vipData, holder.getAdapterPosition());
             }
           }
         });
       }

     }
     // A null type hides the button, and for that row no button image or listener is set.
     if (vipData.getType() == null) {
       getBg.setVisibility(View.GONE);
     } else {
       getBg.setVisibility(View.VISIBLE);
     }
   }

  }

  @Nullable
  @Override
  public VipListBean.VipData getItem(int position) {
    return super.getItem(position);
  }

  @Override
  public int getItemViewType(int position) {
    this.position=position;
    return super.getItemViewType(position);
  }

  /**
   * Protected, so only this package or a subclass can create it.
   */
  protected VipGetAdapter() {
    super(R.layout.vip_center_item);
  }

  public void setItemClickListener(ItemOnClickInterface itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface ItemOnClickInterface {
    void onItemClick(View view, String type, VipListBean.VipData adData, int position);
  }
}
