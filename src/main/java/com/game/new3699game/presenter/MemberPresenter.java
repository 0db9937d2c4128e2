/*
 * Loads member details from the baseUrl9090 service and shows them in the attached view. The
 * request passes through ApiService.transformResponse, runs on the io scheduler and reports on the
 * main thread; success goes to showMember, and failure goes to showMessage as text from
 * ExceptionUtils.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberPresenter implements MemberContract.Presenter {

    private final CommonService commonService;
    private MemberContract.View view;

    public MemberPresenter(String apiToken) {
        // The apiToken is passed with the base URL when the service is built, and the final field
        // keeps that service for the presenter's life.
        commonService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090,apiToken).create(CommonService.class);
    }

    @Override
    public void attachView(MemberContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadMember(JsonObject postJson) {
        // When logging is enabled, postJson must be non-null, since its toString is called before
        // the request.
        if(MyApp.isLoggingEnabled()) Log.e("memberInfo1111 json --------------","postJson:"+postJson.toString());
        // getUserMsg's reply is unwrapped to a MemberBean; if the view has been detached, the
        // result is discarded.
        ApiService
                .<MemberBean>transformResponse(commonService.getUserMsg(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (MemberBean user) -> {
                            onMemberInfo(user);
                        },
                        (Throwable throwable)->{
                            onMemberInfoError(throwable);
                        }
                );
    }

    private void onMemberInfo(MemberBean member) throws Exception {
        if (view != null) {
            view.showMember(member);
        }
    }

    private void onMemberInfoError(Throwable throwable) throws Exception {
        // Logging happens only when it is enabled, but the stack trace below always prints.
        if(MyApp.isLoggingEnabled()) Log.e("memberInfo----7777",throwable.toString());
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }
}
