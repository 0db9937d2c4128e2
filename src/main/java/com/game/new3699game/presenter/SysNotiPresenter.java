/*
 * Fetches the system announcement with one getSystemAnnouncement request against APIs.baseUrl9096
 * and hands the SysNotiBean to the attached view. The request runs on the io pool and both
 * callbacks run on the main thread. Failures become text through ExceptionUtils and go to
 * showSysNotiError rather than showMessage, with no stack trace printed.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.SysNotiContract;
import com.game.new3699game.entity.SysNotiBean;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * detachView sets view back to null. Once the view is detached, callbacks no longer deliver
 * to it.
 */
public class SysNotiPresenter implements SysNotiContract.Presenter {
    private SysNotiContract.View view;
    /**
     * Built in the constructor from the caller's type and APIs.baseUrl9096. It is the only request
     * channel this presenter uses.
     */
    private final CommonService service;

    public SysNotiPresenter(String type) {
        service = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, type).create(CommonService.class);
    }

    @Override
    public void attachView(SysNotiContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadSysNoti(JsonObject jsonObject) {
        // The Disposable is discarded, so detachView cannot cancel the request. Only the null
        // check in the callbacks keeps a late reply away from a detached screen.
        ApiService.transformResponse(service.getSystemAnnouncement(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSysNoti,
                        this::handleSysNotiError);
    }

    private void showSysNoti(SysNotiBean sysNotiBean) throws Exception {
        if (view != null) {
            view.showSysNoti(sysNotiBean);
        }
    }

    /**
     * Logging depends on MyApp.isLoggingEnabled(). The view call depends only on a view being
     * attached.
     */
    private void handleSysNotiError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("sysNoti----7777", throwable.toString());
        }
        if (view != null) {
            view.showSysNotiError(ExceptionUtils.getErrorMessage(throwable));
        }
    }
}
