/*
 * Payment MVP contract. Each of the thirteen presenter methods takes a Gson JsonObject, so request
 * fields are named by convention, not by type. The view offers typed callbacks for pay beans,
 * luck, prepay data, order status, tips and VIP config. Raw BaseData results arrive through
 * showBaseResult and showWithdrawResultInfo. Messages, notices and errors arrive as plain strings.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.MyLuck;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayOrderStatusBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.PreWxPay;
import com.game.new3699game.entity.TixianWaitTipsBean;
import com.game.new3699game.entity.VipConfig;
import com.game.new3699game.entity.base.BaseData;
import com.google.gson.JsonObject;

import java.util.List;

public interface PayContract {
    interface View extends BaseView {
        void showPayQrUrl(String str);

        /**
         * showPayParams and showPayBean both receive a PayBean; the method that is called, not the
         * bean type, separates the two results.
         */
        void showPayParams(PayBean payBean);

        void showPayBean(PayBean payBean);

        void showPayMessage(String str);

        void showPayTip(String str);

        void showMyLuck(MyLuck myLuck);

        /**
         * Four callbacks take a PayOrderStatusBean: pay order, withdraw, VIP order and general
         * order status, so implementations tell the flows apart by method.
         */
        void showPayOrderStatus(PayOrderStatusBean payOrderStatusBean);

        void showWithdrawStatus(PayOrderStatusBean payOrderStatusBean);

        void showPrePayInfo(PrePay prePay);

        /**
         * Withdraw and VIP are the only flows with a dedicated error-string callback.
         */
        void showWithdrawError(String str);

        void showVipOrderStatus(PayOrderStatusBean payOrderStatusBean);

        void showVipError(String str);

        void showBaseResult(BaseData baseData);

        void showWithdrawResultInfo(BaseData baseData);

        void showPreWxPay(PreWxPay preWxPay);

        void showPayNotice(String str);

        /**
         * 取现等待通知消息列表
         */
        void showTixianTips(List<TixianWaitTipsBean> tixianWaitTipsBeans);

        /**
         * 检测支付状态
         */
        void showPayStatusText(String str);

        void showOrderStatus(PayOrderStatusBean payOrderStatusBean);

        void showVipConfig(VipConfig vipConfig);

    }

    interface Presenter extends BasePresenter<PayContract.View> {
        void loadPayBean(JsonObject jsonObject);

        void loadMyLuck(JsonObject jsonObject);

        void checkOrderStatus(JsonObject jsonObject);

        void loadPayMethods(JsonObject jsonObject);

        void createAliPayOrder(JsonObject jsonObject);

        void queryOrderStatus(JsonObject jsonObject);

        void loadPrePay(JsonObject jsonObject);

        void submitWithdrawPay(JsonObject jsonObject);

        void loadWxPrePay(JsonObject jsonObject);

        void loadTixianTips(JsonObject jsonObject);

        void loadVipConfig(JsonObject jsonObject);

        void loadVipOrder(JsonObject jsonObject);

        void queryWithdrawStatus(JsonObject jsonObject);
    }
}
