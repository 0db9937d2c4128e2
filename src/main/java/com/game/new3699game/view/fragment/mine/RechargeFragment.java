/*
 * Runs the diamond recharge page: on every onStart it requests list 89 through the common
 * presenter and shows the returned amounts in a four-column grid, preselecting the first item. A
 * second list built from the pay_way_values array chooses between WeChat (payWay 2) and Alipay
 * (payWay 1). Confirming sends the selected item id either as an Alipay order or as a WeChat
 * prepay request through payPresenter, whose callbacks showPayBean and showPreWxPay hand the
 * result to AlipayUtils or WechatUtils. payItems and selectedItem are written by showData and by
 * taps on the grid, and payWay is written by the payment-method list.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.PayContract;
import com.game.new3699game.databinding.FragmentChargeBinding;
import com.game.new3699game.entity.AliPayResult;
import com.game.new3699game.entity.MyLuck;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayListBean;
import com.game.new3699game.entity.PayOrderStatusBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.PreWxPay;
import com.game.new3699game.entity.TixianWaitTipsBean;
import com.game.new3699game.entity.VipConfig;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.PayPresenter;
import com.game.new3699game.utils.AlipayUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.WechatUtils;
import com.game.new3699game.view.adapter.RechargeAdapter;
import com.game.new3699game.view.adapter.WithdrawWayAdapter;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Page(anim = CoreAnim.slide, name = "diamond_page")
@SuppressLint("NonConstantResourceId")
public class RechargeFragment extends BaseCommonFragment<FragmentChargeBinding, PayListBean>
        implements View.OnClickListener, PayContract.View {
    private RechargeAdapter rechargeAdapter;
    /**
     * Attached again on every onStart but detached only in onDestroy.
     */
    private final PayContract.Presenter payPresenter = new PayPresenter("1");
    /**
     * Passed unchanged to AlipayUtils.pay as its last argument.
     */
    private final int payType = 1;
    /**
     * Holds the same list given to the grid adapter, so a grid position indexes straight into it.
     */
    private List<PayListBean.PayItem> payItems = new ArrayList<>();
    /**
     * Null until the first list arrives; confirmCharge returns early while it is still null.
     */
    private PayListBean.PayItem selectedItem;
    /**
     * 2 selects WeChat and 1 selects Alipay in confirmCharge; WeChat is used until the user picks
     * another method.
     */
    private int payWay = 2;
    /**
     * Receives Alipay result messages on the looper of the thread that builds the fragment; a
     * message with what 1 carries the result map, which AliPayResult wraps to read the status.
     */
    private final Handler aliPayHandler2 = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    AliPayResult payResult2 = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo2 = payResult2.getResult();
                    String resultStatus2 = payResult2.getResultStatus();
                    if (TextUtils.equals(resultStatus2, "9000")) {
                    }
                    break;
            }
        }
    };

    /**
     * Sends code "2" with the selected item id; the Alipay order comes back through showPayBean.
     */
    private void submitAliPayCharge() {

        // The event is reported before the request, so it is recorded even if the order fails.
        PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "支付宝充值", "chargeByAliPay", "","recharge_ali_pay");

        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("code", "2");
        json.addProperty("id", selectedItem.getId());

        payPresenter.createAliPayOrder(json);
    }

    /**
     * 微信充值
     */
    private void submitWxPayCharge() {
        // Sends code "1" with the selected item id; the prepay result comes back through
        // showPreWxPay.
        PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "微信充值", "chargeByWechatPay", "","recharge_wx_pay");
        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("code", "1");
        json.addProperty("id", selectedItem.getId());

        payPresenter.loadWxPrePay(json);
    }

    @Override
    public CommonPresenter<PayListBean> createCommonPresenter() {
        // Attached on creation so the request dispatched in onStart has a view to report to.
        CommonPresenter<PayListBean> commonPresenter = new CommonPresenter<>(
                "1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    @Override
    public void showData(int requestCode, PayListBean param) {
        // Only request 89 is handled; get(0) is read unconditionally, so the list is assumed
        // non-empty, and each reload resets the selection to the first item.
        if (requestCode == 89) {
            PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "充值列表加载成功", "onCommonData", "", String.valueOf(param.getList().size()));
            payItems = param.getList();
            selectedItem = param.getList().get(0);
            rechargeAdapter.setNewData(param.getList());
        }
    }

    private void confirmCharge() {
        // The confirm-click event is recorded even when no amount can be submitted yet.
        PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "点击确认充值", "confirmCharge","","recharge_confirm");
        if (selectedItem != null)
            PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "充值金额", "confirmCharge","",selectedItem.getId());

        // 充值列表尚未加载时没有可提交的金额
        if (selectedItem == null) {
            return;
        }

        // Only the values 1 and 2 are ever assigned, so exactly one of the two submit paths runs.
        switch (payWay) {
            case 1:
                submitAliPayCharge();
                break;
            case 2:
                submitWxPayCharge();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_charge) {
            confirmCharge();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here, and not in onStop, keeps pay callbacks arriving while the page is in the
        // background, for example while a payment app is in front.
        payPresenter.detachView();
    }

    @Override
    public void onStart() {
        // Each return to the page, including coming back from a payment app, reports a page-show
        // event, re-attaches payPresenter and reloads the recharge list.
        super.onStart();
        PageEventUtils.reportUserActionWithCode(getContext(),"导航_钻石充值", "页面显示", "onStart", "","recharge_page_show");
        payPresenter.attachView(this);
        JsonObject json = JsonUtils.buildRequestParams();
        commonPresenter.dispatchRequest(89, json);
    }

    @Override
    public void showMessage(String msg) {
        // Any presenter message is shown as a toast.
        ToastUtils.toast(msg);
    }

    @Override
    protected void initListeners() {
        binding.confirmCharge.setOnClickListener(this);
    }

    /**
     * Position indexes payItems directly, because showData passes the same list to the adapter and
     * to payItems.
     */
    private void onPayAmountSelected(BaseQuickAdapter adapter, View view, int position) {
        rechargeAdapter.setSelectedPosition(position);
        selectedItem = payItems.get(position);
        PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "选择充值金额", "onItemClick", "",selectedItem.getId());

    }

    private void onPayWaySelected(WithdrawWayAdapter withdrawWayAdapter, BaseQuickAdapter adapter, View view, int position) {
        withdrawWayAdapter.setSelectedIndex(position);
        // pay_way_values also fills this list in initViews, so a position selects the matching
        // entry; only the exact text "微信支付" maps to WeChat and every other entry maps to Alipay.
        String payValue = Arrays.asList(ResUtils.getStringArray(R.array.pay_way_values)).get(position);
        PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "选择支付方式", "onItemClick", "",payValue);
        if (Objects.equals(payValue, "微信支付")) {
            payWay = 2;//微信支付
        } else {
            payWay = 1;//支付宝支付
        }
    }

    @Override
    @NonNull
    protected FragmentChargeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChargeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        rechargeAdapter = new RechargeAdapter();
        // Four columns for the amount grid; its data arrives later through showData.
        binding.rvRecharge.setLayoutManager(new GridLayoutManager(
                requireContext(),4));
        binding.rvRecharge.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(this::onPayAmountSelected);

        WithdrawWayAdapter withdrawWayAdapter = new WithdrawWayAdapter();
        binding.rvWithdrawWay.setLayoutManager(new LinearLayoutManager(
                requireContext()));
        binding.rvWithdrawWay.setAdapter(withdrawWayAdapter);
        // Built from the same array that onPayWaySelected reads, which keeps positions and values
        // aligned.
        withdrawWayAdapter.setNewData(Arrays.asList(ResUtils.getStringArray(R.array.pay_way_values)));
        // The lambda captures the local adapter so the handler can move its selection marker.
        withdrawWayAdapter.setOnItemClickListener((adapter, view, position) -> onPayWaySelected(withdrawWayAdapter, adapter, view, position));
    }

    @Override
    public void showPayBean(PayBean payBean) {
        PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "支付宝调起成功", "onAliPay", "","recharge_ali_pay_success");
        // Passes the order's pay sign and the result handler to AlipayUtils.
        AlipayUtils.pay(
                requireContext(),
                aliPayHandler2, payBean.getResponse().getPaySign(),
                requireActivity(), payType);
    }

    /**
     * The remaining PayContract.View callbacks below are empty, except showPreWxPay.
     */
    @Override
    public void showMyLuck(MyLuck myLuck) {

    }

    @Override
    public void showWithdrawStatus(PayOrderStatusBean orderStatus) {

    }

    @Override
    public void showPrePayInfo(PrePay payInfo) {

    }

    @Override
    public void showOrderStatus(PayOrderStatusBean orderStatus) {


    }

    @Override
    public void showWithdrawError(String msg) {

    }

    @Override
    public void showVipOrderStatus(PayOrderStatusBean orderStatus) {

    }

    @Override
    public void showVipError(String msg) {

    }


    @Override
    public void showPreWxPay(PreWxPay wxPay) {
        // Records the event, then hands the prepay on to WeChat.
        PageEventUtils.reportUserActionWithCode(getContext(),"钻石充值页面", "微信预支付成功", "onPreWxPay", "","recharge_wx_prepay_success");
        WechatUtils.payWithWechat(requireContext(), wxPay);
    }

    @Override
    public void showPayTip(String tip) {

    }

    @Override
    public void showPayParams(PayBean payParams) {

    }

    @Override
    public void showPayMessage(String msg) {

    }

    @Override
    public void showBaseResult(BaseData result) {

    }

    @Override
    public void showPayOrderStatus(PayOrderStatusBean orderStatus) {

    }

    @Override
    public void showWithdrawResultInfo(BaseData payWithdraw) {

    }

    @Override

    public void showPayNotice(String content) {

    }

    @Override
    public void showTixianTips(List<TixianWaitTipsBean> list) {

    }

    @Override
    public void showPayStatusText(String msg) {

    }

    @Override
    public void showPayQrUrl(String qrImgUrl) {

    }

    @Override
    public void showVipConfig(VipConfig result) {

    }

    @Override
    protected TitleBar createTitleBar() {
        // Keeps the base title bar and replaces only its title text.
        TitleBar defaultTitleBar = super.createTitleBar();
        defaultTitleBar.setTitle(getString(R.string.diamond_charge));
        return defaultTitleBar;
    }
}
