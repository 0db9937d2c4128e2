/*
 * Lists the user's platform push messages with paging and marks a message read when it is tapped.
 * Loading starts from autoRefresh in initViews, which triggers refresh; refresh resets currentPage
 * and sends a signed request through the push message presenter. showPushMessage then replaces or
 * extends list depending on currentPage. Tapping an unread item sends a signed update with status
 * 1, and showPushResult reloads from page 1. The presenter is attached in onStart and detached in
 * onDestroy.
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
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.PushMessageContract;
import com.game.new3699game.databinding.FragmentMyPushMessageBinding;
import com.game.new3699game.entity.BillBean;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.UserPushMessageBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.PushMessagePresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.view.adapter.MyPushMessageAdapter;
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
@Page(name = "new_push_message_page", anim = CoreAnim.slide)
public class MyPushMessageFragment extends BaseCommonFragment<FragmentMyPushMessageBinding, BillBean> implements View.OnClickListener, PushMessageContract.View {

    /**
     * Separate from the base class's common presenter. It carries both the list and the mark-read
     * requests and answers through the PushMessageContract.View callbacks below.
     */
    private final PushMessageContract.Presenter presenter = new PushMessagePresenter("1");
    /**
     * Adapter data source. onMessageClick indexes into it, so it must be the same list last handed
     * to the adapter.
     */
    private List<UserPushMessageBean.Data> list = new ArrayList<>();
    private MyPushMessageAdapter billAdapter;
    /**
     * 1-based page sent as currentPage. showPushMessage reads it to choose between replace and
     * append.
     */
    private int currentPage = 1;
    /**
     * Status filter sent with every list request. Nothing in this class changes it from 0.
     */
    private int status = 0;




    /**
     * 创建用于设置多状态颜色的 ColorStateList
     */
    private ColorStateList createTintStateList() {
        // Both states use the theme color, so the footer spinner tint stays fixed.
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
     * item 点击
     *
     * @param position 下标
     */
    private void onMessageClick(BaseQuickAdapter adapter, View view, int position) {

        // The position comes from the adapter, whose data is this same list, so the index lines
        // up.
        UserPushMessageBean.Data msg = list.get(position);
        // Status 0 is treated as unread, and only then is a read update sent and the click logged.
        if (msg.getStatus() == 0) {
            markAsRead(msg.getId());
            PageEventUtils.reportUserAction(getContext(), "我的_平台消息", "点击我知道了", "MyPushMessageAdapter");
        }
        // getCode_bit must not be null here. An empty code skips the action, and any other code
        // opens the common action with the item's title, action and description.
        if (!msg.getCode_bit().isEmpty()) {
            openCommonAction(msg.getCode_bit(), msg.getTitle(), msg.getAction(), msg.getDescribe(), "0", "", "", 0, "");
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        currentPage++;
        requestMessages(status);
    }

    private void refresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        requestMessages(status);
    }

    private void requestMessages(int status) {

        // The stored user id must be numeric, because the empty default makes Integer.valueOf
        // throw NumberFormatException.
        String user_id = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject jsonParams = JsonUtils.buildRequestParams();

        jsonParams.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        jsonParams.addProperty("user_id", Integer.valueOf(user_id));
        jsonParams.addProperty("type", 0);
        jsonParams.addProperty("status", status);
        // Fixed page size of 15 items per request.
        jsonParams.addProperty("pageSize", 15);
        jsonParams.addProperty("currentPage", currentPage);


        // Only user id, app id, status and type are signed, each as a string. pageSize and
        // currentPage are sent but are not part of the signature.
        JsonObject toSignJson = new JsonObject();
        toSignJson.addProperty("userId", jsonParams.get("user_id").getAsString());
        toSignJson.addProperty("appId", jsonParams.get("app_id").getAsString());
        toSignJson.addProperty("status", jsonParams.get("status").getAsString());
        toSignJson.addProperty("type", jsonParams.get("type").getAsString());


        String signString = SignUtil.signJson(toSignJson);
        jsonParams.addProperty("sg", signString);

        // When JsonUtils.isEmulator reports an emulator, the computed signature is overwritten
        // with an empty string.
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            jsonParams.addProperty("sg", "");
        }

        // Sends the list parameters through the presenter's markMessageRead call.
        presenter.markMessageRead(jsonParams);


    }


    /**
     * 点击更新
     *
     * @param msgId 消息id
     */
    private void markAsRead(int msgId) {
        // The same numeric user id rule applies as in requestMessages.
        String user_id = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject jsonParams = JsonUtils.buildRequestParams();

        jsonParams.addProperty("app_id", Integer.valueOf(Constant.APP_ID));
        jsonParams.addProperty("user_id", Integer.valueOf(user_id));
        // Carries the message id and status 1. The signature covers only user id, app id and
        // status, so id and type are not part of it.
        jsonParams.addProperty("id", msgId);
        jsonParams.addProperty("type", 0);
        jsonParams.addProperty("status", 1);
        JsonObject toSignJson = new JsonObject();
        toSignJson.addProperty("userId", jsonParams.get("user_id").getAsString());
        toSignJson.addProperty("appId", jsonParams.get("app_id").getAsString());
        toSignJson.addProperty("status", jsonParams.get("status").getAsString());

        String signString = SignUtil.signJson(toSignJson);
        jsonParams.addProperty("sg", signString);

        if (JsonUtils.isEmulator(MyApp.getContext())) {
            jsonParams.addProperty("sg", "");
        }

        // The read update goes out through loadPushMessages on the presenter.
        presenter.loadPushMessages(jsonParams);
    }

    @Override
    protected void initViews() {

        binding.rvBill.setLayoutManager(new LinearLayoutManager(requireContext()));
        billAdapter = new MyPushMessageAdapter();
        binding.rvBill.setAdapter(billAdapter);
        billAdapter = new MyPushMessageAdapter();
        binding.rvBill.setAdapter(billAdapter);

        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));

        CustomFooter customFooter = new CustomFooter(requireContext());
        customFooter.setIndeterminateTintList(createTintStateList());
        binding.refreshLayout.setRefreshFooter(customFooter);

        binding.refreshLayout.setOnRefreshListener(this::refresh);

        binding.refreshLayout.setOnLoadMoreListener(this::loadMore);

        // Fires the refresh listener set just above, so the first page loads through refresh. That
        // listener must be set before this call.
        binding.refreshLayout.autoRefresh();

        billAdapter.setOnItemClickListener(this::onMessageClick);

        PageEventUtils.reportUserAction(getContext(), "我的_平台消息", "刷新数据", "initViews");

    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(R.string.my_push_message);
        return titleBar;
    }

    @Override
    protected void initListeners() {


    }

    @Override
    public CommonPresenter<BillBean> createCommonPresenter() {
        CommonPresenter<BillBean> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    @Override
    public void onClick(View v) {
        // Any click reloads through autoRefresh, which resets to page 1.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showPushResult(@NonNull BaseData pushResultBean) {

        // After a push result the list reloads from page 1, so a message just marked read shows
        // its new status.
        currentPage = 1;
        requestMessages(status);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached on every start, while onDestroy is the only place that detaches it.
        presenter.attachView(this);
    }

    @Override
    public void showData(int serviceId, BillBean data) {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(msg);
    }

    @NonNull
    @Override
    protected FragmentMyPushMessageBinding createViewBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return FragmentMyPushMessageBinding.inflate(inflater, parent, false);
    }

    @Override
    public void showPushMessage(@NonNull UserPushMessageBean pushMessageBean) {

        // Both indicators are closed, whichever one started the load.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        // For example, after load-more sets currentPage to 2, the reply is appended to list. On
        // page 1 the reply's own list becomes list.
        if (currentPage == 1) {
            list = pushMessageBean.getData();
        } else {
            list.addAll(pushMessageBean.getData());
        }

        // setNewData receives the same list object that onMessageClick indexes.
        billAdapter.setNewData(list);
        // Only the recycler view is hidden when empty, so the refresh layout stays in place and
        // the user can pull again.
        if (list.size() > 0) {
            binding.noData.setVisibility(View.GONE);
            binding.rvBill.setVisibility(View.VISIBLE);
        } else {
            binding.noData.setVisibility(View.VISIBLE);
            binding.rvBill.setVisibility(View.GONE);
        }
    }


}
