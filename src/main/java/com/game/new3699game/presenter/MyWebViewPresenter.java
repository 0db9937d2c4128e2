/*
 * Sends six independent requests to the baseUrl9096 service and routes each reply to its own view
 * method. Each call unwraps the reply with ApiService.transformResponse, subscribes on the io
 * scheduler and observes on the main thread. The public method names and the endpoints they call
 * differ, and each error path uses a separate view method for its text, so the pairings noted
 * below must be kept together when editing. The view is set by attachView and cleared by
 * detachView, and every callback checks it for null first.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.MyWebViewContract;
import com.game.new3699game.entity.MyWebViewRealBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyWebViewPresenter implements MyWebViewContract.Presenter {

    private final CommonService commonService;
    /**
     * Shared by all twelve callbacks; null while detached.
     */
    private MyWebViewContract.View view;

    public MyWebViewPresenter(String userId) {
        // The userId is given to RetrofitServiceManager with the base URL; all six requests share
        // this one service.
        commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096,userId).create(CommonService.class);
    }

    @Override
    public void attachView(MyWebViewContract.View view) {
        this.view = view;
    }

    /**
     * Only the reference is cleared; requests already running still finish, and their callbacks
     * then skip the view.
     */
    @Override
    public void detachView() {
        view = null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadRealInfo(JsonObject postJson) {
        // loadRealInfo calls bindAliPay and expects a PrePay, which goes to showPrePayWx.
        ApiService
                .<PrePay>transformResponse(commonService.bindAliPay(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (PrePay prePay) -> {
                            onAlipayInfoUpdated(prePay);
                        },
                        (Throwable throwable)->{
                            onAlipayInfoUpdateError(throwable);
                        }
                );
    }




    private void onAlipayInfoUpdated(PrePay prePay) throws Exception {
        if (view != null) {
            view.showPrePayWx(prePay);
        }
    }

    private void onAlipayInfoUpdateError(Throwable throwable) throws Exception {
        // Logging is gated by MyApp.isLoggingEnabled, while the stack trace two lines below always
        // prints; the same holds for every error handler here.
        if(MyApp.isLoggingEnabled()) Log.e("UpdateAlpayInfo----7777",throwable.toString());
        if (view != null) {
            // On failure, showPayUrl receives the ExceptionUtils text rather than a server value.
            view.showPayUrl(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
    *加载实名认证信息
     **/
    @Override
    @SuppressLint("CheckResult")
    public void queryVipInfo(JsonObject postJson) {
        // Calls getUserIdentityInfo and expects a MyWebViewRealBean for showRealInfo.
        ApiService
                .<MyWebViewRealBean>transformResponse(commonService.getUserIdentityInfo(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (MyWebViewRealBean myWebViewRealBean) -> {
                            onUserRealInfo(myWebViewRealBean);
                        },
                        (Throwable throwable)->{
                            onUserRealInfoError(throwable);
                        }
                );
    }


    private void onUserRealInfo(MyWebViewRealBean myWebViewRealBean) throws Exception {
        if (view != null) {
            view.showRealInfo(myWebViewRealBean);
        }
    }

    private void onUserRealInfoError(Throwable throwable) throws Exception {
        if(MyApp.isLoggingEnabled()) Log.e("RequestUserRealInfo----7777",throwable.toString());
        if (view != null) {
            // Identity lookup failures are shown through showPayError.
            view.showPayError(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadPayInfo(JsonObject postJson) {
        // loadPayInfo calls getAlipayAuthUrl; its PrePay goes to showPrePay, distinct from the
        // showPrePayWx used by loadRealInfo.
        ApiService
                .<PrePay>transformResponse(commonService.getAlipayAuthUrl(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (PrePay prePay) -> {
                            onUserAlipayAuth(prePay);
                        },
                        (Throwable throwable)->{
                            onUserAlipayAuthError(throwable);
                        }
                );
    }


    private void onUserAlipayAuth(PrePay prePay) throws Exception {
        if (view != null) {
            view.showPrePay(prePay);
        }
    }

    private void onUserAlipayAuthError(Throwable throwable) throws Exception {
        if(MyApp.isLoggingEnabled()) Log.e("GetUserAlipayAuth----7777",throwable.toString());
        if (view != null) {
            // Auth URL failures surface through showTip.
            view.showTip(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @Override
    @SuppressLint("CheckResult")
    public void createOrder(JsonObject postJson) {

        // createOrder calls deleteBindAliPay, and its field-less BaseData reply goes to
        // showPayResult.
        ApiService
                .<BaseData>transformResponse(commonService.deleteBindAliPay(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (BaseData logNickBean) -> {
                            onDeleteAlipayInfo(logNickBean);
                        },
                        (Throwable throwable)->{
                            onDeleteAlipayInfoError(throwable);
                        }
                );
    }


    private void onDeleteAlipayInfo(BaseData logNickBean) throws Exception {
        if (view != null) {
            view.showPayResult(logNickBean);
        }
    }

    private void onDeleteAlipayInfoError(Throwable throwable) throws Exception {
        if(MyApp.isLoggingEnabled()) Log.e("DeleteAlpayInfo----7777",throwable.toString());
        if (view != null) {
            // Failures of deleteBindAliPay put their text into showOrderId.
            view.showOrderId(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @Override
    @SuppressLint("CheckResult")
    public void queryPayStatus(JsonObject postJson) {
        // queryPayStatus calls verifyMall, and the BaseData reply goes to showOrderResult.
        ApiService
                .<BaseData>transformResponse(commonService.verifyMall(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (BaseData logNickBean) -> {
                            onUpdateUserRealInfo(logNickBean);
                        },
                        (Throwable throwable)->{
                            onUpdateUserRealInfoError(throwable);
                        }
                );
    }


    private void onUpdateUserRealInfo(BaseData logNickBean) throws Exception {
        if (view != null) {
            view.showOrderResult(logNickBean);
        }
    }

    private void onUpdateUserRealInfoError(Throwable throwable) throws Exception {
        if(MyApp.isLoggingEnabled()) Log.e("UpdateUserRealInfo----7777",throwable.toString());
        if (view != null) {
            // verifyMall failures are shown through showNotice.
            view.showNotice(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @Override
    @SuppressLint("CheckResult")
    public void submitWithdraw(JsonObject postJson) {

        // submitWithdraw calls updateTixianUserFailStatus, and success goes to showWithdrawResult.
        ApiService
                .<BaseData>transformResponse(commonService.updateTixianUserFailStatus(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (BaseData logNickBean) -> {
                            onWithdrawStatus(logNickBean);
                        },
                        (Throwable throwable)->{
                            onWithdrawStatusError(throwable);
                        }
                );
    }


    private void onWithdrawStatus(BaseData logNickBean) throws Exception {
        if (view != null) {
            view.showWithdrawResult(logNickBean);
        }
    }

    private void onWithdrawStatusError(Throwable throwable) throws Exception {
        if(MyApp.isLoggingEnabled()) Log.e("UpdateTixianUserFailStatus----7777",throwable.toString());
        if (view != null) {
            // Failures of updateTixianUserFailStatus put their text into showPayMethod.
            view.showPayMethod(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }
}
