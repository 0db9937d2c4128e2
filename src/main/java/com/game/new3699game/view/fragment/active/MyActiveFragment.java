/*
 * Shows the activity list and runs the card mini-game on top of it. initViews shows the cached
 * menu at once and then queries fresh rows. showData chains the replies: rows (99) fetch cards
 * (95) when a card banner is present, and cards fetch the member (90). Card taps send a draw (94)
 * or a sale/exchange (93), and both end by reloading the cards. cardBean is the state shared
 * between showData and showList, which uses it to insert a card row after each banner.
 */
package com.game.new3699game.view.fragment.active;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentMyActiveBinding;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.ChouKaDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The "new_activity" tab (also hosted by NewActivitySecondActivity): the cached menu of its page
 * index first, then /secondList; the rows are built by buildSecondListItems and shown by
 * ActiveAdapter, and every tap goes through openCommonAction.
 */
@Page(anim = CoreAnim.slide)
public class MyActiveFragment extends BaseCommonFragment<FragmentMyActiveBinding, Object> {

    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<RvBeanEntity> items = new ArrayList<>();
    private ActiveAdapter adapter;
    /**
     * Keys the menu cache; stays "0" until initViews reads the argument.
     */
    private String pageIndex = "0";
    /** The user's cards from /clipList, shown as the card row under the card banner (activities_advertising). */
    private CollectCardBean cardBean;

    public static MyActiveFragment newInstance(String type, String codeBit, String pageName, String pageIndex) {
        MyActiveFragment fragment = new MyActiveFragment();
        Bundle args = new Bundle();
        args.putString(Constant.TYPE, type);
        args.putString(Constant.Page_code_bit, codeBit);
        args.putString(Constant.Page_name, pageName);
        args.putString(Constant.Page_index, pageIndex);
        fragment.setPageName(pageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Missing arguments or a missing key both fall back to "0".
        pageIndex = getArguments() != null ? getArguments().getString(Constant.Page_index, "0") : "0";
        binding.activeRefresh.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        // Pull-to-refresh also tells other screens to reload the user. The spinner is stopped in
        // showData once a reply arrives.
        binding.activeRefresh.setOnRefreshListener(layout -> {
            EventBus.getDefault().post(new EventBusMessage("refreshUser"));
            querySecondMenu();
        });
        binding.rvActiveItems.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter must exist before showList runs, because showList calls notifyDataSetChanged
        // on it.
        adapter = new ActiveAdapter(items);
        binding.rvActiveItems.setAdapter(adapter);
        routeRowClicks(adapter);
        // cardBean is still null here, so the cached list shows without card rows.
        showList(AppUtils.getActiveMenu(pageIndex));
        querySecondMenu();
        setupFloatingDownloadManager();
    }

    private void showList(SecondList list) {
        items.clear();
        buildSecondListItems(items, list);
        // Walks backwards so that an insert after index i never shifts the rows still to be
        // checked. Example: [A, ad, B, ad] gets card rows at 4 and then at 2, giving [A, ad, card,
        // B, ad, card]. With cardBean null, the loop does not run.
        for (int i = items.size() - 1; cardBean != null && i >= 0; i--) {
            if ("activities_advertising".equals(items.get(i).getSecondMenu().getCode_bit())) {
                items.add(i + 1, new RvBeanEntity(4, items.get(i).getSecondMenu(), cardBean));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRowAction(String codeBit, String name, String action, String desc, String url, String gold, String skip, int isLock, String lockMessage) {
        // Card codes are handled here. Every other code goes to the base handler unchanged. The
        // gold argument is passed as the card id.
        if (!cardAction(codeBit, gold)) {
            super.onRowAction(codeBit, name, action, desc, url, gold, skip, isLock, lockMessage);
        }
    }

    /**
     * Card row taps: draw a card (/takeClip), sell the tapped card by its id (/conversion type 1)
     * or exchange a full set for its red packet (/conversion type 2). False for any other code.
     */
    private boolean cardAction(String codeBit, String cardId) {
        JsonObject params = JsonUtils.buildRequestParams();
        switch (codeBit) {
            case "chouKa":
            case "choukaTime":
                // A draw sends only the common request params.
                commonPresenter.dispatchRequest(94, params);
                return true;
            case "sellCard":
                params.addProperty("type", "1");
                // For a sale, the row's gold slot carries the id of the tapped card.
                params.addProperty("id", cardId);
                commonPresenter.dispatchRequest(93, params);
                return true;
            case "exchange":
                params.addProperty("type", "2");
                // An exchange sends no id; only the type tells the server which action it is.
                commonPresenter.dispatchRequest(93, params);
                return true;
            default:
                return false;
        }
    }

    /**
     * 99 the page's rows (then its cards when it has a card banner), 95 the cards, 94 the drawn
     * card shown in ChouKaDialog, 93 a sale or exchange done; each change reloads the cards, and
     * the cards reload the member (90), whose gold the card row shows.
     */
    @Override
    public void showData(int code, Object data) {
        // Runs for every reply code, handled or not, so the refresh spinner never stays on.
        binding.activeRefresh.finishRefresh();
        if (code == 99 && data instanceof SecondList && ((SecondList) data).getData() != null) {
            SecondList list = (SecondList) data;
            // The list is cached before it is shown, so the next initViews and the code 95 branch
            // both read this list.
            AppUtils.setActiveMenuCache(list, pageIndex);
            showList(list);
            // break keeps this to a single card request, even when several banners are present.
            for (SecondList.Second second : list.getData()) {
                if ("activities_advertising".equals(second.getCode_bit())) {
                    commonPresenter.dispatchRequest(95, JsonUtils.buildRequestParams());
                    break;
                }
            }
        } else if (code == 95 && data != null) {
            // For code 95, the presenter is expected to deliver a CollectCardBean; any other type
            // would fail this cast.
            cardBean = (CollectCardBean) data;
            // Rebuilds from the cache written under code 99, now with cardBean set, so the card
            // rows are inserted.
            showList(AppUtils.getActiveMenu(pageIndex));
            commonPresenter.dispatchRequest(90, JsonUtils.buildRequestParams());
        } else if (code == 90 && data != null) {
            AppUtils.setMemberInfo((MemberBean) data);
            // A full redraw, because the card row reads the member's gold.
            adapter.notifyDataSetChanged();
        } else if (code == 94 || code == 93) {
            if (code == 94 && data != null) {
                ChouKaDialog dialog = new ChouKaDialog(requireContext(), requireActivity());
                // The drawn card's image comes from the SecondList-typed reply.
                dialog.setImageCard(((SecondList) data).getImg());
                dialog.setOnTakeItListener(dialog::dismiss);
                dialog.show();
            }
            // Both a draw and a sale/exchange reload the cards, even when the draw reply carried
            // no data.
            commonPresenter.dispatchRequest(95, JsonUtils.buildRequestParams());
        }
    }

    @Override
    public void showRollAd(RollAd rollAd) {
        super.showRollAd(rollAd);
        // Only the row at proScrollIndex is redrawn for the new roll ad.
        adapter.notifyItemChanged(proScrollIndex);
    }

    @Override
    public void showRollAdDetail(RollAd rollAd) {
        super.showRollAdDetail(rollAd);
        // The detail feed updates just the row at topScrollIndex.
        adapter.notifyItemChanged(topScrollIndex);
    }

    @Override
    public CommonPresenter<Object> createCommonPresenter() {
        CommonPresenter<Object> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returning null leaves this page without a title bar.
        return null;
    }

    @NonNull
    @Override
    protected FragmentMyActiveBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyActiveBinding.inflate(inflater, container, false);
    }
}
