/*
 * Shows a paged record list with two tabs that share one RecyclerView and one refresh layout. The
 * luck tab is requested with task id 205 and the transfer tab with task id 20. Pull-to-refresh and
 * load-more reset or advance the page counter of whichever tab isLuckTab selects, then send the
 * request through the common presenter. Responses arrive in showData, which drops any response for
 * the inactive tab and attaches the matching adapter to the shared RecyclerView. It then replaces
 * the tab's list when its page is 1, or appends to it otherwise. Tab clicks reset the chosen tab's
 * page and call autoRefresh, which runs onRefresh again.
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
import com.game.new3699game.databinding.FragmentLuckDetailBinding;
import com.game.new3699game.entity.LuckDetailRecord;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.LuckDetailAdapter;
import com.game.new3699game.view.adapter.TransferAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Page(anim = CoreAnim.slide, name = "luck_detail")
@SuppressLint("NonConstantResourceId")
public class LuckDetailFragment extends BaseCommonFragment<FragmentLuckDetailBinding, LuckDetailRecord> implements View.OnClickListener {
    /**
     * Rows of the luck tab. On page 1 the field is pointed at the response's list, and later pages
     * add to that list, so the adapter is handed the list again after every response.
     */
    private List<LuckDetailRecord.LuckDetail> luckList = new ArrayList<>();
    /**
     * Rows of the transfer tab, kept apart from luckList so each tab's rows stay separate.
     */
    private List<LuckDetailRecord.LuckDetail> transferList = new ArrayList<>();
    private LuckDetailAdapter luckAdapter;
    private TransferAdapter transferAdapter;
    /**
     * Pages start at 1, and a value of 1 tells showData to replace the list instead of
     * appending.
     */
    private int luckPage = 1;
    /**
     * Page counter for the transfer tab, separate from luckPage so the two tabs page
     * independently.
     */
    private int transferPage = 1;
    /**
     * Selects which tab refresh and load-more act on, and which showData branch accepts a
     * response. It starts true, so the first autoRefresh loads the luck tab.
     */
    private boolean isLuckTab = true;

    /**
     * Task id 205 must match the branch in showData that fills the luck list. The page is sent
     * as a string.
     */
    private void requestLuckPage() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("page", String.valueOf(luckPage));
        commonPresenter.dispatchRequest(205, jsonObject);
    }

    /**
     * Task id 20 routes the response to the transfer branch of showData.
     */
    private void requestTransferPage() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        jsonObject.addProperty("page", String.valueOf(transferPage));
        commonPresenter.dispatchRequest(20, jsonObject);
    }


    @Override
    protected void initViews() {
        // The tab strip is visible only when stored member info reports is_deal == 2. With no
        // member info, or no data inside it, the tab view keeps its layout visibility.
        MemberBean data = AppUtils.getMemberInfo();
        if (data != null && data.getData() != null) {
            if (data.getData().getIs_deal() == 2) {
                binding.tabView.setVisibility(View.VISIBLE);
            } else {
                binding.tabView.setVisibility(View.GONE);
            }
        }
        // No adapter is attached here; showData sets whichever adapter matches the response that
        // arrives.
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(requireContext()));
        luckAdapter = new LuckDetailAdapter();
        transferAdapter = new TransferAdapter();
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext())
            .setColorSchemeColors(AppUtils.getSubjectColorInt()));

        com.game.new3699game.widget.CustomFooter classicsFooter = new com.game.new3699game.widget.CustomFooter(requireContext());
        
        // Colours the footer's loading spinner with the theme colour.
        classicsFooter.setIndeterminateTintList(createCheckedColorList());
        binding.refreshLayout.setRefreshFooter(classicsFooter);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Starts the first load: autoRefresh fires onRefresh, which requests luck page 1 because
        // isLuckTab is true.
        binding.refreshLayout.autoRefresh();

    }

    /**
     * Both the checked and unchecked states map to the same theme colour, so the tint does not
     * change with state.
     */
    private ColorStateList createCheckedColorList() {
        int[] colors = new int[]{AppUtils.getSubjectColorInt(), AppUtils.getSubjectColorInt()};
        
        // 定义状态条件
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_checked},  // 选中状态
            new int[]{-android.R.attr.state_checked}   // 正常状态
        };
        
        return new ColorStateList(states, colors);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(R.string.luck_detail);
        return titleBar;
    }

    @Override
    public CommonPresenter<LuckDetailRecord> createCommonPresenter() {
        CommonPresenter<LuckDetailRecord> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    /**
     * Advances only the active tab's page before requesting it; for example, luckPage 3 becomes 4
     * and that response is appended. The footer is finished at once, without waiting for the
     * response.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        PageEventUtils.reportUserActionWithCode(getContext(), "红包明细页面", "上拉加载", "onListLoadMore", "", "luck_detail_load_more");
        if (isLuckTab) {
            luckPage = luckPage + 1;
            requestLuckPage();
        } else {
            transferPage = transferPage + 1;
            requestTransferPage();
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Resetting to page 1 makes showData replace the tab's list instead of appending to it.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        PageEventUtils.reportUserActionWithCode(getContext(), "红包明细页面", "下拉刷新", "onListRefresh", "", "luck_detail_pull_refresh");
        if (isLuckTab) {
            luckPage = 1;
            requestLuckPage();
        } else {
            transferPage = 1;
            requestTransferPage();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void showData(int taskId, LuckDetailRecord data) {
        // A 205 response that arrives after the user switched to the transfer tab is ignored, so
        // it cannot overwrite the transfer rows in the shared RecyclerView.
        if (taskId == 205) {
            if (data == null || !isLuckTab) {
                return;
            }
            // The adapter is swapped only when a different one is attached, so appending a page
            // does not re-attach the same adapter.
            if (binding.rvRecord.getAdapter() != luckAdapter) {
                binding.rvRecord.setAdapter(luckAdapter);
            }
            // The page value is read when the response arrives. For example, 10 rows on page 1
            // followed by 10 on page 2 gives 20 rows.
            if (luckPage == 1) {
                luckList = data.getList();
            } else {
                luckList.addAll(data.getList());
            }
            luckAdapter.setNewData(luckList);
            luckAdapter.notifyDataSetChanged();
            // An empty list hides the refresh layout and shows the no-data view instead.
            if (luckList.size() > 0) {
                binding.noData.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                binding.noData.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            }
        } else if (taskId == 20) {
            // Mirrors the branch above for the transfer tab; the response is dropped while the
            // luck tab is active.
            if (data == null || isLuckTab) {
                return;
            }
            if (binding.rvRecord.getAdapter() != transferAdapter) {
                binding.rvRecord.setAdapter(transferAdapter);
            }
            if (transferPage == 1) {
                transferList = data.getList();
            } else {
                transferList.addAll(data.getList());
            }
            transferAdapter.setNewData(transferList);
            transferAdapter.notifyDataSetChanged();
            if (transferList.size() > 0) {
                binding.noData.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                binding.noData.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @NonNull
    protected FragmentLuckDetailBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentLuckDetailBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void initListeners() {
        binding.withdrawView.setOnClickListener(this);
        binding.transferView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Setting the page and isLuckTab before autoRefresh makes the onRefresh it triggers
        // request the tab that was just chosen.
        switch (v.getId()) {
            case R.id.transfer_view:
                PageEventUtils.reportUserActionWithCode(getContext(), "红包明细页面", "切换到转账记录", "onClick", "", "luck_detail_tab_transfer");
                binding.transferTab.setVisibility(View.VISIBLE);
                binding.withdrawTab.setVisibility(View.INVISIBLE);
                binding.transferText.setTextColor(Color.parseColor("#2E2E2E"));
                binding.withdrawText.setTextColor(Color.parseColor("#878787"));
                transferPage = 1;
                isLuckTab = false;
                binding.refreshLayout.autoRefresh();
                break;
            // The withdraw view selects the luck tab, so its records come from task 205.
            case R.id.withdraw_view:
                PageEventUtils.reportUserActionWithCode(getContext(), "红包明细页面", "切换到提现记录", "onClick", "", "luck_detail_tab_withdraw");
                binding.withdrawTab.setVisibility(View.VISIBLE);
                binding.transferTab.setVisibility(View.INVISIBLE);
                binding.withdrawText.setTextColor(Color.parseColor("#2E2E2E"));
                binding.transferText.setTextColor(Color.parseColor("#878787"));
                luckPage = 1;
                isLuckTab = true;
                binding.refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PageEventUtils.reportUserActionWithCode(getContext(), "红包明细页面", "页面显示", "onStart", "", "luck_detail_page_show");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }
}
