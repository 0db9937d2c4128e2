/*
 * Sends a user's opinion JSON to the backend through the CommonService getOpinionList call and
 * hands the reply to the attached view. The Retrofit service is built once per presenter;
 * attachView and detachView only swap the view reference, which both callbacks check for null
 * before use. The request runs on the RxJava io scheduler and both callbacks run on the Android
 * main thread, so view methods are called on the UI thread.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.UserOpinionContract;
import com.game.new3699game.entity.UserOpinionBean;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserOpinionPresenter implements UserOpinionContract.Presenter {

    private final CommonService commonService;
    private UserOpinionContract.View view;

    public UserOpinionPresenter(String baseUrl) {
        // The service is built from APIs.baseUrl9096 together with the caller's baseUrl, as
        // combined by RetrofitServiceManager.getRetrofit.
        commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096,baseUrl).create(CommonService.class);
    }


    @SuppressLint("CheckResult")
    @Override
    public void submitOpinion(JsonObject jsonObject) {
        // The Disposable from subscribe is not kept, so detachView cannot cancel an in-flight
        // request; the null checks on view are what stop a late reply from reaching a detached
        // screen.
        ApiService.transformResponse(commonService.getOpinionList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userOpinionBean->{
                    showUserOpinionList(userOpinionBean);
                },  throwable -> {
                    onUserOpinionError(throwable);
                });
    }

    private void showUserOpinionList(UserOpinionBean opinionBean) throws Exception {
        if(view!=null) {
            view.showOpinionResult(opinionBean);
        }

    }
    private void onUserOpinionError(Throwable throwable ) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("getUserOpinionListData----7777",throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }

        throwable.printStackTrace();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(UserOpinionContract.View view) {
        this.view = view;
    }
}
