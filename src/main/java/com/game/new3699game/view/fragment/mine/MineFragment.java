/*
 * Shows the "me" list with two presenters. The CommonPresenter serves /secondList (code 99), and
 * MemberPresenter loads the member, which is stored through AppUtils and read by the rows.
 * initViews only shows the cached menu; onStart attaches the member presenter and requests both
 * fresh data sets every time the fragment starts. The member presenter is detached only in
 * onDestroy.
 */
package com.game.new3699game.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.databinding.FragmentMineBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The "me" tab (also hosted by MineSecondActivity): the cached menu of its page index shows
 * first; the member and /secondList are reloaded on every start, so on each return to it; the
 * rows are built by buildSecondListItems and shown by ActiveAdapter, and every tap goes through
 * openCommonAction.
 */
@Page(anim = CoreAnim.slide)
public class MineFragment extends BaseCommonFragment<FragmentMineBinding, SecondList> implements MemberContract.View {

    /**
     * Created with the fragment, attached in each onStart and detached in onDestroy, so it stays
     * attached while the fragment is stopped.
     */
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");
    private final List<RvBeanEntity> items = new ArrayList<>();
    private ActiveAdapter adapter;
    /**
     * The menu cache key; stays "0" until initViews reads the argument.
     */
    private String pageIndex = "0";

    public static MineFragment newInstance(String type, String codeBit, String pageName, String pageIndex) {
        MineFragment fragment = new MineFragment();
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
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        // Pull-to-refresh reloads the member and the menu. Only showData stops the spinner;
        // showMember does not.
        binding.refreshLayout.setOnRefreshListener(layout -> {
            memberPresenter.loadMember(JsonUtils.buildRequestParams());
            querySecondMenu();
        });
        binding.rvMine.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ActiveAdapter(items);
        binding.rvMine.setAdapter(adapter);
        routeRowClicks(adapter);
        // Only the cache is shown here; fresh data is requested in onStart.
        showList(AppUtils.getMineMenu(pageIndex));
        setupFloatingDownloadManager();
    }

    private void showList(SecondList list) {
        items.clear();
        buildSecondListItems(items, list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showData(int code, SecondList list) {
        // Stops the spinner for every reply, handled or not.
        binding.refreshLayout.finishRefresh();
        // A null list or null data keeps the current rows and cache.
        if (code == 99 && list != null && list.getData() != null) {
            AppUtils.setMineMenuCache(list, pageIndex);
            showList(list);
        }
    }

    @Override
    public void showMember(MemberBean member) {
        // The member is stored first, so the redraw below reads the new values.
        AppUtils.setMemberInfo(member);
        // Skips the redraw when the adapter has not been created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached before the load, so the reply finds a view.
        memberPresenter.attachView(this);
        // Repeated on every start, so returning to the tab reloads the member and the menu.
        memberPresenter.loadMember(JsonUtils.buildRequestParams());
        querySecondMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after the base class's teardown.
        memberPresenter.detachView();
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
    protected FragmentMineBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }
}
