/*
 * Binds information entries into list rows through BaseQuickAdapter. Each row shows the title and
 * the watch and like values as text, plus a rounded thumbnail. A banner shows only when the
 * entry's show field equals "isShow". Row taps go to the listener given to setOnItemClickListener.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.InformationBean;

public class InformationAdapter extends BaseQuickAdapter<InformationBean.Data, BaseViewHolder> {
    public InformationAdapter() {
        super(R.layout.adapter_item_infomation);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,InformationBean.Data data) {
        helper.setText(R.id.i_title,data.getTitle());
        helper.setText(R.id.i_watch,data.getWatch());
        helper.setText(R.id.i_like,data.getLike());

        ImageView banner = helper.getView(R.id.ban);
        ImageView imgs = helper.getView(R.id.i_img);

        // The application context ties these Glide loads to the app's lifecycle rather than to a
        // particular screen.
        Glide.with(MyApp.getContext())
                .load(data.getImg())
                .transform(new RoundedCorners(8))
                .into(imgs);

        // Calling equals on the literal handles a null show field. Any other value hides the
        // banner area with GONE, so a recycled row does not keep a banner from an earlier entry.
        if ("isShow".equals(data.getShow())) {
            Glide.with(MyApp.getContext())
                    .load(R.mipmap.banner_info)
                    .transform(new RoundedCorners(6))
                    .into(banner);
            helper.getView(R.id.banll).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.banll).setVisibility(View.GONE);
        }

        helper.getView(R.id.item_infomation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a listener set after binding still
                // receives the tap.
                itemClickListener.onItemClick(data, v);
            }
        });
    }

    // 绑定监听
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 创建监听器
    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(InformationBean.Data games, View view);
    }
}
