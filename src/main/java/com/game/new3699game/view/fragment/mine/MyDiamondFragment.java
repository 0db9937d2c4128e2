/*
 * Shows a paged diamond bill list with two tabs, coin (type "1") and luck (type "2", the default).
 * Every load goes through requestBills, which sends the current tab type and page to the common
 * presenter under service id 114. showData receives the reply with that same id and either
 * replaces or extends the list, depending on whether page is 1. Start, pull-to-refresh and a tab
 * switch all reset page to 1, and only load-more increments it, so page and num_type together
 * decide how the next reply is used.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentMyDiamondBinding;
import com.game.new3699game.entity.BillBean;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.BillAdapter;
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

@SuppressLint("NonConstantResourceId")
@Page(name = "diamond_bill", anim = CoreAnim.slide)
public class MyDiamondFragment extends BaseCommonFragment<FragmentMyDiamondBinding, BillBean> implements View.OnClickListener {

    private BillAdapter billAdapter;
    /**
     * Backing list for the adapter. On page 1 it is replaced by the reply's own list, and later
     * pages append to that list.
     */
    private List<BillBean.Bill> bills = new ArrayList<>();
    /**
     * 1-based page number, sent as a string. showData reads it to choose between replace and
     * append, so it must still hold the requested page when the reply arrives.
     */
    private int page = 1;
    /**
     * Tab type sent as "type". It starts at "2", matching the luck tab, and only onClick changes
     * it.
     */
    private String num_type = "2";
    private ColorStateList createTintStateList() {
        // Both states map to the theme color, so the load-more spinner tint does not change with
        // checked state.
        int defaultColor = AppUtils.getSubjectColorInt();

        int[] textColors = new int[]{
                defaultColor,  // Color when checked
                defaultColor  // Color when unchecked
        };

        int[][] trustedStates = new int[][]{
                new int[]{android.R.attr.state_checked},  // Checked state
                new int[]{-android.R.attr.state_checked}   // Unchecked state
        };

        return new ColorStateList(trustedStates, textColors);
    }

    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        PageEventUtils.reportUserActionWithCode(requireContext(), "MyDiamondFragment", "pull_refresh", "", "", "");
        requestBills(num_type);
        // The refresh indicator closes as soon as the request is sent, not when the data arrives.
        refreshLayout.finishRefresh();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // For example, after page 1 is shown, load-more sets page to 2 and sends "page": "2", and
        // showData appends the reply to bills.
        page++;
        PageEventUtils.reportUserActionWithCode(requireContext(), "MyDiamondFragment", "load_more", "", "", "");
        requestBills(num_type);
        refreshLayout.finishLoadMore();
    }

    private void requestBills(String num_type) {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("type", num_type);
        jsonObject.addProperty("page", String.valueOf(page));
        // 114 is the service id that showData checks to recognize the bill reply.
        commonPresenter.dispatchRequest(114, jsonObject);
    }

    @Override
    protected void initViews() {

        binding.rvBill.setLayoutManager(new LinearLayoutManager(requireContext()));
        billAdapter = new BillAdapter();
        binding.rvBill.setAdapter(billAdapter);
        billAdapter = new BillAdapter();
        binding.rvBill.setAdapter(billAdapter);

        // The header spinner uses the same theme color as the footer tint.
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));

        CustomFooter customFooter = new CustomFooter(requireContext());
        customFooter.setIndeterminateTintList(createTintStateList());
        binding.refreshLayout.setRefreshFooter(customFooter);
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.refreshLayout.setOnLoadMoreListener(this::loadMore);

    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(R.string.my_diamond);
        return titleBar;
    }

    @Override
    protected void initListeners() {
        binding.tabCoin.setOnClickListener(this);
        binding.tabLuck.setOnClickListener(this);
    }

    @Override
    public CommonPresenter<BillBean> createCommonPresenter() {
        CommonPresenter<BillBean> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    @Override
    public void onClick(View v) {
        // Each tab sets num_type, swaps the dark and grey text colors and the underline, then
        // reloads from page 1 so the new type's list replaces the old one.
        if (v.getId() == R.id.tab_coin) {
            PageEventUtils.reportUserActionWithCode(requireContext(), "MyDiamondFragment", "tab_click", "coin", "", "");
            num_type = "1";
            binding.tvCoin.setTextColor(Color.parseColor("#2E2E2E"));
            binding.tvLuck.setTextColor(Color.parseColor("#878787"));
            binding.bottomCoin.setVisibility(View.VISIBLE);
            binding.bottomLuck.setVisibility(View.INVISIBLE);
            page = 1;
            requestBills(num_type);
        } else if (v.getId() == R.id.tab_luck) {
            PageEventUtils.reportUserActionWithCode(requireContext(), "MyDiamondFragment", "tab_click", "luck", "", "");
            num_type = "2";
            binding.tvLuck.setTextColor(Color.parseColor("#2E2E2E"));
            binding.tvCoin.setTextColor(Color.parseColor("#878787"));
            binding.bottomCoin.setVisibility(View.INVISIBLE);
            binding.bottomLuck.setVisibility(View.VISIBLE);
            page = 1;
            requestBills(num_type);
        }
    }

    /**
     * Runs on every start, using the current num_type and reloading from page 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        PageEventUtils.reportUserActionWithCode(requireContext(), "MyDiamondFragment", "page_show", "", "", "");
        page = 1;
        requestBills(num_type);
    }

    @Override
    public void showData(int serviceId, BillBean data) {
        // A null reply is ignored, which leaves the current list and visibility as they were.
        if (data == null) return;
        if (serviceId == 114) {
            // Page 1 replaces the list outright, and any later page appends, so a reply for page 3
            // adds to what pages 1 and 2 already show.
            if (page == 1) {
                bills = data.getList();
            } else {
                bills.addAll(data.getList());
            }

            billAdapter.setNewData(bills);
            billAdapter.notifyDataSetChanged();

            // With no rows the empty view replaces the whole refresh layout, so pulling is not
            // available until a tab click or onStart reloads.
            if (bills.size() > 0) {
                binding.noData.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                binding.noData.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            }

            PageEventUtils.reportUserActionWithCode(requireContext(), "MyDiamondFragment", "api_callback", "BILL", "", "");
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    @NonNull
    @Override
    protected FragmentMyDiamondBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return FragmentMyDiamondBinding.inflate(inflater, parent, false);
    }
}
