/*
 * Builds the home screen list from three kinds of rows, chosen by each entity's item type: a
 * scrolling notice line, a titled banner carousel, and a titled horizontal row of game tiles.
 * Every bind of a banner or game row creates a fresh child adapter over the entity's second menu
 * and its three_list. Clicks inside those child views are forwarded to the two listeners set on
 * this adapter. Each listener is read at click time, so one set after the rows are bound still
 * receives clicks.
 */
package com.game.new3699game.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.xuexiang.xaop.annotation.SingleClick;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GameHomeAdapter extends BaseMultiItemQuickAdapter<RvBeanEntity, BaseViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnBannerClickListener bannerClickListener;

    public interface OnBannerClickListener {
        void onBannerItemClick(SecondList.Second.Three_list bannerBean, int position);
    }

    public interface OnItemClickListener {
        void onGameItemClick(SecondList.Second.Three_list game);
    }

    public void setOnGameItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    /**
     * Starts with no data; rows are supplied later through the base adapter. The constructor is
     * protected, so only subclasses or classes in this package can create one.
     */
    protected GameHomeAdapter() {
        super(null);
    }

    /**
     * Sets the row title, then attaches a new GameBannerAdapter with a circle indicator when the
     * menu has entries. A null item or menu leaves the row untouched, and an empty entry list sets
     * only the title.
     */
    private void bindBannerItem(BaseViewHolder helper, RvBeanEntity item) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }

        helper.setText(R.id.item_title, item.getSecondMenu().getSecond_name());

        if (item.getSecondMenu().getThree_list() == null ||
                item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }

        Banner banner = helper.getView(R.id.game_banner);

        GameBannerAdapter adapter = new
                GameBannerAdapter(mContext, item.getSecondMenu().getThree_list());
        banner
                .setAdapter(adapter)
                .setIndicator(new CircleIndicator(mContext));

        // The banner listener forwards the clicked entry and its page position to
        // bannerClickListener, skipping the call when none is set.
        adapter.setOnBannerListener(new OnBannerListener<SecondList.Second.Three_list>() {
            @Override
            @SingleClick
            public void OnBannerClick(SecondList.Second.Three_list data, int position) {
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerItemClick(data, position);
                }
            }
        });
    }

    /**
     * Shows the notice strings as one line: the list's toString output with every comma replaced
     * by three spaces, so a list holding a and b becomes "[a    b]". With no notices, a one-entry
     * list is formatted the same way.
     */
    private void bindNoticeItem(BaseViewHolder helper) {
        TextView notice = helper.getView(R.id.home_noti);
        // Selected state lets the marquee scroll
        notice.setSelected(true);

        List<String> notices = AppUtils.getStringListOne();
        if (notices != null && notices.size() > 0) {
            notice.setText(notices.toString().replace(",", "   "));
        } else {
            List<String> arrayList = new ArrayList<>();
            arrayList.add("暂无信息");
            notice.setText(arrayList.toString().replace(",", "   "));
        }
    }

    /**
     * Sets the row title and, when the menu has entries, lays them out in a horizontal
     * RecyclerView backed by a new GameListAdapter. A null item or menu leaves the row untouched,
     * and an empty list sets only the title.
     */
    private void bindGameListItem(BaseViewHolder helper, RvBeanEntity item, int type) {
        if (item == null || item.getSecondMenu() == null) {
            return;
        }

        helper.setText(R.id.item_title, item.getSecondMenu().getSecond_name());

        if (item.getSecondMenu().getThree_list() == null ||
                item.getSecondMenu().getThree_list().size() <= 0) {
            return;
        }

        RecyclerView list = helper.getView(R.id.rv_games);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        GameListAdapter listAdapter =
                new GameListAdapter(item.getSecondMenu().getThree_list().size());
        listAdapter.setNewData(item.getSecondMenu().getThree_list());

        list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            @SingleClick
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    // Looks the game up by position in the bound menu's list, which is the same
                    // list passed to the child adapter through setNewData.
                    itemClickListener.onGameItemClick(item.getSecondMenu().getThree_list().get(position));
                }
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RvBeanEntity item) {
        // Item types other than 1, 2 and 3 fall through the switch and bind nothing.
        switch (item.getItemType()) {
            case 1:
                bindNoticeItem(helper);
                break;
            case 2:
                bindBannerItem(helper, item);
                break;
            case 3:
                bindGameListItem(helper, item, 3);
                break;
        }
    }
}
