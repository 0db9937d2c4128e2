/*
 * Sends four alert requests to APIs.baseUrl9096: updateAppAlert, searchAppAlert, updateIndexAlert
 * and searchIndexAlert. Each VipIndexAlertBean goes to a view method chosen by the callback. Every
 * public call has the same shape: the request runs on the io pool, the callback runs on the main
 * thread, and the view is touched only while attached. Every error path shows text through
 * showMessage and prints the stack trace. updateIndexAlert has two entry points,
 * loadRedPacketAlert and reportIndexAlertInfo, which send the same request and differ only in
 * where a success goes.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.RedPacketContract;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedPacketPresenter implements RedPacketContract.Presenter {
    private RedPacketContract.View view;
    /**
     * Built once for APIs.baseUrl9096 and shared by all five request methods.
     */
    private final CommonService service;

    public RedPacketPresenter(String type) {
        service = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, type).create(CommonService.class);
    }

    @Override
    public void attachView(RedPacketContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRedPacketList(JsonObject jsonObject) {
        // Sends updateAppAlert. The bean goes to showRedPacketList.
        ApiService.transformResponse(service.updateAppAlert(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showUpdateAppAlertInfo,
                        this::handleUpdateAppAlertInfoError);
    }

    private void showUpdateAppAlertInfo(VipIndexAlertBean vipIndexAlertBean) throws Exception {
        if (view != null) {
            view.showRedPacketList(vipIndexAlertBean);
        }
    }

    /**
     * Logs only when logging is enabled. It reports the text to an attached view and always prints
     * the stack trace.
     */
    private void handleUpdateAppAlertInfoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("updateAppAlertInfo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void openRedPacket(JsonObject jsonObject) {
        // Sends searchAppAlert. The bean goes to showRedPacketAlert.
        ApiService.transformResponse(service.searchAppAlert(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSearchAppAlertInfo,
                        this::handleSearchAppAlertInfoError);
    }

    private void showSearchAppAlertInfo(VipIndexAlertBean vipIndexAlertBean) throws Exception {
        if (view != null) {
            view.showRedPacketAlert(vipIndexAlertBean);
        }
    }

    private void handleSearchAppAlertInfoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("searchAppAlertInfo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRedPacketAlert(JsonObject jsonObject) {
        // Sends updateIndexAlert with showRedPacketOpen as the target. reportIndexAlertInfo sends
        // the same request but targets showRedPacketTip.
        ApiService.transformResponse(service.updateIndexAlert(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showUpdateIndexAlertInfo,
                        this::handleUpdateIndexAlertInfoError);
    }

    private void showUpdateIndexAlertInfo(VipIndexAlertBean vipIndexAlertBean) throws Exception {
        if (view != null) {
            view.showRedPacketOpen(vipIndexAlertBean);
        }
    }

    /**
     * Serves both updateIndexAlert callers, so their failures log under one tag.
     */
    private void handleUpdateIndexAlertInfoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("updateIndexAlertInfo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRedPacket(JsonObject jsonObject) {
        // Sends searchIndexAlert. The bean goes to showRedPacketTip.
        ApiService.transformResponse(service.searchIndexAlert(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSearchIndexAlertInfo,
                        this::handleSearchIndexAlertInfoError);
    }

    /**
     * Shared by loadRedPacket and reportIndexAlertInfo. As a result, showRedPacketTip receives
     * beans from both searchIndexAlert and updateIndexAlert.
     */
    private void showSearchIndexAlertInfo(VipIndexAlertBean vipIndexAlertBean) throws Exception {
        if (view != null) {
            view.showRedPacketTip(vipIndexAlertBean);
        }
    }

    private void handleSearchIndexAlertInfoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()){
            Log.e("searchIndexAlertInfo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Sends updateIndexAlert with an alert's status, and a follow-up alert goes to showRedPacketTip.
     */
    @SuppressLint("CheckResult")
    @Override
    public void reportIndexAlertInfo(JsonObject jsonObject) {
        // Reuses handleUpdateIndexAlertInfoError, so a failure here looks the same as a
        // loadRedPacketAlert failure in the log.
        ApiService.transformResponse(service.updateIndexAlert(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSearchIndexAlertInfo,
                        this::handleUpdateIndexAlertInfoError);
    }
}
