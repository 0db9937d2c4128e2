/*
 * Drives three independent VIP requests against CommonService: receiveVip calls getVip and reports
 * through showVipOk, loadVipOk calls upgradeVip and reports through showVipOkResult, and
 * loadInviteConfig calls getInvitation and reports through showInviteConfig. Each request is
 * subscribed on the RxJava io scheduler and observed on the Android main thread. A failure in any
 * of them goes to the same view showMessage path, with a message from ExceptionUtils, after an
 * optional log line. The single view field is shared by all three flows and is set only by
 * attachView and cleared only by detachView, so results that arrive while detached are silently
 * dropped.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.VipGetContract;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipGetPresenter implements VipGetContract.Presenter {

    private final CommonService commonService;
    private VipGetContract.View view;

    public VipGetPresenter(String baseUrl) {
        // One Retrofit-backed CommonService, built from APIs.baseUrl9096 and the given baseUrl,
        // serves all three requests.
        commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096,baseUrl).create(CommonService.class);
    }


    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(VipGetContract.View view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void receiveVip(JsonObject jsonObject) {
        // The subscription is not stored, so the call runs to completion even after detachView;
        // only the null check in showVip keeps the reply away from a detached view.
        ApiService.transformResponse(commonService.getVip(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(invite->{
                    showVip(invite);
                },  throwable -> {
                    onVipError(throwable);
                });
    }

    private void showVip(VipOkBean updateBean) throws Exception {
        if(view!=null) {
            view.showVipOk(updateBean);
        }

    }
    private void onVipError(Throwable throwable ) throws Exception {
        // Logging depends on MyApp.isLoggingEnabled, but the stack trace below is printed in every
        // case.
        if (MyApp.isLoggingEnabled()) {
            Log.e("getVip----7777",throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }

        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadVipOk(JsonObject jsonObject) {
        // Both receiveVip and loadVipOk deliver a VipOkBean, but to different view methods, so the
        // view can tell a received VIP apart from an upgrade result.
        ApiService.transformResponse(commonService.upgradeVip(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(update->{
                    showVipUpdate(update);
                },  throwable -> {
                    onVipUpdateError(throwable);
                });
    }
    private void showVipUpdate(VipOkBean updateBean) throws Exception {
        if(view!=null) {
            view.showVipOkResult(updateBean);
        }

    }
    private void onVipUpdateError(Throwable throwable ) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("updateVip----7777",throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }

        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadInviteConfig(JsonObject jsonObject) {
        // Invite configuration arrives as an InviteConfig and is routed through showShareConfig to
        // view.showInviteConfig.
        ApiService.transformResponse(commonService.getInvitation(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInviteConfig->{
                    showShareConfig(userInviteConfig);
                },  throwable -> {
                    onShareConfigError(throwable);
                });
    }


    private void showShareConfig(InviteConfig inviteConfig) throws Exception {
        if(view!=null) {
            view.showInviteConfig(inviteConfig);
        }

    }
    private void onShareConfigError(Throwable throwable ) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("getShareConfig----7777",throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }

        throwable.printStackTrace();
    }


}
