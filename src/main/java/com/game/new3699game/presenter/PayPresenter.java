/*
 * Turns each PayContract.Presenter call into one CommonService request against APIs.baseUrl9096,
 * then routes the decoded result or error to one particular PayContract.View method. The method
 * reference passed to subscribe fixes that view method, not the loader's name, so follow the
 * references when tracing a screen. The only shared state is the view reference, which attachView
 * sets and detachView clears. Every callback checks it for null first, so results can reach the
 * screen only while a view is attached. The Disposable from subscribe is dropped, so a request
 * keeps running after detachView and its callback simply skips the view.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.PayContract;
import com.game.new3699game.entity.MyLuck;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayOrderStatusBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.PreWxPay;
import com.game.new3699game.entity.VipConfig;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Every load method here follows one pattern. It wraps the request in
 * ApiService.transformResponse, runs it on Schedulers.io() and delivers it on the main thread. The
 * result or error then goes to a private callback that checks the view first.
 */
public class PayPresenter implements PayContract.Presenter {
    /**
     * Null before attachView and after detachView. It is read only by the callbacks, which run on
     * the main thread because of observeOn.
     */
    private PayContract.View view;
    /**
     * Built once in the constructor and shared by every load method. It is final, so it cannot be
     * swapped for a different base URL later.
     */
    private final CommonService service;

