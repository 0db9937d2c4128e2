/*
 * MVP contract for a web-view page that handles payment and withdrawal. Each presenter call takes
 * a Gson JsonObject. The view gets prepay data as PrePay, with a separate Wx variant. Order, pay
 * and withdraw results arrive as raw BaseData, and real info arrives as a MyWebViewRealBean. Tips,
 * notices, the pay URL, the order id and pay errors all arrive as plain strings.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.base.BaseData;
import com.google.gson.JsonObject;

public interface MyWebViewContract {
    interface View extends BaseView {
        void showPrePay(PrePay prePay);

        void showPrePayWx(PrePay prePay);

        void showOrderResult(BaseData baseData);

        void showPayMethod(String str);

        void showPayResult(BaseData baseData);

        void showWithdrawResult(BaseData baseData);

        void showPayError(String str);

        void showRealInfo(MyWebViewRealBean realBean);

        /**
         * 展示 提示信息
         */
        void showTip(String str);

        void showNotice(String str);

        /**
         * 下单地址
         */
        void showPayUrl(String str);

        void showOrderId(String str);
    }

    interface Presenter extends BasePresenter<View> {
        void createOrder(JsonObject jsonObject);

        void queryPayStatus(JsonObject jsonObject);

        void loadPayInfo(JsonObject jsonObject);

        void submitWithdraw(JsonObject jsonObject);

        void loadRealInfo(JsonObject jsonObject);

        void queryVipInfo(JsonObject jsonObject);
    }
}
