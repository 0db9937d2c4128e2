/*
 * Checks for an app update by sending getAppVersion to APIs.baseUrl9096 through two entry points
 * that send the same request. checkUpdate hands the AppUpdateBean to showForceUpdate and errors to
 * showUpdateMessage. downloadUpdate hands it to showUpdateInfo and errors to showMessage. Which
 * view path runs depends only on which method the caller invokes.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.UpdateContract;
import com.game.new3699game.entity.AppUpdateBean;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePresenter implements UpdateContract.Presenter {
    private UpdateContract.View view;
    private final CommonService service;

    public UpdatePresenter(String type) {
        service = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, type).create(CommonService.class);
    }

    @Override
    public void attachView(UpdateContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkUpdate(JsonObject jsonObject) {
        // The request runs on the io pool and the result comes back on the main thread. The
        // discarded Disposable means the check cannot be cancelled.
        ApiService.transformResponse(service.getAppVersion(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showCheckUpdate,
                        this::handleCheckUpdateError);
    }

    private void showCheckUpdate(AppUpdateBean appUpdateBean) throws Exception {
        if (view != null) {
            view.showForceUpdate(appUpdateBean);
        }
    }

    /**
     * The log line sits inside the view check along with the view call. A failure after detachView
     * is therefore neither logged nor shown, and no stack trace is printed.
     */
    private void handleCheckUpdateError(Throwable throwable) throws Exception {
        if (view != null) {
            if (MyApp.isLoggingEnabled()){
                Log.e("checkUpdate----7777", throwable.toString());
            }
            view.showUpdateMessage(com.game.new3699game.utils.ExceptionUtils.getErrorMessage(throwable));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void downloadUpdate(JsonObject jsonObject) {
        // Same getAppVersion request as checkUpdate, but the callbacks route the result to
        // showUpdateInfo.
        ApiService.transformResponse(service.getAppVersion(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSettingCheckUpdate,
                        this::handleSettingCheckUpdateError);
    }

    private void showSettingCheckUpdate(AppUpdateBean appUpdateBean) throws Exception {
        if (view != null) {
            view.showUpdateInfo(appUpdateBean);
        }
    }

    /**
     * The stack trace is printed even when the view is detached. Only the log line and showMessage
     * need an attached view.
     */
    private void handleSettingCheckUpdateError(Throwable throwable) throws Exception {
        if (view != null) {
            if (MyApp.isLoggingEnabled()){
                Log.e("settingCheckUpdate----8888", throwable.toString());
            }
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }
}
