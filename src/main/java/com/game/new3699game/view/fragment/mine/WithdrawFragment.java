/*
 * Runs a red-packet withdrawal with two presenters. commonPresenter loads the rows (99), sends the
 * withdrawal (110) and submits real-name data (105). payPresenter checks the order status and
 * delivers the wait tips. A tap on the withdraw button reads the adapter's selected indexes, opens
 * a loading dialog with the last tips and sends 110. Its reply triggers checkOrderStatus, and
 * showPayOrderStatus then closes the loading dialog, reloads the rows and shows success or
 * failure. A refusal arrives instead through showMessage while the loading dialog is showing.
 * tips, loadingDialog and wxType carry state between these steps.
 */
package com.game.new3699game.view.fragment.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.PayContract;
import com.game.new3699game.databinding.FragmentWithdrawBinding;
import com.game.new3699game.entity.MyLuck;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayOrderStatusBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.PreWxPay;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.TixianWaitTipsBean;
import com.game.new3699game.entity.VipConfig;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.PayPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.view.adapter.ActiveAdapter;
import com.game.new3699game.view.adapter.entity.RvBeanEntity;
import com.game.new3699game.widget.LoadingTixianFailDialog;
import com.game.new3699game.widget.LoadingTixianLoadingDialog;
import com.game.new3699game.widget.LoadingTixianRealNameDialog;
import com.game.new3699game.widget.LoadingTixianSuccessDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdraw page ("red_packet", 我的红包): red-packet balance, then the withdraw rows of its /secondList
 * (amount grids, payout method, withdraw button) shown by ActiveAdapter. The button posts the chosen amount and
 * method (request 110); the LoadingTixian dialogs show the wait tips (/tixiantips), then the order's state
 * (/tixianstatus), or why it was refused (real-name needed, other failures).
 */
@Page(anim = CoreAnim.slide, name = "red_packet")
public class WithdrawFragment extends BaseCommonFragment<FragmentWithdrawBinding, Object> implements PayContract.View, LoadingTixianRealNameDialog.LoadingTixianDialogListener {
    /**
     * Attached in initViews before its first call, detached in onDestroy.
     */
    private final PayContract.Presenter payPresenter = new PayPresenter("1");
    private final List<RvBeanEntity> items = new ArrayList<>();
    private ActiveAdapter adapter;
    /**
     * Starts empty, so a withdrawal before any tips arrive opens the loading dialog with no tips.
     */
    private List<TixianWaitTipsBean> tips = new ArrayList<>();
    /**
     * The dialog of the latest withdrawal. showMessage checks whether it is showing to tell a
     * refusal from other messages.
     */
    private LoadingTixianLoadingDialog loadingDialog;
    /** The payout method of the last request: 1 WeChat, 2 Alipay (the ids of the method row). */
    private int wxType = 1;

    @Override
    protected void initViews() {
        payPresenter.attachView(this);
        binding.activeRefresh.setRefreshHeader(new MaterialHeader(requireContext()).setColorSchemeColors(AppUtils.getSubjectColorInt()));
        // Pull-to-refresh reloads only the rows, not the VIP order.
        binding.activeRefresh.setOnRefreshListener(layout -> requestRows());
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ActiveAdapter(items);
        binding.listView.setAdapter(adapter);
        adapter.setItemClickListener(new ActiveAdapter.OnItemClickListener() {
            @Override
            public void onLinkClick(String isGet, View view, String codeBit, String title, int position, String m, int pwd, String differDay) {
                // goto_tixian starts a withdrawal, and goto_tixian_type taps do nothing here.
                // Every other code opens the common action, with m in the url slot.
                if ("goto_tixian".equals(codeBit)) {
                    withdraw();
                } else if (!"goto_tixian_type".equals(codeBit)) {
                    openCommonAction(codeBit, title, "", m, "", "", "", pwd, differDay);
                }
            }

            @Override
            public void onCardClick(String isLogin, View view, String code, String title, int position, int current, String select) {
            }

            @Override
            public void onActionClick(String isGet, View view, String link, String codeBit, int position, String img, String message, String describe, String action, String type, int hasPwd, String type2) {
            }

            @Override
            public void onThreeListClick(SecondList.Second.Three_list item, int position) {
            }
        });
        // Rows come first; the withdraw button reads the selected price and method from them.
        requestRows();
        payPresenter.loadVipOrder(JsonUtils.buildRequestParams());
    }

