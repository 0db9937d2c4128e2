/*
 * Shows the user's paged bill list, filtered by a bill type chosen from up to three tabs whose
 * labels and types come from the server. Every load goes through requestBills as request type 114
 * and returns in showData, which replaces the list on page 1 and appends on later pages. The page
 * counter, currentType, billTypes and tabsInitialized are shared state that onRefresh, onLoadMore
 * and onClick update before each request. The first page's response also rebuilds the tabs in
 * setupTabs. On its first run setupTabs picks the first sorted type; afterwards it re-highlights
 * whichever tab matches currentType. The three tab views are fixed by position, not by type:
 * tab_luck is slot 0, tab_coin slot 1 and tab_ptb slot 2.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentMyBillBinding;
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
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
@Page(name = "gold_bill", anim = CoreAnim.slide)
public class MyBillFragment extends BaseCommonFragment<FragmentMyBillBinding, BillBean> implements View.OnClickListener {
    private BillAdapter adapter;

    /**
     * Holds the list returned for page 1 itself. Later pages are appended to that same list, and
     * it is handed to the adapter after every load.
     */
    private List<BillBean.Bill> bills = new ArrayList<>();
    /**
     * 1-based page number sent to the server. It is reset to 1 on refresh or tab switch and
     * incremented on load-more.
     */
    private int page = 1;
    /**
     * Bill type sent with every request. It starts as "1" so the first load has a type before any
     * tabs exist. The first setupTabs run replaces it with the first sorted server type.
     */
    private String currentType = "1";
    /**
     * Sorted tab types. Index i backs tab slot i, so lookups by view id depend on this order.
     */
    private List<BillBean.BillType> billTypes = new ArrayList<>();
    /**
     * Set once by setupTabs, so later page-1 responses keep the user's selection instead of
     * jumping back to the first tab.
     */
    private boolean tabsInitialized = false;

    @Override
    public void showData(int type, BillBean billBean) {
        // Both spinners are stopped first, so they end even when the response is null or of
        // another type.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();

        if (billBean == null) {
            if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "onCommonData: billBean is NULL");
            return;
        }
        // Responses of any other type are ignored once the spinners have stopped.
        if (type == 114) {
            if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "onCommonData: page=" + page + ", billTypes=" + (billBean.getBillTypes() == null ? "null" : billBean.getBillTypes().size()));
            if (MyApp.isLoggingEnabled() && billBean.getBillTypes() != null) {
                for (int i = 0; i < billBean.getBillTypes().size(); i++) {
                    Log.e("MyBillFragment", "  billTypes[" + i + "]: type=" + billBean.getBillTypes().get(i).getType() + ", name=" + billBean.getBillTypes().get(i).getName() + ", sort=" + billBean.getBillTypes().get(i).getSort());
                }
            }
            // Only page-1 responses set up the tabs. On load-more the tabs are left alone and rows
            // are appended.
            if (page == 1) {
                bills = billBean.getList();
                // Tabs are rebuilt from this page's types on every page-1 response, including
                // refreshes of a tab that is already selected.
                setupTabs(billBean.getBillTypes());
            } else {
                bills.addAll(billBean.getList());
            }
            adapter.setNewData(bills);
            // The empty view is toggled on the accumulated list, so a later page with no new rows
            // still shows the earlier ones.
            if (bills.size() > 0) {
                binding.noData.setVisibility(View.GONE);
                binding.rvBill.setVisibility(View.VISIBLE);
            } else {
                binding.noData.setVisibility(View.VISIBLE);
                binding.rvBill.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public CommonPresenter<BillBean> createCommonPresenter() {
        CommonPresenter<BillBean> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    @NonNull
    protected FragmentMyBillBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyBillBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View view) {
        if (MyApp.isLoggingEnabled()) {
            Log.e("MyBillFragment", "onClick START: viewId=" + view.getId() + ", R.id.tab_luck=" + R.id.tab_luck + ", R.id.tab_coin=" + R.id.tab_coin + ", R.id.tab_ptb=" + R.id.tab_ptb);
        }
        // Starts the refresh indicator and hides both the list and the empty view until the
        // response for the new tab arrives in showData.
        binding.refreshLayout.autoRefresh();
        binding.noData.setVisibility(View.GONE);
        binding.rvBill.setVisibility(View.GONE);
        // Tabs stay hidden until the first response has filled billTypes, so a click before that
        // goes no further.
        if (billTypes.isEmpty()) {
            if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "onClick: billTypes is empty!");
            return;
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("MyBillFragment", "onClick: billTypes.size=" + billTypes.size());
            for (int i = 0; i < billTypes.size(); i++) {
                Log.e("MyBillFragment", "  billTypes[" + i + "]: type=" + billTypes.get(i).getType());
            }
        }
        // Type, name and position all come from the clicked view's slot, not from the label shown
        // on it.
        String type = getTabTypeByViewId(view.getId());
        String tabName = getTabNameByViewId(view.getId());
        int position = getTabPosition(view.getId());
        if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "onClick: resolved type=" + type + ", name=" + tabName + ", position=" + position);
        // An empty type means the clicked slot has no backing entry, for example tab_ptb when only
        // two types exist. In that case state is left unchanged.
        if ("".equals(type)) {
            if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "onClick: type is empty, returning");
            return;
        }
        currentType = type;
        if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "onClick: calling setTabSelectedByPosition with position=" + position);
        setTabSelection(position);
        // Resetting the page makes the response replace the list rather than append to the
        // previous tab's rows.
        page = 1;
        // The tab name and type are reported with the event before the request is sent.
        PageEventUtils.reportUserActionWithCode(getContext(), "点击我的账单", tabName, "type_" + type, "", "");
        requestBills(currentType);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.toast(message);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(R.string.my_bill);
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.icon_action_query) {
            @Override
            @SingleClick
            public void performAction(View view) {
                openPageByName("search_bill");
            }
        });
        return titleBar;
    }

    @Override
    protected void initListeners() {
        binding.tabCoin.setOnClickListener(this);
        binding.tabLuck.setOnClickListener(this);
        binding.tabPtb.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        binding.rvBill.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new BillAdapter();
        binding.rvBill.setAdapter(adapter);

        if (MyApp.isLoggingEnabled()) {
            Log.e("MyBillFragment", "initViews");
        }
        // All tabs start grey, unmarked and hidden. setupTabs shows them once types arrive with
        // the first page.
        binding.tvPtb.setTextColor(Color.parseColor("#878787"));
        binding.tvLuck.setTextColor(Color.parseColor("#878787"));
        binding.tvCoin.setTextColor(Color.parseColor("#878787"));
        binding.bottomPtb.setVisibility(View.INVISIBLE);
        binding.bottomLuck.setVisibility(View.INVISIBLE);
        binding.bottomCoin.setVisibility(View.INVISIBLE);
        binding.tabCoin.setVisibility(View.GONE);
        binding.tabLuck.setVisibility(View.GONE);
        binding.tabPtb.setVisibility(View.GONE);

        adapter = new BillAdapter();
        binding.rvBill.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        CustomFooter footer = new CustomFooter(requireContext());
        footer.setIndeterminateTintList(createTabColorStates());
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> MyBillFragment.this.onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> MyBillFragment.this.onLoadMore(refreshLayout));
        // Triggers the refresh listener, so the first page load for currentType starts here.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Every entry uses the subject colour, so the footer spinner has the same tint whatever its
     * state.
     */
    private ColorStateList createTabColorStates() {
        int checkedColor = AppUtils.getSubjectColorInt();
        int uncheckedColor = AppUtils.getSubjectColorInt();
        int disabledColor = AppUtils.getSubjectColorInt();
        int[] colors = new int[]{checkedColor, uncheckedColor, disabledColor};
        
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // 选中状态
                new int[]{-android.R.attr.state_checked}, // 未选中状态
                new int[]{-android.R.attr.state_checked}
        };

        return new ColorStateList(states, colors);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestBills(currentType);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more asks for page 2.
        page++;
        requestBills(currentType);
    }

    private void requestBills(String type) {
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("type", type);
        params.addProperty("page", String.valueOf(page));
        // Fixed page size of 10 rows.
        params.addProperty("size", String.valueOf(10));
        commonPresenter.dispatchRequest(114, params);
    }

    /**
     * When the server sends no types, three defaults with sort values 1 to 3 are used instead, so
     * the tabs still appear.
     */
    private void setupTabs(List<BillBean.BillType> types) {
        if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", ">>> setupTabs START, types=" + (types == null ? "null" : types.size()) + ", isTabsInitialized=" + tabsInitialized);
        if (types == null || types.isEmpty()) {
            if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", ">>> Using DEFAULT bill types");
            types = new ArrayList<>();
            BillBean.BillType redPacketType = new BillBean.BillType();
            redPacketType.setType("1");
            redPacketType.setName("红包账单");
            redPacketType.setSort(1);
            types.add(redPacketType);

            BillBean.BillType shoppingPointType = new BillBean.BillType();
            shoppingPointType.setType("2");
            shoppingPointType.setName("购物点账单");
            shoppingPointType.setSort(2);
            types.add(shoppingPointType);

            BillBean.BillType platformCoinType = new BillBean.BillType();
            platformCoinType.setType("3");
            platformCoinType.setName("平台币账单");
            platformCoinType.setSort(3);
            types.add(platformCoinType);
        }
        // Sorts ascending by sort. For example, entries with sort 3 (type "3") and sort 1 (type
        // "2") become [type "2", type "3"]. tab_luck then shows type "2", tab_coin shows type "3",
        // and tab_ptb stays hidden.
        java.util.Collections.sort(types, new java.util.Comparator<BillBean.BillType>() {
            @Override
            public int compare(BillBean.BillType t1, BillBean.BillType t2) {
                return t1.getSort() - t2.getSort();
            }
        });
        if (MyApp.isLoggingEnabled()) {
            Log.e("MyBillFragment", ">>> After sort, types.size=" + types.size());
            for (int i = 0; i < types.size(); i++) {
                BillBean.BillType t = types.get(i);
                Log.e("MyBillFragment", ">>> types[" + i + "]: type=" + t.getType() + ", name=" + t.getName() + ", sort=" + t.getSort());
            }
        }
        // Every slot is hidden with GONE before the loop, so slots this response does not fill
        // stay hidden rather than keeping an earlier response's tabs.
        billTypes = types;
        binding.tvLuck.setVisibility(View.GONE);
        binding.tvCoin.setVisibility(View.GONE);
        binding.tvPtb.setVisibility(View.GONE);
        binding.tabLuck.setVisibility(View.GONE);
        binding.tabCoin.setVisibility(View.GONE);
        binding.tabPtb.setVisibility(View.GONE);
        binding.bottomLuck.setVisibility(View.GONE);
        binding.bottomCoin.setVisibility(View.GONE);
        binding.bottomPtb.setVisibility(View.GONE);

        // Only three slots exist. Types past index 2 stay in billTypes but get no tab.
        for (int i = 0; i < types.size() && i < 3; i++) {
            BillBean.BillType billType = types.get(i);
            setupTabItem(i, billType);
        }

        // First run: highlights slot 0 and takes its type as currentType, which later requests
        // use.
        if (!tabsInitialized && !types.isEmpty()) {
            currentType = types.get(0).getType();
            tabsInitialized = true;
            if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", ">>> First init: set currentType=" + currentType);
            setTabSelection(0);
        } else if (tabsInitialized) {
            if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", ">>> Tabs already initialized, restoring bottom for currentType=" + currentType);
            restoreTabSelection();
        }
        if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", ">>> setupTabs END, this.billTypes.size=" + billTypes.size() + ", currentType=" + currentType);
    }

    private void setupTabItem(int position, BillBean.BillType billType) {
        String type = billType.getType();
        String name = billType.getName();
        // Falls back to a fixed name for types "1" to "3". Any other type without a name gets an
        // empty label.
        if (TextUtils.isEmpty(name)) {
            name = getBillNameByType(type);
        }

        // Slot order is fixed: position 0 fills the luck views, 1 the coin views and 2 the ptb
        // views, whatever type the entry holds.
        if (position == 0) {
            binding.tvLuck.setText(name);
            binding.tvLuck.setVisibility(View.VISIBLE);
            binding.tabLuck.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            binding.tvCoin.setText(name);
            binding.tvCoin.setVisibility(View.VISIBLE);
            binding.tabCoin.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            binding.tvPtb.setText(name);
            binding.tvPtb.setVisibility(View.VISIBLE);
            binding.tabPtb.setVisibility(View.VISIBLE);
        }
    }

    private String getBillNameByType(String type) {
        if ("1".equals(type)) {
            return "红包账单";
        } else if ("2".equals(type)) {
            return "购物点账单";
        } else if ("3".equals(type)) {
            return "平台币账单";
        }
        return "";
    }

    /**
     * The size checks stop a click on a slot with no entry from indexing past billTypes. Such
     * clicks return an empty string.
     */
    private String getTabTypeByViewId(int viewId) {
        if (viewId == R.id.tab_luck && billTypes.size() >= 1) {
            return billTypes.get(0).getType();
        } else if (viewId == R.id.tab_coin && billTypes.size() >= 2) {
            return billTypes.get(1).getType();
        } else if (viewId == R.id.tab_ptb && billTypes.size() >= 3) {
            return billTypes.get(2).getType();
        }
        return "";
    }

    /**
     * Uses the same slot rules as getTabTypeByViewId. It returns the raw server name, even when
     * setupTabItem showed a fallback label.
     */
    private String getTabNameByViewId(int viewId) {
        if (viewId == R.id.tab_luck && billTypes.size() >= 1) {
            return billTypes.get(0).getName();
        } else if (viewId == R.id.tab_coin && billTypes.size() >= 2) {
            return billTypes.get(1).getName();
        } else if (viewId == R.id.tab_ptb && billTypes.size() >= 3) {
            return billTypes.get(2).getName();
        }
        return "";
    }

    /**
     * 获取 tab 位置：R.id.tab_luck=0, R.id.tab_coin=1, R.id.tab_ptb=2
     */
    private int getTabPosition(int viewId) {
        if (viewId == R.id.tab_luck) {
            return 0;
        } else if (viewId == R.id.tab_coin) {
            return 1;
        } else if (viewId == R.id.tab_ptb) {
            return 2;
        }
        // Returns -1 for any other id, and setTabSelection then highlights nothing.
        return -1;
    }

    /**
     * Resets all three slots to grey with the underline hidden, then marks only the given slot.
     * Positions outside 0 to 2 leave no slot marked.
     */
    private void setTabSelection(int position) {
        if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "setTabSelectedByPosition called with position=" + position);
        binding.tvLuck.setTextColor(Color.parseColor("#878787"));
        binding.tvCoin.setTextColor(Color.parseColor("#878787"));
        binding.tvPtb.setTextColor(Color.parseColor("#878787"));
        binding.bottomLuck.setVisibility(View.INVISIBLE);
        binding.bottomCoin.setVisibility(View.INVISIBLE);
        binding.bottomPtb.setVisibility(View.INVISIBLE);

        if (position == 0) {
            binding.tvLuck.setTextColor(Color.parseColor("#2E2E2E"));
            binding.bottomLuck.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            binding.tvCoin.setTextColor(Color.parseColor("#2E2E2E"));
            binding.bottomCoin.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            binding.tvPtb.setTextColor(Color.parseColor("#2E2E2E"));
            binding.bottomPtb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * restoreBottomByCurrentType: 恢复当前类型Tab状态
     */
    private void restoreTabSelection() {
        // Finds currentType's index in the sorted list. If the type is absent, nothing is called,
        // so the underlines stay hidden as setupTabs left them. A match at an index above 2 marks
        // no tab.
        for (int i = 0; i < billTypes.size(); i++) {
            if (billTypes.get(i).getType().equals(currentType)) {
                if (MyApp.isLoggingEnabled()) Log.e("MyBillFragment", "restoreBottomByCurrentType: found currentType at position " + i);
                setTabSelection(i);
                return;
            }
        }
    }
}
