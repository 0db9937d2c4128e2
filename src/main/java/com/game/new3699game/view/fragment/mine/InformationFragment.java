/*
 * Shows a pull-to-refresh list of information items read from the bundled information.json asset,
 * and opens a tapped item's URL in CommonWebActivity. initViews builds the list, the adapter and
 * the refresh header and footer, initListeners hangs the click handler on that adapter, and
 * onStart refills the adapter from the asset each time the fragment starts. Pull-to-refresh and
 * load-more only report an event, change the page counter and end the spinner right away, so
 * neither one changes the list. No presenter is created, and showData is empty. onResume lays the
 * page out under a transparent status bar.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentInfomationBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.InformationBean;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.view.activity.CommonWebActivity;
import com.game.new3699game.view.adapter.InformationAdapter;
import com.game.new3699game.widget.CustomFooter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.util.List;

@Page(anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class InformationFragment extends BaseCommonFragment<FragmentInfomationBinding, InformationBean> {
    /**
     * The one adapter for rvRecord; loadLocalData hands it the full asset list each time.
     */
    private InformationAdapter adapter;
    /**
     * 1-based page counter: refresh sets it back to 1 and each load-more adds 1.
     */
    private int page = 1;

    /**
     * Both the checked and unchecked state sets map to the same subject color, so the footer's
     * progress tint stays the same either way. The second set uses the negated attribute to match
     * the unchecked state.
     */
    private ColorStateList createTintList() {
        int[] color = new int[]{AppUtils.getSubjectColorInt(), AppUtils.getSubjectColorInt()};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        return new ColorStateList(states, color);
    }

    /**
     * Stores the four strings in the arguments under Constant keys, with url stored under
     * Constant.Page_index. The page name is also set on the fragment itself.
     */
    public static InformationFragment newInstance(String pageCode, String pageBit, String pageTitle, String url) {
        InformationFragment fragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.TYPE, pageCode);
        bundle.putString(Constant.Page_code_bit, pageBit);
        bundle.putString(Constant.Page_name, pageTitle);
        bundle.putString(Constant.Page_index, url);
        fragment.setPageName(pageTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TitleBar createTitleBar() {
        // Returns null instead of the base class title bar.
        return null;
    }

    // 加载资讯
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the loading state at once, because nothing is fetched here.
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_资讯", "上拉加载", "onListLoadMore", "", "info_load_more");
        page++;
        refreshLayout.finishLoadMore();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Like load-more, this ends the refresh straight away and leaves the list as it is.
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_资讯", "下拉刷新", "onListRefresh", "", "info_pull_refresh");
        page = 1;
        refreshLayout.finishRefresh();
    }

    private void loadLocalData() {
        // Parses the whole asset into InformationBean and takes its data list. This runs on the
        // thread that calls onStart.
        List<InformationBean.Data> dataList = JsonUtil.fromJson(ResourceUtils.readStringFromAssert("information.json"), InformationBean.class).getData();
        Gson gson=new Gson();

        adapter.setNewData(dataList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public CommonPresenter<InformationBean> createCommonPresenter() {
        // This page sends no requests, so it has no presenter.
        return null;
    }

    /**
     * initListeners and loadLocalData both dereference adapter, so it has to be created here before
     * either of them runs.
     */
    @Override
    protected void initViews() {
        // spUtils is a base class field; it is set here for this page.
        spUtils = SPUtils.getInstance(requireContext());
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new InformationAdapter();
        binding.rvRecord.setAdapter(adapter);

        // The refresh header spins in the subject color; the footer below gets the same color
        // through createTintList.
        MaterialHeader header = new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt());
        binding.refreshLayout.setRefreshHeader(header);

        CustomFooter footerView = new CustomFooter(requireContext());
        footerView.setIndeterminateTintList(createTintList());
        binding.refreshLayout.setRefreshFooter(footerView);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        setupFloatingDownloadManager();
    }

    @Override
    public void showData(int what, InformationBean baseData) {

    }

    @NonNull
    @Override
    protected FragmentInfomationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentInfomationBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserActionWithCode(getContext(),"导航_资讯","初始化","onResume", "", "info_page_init");
        Window window = requireActivity().getWindow();
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //让内容延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //添加这个flag来告诉Window对象需要负责绘制系统栏的背景。
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Together with the layout flags above, this lets the page draw under the status bar. It
        // is set again on every resume because the window is shared with other pages;
        // InputInviteFragment, for example, sets it to red.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_资讯", "页面显示", "onStart", "", "info_page_show");
        // Runs on every start, so coming back from the web activity rebuilds the list from the
        // asset.
        loadLocalData();
    }

    /**
     * After the base handling, only the row at proScrollIndex is redrawn. The null check covers
     * calls that arrive before initViews has created the adapter.
     */
    @Override
    public void showRollAd(RollAd rollAd) {
        super.showRollAd(rollAd);
        if (adapter != null) {
            adapter.notifyItemChanged(proScrollIndex);
        }
    }

    @Override
    public void showRollAdDetail(RollAd rollAd) {
        super.showRollAdDetail(rollAd);
        // Same as showRollAd, but it redraws the row at topScrollIndex.
        if (adapter != null) {
            adapter.notifyItemChanged(topScrollIndex);
        }
    }


    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new InformationAdapter.OnItemClickListener() {
            // SingleClick drops rapid repeat taps, so one tap opens one web page.
            @SingleClick
            @Override
            public void onItemClick(InformationBean.Data data, View view) {
                // The event is labelled with the item's title, while the web page gets its name as
                // the title.
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_资讯", "点击资讯", "onItemClick", "", data.getTitle());
                Bundle bundle = new Bundle();
                // url and title go into a nested Bundle stored under key_url, not into plain
                // extras, so CommonWebActivity has to read them from that bundle.
                bundle.putString("url", data.getUrl());
                bundle.putString("title", data.getName());
                Intent intent = new Intent(requireActivity(), CommonWebActivity.class);
                intent.putExtra("key_url", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