    private void requestRows() {
        JsonObject json = JsonUtils.buildRequestParams();
        // "red_packet" selects this page's rows from /secondList.
        json.addProperty("type", "red_packet");
        commonPresenter.dispatchRequest(99, json);
    }

    /** The three_list of the row with this code, or an empty list. */
    private List<SecondList.Second.Three_list> row(String codeBit) {
        // Returns the first row with this code and a non-null three_list; later rows with the same
        // code are not read.
        for (RvBeanEntity item : items)
            if (item.getSecondMenu() != null && codeBit.equals(item.getSecondMenu().getCode_bit()) && item.getSecondMenu().getThree_list() != null)
                return item.getSecondMenu().getThree_list();
        // A fresh empty list lets callers loop without null checks. Any selected index then falls
        // out of range in withdraw.
        return new ArrayList<>();
    }

    /** The adapter keeps the choice as indexes: prices with reward_number "1" (daily) first, then the others. */
    private void withdraw() {
        List<SecondList.Second.Three_list> prices = new ArrayList<>();
        // Rebuilds the adapter's order: daily prices first, then the rest, each group in list
        // order. Example: reward_number 0, 1, 0, 1 for P0 to P3 gives [P1, P3, P0, P2], so
        // selectedPriceIndex 1 picks P3.
        for (SecondList.Second.Three_list p : row("game_3699_withdraw_main_price_list_view")) if ("1".equals(p.getReward_number())) prices.add(p);
        for (SecondList.Second.Three_list p : row("game_3699_withdraw_main_price_list_view")) if (!"1".equals(p.getReward_number())) prices.add(p);
        List<SecondList.Second.Three_list> ways = row("game_3699_withdraw_main_price_type_list_view");
        // An index of -1 (nothing chosen) or one past the list shows a toast and sends nothing.
        if (adapter.selectedPriceIndex < 0 || adapter.selectedPriceIndex >= prices.size()) {
            ToastUtils.toast("请选择提现金额");
            return;
        }
        if (adapter.selectedTypeIndex < 0 || adapter.selectedTypeIndex >= ways.size()) {
            ToastUtils.toast("请选择提现方式");
            return;
        }
        SecondList.Second.Three_list price = prices.get(adapter.selectedPriceIndex);
        // The method's task_id is sent as payType.
        String way = ways.get(adapter.selectedTypeIndex).getTask_id();
        // Any id other than "2" counts as WeChat for the result dialogs.
        wxType = "2".equals(way) ? 2 : 1;
        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("id", price.getTask_id());
        // The amount sent is the chosen price's action field.
        json.addProperty("money", price.getAction());
        json.addProperty("payType", way);
        // Shown before the request goes out, so a refusal handled in showMessage finds the dialog
        // showing.
        loadingDialog = new LoadingTixianLoadingDialog(requireContext());
        loadingDialog.UpdateTixianLoadingDialogData(tips);
        loadingDialog.setTixianDialogListener(this);
        loadingDialog.show();
        // Its reply goes to showData, which then asks payPresenter for the order status.
        commonPresenter.dispatchRequest(110, json);
    }

    @Override
    public void showData(int code, Object data) {
        // Stops the spinner for every reply.
        binding.activeRefresh.finishRefresh();
        if (code == 99 && data instanceof SecondList) {
            SecondList list = (SecondList) data;
            // The balance text comes from the list's amount.
            binding.amountText.setText(list.getAmount());
            items.clear();
            buildSecondListItems(items, list);
            adapter.notifyDataSetChanged();
        } else if (code == 110) {
            // The 110 reply's data is not read; the outcome comes from the separate status check.
            payPresenter.checkOrderStatus(JsonUtils.buildRequestParams());
        }
    }

