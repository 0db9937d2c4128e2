/*
 * Shows the membership page: the member's profile header, a three-column privilege grid, a
 * horizontal tier strip and a sorted list of examples, and lets the user claim or upgrade
 * membership. Three presenters feed it. The common presenter returns the VIP list under request
 * code 200 to showData, which caches it in AppUtils and renders from that cache. The VIP presenter
 * answers claim, upgrade and invite-config requests in showVipOk, showVipOkResult and
 * showInviteConfig, and the member presenter answers in showMember, which caches and re-renders
 * the profile. A successful claim or upgrade reloads both the VIP list and member info while its
 * success dialog opens.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.databinding.FragmentVipBinding;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.VipGradeBean;
import com.game.new3699game.entity.VipListBean;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.presenter.VipGetPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.view.adapter.VipCenterAdapter;
import com.game.new3699game.view.adapter.VipGradesAdapter;
import com.game.new3699game.view.adapter.VipRightAdapter;
import com.game.new3699game.view.adapter.VipSampleAdapter;
import com.game.new3699game.widget.GetSuccessDialog;
import com.game.new3699game.widget.LoadingDialog;
import com.game.new3699game.widget.VipGoShareDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.Comparator;
import java.util.List;

/**
 * 会员
 */
@Page(name = "get_vip_title", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class VipFragment extends BaseCommonFragment<FragmentVipBinding, VipListBean> implements View.OnClickListener , VipGetContract.View, MemberContract.View {

    /**
     * Attached in onStart and detached in onDestroy; its only reply on this page comes back
     * through showMember.
     */
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");

    /**
     * Serves three requests from this page: receiveVip for claims (reply in showVipOk), loadVipOk
     * for upgrades (reply in showVipOkResult) and loadInviteConfig (reply in showInviteConfig).
     */
    private final VipGetContract.Presenter vipPresenter = new VipGetPresenter("1");

    /**
     * Replaced each time a claim or upgrade starts; the matching success callback or showMessage
     * dismisses it.
     */
    private LoadingDialog mLoadingDialog;

    private SPUtils spUtils;
    /**
     * Read through isShareModel: true sends a share to the WeChat circle and false to a single
     * friend.
     */
    private boolean shareModel = false;

    /**
     * Member profile last read from AppUtils by renderMemberInfo; getVipName reads its vip_type,
     * so the tier name follows the most recent render.
     */
    private MemberBean bean;

    /**
     * The response arrives in showVipOk.
     */
    private void testVipReceive() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        // Type "1" is sent for every claim, whether it starts from the header button or from a
        // type "2" card.
        jsonObject.addProperty("type", "1");
        vipPresenter.receiveVip(jsonObject);
    }

    /**
     * Handles the header claim button using the cached list. An is_vip of "2" means a claim is
     * available, so a loading dialog opens and the request is sent. Any other value opens the
     * invite hint instead, and a null list or null is_vip does nothing.
     */
    private void handleVipGet(VipListBean vipList) {
        if (vipList == null || vipList.getIs_vip() == null) {
            return;
        }
        boolean isVip;
        isVip = "2".equals(vipList.getIs_vip());
        if (!isVip) {
            showVipHintDialog("get", "1");
        } else {
            mLoadingDialog = new LoadingDialog(requireContext(), "领取中...");
            testVipReceive();
            // The dialog is shown after the request is sent; showVipOk or showMessage later
            // dismisses it.
            mLoadingDialog.show();

        }
    }

    /**
     * Sort key for example entries. A null sort counts as 1, so such entries rank with those whose
     * sort is "1". A non-numeric sort makes parseInt throw NumberFormatException while
     * renderVipPage is sorting.
     */
    private static int exampleSortKey(VipListBean.ExamData examData) {
        String sort = examData.getSort();
        String sortText = sort == null ? "1" : sort;
        return Integer.parseInt(sortText);
    }

    /**
     * Explains why an action cannot go ahead. "get" selects the claim text, which ignores
     * remainCount. Any other value selects the upgrade text, where remainCount is the number of
     * friends still needed and is spliced into the subtitle.
     */
    private void showVipHintDialog(String get, String remainCount) {
        VipGoShareDialog vipGoShareDialog = new VipGoShareDialog(requireContext());
        String title;
        String text;
        if ("get".equals(get)) {
            title = "可领取次数不足";
            text = "送1位好友黄金会员 获得会员时长30天";
        } else {
            title = "可升级条件不足";
            text = "还差" + remainCount + "位好友领取会员，即可升级会员";
        }
        vipGoShareDialog.setTitle(title);
        vipGoShareDialog.setSubTitle(text);
        vipGoShareDialog.show();
        // The listener is set after show(). Both callbacks dismiss the dialog, and only onGotIt
        // then goes on to onShare.
        vipGoShareDialog.setOnGotListener(new VipGoShareDialog.OnGotItListener() {
            @Override
            public void onClose() {
                if (vipGoShareDialog != null) {
                    vipGoShareDialog.dismiss();
                }
            }

            @Override
            public void onGotIt() {
                if (vipGoShareDialog != null) {
                    vipGoShareDialog.dismiss();
                }
                onShare();
            }
        });
    }

    private void onShare() {
    }

    private void hideTableIfNeed(VipListBean vipList) {
        String resideNum = vipList.getResidueNum();
        // This is a plain string match: exactly "0" hides the remaining-claims badge, and any
        // other value is shown as the count.
        boolean resideBol = "0".equals(resideNum);
        if (!resideBol) {
            binding.vipGetNum.setText("可领" + vipList.getResidueNum() + "次");
            binding.vipGetNum.setVisibility(View.VISIBLE);
        } else {
            binding.vipGetNum.setVisibility(View.GONE);
        }
    }

    /**
     * Sent once at start-up; showInviteConfig stores the share config from the reply.
     */
    private void requestVipGetData() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        vipPresenter.loadInviteConfig(jsonObject);
    }

    private boolean isShareModel() {
        return shareModel;
    }

    /**
     * Same pair of requests as pull-to-refresh, run after a claim or upgrade so the header and
     * cards show the new state.
     */
    private void refreshData() {
        //请求会员列表
        loadVipList();
        loadMemberInfo();
    }

    @Override
    protected void initViews() {

        // Order matters here. The profile renders first from the cached member info, then the VIP
        // list and invite config are requested. The asset grade strip is bound at once, so
        // rvVipLevel shows those grades until a VIP list with url entries replaces its adapter.
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        spUtils = SPUtils.getInstance(requireContext());
        // 处理个人信息
        renderMemberInfo();
        // 请求会员列表
        loadVipList();
        requestVipGetData();
        // 加载会员等级
        loadVipGrades();
    }

    /**
     * The spinner is stopped by renderVipPage when the list arrives, or by showMessage.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadVipList();
        loadMemberInfo();
    }

    private void loadVipList() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        // Request code 200 must match the check in showData.
        commonPresenter.dispatchRequest(200, jsonObject);
    }

    @SuppressLint("SetTextI18n")
    private void renderVipPage() {
        // Renders only from the list cached in AppUtils, not from the showData argument.
        // hideTableIfNeed and getPrivilege_data read it before the null check further down, so the
        // cache must already be set; showData saves it before calling here.
        VipListBean vipList = AppUtils.getVipList();
        //处理领取次数
        hideTableIfNeed(vipList);
        //处理会员权益
        VipCenterAdapter adapter = new VipCenterAdapter(requireContext());
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        binding.rvCenter.setLayoutManager(layoutManager);
        adapter.setNewData(AppUtils.getVipList().getPrivilege_data());
        binding.rvCenter.setAdapter(adapter);

        VipListBean bean = AppUtils.getVipList();
        if (bean == null) {
            return;
        }
        // 用户权益列表
        if (bean.getUrlList()!=null && bean.getUrlList().size()>0){
            // This replaces whatever adapter rvVipLevel holds, including the asset grades bound by
            // loadVipGrades. The list size is passed to the adapter along with the data.
            VipRightAdapter vipRightAdapter = new VipRightAdapter(requireContext(), bean.getUrlList().size());
            LinearLayoutManager manager = new LinearLayoutManager(requireContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvVipLevel.setLayoutManager(manager);
            vipRightAdapter.setNewData(bean.getUrlList());
            binding.rvVipLevel.setAdapter(vipRightAdapter);
            vipRightAdapter.setItemClickListener(new VipRightAdapter.ItemOnClickInterface() {
                @SingleClick
                @Override
                public void onItemClick(View view, String titleText, VipListBean.VipData data, int position) {
                    // Type "2" cards claim and types "3" and "4" upgrade; a tap on any other type
                    // is ignored.
                    switch (data.getType()) {
                        case "2":
                            handleGetClick(data);
                            break;
                        case "3":
                        case "4":
                            handleUpgradeClick(data);
                            break;
                    }
                }
            });
        }
        // 展示示例列表
        VipSampleAdapter vipDemoAdapter = new VipSampleAdapter(requireContext());
        binding.rvVipDemo.setLayoutManager(new LinearLayoutManager(requireContext()));

        List<VipListBean.ExamData> list = bean.getUrlVipList();
        if (list != null && list.size() > 0) {
            // List.sort orders the cached list in place, ascending by numeric sort key, so the
            // order stored in AppUtils changes too.
            list.sort(Comparator.comparingInt(VipFragment::exampleSortKey));
            vipDemoAdapter.setNewData(list);
            binding.rvVipDemo.setAdapter(vipDemoAdapter);
            binding.rvVipDemo.setVisibility(View.VISIBLE);
        }
        // The refresh indicator is finished whether or not the example list has entries.
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Handles an upgrade card by its own is_vip; a null value is treated as empty and ignored. "1"
     * means the user is not eligible yet, so the hint shows number minus amount, e.g. number 5 and
     * amount 2 give 3 friends still needed. "2" sends the upgrade for the card's type, and "3"
     * reports the current tier. A missing number or amount skips the hint, and non-numeric values
     * throw.
     */
    private void handleUpgradeClick(VipListBean.VipData data){
        String isVip = data.getIs_vip();
        switch (isVip == null ? "" : isVip) {
            case "1":
                if (data.getNumber() == null || data.getAmount() == null) {
                    return;
                }
                int number = Integer.parseInt(data.getNumber());
                int amount = Integer.parseInt(data.getAmount());
                String num = String.valueOf(number - amount);
                showVipHintDialog("update", num);
                break;
            case "2":
                mLoadingDialog = new LoadingDialog(requireContext(), "升级中...");
                requestUpgrade(data.getType());
                mLoadingDialog.show();
                break;
            case "3":
                ToastUtils.toast("您已是" + getVipName());
                break;
            default:
        }
    }

    /**
     * Maps vip_type 3 and 4 to their tier names. Any other type, or no member data, falls back to
     * the gold name.
     */
    private String getVipName() {
        String num = "黄金会员";
        if (bean != null && bean.getData() != null) {
            int vipType = bean.getData().getVip_type();
            if (vipType == 3) {
                num = "白金会员";
            } else if (vipType == 4) {
                num = "钻石会员";
            }
        }
        return num;
    }

    private void requestUpgrade(String type) {
        JsonObject object = JsonUtils.buildRequestParams();
        // The card type, "3" or "4" from the click handler, is sent as vipType; the reply arrives
        // in showVipOkResult.
        object.addProperty("vipType", type);
        vipPresenter.loadVipOk(object);
    }

    @SuppressLint("SetTextI18n")
    private void renderMemberInfo() {
        // Also refreshes the bean field that getVipName reads later.
        bean = AppUtils.getMemberInfo();
        if (bean==null){
            return;
        }
        MemberBean.Data data = bean.getData();
        if (data == null) {
            return;
        }

        // 判断是否开通会员
        int isVip = data.getIs_vip();
        // Only is_vip 2 gets the active status icon.
        if (isVip==2) {
            Glide.with(requireContext()).load(R.mipmap.vip_status_ok).into(binding.vipStatus);
        } else {
            Glide.with(requireContext()).load(R.mipmap.vip_status_icon).into(binding.vipStatus);
        }

        binding.userVipIdAll.setVisibility(View.VISIBLE);
        binding.userVipIdName.setText(data.getId());

        // vip类型(2黄金 3铂金 4钻石)
        int vipType = data.getVip_type();
        // Type 1 hides the tier badge and clears the expiry. Types 2 to 4 pick a badge and show
        // the expiry taken from the member bean's top level. Any other value leaves both views
        // unchanged.
        switch (vipType){
            case 1:
                binding.vipLevel.setVisibility(View.GONE);
                binding.vipEndTime.setText("");
                break;
            case 2:
                binding.vipLevel.setVisibility(View.VISIBLE);
                binding.vipLevel.setImageResource(R.mipmap.gold_vip);
                binding.vipEndTime.setText(bean.getExpireTime()+"到期");
                break;
            case 3:
                binding.vipLevel.setVisibility(View.VISIBLE);
                binding.vipLevel.setImageResource(R.mipmap.platinum_vip);
                binding.vipEndTime.setText(bean.getExpireTime()+"到期");
                break;
            case 4:
                binding.vipLevel.setVisibility(View.VISIBLE);
                binding.vipLevel.setImageResource(R.mipmap.diamond_vip);
                binding.vipEndTime.setText(bean.getExpireTime()+"到期");
                break;
        }

        // Name fallback: the nickname if set, else the WeChat nickname when is_we_chat is 2, else
        // the mobile number.
        if (TextUtils.isEmpty(data.getNickname())){
            if (data.getIs_we_chat() == 2){
                binding.vipName.setText(data.getWeChat_nickname());
            }else {
                binding.vipName.setText(data.getMobile());
            }
        }else {
            binding.vipName.setText(data.getNickname());
        }

        // The avatar follows the same fallback as the name: user image, else the WeChat image when
        // is_we_chat is 2, else the launcher icon. Each load is center-cropped and rounded by the
        // dp_122 dimension.
        if (TextUtils.isEmpty(data.getUser_img())) {
            if (data.getIs_we_chat() == 2){
                Glide.with(requireContext())
                        .load(data.getWeChat_img())
                        .error(R.mipmap.ic_launcher_round)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(requireContext().getResources().getDimensionPixelSize(R.dimen.dp_122))))
                        .placeholder(R.mipmap.ic_launcher_round)
                        .into(binding.vipHeadImg);
            }else {
                Glide.with(requireContext())
                        .load(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(requireContext().getResources().getDimensionPixelSize(R.dimen.dp_122))))
                        .placeholder(R.mipmap.ic_launcher_round)
                        .into(binding.vipHeadImg);
            }

        } else {
            Glide.with(requireContext())
                    .load(data.getUser_img())
                    .error(R.mipmap.ic_launcher_round)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(requireContext().getResources().getDimensionPixelSize(R.dimen.dp_122))))
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(binding.vipHeadImg);
        }
    }

    private void loadVipGrades() {
        // Grades come from a bundled asset, not the server, and are bound straight into
        // rvVipLevel.
        String json = ResourceUtils.readStringFromAssert("vip_grade_list.json");
        VipGradeBean bean = JsonUtil.fromJson(json, VipGradeBean.class);
        VipGradesAdapter vipGradesAdapter = new VipGradesAdapter(bean.getData().size());
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vipGradesAdapter.setNewData(bean.getData());
        binding.rvVipLevel.setLayoutManager(manager);
        binding.rvVipLevel.setAdapter(vipGradesAdapter);
    }

    @Override
    public CommonPresenter<VipListBean> createCommonPresenter() {
        CommonPresenter<VipListBean> presenter = new CommonPresenter<>("1");
        // Attached as soon as it is created, while the other two presenters attach in onStart.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showData(int requestCode, VipListBean data) {
        // 请求会员列表
        if (requestCode == 200) {
            // The list is cached before renderVipPage runs, because that method reads only from
            // AppUtils. A null result hides the examples and leaves the rest of the page
            // unchanged.
            if (data != null) {
                //保存数据
                AppUtils.setVipList(data);
                renderVipPage();
            } else {
                binding.rvVipDemo.setVisibility(View.GONE);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_fv:
                popToBack();
                break;
            //领取
            case R.id.ll_vip_get:
                // Acts on the cached list, so it does nothing until showData has stored a list
                // with is_vip set.
                handleVipGet(AppUtils.getVipList());
                break;
            // 分享
            case R.id.ll_vip_share:
                onShare();
                break;

        }
    }

    @Override
    protected TitleBar createTitleBar() {
        // No title bar is built; the layout's own back_fv view pops the page instead.
        return null;
    }

    @Override
    protected void initListeners() {
        binding.llVipGet.setOnClickListener(this);
        binding.llVipShare.setOnClickListener(this);
        binding.backFv.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the attachView calls in onStart.
        vipPresenter.detachView();
        memberPresenter.detachView();
    }

    @Override
    @NonNull
    protected FragmentVipBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentVipBinding.inflate(inflater, container, false);
    }

    @Override
    public void showInviteConfig(InviteConfig inviteConfig) {
        if (inviteConfig == null) {
            return;
        }
        //保存分享配置
        shareConfig = inviteConfig.getShare();
        if (!shareRequested || TextUtils.isEmpty(shareConfig.getShare_table())) {
            return;
        }
        if (isShareModel()) {
            shareWechatCircle();
        } else {
            shareWechatFriend();
        }

    }

    @Override
    public void showVipOkResult(VipOkBean vipOkBean) {
        if (vipOkBean == null) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // The event is reported as an upgrade, then the success dialog opens with the upgrade
        // title and reloads the page data.
        PageEventUtils.reportVipUpgrade(requireContext());
        showGetSuccessDialog("update", vipOkBean);
    }

    @Override
    public void showMember(MemberBean bean) {
        if (bean != null) {
            // Cached first because renderMemberInfo reads only from AppUtils; a null bean changes
            // nothing.
            AppUtils.setMemberInfo(bean);
            renderMemberInfo();
            return;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Every presenter's messages land here, so it ends any pending refresh and closes any
        // loading dialog as well as showing the toast.
        binding.refreshLayout.finishRefresh();
        ToastUtils.toast(msg);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume so the page draws under a transparent status bar. The flags
        // are set on the host activity's window.
        Window window = requireActivity().getWindow();
        // 清除状态栏半透明标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 内容延伸到状态栏下方
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 设置状态栏背景为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached on every start so replies reach the page; they are detached only in onDestroy.
        vipPresenter.attachView(this);
        memberPresenter.attachView(this);
    }

    @Override
    public void showVipOk(VipOkBean vipOkBean) {
        if (vipOkBean == null) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        PageEventUtils.reportVipGet(requireContext());
        showGetSuccessDialog("get", vipOkBean);
    }

    /**
     * Handles a claim card by its own is_vip, as handleVipGet does: "1" opens the invite hint, "2"
     * claims, "3" shows the current tier, and any other value does nothing.
     */
    private void handleGetClick(VipListBean.VipData data) {
        String isVip = data.getIs_vip();
        switch (isVip) {
            case "1":
                showVipHintDialog("get", "1");
                break;
            case "2":
                mLoadingDialog = new LoadingDialog(requireContext(), "领取中...");
                testVipReceive();
                mLoadingDialog.show();
                break;
            case "3":
                ToastUtils.toast("您已是" + getVipName());
                break;
            default:
        }
    }

    private void showGetSuccessDialog(String get, VipOkBean vipOkBean) {
        // The reload starts before the dialog opens, so the page updates behind it. "get" selects
        // the claim title and any other value the upgrade title, and the server message becomes
        // the subtitle.
        refreshData();
        String msg = vipOkBean.getMsg();
        GetSuccessDialog getSuccessDialog = new GetSuccessDialog(requireContext());
        String title = "get".equals(get) ? "领取成功" : "升级成功";
        getSuccessDialog.setTitle(title);
        getSuccessDialog.setSubTitle(msg);
        getSuccessDialog.setThirdTitle("送好友会员，增加30天会员时长");
        getSuccessDialog.show();
        getSuccessDialog.setOnGotListener(new GetSuccessDialog.OnGotItListener() {
            @SingleClick
            @Override
            public void onGotIt() {
                if (getSuccessDialog != null) {
                    getSuccessDialog.dismiss();

                }
            }
        });
    }

    private void loadMemberInfo() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        // The reply arrives in showMember.
        memberPresenter.loadMember(jsonObject);
    }
}