    public PayPresenter(String type) {
        // Passes type through unchanged to RetrofitServiceManager together with APIs.baseUrl9096,
        // then creates the CommonService proxy from that Retrofit instance.
        service = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, type).create(CommonService.class);
    }

    @Override
    public void attachView(PayContract.View view) {
        // Replaces any earlier view. A response still in flight is delivered to whichever view is
        // attached when it arrives.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Does not cancel pending requests. Their callbacks still run, find view null and skip the
        // view call, though some error handlers still print the stack trace.
        this.view = null;
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded. Nothing
     * can cancel the request once it is sent.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadPayMethods(JsonObject jsonObject) {
        // subscribeOn puts the network call on the io pool and observeOn moves both callbacks to
        // the main thread. This is what lets showAliPay and handleAliPayError call view methods
        // directly.
        ApiService.transformResponse(service.aggregatePay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showAliPay,
                        this::handleAliPayError);
    }

    /**
     * Success path for loadPayMethods. The throws clause lets it serve as the RxJava Consumer that
     * subscribe takes.
     */
    private void showAliPay(PayBean payBean) throws Exception {
        if (view != null) {
            view.showPayParams(payBean);
        }
    }

    /**
     * Logs only when MyApp.isLoggingEnabled() is true and turns the throwable into display text
     * through ExceptionUtils. It prints the stack trace whether or not a view is attached.
     */
    private void handleAliPayError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("aliPay----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(com.game.new3699game.utils.ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @Override
    public void loadVipOrder(JsonObject jsonObject) {
        // Sends getTixianTips. The reply arrives as a raw List and ends up in showTixianTips.
        ApiService.transformResponse(service.getTixianTips(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showCurrentTipsData,
                        this::handleUpdateCurrentTipsDataError);
    }

    /**
     * Unlike the other success callbacks, this one calls Log.e without checking
     * MyApp.isLoggingEnabled(). It logs both when it delivers the list and when the view is gone.
     */
    private void showCurrentTipsData(List currentTipsDataList) throws Exception {
        if (view != null) {
            Log.e("updateCurrentTipsDataText 请求结果1:", "成功"+currentTipsDataList.toString());
            view.showTixianTips(currentTipsDataList);
        }else {
            Log.e("updateCurrentTipsDataText 请求结果2:", "失败1");

        }
    }

    /**
     * Error text goes to showMessage, but no stack trace is printed on this path.
     */
    private void handleUpdateCurrentTipsDataError(Throwable throwable) throws Exception {
        if (com.game.new3699game.MyApp.isLoggingEnabled()){
            Log.e("updateCurrentTipsDataText----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(com.game.new3699game.utils.ExceptionUtils.getErrorMessage(throwable));
        }
    }

    /**
     * Sends bindAliPay, and the PrePay result goes to showPrePayInfo.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadPayBean(JsonObject jsonObject) {
        ApiService.transformResponse(service.bindAliPay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showBindAlipay,
                        this::handleBindAlipayError);
    }

    /**
     * Shares the showPrePayInfo target with showPreAlipayAuth. From the call alone, the view
     * cannot tell whether the PrePay came from bindAliPay or from encryption.
     */
    private void showBindAlipay(PrePay prePay) throws Exception {
        if (view != null) {
            view.showPrePayInfo(prePay);
        }
    }

    private void handleBindAlipayError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("bindAlipay----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMyLuck(JsonObject jsonObject) {
        // Sends the encryption request and expects a PrePay, not a MyLuck. The result reaches
        // showPrePayInfo through showPreAlipayAuth.
        ApiService.transformResponse(service.encryption(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showPreAlipayAuth,
                        this::handlePreAlipayAuthError);
    }

    private void showPreAlipayAuth(PrePay prePay) throws Exception {
        if (view != null) {
            view.showPrePayInfo(prePay);
        }
    }

    private void handlePreAlipayAuthError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("preAlipayAuth----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPrePay(JsonObject jsonObject) {
        // Sends getRedEnvelopeTotal. The MyLuck result goes to view.showMyLuck.
        ApiService.transformResponse(service.getRedEnvelopeTotal(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showMyLuck,
                        this::handleQueryMyLuckError);
    }

    private void showMyLuck(MyLuck myLuck) throws Exception {
        if (view != null) {
            view.showMyLuck(myLuck);
        }
    }

    private void handleQueryMyLuckError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("queryMyLuck----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadWxPrePay(JsonObject jsonObject) {
        // Sends weChatPay and expects a PreWxPay, which showPreWxPay forwards to the view.
        ApiService.transformResponse(service.weChatPay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showPreWxPay,
                        this::handlePreWxPayError);
    }

    private void showPreWxPay(PreWxPay preWxPay) throws Exception {
        if (view != null) {
            view.showPreWxPay(preWxPay);
        }
    }

    /**
     * Failures go to showWithdrawError instead of showMessage, and no stack trace is printed.
     */
    private void handlePreWxPayError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("preWxPay----7777", throwable.toString());
        }
        if (view != null) {
            view.showWithdrawError(ExceptionUtils.getErrorMessage(throwable));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadVipConfig(JsonObject jsonObject) {
        // Sends aliPay. The PayOrderStatusBean reply is shown through showWithdrawStatus.
        ApiService.transformResponse(service.aliPay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showAlipayWithdraw,
                        this::handleAlipayWithdrawError);
    }

    private void showAlipayWithdraw(PayOrderStatusBean payOrderStatusBean) throws Exception {
        if (view != null) {
            view.showWithdrawStatus(payOrderStatusBean);
        }
    }

    /**
     * Error text goes to showPayQrUrl, so on failure that view method receives a message string.
     */
    private void handleAlipayWithdrawError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("alipayWithdraw----7777", throwable.toString());
        }
        if (view != null) {
            view.showPayQrUrl(ExceptionUtils.getErrorMessage(throwable));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadTixianTips(JsonObject jsonObject) {
        // Sends getVipConfig and passes the VipConfig to showVipConfig.
        ApiService.transformResponse(service.getVipConfig(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showVipConfig,
                        this::handleQueryVipConfigError);
    }

    private void showVipConfig(VipConfig vipConfig) throws Exception {
        if (view != null) {
            view.showVipConfig(vipConfig);
        }
    }

    /**
     * Error text goes to showPayStatusText, without a stack trace print.
     */
    private void handleQueryVipConfigError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("queryVipConfig----7777", throwable.toString());
        }
        if (view != null) {
            view.showPayStatusText(ExceptionUtils.getErrorMessage(throwable));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitWithdrawPay(JsonObject jsonObject) {
        // Sends pointPay. The PayOrderStatusBean goes to showOrderStatus and error text goes to
        // showPayMessage.
        ApiService.transformResponse(service.pointPay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showPointPayWithdraw,
                        this::handlePointPayWithdrawError);
    }

    private void showPointPayWithdraw(PayOrderStatusBean payOrderStatusBean) throws Exception {
        if (view != null) {
            view.showOrderStatus(payOrderStatusBean);
        }
    }

    private void handlePointPayWithdrawError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("pointPayWithdraw----7777", throwable.toString());
        }
        if (view != null) {
            view.showPayMessage(ExceptionUtils.getErrorMessage(throwable));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkOrderStatus(JsonObject jsonObject) {
        // Sends getTixianStatus. Success reaches showPayOrderStatus and error text reaches
        // showPayTip.
        ApiService.transformResponse(service.getTixianStatus(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showPayOrderStatus,
                        this::handlePayOrderStatusError);
    }

    private void showPayOrderStatus(PayOrderStatusBean payOrderStatusBean) throws Exception {
        if (view != null) {
            view.showPayOrderStatus(payOrderStatusBean);
        }
    }

    private void handlePayOrderStatusError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("payOrderStatus----7777", throwable.toString());
        }
        if (view != null) {
            view.showPayTip(ExceptionUtils.getErrorMessage(throwable));
        }
    }

    /**
     * Sends the same aggregatePay request as loadPayMethods, but the PayBean goes to
     * showPayBean instead of showPayParams. The caller chooses the view path by which of
     * the two methods it calls.
     */
    @SuppressLint("CheckResult")
    @Override
    public void createAliPayOrder(JsonObject jsonObject) {
        ApiService.transformResponse(service.aggregatePay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showWechatPay,
                        this::handleWechatPayError);
    }

    /**
     * Used only by createAliPayOrder. It differs from showAliPay only in the view method it calls.
     */
    private void showWechatPay(PayBean payBean) throws Exception {
        if (view != null) {
            view.showPayBean(payBean);
        }
    }

    private void handleWechatPayError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("wechatPay----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryWithdrawStatus(JsonObject jsonObject) {
        // Sends verifyMall. The reply is a plain BaseData, delivered to showWithdrawResultInfo.
        ApiService.transformResponse(service.verifyMall(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showUpdateResult,
                        this::showPayError);
    }

    private void showUpdateResult(BaseData baseData) throws Exception {
        if (view != null) {
            view.showWithdrawResultInfo(baseData);
        }
    }

    /**
     * Error callback for queryWithdrawStatus, logged under the verifyMall tag. Its text goes to
     * showVipError and the stack trace is always printed.
     */
    private void showPayError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("verifyMall----7777", throwable.toString());
        }
        if (view != null) {
            view.showVipError(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryOrderStatus(JsonObject jsonObject) {
        // Sends wxPay. The PayOrderStatusBean goes to showVipOrderStatus and error text goes to
        // showPayNotice.
        ApiService.transformResponse(service.wxPay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showWxPayWithdraw,
                        this::handleWxPayWithdrawError);
    }

    private void showWxPayWithdraw(PayOrderStatusBean payOrderStatusBean) throws Exception {
        if (view != null) {
            view.showVipOrderStatus(payOrderStatusBean);
        }
    }

    private void handleWxPayWithdrawError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("wxPayWithdraw----7777", throwable.toString());
        }
        if (view != null) {
            view.showPayNotice(ExceptionUtils.getErrorMessage(throwable));
        }
    }
}
