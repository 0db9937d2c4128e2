/*
 * Runs three account requests, each on its own service: login through the baseUrl9090 service,
 * binding through the baseUrl9096 one and code login through the combo one. Every request is
 * turned into a payload by ApiService.transformResponse, subscribed on the io scheduler and
 * observed on the main thread. Results and error texts go to whichever view attachView last set;
 * after detachView the view is null and callbacks show nothing. The three calls are independent
 * and may be in flight at the same time.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.LoginContract;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description LoginPresenter
 */

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * One service per base URL; all are built once in the constructor and never replaced.
     */
    private final CommonService wxService;
    private final CommonService bindService;
    private final CommonService comboService;
    private LoginContract.View view;

    /**
     * Three services on different base URLs all share the same commonKey, so changing the key
     * affects login, bindWx and loginWithCode together.
     */
    public LoginPresenter(String commonKey) {
        // Used only by login.
        wxService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090,commonKey).create(CommonService.class);
        // Used only by bindWx.
        bindService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096,commonKey).create(CommonService.class);
        // Used only by loginWithCode; its tieUp call yields a MemberBean just as login does.
        comboService = RetrofitServiceManager.getRetrofit(APIs.baseUrlCombo,commonKey).create(CommonService.class);
    }

    @Override
    public void attachView(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void login(JsonObject postJson) {
        // Posts to the login endpoint and expects a MemberBean, which goes to showMemberInfo.
        ApiService
                .<MemberBean>transformResponse(wxService.login(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (MemberBean loginBean) -> {
                            onLoginByWxSuccess(loginBean);
                        },
                        (Throwable throwable)->{
                            onLoginByWxError(throwable);
                        }
                );
    }

    private void onLoginByWxSuccess(MemberBean loginBean) throws Exception {
        if (view != null) {
            view.showMemberInfo(loginBean);
        }
    }

    private void onLoginByWxError(Throwable throwable) throws Exception {
        // Unlike the other two error paths, this one logs only when logging is enabled and never
        // prints a stack trace.
        if (MyApp.isLoggingEnabled()) Log.e("mView.onLoginByWx----4444",throwable.toString());
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public  void bindWx(JsonObject postJson){
        // Binding goes to the 9096 user-edit service, and the payload is read as the field-less BaseData.
        ApiService
                .<BaseData>transformResponse(bindService.editUser(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (BaseData object) -> {
                            onBindWechat(object);
                        },
                        (Throwable throwable)->{
                            onBindWechatError(throwable);
                        }
                );
    }


    /**
     * Forwards the bind result to onLoginResult.
     */
    private void onBindWechat(BaseData object) throws Exception {
        if (view != null) {
            view.onLoginResult(object);
        }
    }

    private void onBindWechatError(Throwable throwable) throws Exception {
        // Bind failures reach the view through the same showMessage path as login failures, with
        // text from ExceptionUtils.
        if(MyApp.isLoggingEnabled()) Log.e("mView.bindWechat----5555",throwable.toString());
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        // The stack trace prints even when no view is attached.
        throwable.printStackTrace();
    }
    @Override
    @SuppressLint("CheckResult")
    public void loginWithCode(int baseLastId,JsonObject postJson) {
        // baseLastId is not sent; the lambda captures it and hands it back unchanged with the
        // result, so loginWithCode(3, json) ends in showMemberWithCode(3, member).
        ApiService
                .<MemberBean>transformResponse(comboService.tieUp(postJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (MemberBean data) -> {
                            onComboUserIdData(baseLastId,data);
                        },
                        (Throwable throwable)->{
                            onComboUserIdDataError(throwable);
                        }
                );
    }
    private void onComboUserIdData(int baseLastId, MemberBean data) throws Exception {
        Gson g = new Gson();

        if (view != null) {
            // Both values reach the view together; with no view attached they are dropped.
            view.showMemberWithCode(baseLastId,data);
        }
    }

    private void onComboUserIdDataError(Throwable throwable) throws Exception {
        // Errors from tieUp land here; the text goes to showMessage, not showMemberWithCode, so
        // baseLastId does not reach the view on failure.
        if(MyApp.isLoggingEnabled()) Log.e("mView.comboUserIdData----6666",throwable.toString());
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

}
