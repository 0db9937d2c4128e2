/*
 * Shows the game list the same way the activity list does, without cards. initViews shows the
 * cached menu at once, then queries fresh rows. A code 99 reply is cached and replaces the rows.
 * The cache is keyed by the inherited pageType and pageCodeBit plus pageIndex, so pages that share
 * an index but have different codes keep separate menus.
 */
package com.game.new3699game.view.fragment.active;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.NewGame3999ListFragmentBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The "game_3699_view" tab (also hosted by Game3699ViewSecondActivity): the cached menu of its
 * type, code and page index first, then /secondList; the rows are built by buildSecondListItems
 * and shown by ActiveAdapter, and every tap goes through openCommonAction.
 */
@Page(anim = CoreAnim.slide)
public class NewGame3699ListFragment extends BaseCommonFragment<NewGame3999ListFragmentBinding, SecondList> {

    /**
     * Owned by the adapter and refilled in place, so the adapter's reference stays valid.
     */
    private final List<RvBeanEntity> items = new ArrayList<>();
    private ActiveAdapter adapter;
    /**
     * Part of the cache key; stays "0" until initViews reads the argument.
     */
    private String pageIndex = "0";

    public static NewGame3699ListFragment newInstance(String type, String codeBit, String pageName, String pageIndex) {
        NewGame3699ListFragment fragment = new NewGame3699ListFragment();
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
        // Missing arguments or a missing key both give "0".
        pageIndex = getArguments() != null ? getArguments().getString(Constant.Page_index, "0") : "0";
        binding.activeRefresh.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        // Pull-to-refresh also asks other screens to reload the user. showData stops the spinner.
        binding.activeRefresh.setOnRefreshListener(layout -> {
            EventBus.getDefault().post(new EventBusMessage("refreshUser"));
            querySecondMenu();
        });
        binding.rvActiveItems.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Created before showList, which notifies it.
        adapter = new ActiveAdapter(items);
        binding.rvActiveItems.setAdapter(adapter);
        routeRowClicks(adapter);
        // Shows the cached list under the same three keys that showData writes, so the page is
        // filled before the network answers.
        showList(AppUtils.getNewGame3699Menu(pageType, pageCodeBit, pageIndex));
        querySecondMenu();
        setupFloatingDownloadManager();
    }

    private void showList(SecondList list) {
        items.clear();
        buildSecondListItems(items, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showData(int code, SecondList list) {
        // Stops the spinner for every reply, including ignored ones.
        binding.activeRefresh.finishRefresh();
        // A null list or null data leaves both the shown rows and the cache untouched.
        if (code == 99 && list != null && list.getData() != null) {
            // Cached before it is shown, so the next start opens with this list.
            AppUtils.setNewGame3699MenuCache(list, pageType, pageCodeBit, pageIndex);
            showList(list);
        }
    }

    @Override
    public void showRollAd(RollAd rollAd) {
        super.showRollAd(rollAd);
        // Redraws only the row at proScrollIndex.
        adapter.notifyItemChanged(proScrollIndex);
    }

    @Override
    public void showRollAdDetail(RollAd rollAd) {
        super.showRollAdDetail(rollAd);
        // Redraws only the row at topScrollIndex.
        adapter.notifyItemChanged(topScrollIndex);
    }

    @Override
    public CommonPresenter<SecondList> createCommonPresenter() {
        CommonPresenter<SecondList> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @NonNull
    @Override
    protected NewGame3999ListFragmentBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return NewGame3999ListFragmentBinding.inflate(inflater, container, false);
    }
}
