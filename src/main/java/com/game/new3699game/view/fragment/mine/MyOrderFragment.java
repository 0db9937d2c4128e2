/*
 * Sets up a bill-style list with a themed pull-to-refresh header and load-more footer. Both
 * indicators are wired to handlers that record a user-action event and then close the indicator.
 * Tapping an item shows a toast with its position. The fragment also creates a common presenter
 * attached to itself, whose data callback takes BaseData.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentMyOrderBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.BillAdapter;
import com.game.new3699game.widget.CustomFooter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "me_page",anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class MyOrderFragment extends BaseCommonFragment<FragmentMyOrderBinding, BaseData> {


    private BillAdapter billAdapter;

    /**
     * Both states use the theme color, so the footer spinner keeps one tint.
     */
    private ColorStateList createTintStateList() {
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

    /**
     * Static so it can be passed as a method reference. It ignores adapter and view and uses only
     * the position.
     */
    private static void showItemClick(BaseQuickAdapter adapter, View view, int position) {

        ToastUtils.toast("点击:" + position);

    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        billAdapter = new BillAdapter();
        binding.recyclerView.setAdapter(billAdapter);

        // The header spinner takes the same theme color as the footer.
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));

        CustomFooter customFooter = new CustomFooter(requireContext());
        customFooter.setIndeterminateTintList(createTintStateList());
        binding.refreshLayout.setRefreshFooter(customFooter);
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.refreshLayout.setOnLoadMoreListener(this::loadMore);

        billAdapter.setOnItemClickListener(MyOrderFragment::showItemClick);

    }

    private void refresh(RefreshLayout refreshLayout){
        // Logs the pull event under a fixed code, then closes the header at once.
        PageEventUtils.reportUserActionWithCode(getContext(),"我的订单页面","下拉刷新","onListRefresh","","my_order_pull_refresh");
        refreshLayout.finishRefresh();
    }

    private void loadMore(RefreshLayout refreshLayout){
        // Works like refresh but for load-more, with its own event code, and closes the footer at
        // once.
        PageEventUtils.reportUserActionWithCode(getContext(),"我的订单页面","上拉加载","onListLoadMore","","my_order_load_more");
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // The presenter is built with "1" and attached to this fragment before it is returned.
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    @Override
    public void showData(int serviceId, BaseData data) {

    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    @NonNull
    @Override
    protected FragmentMyOrderBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return FragmentMyOrderBinding.inflate(inflater, parent, false);
    }
}
