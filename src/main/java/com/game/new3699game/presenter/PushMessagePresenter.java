/*
 * Sends two push-message requests through CommonService against APIs.baseUrl9090 and hands the
 * results to the attached PushMessageContract.View. Each request runs on the io scheduler and
 * reports on the main thread. The callbacks skip the view once detachView has cleared it, but both
 * error paths still print the stack trace.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.PushMessageContract;
import com.game.new3699game.entity.UserPushMessageBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushMessagePresenter implements PushMessageContract.Presenter {
    /**
     * Null until attachView and again after detachView. Each callback checks it before use.
     */
    private PushMessageContract.View view;
    private final CommonService service;

    public PushMessagePresenter(String type) {
        // Among these presenters, this one alone is built on APIs.baseUrl9090. The type argument
        // goes to RetrofitServiceManager unchanged.
        service = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090, type).create(CommonService.class);
    }

    @Override
    public void attachView(PushMessageContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPushMessages(JsonObject jsonObject) {
        // Sends updateUserPushMessage. The BaseData reply goes to showPushResult.
        ApiService.transformResponse(service.updateUserPushMessage(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showUpdateMainPushMessageResult,
                        this::handleUpdateMainPushMessageError);
    }

    private void showUpdateMainPushMessageResult(BaseData baseData) throws Exception {
        if (view != null) {
            view.showPushResult(baseData);
        }
    }

    /**
     * Logs only when MyApp.isLoggingEnabled() is true, shows the ExceptionUtils text if a view is
     * attached, then always prints the stack trace.
     */
    private void handleUpdateMainPushMessageError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("updateMainPushMessageInfo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void markMessageRead(JsonObject jsonObject) {
        // Sends getUserPushMessage. The UserPushMessageBean goes to showPushMessage.
        ApiService.transformResponse(service.getUserPushMessage(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showUserPushMessage,
                        this::handleSearchMainPushMessageError);
    }

    private void showUserPushMessage(UserPushMessageBean userPushMessageBean) throws Exception {
        if (view != null) {
            view.showPushMessage(userPushMessageBean);
        }
    }

    /**
     * Same handling as the other error path, but it logs under its own tag so the two failures can
     * be told apart.
     */
    private void handleSearchMainPushMessageError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("searchMainPushMessageInfo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }
}
