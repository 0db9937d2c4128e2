/*
 * Shows system messages as a paged pull-to-refresh list. Each start and each pull-down resets
 * pageIndex to 1 and sends request 113; load-more increments the page and sends the same request.
 * showData replaces the list for page 1 and appends to it for later pages. It then shows either
 * the list or the no-data view, depending on whether any messages are held. The refresh and
 * load-more spinners are finished right after each request is sent, not when its response arrives.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentSystemMsgBinding;
import com.game.new3699game.entity.SystemMsgBean;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.view.adapter.SysMsgAdapter;
import com.game.new3699game.widget.CustomFooter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
@Page(anim = CoreAnim.slide, name = "news_page")
public class SystemMsgFragment extends BaseCommonFragment<FragmentSystemMsgBinding, SystemMsgBean> {
    private SysMsgAdapter sysMsgAdapter;
    /**
     * Starts empty. After a page-1 response it becomes the list returned by that response, and
     * later pages are appended to that list.
     */
    private List<SystemMsgBean.SysMsg> messageList = new ArrayList<>();
    /**
     * 1-based page number. onStart and onRefresh reset it to 1, and onLoadMore raises it by one.
     */
    private int pageIndex = 1;

    /**
     * Both the checked and the unchecked state map to the subject color, so the footer's progress
     * tint stays the same in every state.
     */
    private ColorStateList createCheckboxTint() {
        int[] colors = new int[]{AppUtils.getSubjectColorInt(), AppUtils.getSubjectColorInt()};
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        return new ColorStateList(states, colors);
    }

    /**
     * Code 113 must match showData. The 1-based pageIndex is sent as a string.
     */
    private void requestMessages() {
        JsonObject jobj = JsonUtils.buildRequestParams();
        jobj.addProperty("page", String.valueOf(pageIndex));
        commonPresenter.dispatchRequest(113, jobj);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so it asks for the next page. For example, with page 1
        // shown, the request sends "2".
        pageIndex++;
        Context context = requireContext();
        String tagName = "SystemMsgFragment";
        String eventAction = "load_more";
        String paramList = "";
        String noClickSign = paramList;
        String params = "";
        PageEventUtils.reportUserActionWithCode(context, tagName, eventAction, noClickSign, paramList, params);
        requestMessages();
        // Finished straight after dispatch, so the footer spinner stops before the new page
        // arrives.
        refreshLayout.finishLoadMore();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showData replace the list instead of appending to it.
        pageIndex = 1;
        PageEventUtils.reportUserActionWithCode(requireContext(), "SystemMsgFragment", "pull_refresh", "", "", "");
        requestMessages();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initViews() {
        sysMsgAdapter = new SysMsgAdapter();
        binding.rvMsg.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvMsg.setAdapter(sysMsgAdapter);
        MaterialHeader header = new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt());
        binding.refreshLayout.setRefreshHeader(header);
        CustomFooter footer = new CustomFooter(requireContext());
        footer.setIndeterminateTintList(createCheckboxTint());
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar bar = super.createTitleBar();
        bar.setTitle(getString(R.string.system_msg));
        return bar;
    }

    @Override
    public CommonPresenter<SystemMsgBean> createCommonPresenter() {
        CommonPresenter<SystemMsgBean> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showData(int requestCode, SystemMsgBean responseData) {
        switch (requestCode) {
            case 113: {
                if (responseData == null) return;
                // Page 1 replaces the list and later pages append to it. For example, 20 items on
                // page 1 and 15 on page 2 give 35 rows.
                if (pageIndex == 1) {
                    messageList = responseData.getList();
                } else {
                    messageList.addAll(responseData.getList());
                }
                int size = messageList.size();
                sysMsgAdapter.setNewData(messageList);
                // An empty result hides the whole refresh layout and shows noData in its place.
                if (messageList.size() > 0) {
                    binding.noData.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noData.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                }
                sysMsgAdapter.notifyDataSetChanged();
                // The event is reported after every code-113 response with a non-null body,
                // whichever page it was for.
                PageEventUtils.reportUserActionWithCode(requireContext(), "SystemMsgFragment", "api_callback", "SYS_MSG", "", "");
                break;
            }
        }
    }

    @Override
    @NonNull
    protected FragmentSystemMsgBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSystemMsgBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * A request is sent on every start, reloading from page 1 so the list is replaced.
     */
    @Override
    public void onStart() {
        super.onStart();
        pageIndex = 1;
        PageEventUtils.reportUserActionWithCode(requireContext(), "SystemMsgFragment", "page_show", "", "", "");
        requestMessages();
    }
}
