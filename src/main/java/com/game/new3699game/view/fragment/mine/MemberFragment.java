/*
 * Runs a membership purchase page. It reads a nested "codeTitle" bundle from the arguments to pick
 * the tier, title and colours. It sends requests for invite config, tixian tips, member info and
 * order status through three presenters, which are attached in initViews and detached in
 * onDestroy. Tapping pay checks the chosen payment way and the phone field, then sends a signed
 * WeChat pre-pay request. The pre-pay response opens WeChat payment, and a "wxPay" EventBus
 * message received between onStart and onStop shows the success dialog.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.PayContract;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.databinding.FragmentMemberBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyLuck;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayListBean;
import com.game.new3699game.entity.PayOrderStatusBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.PreWxPay;
import com.game.new3699game.entity.TixianWaitTipsBean;
import com.game.new3699game.entity.VipConfig;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.presenter.PayPresenter;
import com.game.new3699game.presenter.VipGetPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.WechatUtils;
import com.game.new3699game.view.adapter.RechargeWayAdapter;
import com.game.new3699game.widget.GotMemberDialog;
import com.game.new3699game.widget.LoadingDialog;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(anim = CoreAnim.slide, name = "member")
@SuppressLint("NonConstantResourceId")
public class MemberFragment extends BaseCommonFragment<FragmentMemberBinding, PayListBean> implements View.OnClickListener, PayContract.View, MemberContract.View, VipGetContract.View {
    /**
     * Each presenter is created with "1", like the common presenter, and is attached to this
     * fragment in initViews.
     */
    private final PayContract.Presenter payPresenter = new PayPresenter("1");
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");
    private final VipGetContract.Presenter vipPresenter = new VipGetPresenter("1");
    private LoadingDialog loadingDialog;
    /**
     * Set in createTitleBar from the arguments. A "codeBit" of "platinum_vip" maps to request type
     * "1" and any other value to "2". While it is null, no payment, order-status or tips request
     * is sent.
     */
    private Bundle codeArgs;
    /**
     * 2 means WeChat pay and 1 the other way. Because it defaults to 2, tapping pay without
     * choosing a way goes straight to submitPayment.
     */
    private int payType = 2;


    private void requestVipGetData() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        vipPresenter.loadInviteConfig(jsonObject);
    }

    /**
     * Only moves the selection highlight.
     */
    private static void selectPayWayItem(RechargeWayAdapter payWayAdapter, BaseQuickAdapter adapter, View view, int position) {
        payWayAdapter.setSelectedPosition(position);
    }

    private void onPayWayClick(RechargeWayAdapter payWayAdapter, BaseQuickAdapter adapter, View view, int position) {
        payWayAdapter.setSelectedPosition(position);
        // The way is looked up by position in the same string array that filled the adapter, so
        // positions line up. Only "微信支付" sets type 2; every other entry sets 1.
        String payWay = Arrays.asList(ResUtils.getStringArray(requireContext(), R.array.pay_way_values)).get(position);
        PageEventUtils.reportUserActionWithCode(getContext(), "开通会员页面", "选择支付方式", "onItemClick", "", payWay);
        if ("微信支付".equals(payWay)) {
            payType = 2;
        } else {
            payType = 1;
        }
    }

    private void onPayClick() {
        PageEventUtils.reportUserActionWithCode(getContext(), "开通会员页面", "点击开通会员", "payMember", "", "member_pay_click");
        // Type 1 stops at a toast; only type 2 reaches submitPayment.
        if (payType == 1) {
            ToastUtils.toast("暂不支持支付宝，请使用微信支付");
        } else {
            submitPayment();
        }
    }


    /**
     * Holds is_phone_use from the VIP config, where "0" means no phone number is needed. Until
     * showVipConfig runs it stays "0", so the phone check below is skipped.
     */
    String phoneRequired = "0";

    private void submitPayment() {
        // An empty phone number blocks payment only when phoneRequired is not "0". A null text
        // skips the check.
        if (binding.etPhone.getText() != null && !"0".equals(phoneRequired) && TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            ToastUtils.toast("请输入领取话费号码");
            return;
        }
        // The dialog is created once and reused; showPreWxPay dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext(), "支付中...");
        }
        loadingDialog.show();
        if (codeArgs != null) {
            JsonObject jsonObject = JsonUtils.buildRequestParams();
            jsonObject.addProperty("mobile", binding.etPhone.getText().toString());
            if ("platinum_vip".equals(codeArgs.getString("codeBit"))) {
                jsonObject.addProperty("type", "1");
            } else {
                jsonObject.addProperty("type", "2");
            }
            String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            // The signature covers only appId, mobile, userId and type, built in a separate object
            // so the other request fields are not signed. buildRequestParams must supply appId,
            // because getAsString is called on it. userId falls back to an empty string when none
            // is stored.
            JsonObject Signjson = new JsonObject();
            Signjson.addProperty("appId", jsonObject.get("appId").getAsString());
            Signjson.addProperty("mobile", binding.etPhone.getText().toString());
            Signjson.addProperty("userId", userId);
            // Re-derives the same "1" or "2" already placed in the request, so the signed type
            // matches the sent one.
            Signjson.addProperty("type", "1".equals(jsonObject.get("type").getAsString()) ? "1" : "2");
            jsonObject.addProperty("sg", SignUtil.signJson(Signjson));

            // On an emulator, the signature added above is replaced with an empty string before
            // sending.
            if (JsonUtils.isEmulator(MyApp.getContext())) {
                jsonObject.addProperty("sg", "");
            }
            payPresenter.loadWxPrePay(jsonObject);
        }
    }


    private void requestPayInfo() {
        if (codeArgs != null) {
            JsonObject jsonObject = JsonUtils.buildRequestParams();
            // Uses the same tier-to-type mapping as submitPayment, so the order-status query
            // targets the tier being bought.
            if ("platinum_vip".equals(codeArgs.getString("codeBit"))) {
                jsonObject.addProperty("type", "1");
            } else {
                jsonObject.addProperty("type", "2");
            }
            payPresenter.queryOrderStatus(jsonObject);
        }
    }

    private void requestMemberInfo() {
        JsonObject jsonObject = JsonUtils.buildRequestParams();
        memberPresenter.loadMember(jsonObject);
    }

    /**
     * Stores the share config, then continues only when a share was requested and share_table is
     * non-empty. inviteLoaded then chooses the circle share over the friend share.
     */
    @Override
    public void showInviteConfig(InviteConfig inviteConfig) {
        if (inviteConfig == null) {
            return;
        }
        shareConfig = inviteConfig.getShare();
        if (!shareRequested || TextUtils.isEmpty(shareConfig.getShare_table())) {
            return;
        }
        if (inviteLoaded) {
            shareWechatCircle();
        } else {
            shareWechatFriend();
        }
    }

    private void shareToFriend() {
        PageEventUtils.reportUserActionWithCode(getContext(), "开通会员页面", "分享好友", "shareToFriend", "", "member_share_friend");
    }

    /**
     * Read by showInviteConfig to pick between the two share targets.
     */
    private boolean inviteLoaded = false;

    /**
     * Shown on the "wxPay" event. Back-home dismisses the dialog and pops this page; invite only
     * reports a share action.
     */
    private void showPaySuccessDialog() {
        PageEventUtils.reportUserActionWithCode(getContext(), "开通会员页面", "支付成功弹窗显示", "wxPaySuccess", "", "member_pay_success");
        GotMemberDialog gotMemberDialog = new GotMemberDialog(requireContext(), "恭喜您获得30天会员");
        gotMemberDialog.setOnActionListener(new GotMemberDialog.OnActionListener() {
            @Override
            public void onBackHome() {
                if (gotMemberDialog != null) {
                    gotMemberDialog.dismiss();
                }
                popToBack();
            }

            @Override
            public void onInvite() {
                shareToFriend();
            }
        });
        gotMemberDialog.show();
    }

    @Override
    protected void initViews() {
        spUtils = SPUtils.getInstance(requireContext());
        // The presenters are attached before the requests below, since their results return
        // through this view.
        payPresenter.attachView(this);
        memberPresenter.attachView(this);
        vipPresenter.attachView(this);

        RechargeWayAdapter rechargeWayAdapter = new RechargeWayAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvPayWay.setLayoutManager(layoutManager);
        binding.rvPayWay.setAdapter(rechargeWayAdapter);
        rechargeWayAdapter.setOnItemClickListener((adapter, view, position) -> selectPayWayItem(rechargeWayAdapter, adapter, view, position));
        rechargeWayAdapter.setNewData(Arrays.asList(ResUtils.getStringArray(requireContext(), R.array.pay_way_values)));
        // An adapter keeps one item-click listener, so this registration replaces the one above.
        // Clicks both move the highlight and update payType.
        rechargeWayAdapter.setOnItemClickListener((adapter, view, position) -> onPayWayClick(rechargeWayAdapter, adapter, view, position));
        requestVipGetData();
        // Tips are requested only for a known tier, using the same type mapping as payment.
        if (codeArgs != null) {
            JsonObject config = JsonUtils.buildRequestParams();
            config.addProperty("type", "platinum_vip".equals(codeArgs.getString("codeBit")) ? "1" : "2");
            payPresenter.loadTixianTips(config);
        }
    }

    @Override
    protected void initListeners() {
        binding.payMember.setOnClickListener(this);
    }

    /**
     * Besides building the title bar, this reads codeArgs and sets the tier's background and fee
     * text colour through binding, so binding must exist when it runs. Platinum uses the platinum
     * background, and any other tier the diamond one.
     */
    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        Bundle args = getArguments();
        if (args != null) {
            codeArgs = args.getBundle("codeTitle");
        }
        if (codeArgs != null) {
            titleBar.setTitle(codeArgs.getString("title"));
            if ("platinum_vip".equals(codeArgs.getString("codeBit"))) {
                binding.vipBg.setBackgroundResource(R.drawable.shape_platinum_bg);
                binding.phoneFee.setTextColor(Color.parseColor("#E4F3FE"));
            } else {
                binding.vipBg.setBackgroundResource(R.drawable.shape_diamond_bg);
                binding.phoneFee.setTextColor(Color.parseColor("#EBE4FF"));
            }
        } else {
            titleBar.setTitle("开通会员");
        }
        return titleBar;
    }

    @Override
    public CommonPresenter<PayListBean> createCommonPresenter() {
        CommonPresenter<PayListBean> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop. Every
     * event other than "wxPay" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage messageEvent) {
        String event = messageEvent.getEvent();
        switch (event) {
            case "wxPay":
                // 微信支付成功获取VIP
                showPaySuccessDialog();
                break;
        }
    }


    @Override
    public void showPayBean(PayBean payBean) {
    }

    @Override
    public void showData(int taskId, PayListBean payListBean) {
    }

    @Override
    public void showPrePayInfo(PrePay prePay) {
    }

    @Override
    public void showOrderStatus(PayOrderStatusBean payOrderStatusBean) {
    }

    @Override
    public void showPayMessage(String obj) {

    }

    @Override
    public void showVipOk(VipOkBean vipOkBean) {
    }

    @Override
    public void showPayOrderStatus(PayOrderStatusBean vipOkBean) {
    }


    /**
     * Closes the loading dialog opened in submitPayment and hands the pre-pay data to WeChat.
     * Success comes back later as the "wxPay" event.
     */
    @Override
    public void showPreWxPay(PreWxPay preWxPay) {
        PageEventUtils.reportUserActionWithCode(getContext(), "开通会员页面", "微信预支付成功", "onPreWxPay", "", "member_wx_prepay_success");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        WechatUtils.payWithWechat(requireContext(), preWxPay);
    }

    @Override
    public void showPayQrUrl(String obj) {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Only the pay button is registered in initListeners, so only that id is handled.
        int id = v.getId();
        if ( id ==  R. id.pay_member) {
            onPayClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payPresenter.detachView();
        memberPresenter.detachView();
        vipPresenter.detachView();
    }

    /**
     * Fills in the title, price and fee text, and stores is_phone_use for submitPayment. A value
     * of "0" hides the phone label, the input and the fee text; any other value shows them.
     */
    @Override
    public void showVipConfig(VipConfig vipConfig) {
        PageEventUtils.reportUserActionWithCode(getContext(), "开通会员页面", "VIP配置加载成功", "onQueryVipConfig", "", "member_vip_config_success");
        binding.memberTitle.setText(vipConfig.getData().getName());
        binding.price.setText(vipConfig.getData().getVip_price());
        binding.phoneFee.setText(vipConfig.getData().getShow_desc());
        phoneRequired = vipConfig.getData().getIs_phone_use();
        if ("0".equals(vipConfig.getData().getIs_phone_use())) {
            binding.tvPhone.setVisibility(View.GONE);
            binding.etPhone.setVisibility(View.GONE);
            binding.phoneFee.setVisibility(View.GONE);
        } else {
            binding.tvPhone.setVisibility(View.VISIBLE);
            binding.etPhone.setVisibility(View.VISIBLE);
            binding.phoneFee.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_开通会员", "页面隐藏", "onPause", "", "member_page_pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_开通会员", "初始化", "onResume", "", "member_page_init");
    }

    /**
     * The isRegistered check prevents a second registration, which EventBus would reject. Member
     * info and, for a known tier, order status are queried on every start, including on return
     * from WeChat.
     */
    @Override
    public void onStart() {
        super.onStart();
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_开通会员", "页面显示", "onStart", "", "member_page_show");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestMemberInfo();
        requestPayInfo();

    }

    /**
     * Unregistering here pairs with onStart, so payment events are not delivered while the page is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showVipError(String from) {

    }

    /**
     * Only caches the member info globally. LuckDetailFragment reads it through
     * AppUtils.getMemberInfo to decide whether to show its tab strip.
     */
    @Override
    public void showMember(MemberBean memberBean) {
        AppUtils.setMemberInfo(memberBean);
    }

    @Override
    public void showBaseResult(BaseData baseResult) {

    }

    @Override
    public void showVipOrderStatus(PayOrderStatusBean vipOrderStatusBean) {
    }

    @Override
    public void showMyLuck(MyLuck myLuckBean) {
    }

    @Override
    public void showWithdrawResultInfo(BaseData baseResult) {

    }

    @Override
    public void showWithdrawError(String from) {

    }


    @Override
    public void showWithdrawStatus(PayOrderStatusBean payOrderStatusBean) {
    }


    @Override
    public void showVipOkResult(VipOkBean vipOkBean) {
    }

    @Override
    @NonNull
    protected FragmentMemberBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentMemberBinding.inflate(inflater, viewGroup, false);
    }


    @Override
    public void showPayTip(String obj) {

    }

    @Override
    public void showPayParams(PayBean payBean) {
    }

    @Override
    public void showPayNotice(String obj) {
    }

    @Override
    public void showTixianTips(List<TixianWaitTipsBean> obj) {
    }

    @Override
    public void showPayStatusText(String obj) {

    }
}
