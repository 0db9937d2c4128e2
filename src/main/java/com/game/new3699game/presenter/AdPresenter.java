/*
 * Fetches two kinds of ad data from the baseUrl9096 service and passes them to the attached view.
 * Each request goes through ApiService.transformResponse, runs on the io scheduler and delivers on
 * the main thread. Success goes to a view method; failure becomes text through ExceptionUtils and
 * goes to showMessage. The view is shared state set by attachView and cleared by detachView, and
 * every callback checks it before use.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;

import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.AdContract;
import com.game.new3699game.entity.RollAd;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description ad
 */

public class AdPresenter implements AdContract.Presenter {

    private final CommonService commonService;
    private AdContract.View view;

    public AdPresenter(String userId) {
        // The userId is passed with the base URL to RetrofitServiceManager when the service is
        // built; it is fixed for this presenter's life.
        commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096,userId).create(CommonService.class);
    }

    @Override
    public void attachView(AdContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void requestRollAds(JsonObject postJson) {
        // The Disposable is discarded, so a request can't be cancelled; results arriving after
        // detachView are dropped by the null check.
        ApiService
                .<RollAd>transformResponse(commonService.addProList(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (RollAd rollAd) -> {
                            onAdInfo(rollAd);
                        },
                        (Throwable throwable)->{
                            onAdInfoError(throwable);
                        }
                );
    }

    private void onAdInfo(RollAd rollAd) throws Exception {
        if (view != null) {
            view.showRollAd(rollAd);
        }
    }

    private void onAdInfoError(Throwable throwable) throws Exception {
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        // The stack trace prints whether or not a view is attached.
        throwable.printStackTrace();
    }

    @Override
    @SuppressLint("CheckResult")
    public void requestAdConfig(JsonObject postJson) {
        // Same flow as requestRollAds, but calls getAllClipList and shows the result through
        // showRollAdDetail.
        ApiService
                .<RollAd>transformResponse(commonService.getAllClipList(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (RollAd rollAd) -> {
                            onRollAd(rollAd);
                        },
                        (Throwable throwable)->{
                            onRollAdError(throwable);
                        }
                );
    }

    private void onRollAd(RollAd rollAd) throws Exception {
        if (view != null) {
            view.showRollAdDetail(rollAd);
        }
    }

    private void onRollAdError(Throwable throwable) throws Exception {
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }
}
