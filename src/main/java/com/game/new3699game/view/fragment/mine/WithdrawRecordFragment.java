/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. Each trigger
 * (onStart, pull refresh, load more) first sets pageNo, then requestWithdrawRecords sends that
 * page through the presenter under request code 83, and the parsed result comes back to showData.
 * showData uses the current pageNo to decide whether the page replaces or extends records, hands
 * the full list to the adapter, and switches between the list and the empty view. pageNo and
 * records are state shared by the request side and the response side, so a response is read
 * against the page number at the moment it arrives.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentWithdrawRecordBinding;
import com.game.new3699game.entity.WithdrawRecord;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.WithdrawAdapter;
import com.game.new3699game.widget.CustomFooter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Page(name = "领取记录", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class WithdrawRecordFragment extends BaseCommonFragment<FragmentWithdrawRecordBinding, WithdrawRecord> {
    /**
     * Created in initViews and given the whole accumulated records list on every response.
     */
    private WithdrawAdapter adapter;
    /**
     * Holds every record loaded since the last page-1 response. A page-1 response swaps in the
     * result's list object, and later pages append to that same list.
     */
    private List<WithdrawRecord.Withdraw> records = new ArrayList<>();
    /**
     * 1-based page number sent as the request's page parameter. It is reset to 1 on start and
     * refresh, and incremented by load more.
     */
    private int pageNo = 1;

    /**
     * Builds a tint list for the footer's progress indicator. Both the checked and unchecked
     * states map to the theme color, so the indicator shows that color whatever its checked state.
     */
    private ColorStateList createRefreshColors() {
        int[] colors = new int[]{AppUtils.getSubjectColorInt(), AppUtils.getSubjectColorInt()};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        return new ColorStateList(states, colors);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected TitleBar createTitleBar() {
        // Reuses the base title bar and only replaces its title text.
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(R.string.withdraw_record);
        return titleBar;
    }

    /**
     * Advances the page before requesting, so the response is appended rather than replacing the
     * list. The footer's loading state is finished right after the request is dispatched, not when
     * data arrives. Example: after the start load of page 1, the first load more sends page 2.
     */
    private void onListLoadMore(RefreshLayout refreshLayout) {
        PageEventUtils.reportUserActionWithCode(getContext(), "提现记录页面", "上拉加载", "onListLoadMore", "", "withdraw_record_load_more");
        pageNo++;
        requestWithdrawRecords();
        refreshLayout.finishLoadMore();
    }

    /**
     * Resets to page 1 so the next response replaces the list instead of appending. As with load
     * more, the header is finished as soon as the request is sent.
     */
    private void onListRefresh(RefreshLayout refreshLayout) {
        PageEventUtils.reportUserActionWithCode(getContext(), "提现记录页面", "下拉刷新", "onListRefresh", "", "withdraw_record_pull_refresh");
        pageNo = 1;
        requestWithdrawRecords();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initViews() {
        binding.recordList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new WithdrawAdapter();
        binding.recordList.setAdapter(adapter);

        // 设置刷新头部
        MaterialHeader header = new MaterialHeader(requireContext());
        header.setColorSchemeColors(AppUtils.getSubjectColorInt());
        binding.refreshLayout.setRefreshHeader(header);

        // 设置刷新底部
        CustomFooter footer = new CustomFooter(requireContext());
        footer.setIndeterminateTintList(createRefreshColors());
        binding.refreshLayout.setRefreshFooter(footer);

        // 设置监听
        binding.refreshLayout.setOnRefreshListener(this::onListRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onListLoadMore);
    }

    /**
     * Adds the current pageNo, as a string "page" property, to the common request params. It
     * dispatches with code 83, the same code showData checks to recognize this response.
     */
    private void requestWithdrawRecords() {
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("page", String.valueOf(pageNo));
        commonPresenter.dispatchRequest(83, params);
    }

    @Override
    public CommonPresenter<WithdrawRecord> createCommonPresenter() {
        // Attaches this fragment as the presenter's view before returning it.
        CommonPresenter<WithdrawRecord> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }


    @Override
    public void showData(int code, WithdrawRecord result) {
        if (code == 83) {
            // A null result leaves the current list and visibility unchanged.
            if (result==null){
                return;
            }
            // pageNo is read when the response arrives. Page 1 swaps in the new list, and any
            // later page is appended to the accumulated one.
            if (pageNo == 1) {
                records = result.getList();
            } else {
                records.addAll(result.getList());
            }
            // The adapter always receives the full accumulated list, not just the newly loaded
            // page.
            adapter.setNewData(records);
            adapter.notifyDataSetChanged();

            // 根据数据量显示/隐藏列表或空视图
            if (records.size() > 0) {
                binding.noData.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                binding.noData.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    protected FragmentWithdrawRecordBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentWithdrawRecordBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageEventUtils.reportUserActionWithCode(getContext(), "提现记录页面", "页面显示", "onStart", "", "withdraw_record_page_show");
        // 页面显示时请求数据
        pageNo = 1;
        // Runs every time the fragment starts, so coming back to the page reloads from page 1. The
        // next response then replaces whatever was loaded before.
        requestWithdrawRecords();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.toast(message);
    }
}
