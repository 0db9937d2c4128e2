/*
 * Binds privilege entries into the shared vip_center_item layout, showing its privilege section
 * and hiding the level section that VipGetAdapter uses. Each row shows a title, a description and
 * an image. The image comes from the entry's URL or, when that is missing, from a local icon
 * picked by the row's position.
 */
package com.game.new3699game.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.VipListBean;
import com.game.new3699game.utils.SPUtils;

public class VipCenterAdapter extends BaseQuickAdapter<VipListBean.PrivilegeData, BaseViewHolder> {
  Context context;
  private ImageView shareImage;
  private SPUtils spUtils;
  private int position;

  public VipCenterAdapter(Context context) {
    super(R.layout.vip_center_item);
    this.context = context;
    this.spUtils = SPUtils.getInstance(context);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, VipListBean.PrivilegeData item) {
    // A null entry leaves the recycled row as it was.
    if (item!=null){
      holder.setText(R.id.vip_center_tv1,item.getTitle());
      holder.setText(R.id.vip_center_tv2,item.getDescribe());
      shareImage = holder.getView(R.id.share_img);
      // A null URL and an empty URL both fall back to the local icon.
      if (item.getUrl()!=null){
        if (item.getUrl().length()!=0){
          Glide.with(context).load(item.getUrl()).into(shareImage);
        }else {
          holder.setImageResource(R.id.share_img,iconForLevel(holder.getLayoutPosition()));
        }
      }else {
        holder.setImageResource(R.id.share_img,iconForLevel(holder.getLayoutPosition()));
      }
      View layoutVipItem = holder.getView(R.id.ll_center_vip_item);
      layoutVipItem.setVisibility(View.VISIBLE);
      View layoutLevel = holder.getView(R.id.ll_vip_level);
      layoutLevel.setVisibility(View.GONE);

    }

  }

  /**
   * Stores the last index passed here. Binding uses the holder's position for iconForLevel
   * instead.
   */
  @Override
  public int getItemViewType(int position) {
    this.position=position;
    return super.getItemViewType(position);
  }

  /**
   * Positions 0 and 1 get their own icons, and every later position shares the third, so rows 2, 3
   * and 4 all show vip_center_c.
   */
  private int iconForLevel(int position) {
    switch (position) {
      case 0:
        return R.mipmap.vip_center_a;
      case 1:
        return R.mipmap.vip_center_b;
      default:
        return R.mipmap.vip_center_c;
    }
  }
}