    /** A refused withdrawal: the real-name dialog when verification is missing, else the fail dialog. */
    @Override
    public void showMessage(String msg) {
        binding.activeRefresh.finishRefresh();
        // Without a visible loading dialog, the message is not a withdrawal refusal and goes to
        // the base handler.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            super.showMessage(msg);
            return;
        }
        loadingDialog.dismiss();
        // A message that mentions real-name verification opens the real-name form; any other
        // message, or null, opens the fail dialog.
        if (msg != null && msg.contains("实名")) {
            LoadingTixianRealNameDialog dialog = new LoadingTixianRealNameDialog(requireContext(), 0, wxType, msg, false, null);
            dialog.setTixianDialogListener(this);
            dialog.show();
        } else {
            LoadingTixianFailDialog dialog = new LoadingTixianFailDialog(requireContext(), 0, msg);
            dialog.setTixianDialogListener(this);
            dialog.show();
        }
    }

    /** The order's state: 1 paid out, 0 under review, anything else failed. */
    @Override
    public void showPayOrderStatus(PayOrderStatusBean status) {
        // Reloads the rows so the balance and grids reflect the order.
        if (loadingDialog != null) loadingDialog.dismiss();
        requestRows();
        if (status.getStatus() == 1) {
            LoadingTixianSuccessDialog dialog = new LoadingTixianSuccessDialog(requireContext(), wxType, status.getOk_describe());
            dialog.setTixianDialogListener(this);
            dialog.show();
        } else {
            // Status 0 uses type 2 with ok_describe; any other status uses type 0 with error_text.
            // Example: status 0 gives (2, ok_describe), and status -1 gives (0, error_text).
            LoadingTixianFailDialog dialog = new LoadingTixianFailDialog(requireContext(), status.getStatus() == 0 ? 2 : 0,
                    status.getStatus() == 0 ? status.getOk_describe() : status.getError_text());
            dialog.setTixianDialogListener(this);
            dialog.show();
        }
    }

    @Override
    public void showTixianTips(List<TixianWaitTipsBean> list) {
        // Replaces the list; the next withdrawal shows these tips.
        tips = list;
    }

    @Override
    public void LoadingTixianGoPushNewPuah(String type, String typeName, String style, String pushUrl, String alertTypeIsTixian) {
        // Dialog links reuse the row action path: type as the code, pushUrl in the url slot, and
        // lock value 0.
        openCommonAction(type, typeName, "", pushUrl, "", "", "", 0, "");
    }

    @Override
    public void LoadingTixianRealName(String pageType, String nameValue, String idValue) {
        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("identityName", nameValue);
        json.addProperty("identityNumber", idValue);
        // The real-name form's name and id number are sent as request 105.
        commonPresenter.dispatchRequest(105, json);
    }

    @Override
    public void LoadingTixianDiss(String pageType) {
        // Closes the loading dialog when a result dialog is closed.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void LoadingUpdateData() {
    }

    @Override
    public CommonPresenter<Object> createCommonPresenter() {
        CommonPresenter<Object> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    /** The page has its own title row (titleText, backButton). */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initListeners() {
        // The page's own back button stands in for the title bar's.
        binding.backButton.setOnClickListener(v -> popToBack());
    }

    @NonNull
    @Override
    protected FragmentWithdrawBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWithdrawBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached after the base teardown; it was attached in initViews.
        payPresenter.detachView();
    }

    @Override public void showPayQrUrl(String str) { }
    @Override public void showPayParams(PayBean payBean) { }
    @Override public void showPayBean(PayBean payBean) { }
    @Override public void showPayMessage(String str) { }
    /**
     * Of these pay callbacks, only this one shows anything: its text as a toast.
     */
    @Override public void showPayTip(String str) { ToastUtils.toast(str); }
    @Override public void showMyLuck(MyLuck myLuck) { }
    @Override public void showWithdrawStatus(PayOrderStatusBean bean) { }
    @Override public void showPrePayInfo(PrePay prePay) { }
    @Override public void showWithdrawError(String str) { }
    @Override public void showVipOrderStatus(PayOrderStatusBean bean) { }
    @Override public void showVipError(String str) { }
    @Override public void showBaseResult(BaseData baseData) { }
    @Override public void showWithdrawResultInfo(BaseData baseData) { }
    @Override public void showPreWxPay(PreWxPay preWxPay) { }
    @Override public void showPayNotice(String str) { }
    @Override public void showPayStatusText(String str) { }
    @Override public void showOrderStatus(PayOrderStatusBean bean) { }
    @Override public void showVipConfig(VipConfig vipConfig) { }
}
