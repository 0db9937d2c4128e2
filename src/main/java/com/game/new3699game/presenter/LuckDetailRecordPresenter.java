/*
 * Requests a start guide and records from the twoUrlCombo service and hands each result to the
 * attached view. Both calls unwrap the reply through ApiService.transformResponse, subscribe on
 * the io scheduler and observe on the main thread. Failures are printed as stack traces and only
 * change the view's loading state; no error text reaches the view. The view is set by attachView
 * and cleared by detachView, and each callback checks it first.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;

import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.LuckDetailRecordContract;
import com.game.new3699game.entity.LuckDetailStartGuideBean;
import com.game.new3699game.entity.base.BaseData;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LuckDetailRecordPresenter implements LuckDetailRecordContract.Presenter {

    private final CommonService mainService;
    private final CommonService recordService;
    /**
     * Null between detachView and the next attachView.
     */
    private LuckDetailRecordContract.View view;


    public LuckDetailRecordPresenter(String commontoken) {
        // Both services share the same token but point at different base URLs.
        mainService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, commontoken).create(CommonService.class);

        recordService = RetrofitServiceManager.getRetrofit(APIs.twoUrlCombo, commontoken).create(CommonService.class);
    }

    @Override
    public void attachView(LuckDetailRecordContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadStartGuide(JsonObject postJson) {
        // startGuide yields a LuckDetailStartGuideBean, which is passed to showStartGuide.
        ApiService
                .<LuckDetailStartGuideBean>transformResponse(recordService.startGuide(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (LuckDetailStartGuideBean luckDetailStartGuideBean) -> {
                            onStartGuide(luckDetailStartGuideBean);
                        },
                        (Throwable throwable)->{
                            onStartGuideError(throwable);
                        }
                );
    }
    private void onStartGuide(LuckDetailStartGuideBean luckDetailStartGuideBean) throws Exception {
        if (view != null) {
            view.showStartGuide(luckDetailStartGuideBean);
        }
    }

    private void onStartGuideError(Throwable throwable) throws Exception {
        if (view != null) {
            // A failed start guide hides the loading indicator instead of showing a message.
            view.hideLoading();
        }
        throwable.printStackTrace();
    }
    @Override
    @SuppressLint("CheckResult")
    public void loadRecords(JsonObject postJson) {
        // loadRecords calls endGuide, and the reply is read as the field-less BaseData before it
        // goes to showRecords.
        ApiService
                .<BaseData>transformResponse(recordService.endGuide(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (BaseData baseDataJson) -> {
                            onRecords(baseDataJson);
                        },
                        (Throwable throwable)->{
                            onRecordsError(throwable);
                        }
                );
    }

    private void onRecords(BaseData baseDataJson) throws Exception {
        if (view != null) {
            view.showRecords(baseDataJson);
        }
    }

    private void onRecordsError(Throwable throwable) throws Exception {
        if (view != null) {
            view.showLoading();
        }
        // As with the start guide, the exception is only printed; the view receives no message.
        throwable.printStackTrace();
    }
}
