/*
 * Multi-type adapter whose convert routes each RvBeanEntity to a bind helper by its integer item
 * type. Types 2 and 5 read the cached member info from AppUtils to fill the gold count, or the
 * avatar and nickname. Types 3, 10 and 14 tint a header strip with the subject color, types 6 and
 * 7 tint a title image, and type 4 sets fixed exchange text when a card bean exists. Types 8, 9
 * and 11 change no views. The constructor passes null as the initial data list.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;

public class RvAdapter extends BaseMultiItemQuickAdapter<RvBeanEntity, BaseViewHolder> {
    /**
     * Acts only when the item carries a card bean, and then writes the fixed exchange hint text.
     */
    private void convertCardItem(BaseViewHolder holder, RvBeanEntity item, int position) {
        if (item.getCardBean() != null) {

            TextView hd_jk_xian = holder.getView(R.id.hd_jk_dj);

            RecyclerView rvView = holder.getView(R.id.rv_view);

            TextView collectExchange = holder.getView(R.id.collect_exchange);
            collectExchange.setText("集齐8张卡或抽卡100次即可兑换红包");
            TextView collected = holder.getView(R.id.collected);
            TextView choukaCount = holder.getView(R.id.chouka_count);
        }

    }

    /**
     * The avatar and nickname come from the global member info, not from the item; when that info
     * or its data is null, the row keeps whatever it showed before.
     */
    private void convertUserItem(BaseViewHolder holder, RvBeanEntity item, int position) {
        ImageView ivAvatar = holder.getView(R.id.user_icon);
        TextView tvUsername = holder.getView(R.id.user_name);
        MemberBean user = AppUtils.getMemberInfo();
        if (user != null) {
            MemberBean.Data data = user.getData();
            if (data != null) {
                // Glide center-crops the user image and rounds its corners by the dp_122
                // dimension, shows the launcher icon while loading and on error, and skips the
                // animation.
                Glide.with(mContext)
                        .load(data.getUser_img())
                        .error(R.mipmap.ic_launcher_round)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(),
                                        new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.dp_122))))
                        .dontAnimate()
                        .placeholder(R.mipmap.ic_launcher_round)
                        .into(ivAvatar);
                tvUsername.setText(data.getNickname());
            }
        }
    }

    /**
     * The header strip gets the current subject color on every bind.
     */
    private void convertTaskHorItem(BaseViewHolder holder, RvBeanEntity item, int position) {
        RecyclerView rvTaskHor = holder.getView(R.id.rv_task_hor);
        View hd_rw_1 = holder.getView(R.id.hd_rw_1);
        hd_rw_1.setBackgroundColor(AppUtils.getSubjectColorInt());

        TextView tvTaskTitle = holder.getView(R.id.rw_title);

    }

    private void convertRecyclerItem(BaseViewHolder holder, RvBeanEntity item, int position) {
        RecyclerView  rvRecommendedGames = holder.getView(R.id.recyclerView);
    }

    /**
     * Only the title image is tinted with the subject color; the text view is left as the layout
     * has it.
     */
    private void convertTitleItem(BaseViewHolder holder, RvBeanEntity item, int position) {
        ImageView imageView = holder.getView(R.id.title_item);
        imageView.setBackgroundColor(AppUtils.getSubjectColorInt());
        TextView tvTitle = holder.getView(R.id.item_3_title);
    }

    /**
     * The gold text comes from the cached member data; when that data is absent, the TextView
     * keeps its previous text.
     */
    private void convertGoldItem(BaseViewHolder holder, RvBeanEntity item, int position) {
        MemberBean user = AppUtils.getMemberInfo();
        if (user != null) {
            MemberBean.Data data = user.getData();
            if (data != null) {

                TextView num1 = holder.getView(R.id.num1);
                num1.setText(data.getGold());

            }
        }
    }

    private void convertTaskVerItem(BaseViewHolder holder, RvBeanEntity item, int position) {
        RecyclerView rvTaskVer = holder.getView(R.id.rv_task_ver);
        View hd_rw_1 = holder.getView(R.id.hd_rw_1);
        hd_rw_1.setBackgroundColor(AppUtils.getSubjectColorInt());

        TextView tvTaskTitle = holder.getView(R.id.rw_title);

    }

    private void convertEmptyItem(BaseViewHolder holder, RvBeanEntity item, int position) {
    }

    /**
     * Protected, so only subclasses or classes in this package can create the adapter.
     */
    protected RvAdapter() {
        super(null);
    }

    public interface OnItemClickListener {
    }

    public interface OnBannerAdClickListener {
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RvBeanEntity item) {
        // Each helper's position argument receives the item type, not the adapter position, and an
        // item type with no case binds nothing.
        switch (item.getItemType()) {
            case 4:
                convertCardItem(holder, item, item.getItemType());
                break;
            case 5:
                convertUserItem(holder, item, item.getItemType());
                break;
            case 14:
                convertTaskHorItem(holder, item, item.getItemType());
                break;
            case 8:
            // Types 8 and 9 share one helper, as do 6 and 7, and 3 and 10.
            case 9:
                convertRecyclerItem(holder, item, item.getItemType());
                break;
            case 6:
            case 7:
                convertTitleItem(holder, item, item.getItemType());
                break;
            case 2:
                convertGoldItem(holder, item, item.getItemType());
                break;
            case 3:
            case 10:
                convertTaskVerItem(holder, item, item.getItemType());
                break;
            case 11:
                convertEmptyItem(holder, item, item.getItemType());
                break;
        }
    }
}
