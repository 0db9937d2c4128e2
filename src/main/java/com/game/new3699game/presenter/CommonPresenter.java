/*
 * Turns integer request codes from a screen into network calls and returns each decoded result, or
 * an error message, to that screen. dispatchRequest picks one private request method per code;
 * that method calls one of three CommonService clients, runs the call on RxJava's io scheduler and
 * hands the outcome, on the Android main thread, to a show method or an error handler. Most show
 * methods cast the payload to T and pass it with the original code to view.showData, and most
 * error handlers log when enabled and pass readable text to view.showMessage. The view reference
 * is the only shared state and is read at callback time. uploadFile is the one request started
 * outside dispatchRequest.
 */
package com.game.new3699game.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.common.ApiService;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.CommonContract;
import com.game.new3699game.entity.AddressList;
import com.game.new3699game.entity.BillBean;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.entity.FriendBean;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.LuckDetailRecord;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyGameHistoryBean;
import com.game.new3699game.entity.NewInviteBigRedDataBean;
import com.game.new3699game.entity.NewInviteDataBean;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayListBean;
import com.game.new3699game.entity.ReceiveVipBean;
import com.game.new3699game.entity.RedPacketBean;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.SystemMsgBean;
import com.game.new3699game.entity.VipListBean;
import com.game.new3699game.entity.VipOkBean;
import com.game.new3699game.entity.WithdrawRecord;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.exception.ApiException;
import com.game.new3699game.utils.ExceptionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * T is the payload type the view declares, but the payload differs by code: MainMenu for 98,
 * BillBean for 114, PayListBean for 89 and so on. A view that issues several codes therefore needs
 * a T wide enough for all of them. The (T) casts are unchecked and check nothing inside this
 * class, so a payload that does not fit shows up only where the view uses it.
 */
public class CommonPresenter<T> implements CommonContract.Presenter<T> {

    /**
     * Null until attachView and again after detachView. Every handler checks it because a response
     * may arrive after the screen has detached. Callbacks read it on the main thread and nothing
     * here synchronizes it, so attachView and detachView belong on the main thread as well.
     */
    private CommonContract.View<T> view;

    /**
     * Client for the baseUrl9096 host. It serves most codes, 42 of the 51 handled by
     * dispatchRequest, and also uploadFile.
     */
    private final CommonService altService;
    /**
     * Client for the baseUrl9090 host, used by codes 90, 98, 99, 6000, 100, 101, 1006 and 5001.
     */
    private final CommonService mainService;
    /**
     * Client for the baseUrlCombo host, used only by code 401.
     */
    private final CommonService thirdService;

    /**
     * The token is taken only here. All three clients are built once, each with the same token,
     * and nothing in this class rebuilds them, so every request from this presenter goes out
     * through the clients made at construction.
     */
    public CommonPresenter(String token) {
        // getRetrofit pairs a base URL with the token, and Retrofit's create turns the
        // CommonService interface into a client for that host. The same interface is used for all
        // three hosts, so which host a call reaches depends only on which field it is made
        // through.
        this.altService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, token).create(CommonService.class);
        this.mainService = RetrofitServiceManager.getRetrofit(APIs.baseUrl9090, token).create(CommonService.class);
        this.thirdService = RetrofitServiceManager.getRetrofit(APIs.baseUrlCombo, token).create(CommonService.class);
    }

    @Override
    public void attachView(CommonContract.View<T> view) {
        // Replaces any earlier view without detaching it. Requests already in flight are not tied
        // to a view, so a response to a request sent before this call is delivered to the new view
        // under its original code.
        this.view = view;
    }

    /**
     * Success path for code 101, whose payload from mainService.login is a MemberBean.
     */
    private void showLogin(int code, MemberBean memberBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) memberBean);
        }
    }

    @SuppressLint("CheckResult")
    private void requestMainMenu(final int code, JsonObject jsonObject) {
        // subscribeOn runs the HTTP call on the io scheduler so the main thread never waits on the
        // network. observeOn brings both the value and the error back to the main thread before
        // the lambdas run, which is what lets the handlers touch the view. The Disposable from
        // subscribe is discarded, as the CheckResult suppression allows, so this request, like
        // every other one here, cannot be cancelled once sent.
        ApiService.transformResponse(mainService.getMenuList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainMenu -> showMainMenu(code, mainMenu), throwable -> onMainMenuError(throwable));
    }

    /**
     * Code 98 carries a MainMenu. The lambda passes the stream's element straight to this
     * parameter, so changing the response type of getMenuList requires changing this signature
     * too.
     */
    private void showMainMenu(int code, MainMenu mainMenu) throws Exception {
        if (view != null) {
            view.showData(code, (T) mainMenu);
        }
    }

    /**
     * Log.e runs only when MyApp.isLoggingEnabled() is true, but printStackTrace runs on every
     * failure. showMessage receives text built by ExceptionUtils.getErrorMessage and no request
     * code, so a screen with several requests in flight cannot tell from the message alone which
     * one failed.
     */
    private void onMainMenuError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("mainMenu----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @SuppressLint("CheckResult")
    private void requestNewInviteBigRed(final int code, JsonObject jsonObject) {
        // Code 302, sent to altService.getNewRedEnvelopeData. The payload reaches the view as a
        // NewInviteBigRedDataBean, and failures go to onNewRedEnvelopeError.
        ApiService.transformResponse(altService.getNewRedEnvelopeData(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showNewInviteBigRed(code, memberBean), throwable -> onNewRedEnvelopeError(throwable));
    }

    /**
     * Success path for code 83. The WithdrawRecord comes from altService.getGoldBill.
     */
    private void showWithdrawRecord(int code, WithdrawRecord withdrawRecord) throws Exception {
        if (view != null) {
            view.showData(code, (T) withdrawRecord);
        }
    }

    /**
     * Its only caller is requestVerifyMall, so its log tag appears for code 105 failures.
     */
    private void onRealNameAuthError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("realNameAuth----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @SuppressLint("CheckResult")
    private void requestUpdatePassword(final int code, JsonObject jsonObject) {
        // Code 204 on altService. The reply is handed over as BaseData, so only the code separates
        // it from the many other codes that also deliver BaseData.
        ApiService.transformResponse(altService.updatePassword(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showUpdatePassword(code, memberBean), throwable -> onModifyLoginPwdError(throwable));
    }

    /**
     * Success path for code 204.
     */
    private void showUpdatePassword(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }

    /**
     * Its only caller is requestCancelAccount, code 79. The 1006 request reports through
     * onSignOutError instead.
     */
    private void onLogoutError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("logout----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestLogout(final int code, JsonObject jsonObject) {
        // Code 1006, sent on mainService. The result is BaseData delivered by showSignOut.
        ApiService.transformResponse(mainService.logout(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showSignOut(code, memberBean), throwable -> onSignOutError(throwable));
    }

    /**
     * If showData throws, RxJava's lambda observer disposes the stream and hands that exception to
     * the error consumer. A failure inside the view's own handler is then reported by
     * onSignOutError as if the request had failed.
     */
    private void showSignOut(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }

    /**
     * Failure path for code 1006 only.
     */
    private void onSignOutError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("signOut----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @SuppressLint("CheckResult")
    private void requestSecondMenu(final int code, JsonObject jsonObject) {
        // Shared by codes 99 and 6000. The code is passed through unchanged, so a call with 6000
        // returns as showData(6000, secondList) and a call with 99 as showData(99, secondList),
        // letting the view keep the two apart. Code 94 also delivers a SecondList, from a
        // different endpoint.
        ApiService.transformResponse(mainService.getSecondList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondList -> showSecondMenu(code, secondList), throwable -> onSecondMenuError(throwable));
    }

    /**
     * Success path for codes 99 and 6000.
     */
    private void showSecondMenu(int code, SecondList secondList) throws Exception {
        if (view != null) {
            view.showData(code, (T) secondList);
        }
    }

    /**
     * Failure path for codes 99 and 6000; the message does not say which of the two failed.
     */
    private void onSecondMenuError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("secondMenu----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Success path for code 92. Code 78 calls the same altService.invite endpoint but arrives
     * through showInviteFriend. Both pass BaseData, so the code is the only thing that tells the
     * two results apart.
     */
    private void showInvite(int code, BaseData inviteBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) inviteBean);
        }
    }

    /**
     * Success path for code 78.
     */
    private void showInviteFriend(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }

    /**
     * Success path for code 102.
     */
    private void showModifyNickName(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }

    /**
     * Success path for codes 80 and 85, both of which arrive with a PayListBean from
     * getWithdrawConfigList.
     */
    private void showPayWithdrawList(int code, PayListBean payListBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) payListBean);
        }
    }

    @SuppressLint("CheckResult")
    private void requestCancelAccount(final int code, JsonObject jsonObject) {
        // Code 79. showCancelAccount takes a RedPacketBean, so cancelAccount's response must
        // decode to that type. Failures are reported by onLogoutError.
        ApiService.transformResponse(altService.cancelAccount(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showCancelAccount(code, memberBean), throwable -> onLogoutError(throwable));
    }

    /**
     * Success path for code 79.
     */
    private void showCancelAccount(int code, RedPacketBean loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    @SuppressLint("CheckResult")
    private void requestUpdateAddress(final int code, JsonObject jsonObject) {
        // Code 5004. Codes 5003, 5004 and 5005 each deliver an AddressList, from addShopAddress,
        // updateShopAddress and selectShopAddressInfo respectively.
        ApiService.transformResponse(altService.updateShopAddress(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressList -> showUpdatedAddress(code, addressList), throwable -> onUpdateAddressError(throwable));
    }

    /**
     * Success path for code 5004.
     */
    private void showUpdatedAddress(int code, AddressList addressList) throws Exception {
        if (view != null) {
            view.showData(code, (T) addressList);
        }
    }

    private void onUpdateAddressError(Throwable throwable) throws Exception {
        // Any Exception thrown by the logging, by getErrorMessage or by the view's showMessage is
        // caught and dropped here, so this handler never throws back into RxJava. In handlers
        // without this guard, such an exception goes to RxJavaPlugins.onError together with the
        // original error. No stack trace is printed.
        try {
            if (MyApp.isLoggingEnabled()) {
                Log.e("UpdateUserAddressInfoData----7777", throwable.toString());
            }
            if (view != null) {
                view.showMessage(ExceptionUtils.getErrorMessage(throwable));
            }
        } catch (Exception e) {

        }

    }


    @SuppressLint("CheckResult")
    private void requestJudgeTiXian(final int code, JsonObject jsonObject) {
        // Code 5002, sent to altService.getWithdrawTypeList. The PayListBean it yields is the same
        // type that codes 80, 85 and 89 deliver.
        ApiService.transformResponse(altService.getWithdrawTypeList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payListBean -> showWithdrawTypeList(code, payListBean), throwable -> onWithdrawTypeListError(throwable));
    }

    /**
     * Success path for code 5002.
     */
    private void showWithdrawTypeList(int code, PayListBean payListBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) payListBean);
        }
    }

    /**
     * Unlike most handlers, this one prints no stack trace. With logging off, a 5002 failure
     * leaves no trace beyond the message shown.
     */
    private void onWithdrawTypeListError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("getCSelectTiXianType----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }

    }


    @SuppressLint("CheckResult")
    private void requestUserAction(final int code, JsonObject jsonObject) {
        // Code 5001 on mainService. Its failure handler, onAddUserActionError, also prints no
        // stack trace.
        ApiService.transformResponse(mainService.addUserAction(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showUserAction(code, memberBean), throwable -> onAddUserActionError(throwable));
    }

    /**
     * Success path for code 5001.
     */
    private void showUserAction(int code, BaseData loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    @SuppressLint("CheckResult")
    private void requestAddAddress(final int code, JsonObject jsonObject) {
        // Code 86 goes to altService.addAddress and returns BaseData. Code 5003 reaches a
        // different endpoint, addShopAddress, and returns an AddressList.
        ApiService.transformResponse(altService.addAddress(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseData -> showAddAddress(code, baseData), throwable -> onAddressAddError(throwable));
    }

    /**
     * Success path for code 86.
     */
    private void showAddAddress(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }

    /**
     * Serves code 86 only; the similarly named onAddAddressError belongs to code 5003.
     */
    private void onAddressAddError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("addAddress----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @SuppressLint("CheckResult")
    private void requestAddressList(final int code, JsonObject jsonObject) {
        // Code 5003. Its failure handler swallows any exception that its own reporting throws.
        ApiService.transformResponse(altService.addShopAddress(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressList -> showAddressList(code, addressList), throwable -> onAddAddressError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestAddressInfo(final int code, JsonObject jsonObject) {
        // Code 5005, sent to altService.selectShopAddressInfo. The result is delivered by
        // showAddressInfo.
        ApiService.transformResponse(altService.selectShopAddressInfo(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressList -> showAddressInfo(code, addressList), throwable -> onSelectAddressError(throwable));
    }

    /**
     * Code 201. The result is delivered as a VipOkBean.
     */
    @SuppressLint("CheckResult")
    private void requestVipGet(final int code, JsonObject jsonObject) throws ClassCastException {
        // Sent to altService.getVip; failures go to onVipGetError.
        ApiService.transformResponse(altService.getVip(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipOk -> showVipGet(code, vipOk), throwable -> onVipGetError(throwable));
    }

    /**
     * Success path for code 201.
     */
    private void showVipGet(int code, VipOkBean vipOk) throws Exception {
        if (view != null) {
            view.showData(code, (T) vipOk);
        }
    }

    /**
     * Code 202. The result is delivered as a VipOkBean.
     */
    @SuppressLint("CheckResult")
    private void requestVipUpdate(final int code, JsonObject jsonObject) throws ClassCastException {
        // Sent to altService.upgradeVip. Codes 201 and 202 share a payload type, so the view must
        // branch on the code to know which action finished.
        ApiService.transformResponse(altService.upgradeVip(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipOk -> showVipUpdate(code, vipOk), throwable -> onVipUpdateError(throwable));
    }

    /**
     * Success path for code 202.
     */
    private void showVipUpdate(int code, VipOkBean vipOk) throws Exception {
        if (view != null) {
            view.showData(code, (T) vipOk);
        }
    }


    @SuppressLint("CheckResult")
    private void requestEditCode(final int code, JsonObject jsonObject) {
        // Code 87 goes to altService.getVerificationCode and delivers a MemberBean. Code 100
        // reaches mainService.verifyCode and also delivers a MemberBean, so the two are told apart
        // by code.
        ApiService.transformResponse(altService.getVerificationCode(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showEditCode(code, memberBean), throwable -> onEditCodeError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestComboUserId(final int code, JsonObject jsonObject) {
        // Code 401 is the only request routed through thirdService, the baseUrlCombo client. The
        // reply is a MemberBean.
        ApiService.transformResponse(thirdService.tieUp(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> showComboUserId(code, loginBean), throwable -> onComboUserIdError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestEditNickName(final int code, JsonObject jsonObject) {
        // Code 102, sent to altService.editNickName. The BaseData reply goes to
        // showModifyNickName.
        ApiService.transformResponse(altService.editNickName(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressList -> showModifyNickName(code, addressList), throwable -> onModifyNickNameError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestEditMobile(final int code, JsonObject jsonObject) throws ClassCastException {
        // Code 103, sent to altService.editMobile. Failures are reported by onModifyPhoneError.
        ApiService.transformResponse(altService.editMobile(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseData -> showEditMobile(code, baseData), throwable -> onModifyPhoneError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestEditPayPassword(final int code, JsonObject jsonObject) {
        // Code 104, sent to altService.editPaypwd. The result goes to showModifyPayPwd.
        ApiService.transformResponse(altService.editPaypwd(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressList -> showModifyPayPwd(code, addressList), throwable -> onModifyPayPwdError(throwable));
    }

    /**
     * Failure path for code 104.
     */
    private void onModifyPayPwdError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("modifyPayPwd----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Success path for code 104.
     */
    private void showModifyPayPwd(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }

    @SuppressLint("CheckResult")
    private void requestFeedbackData(final int code, JsonObject jsonObject) {
        // Code 84, sent to altService.addOpinion. showFeedback passes the BaseData reply on.
        ApiService.transformResponse(altService.addOpinion(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showFeedback(code, memberBean), throwable -> onFeedbackError(throwable));
    }


    private void showComboUserId(int code, MemberBean memberBean) throws Exception {
        new Gson();
        if (view != null) {
            view.showData(code, (T) memberBean);
        }
    }

    /**
     * Failure path for code 401; no stack trace is printed.
     */
    private void onComboUserIdError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("getComboUserId----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
    }


    /**
     * Success path for code 103.
     */
    private void showEditMobile(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }

    /**
     * Failure path for code 102.
     */
    private void onModifyNickNameError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("modifyNickName----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Success path for code 5003.
     */
    private void showAddressList(int code, AddressList addressList) throws Exception {
        if (view != null) {
            view.showData(code, (T) addressList);
        }
    }

    /**
     * Success path for code 5005.
     */
    private void showAddressInfo(int code, AddressList addressList) throws Exception {
        if (view != null) {
            view.showData(code, (T) addressList);
        }
    }

    /**
     * Uses the same guard as onUpdateAddressError: anything thrown while reporting a 5003 failure
     * is caught and dropped, and no stack trace is printed.
     */
    private void onAddAddressError(Throwable throwable) throws Exception {
        try {
            if (MyApp.isLoggingEnabled()) {
                Log.e("AddUserAddressInfoData----7777", throwable.toString());
            }
            if (view != null) {
                view.showMessage(ExceptionUtils.getErrorMessage(throwable));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Failure path for code 5005, with the same catch-and-drop guard and no stack trace.
     */
    private void onSelectAddressError(Throwable throwable) throws Exception {
        try {
            if (MyApp.isLoggingEnabled()) {
                Log.e("SelectUserAddressInfoData----7777", throwable.toString());
            }
            if (view != null) {
                view.showMessage(ExceptionUtils.getErrorMessage(throwable));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Reports failures for both 80 and 85. Since showMessage gets no code, the view cannot tell
     * which of the two failed.
     */
    private void onPayWithdrawListError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("payWithdrawList----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestWithdrawConfigList(final int code, JsonObject jsonObject) {
        // Codes 80 and 85 both land here and share every step, so the only difference the view
        // sees is the code echoed back.
        ApiService.transformResponse(altService.getWithdrawConfigList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payListBean -> showPayWithdrawList(code, payListBean), throwable -> onPayWithdrawListError(throwable));
    }

    /**
     * Success path for code 113.
     */
    private void showSystemMsg(int code, SystemMsgBean systemMsgBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) systemMsgBean);
        }
    }

    @SuppressLint("CheckResult")
    private void requestVipList(final int code, JsonObject jsonObject) {
        // Code 200, sent to altService.getVipList, delivering a VipListBean.
        ApiService.transformResponse(altService.getVipList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipList -> showVipList(code, vipList), throwable -> onVipListError(throwable));
    }

    /**
     * Success path for code 200.
     */
    private void showVipList(int code, VipListBean vipList) throws Exception {
        if (view != null) {
            view.showData(code, (T) vipList);
        }
    }

    /**
     * Failure path for code 200.
     */
    private void onVipListError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("vipList----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestInputInvite(final int code, JsonObject jsonObject) {
        // Code 88, sent to altService.getUserFriend. The payload is an InviteConfig, the same type
        // that code 81 delivers from getInvitation.
        ApiService.transformResponse(altService.getUserFriend(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> showUserFriend(code, config), throwable -> onInputInviteError(throwable));
    }

    /**
     * Failure path for code 92.
     */
    private void onInvitationError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("invitation----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestSignUp(final int code, JsonObject jsonObject) {
        // Code 101 goes to mainService.login. Success goes to showLogin and failure to
        // onRegisterError, the one handler that checks for ApiException.
        ApiService.transformResponse(mainService.login(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> showLogin(code, loginBean), throwable -> onRegisterError(throwable));
    }

    /**
     * An ApiException's own message is shown. Any other Throwable is shown through
     * ExceptionUtils.getErrorMessage, with no log and no stack trace.
     */
    private void onRegisterError(Throwable throwable) throws Exception {
        if (view != null) {
            view.showMessage(throwable instanceof ApiException ? throwable.getMessage() : ExceptionUtils.getErrorMessage(throwable));
        }
    }

    /**
     * Success path for code 205. payOrder's reply is a LuckDetailRecord.
     */
    private void showLuckDetail(int code, LuckDetailRecord luckDetailRecord) throws Exception {
        if (view != null) {
            view.showData(code, (T) luckDetailRecord);
        }
    }

    /**
     * Success path for code 20. transferAccounts' reply is also a LuckDetailRecord, so codes 20
     * and 205 share a payload type.
     */
    private void showLuckRecord(int code, LuckDetailRecord memberBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) memberBean);
        }
    }


    /**
     * Failure path for code 78.
     */
    private void onInviteFriendError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("inviteFriend----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Success path for code 88.
     */
    private void showUserFriend(int code, InviteConfig config) throws Exception {
        if (view != null) {
            view.showData(code, (T) config);
        }
    }

    @SuppressLint("CheckResult")
    private void requestInviteFriend(final int code, JsonObject jsonObject) {
        // Code 78. See showInvite for how it differs from code 92, which calls the same endpoint.
        ApiService.transformResponse(altService.invite(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showInviteFriend(code, memberBean), throwable -> onInviteFriendError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestWithdrawRecord(final int code, JsonObject jsonObject) {
        // Code 83. getGoldBill's reply is delivered as a WithdrawRecord by showWithdrawRecord.
        ApiService.transformResponse(altService.getGoldBill(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showWithdrawRecord(code, memberBean), throwable -> onWithdrawRecordError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestPayList(final int code, JsonObject jsonObject) {
        // Code 89, sent to altService.getPayList, delivered as a PayListBean.
        ApiService.transformResponse(altService.getPayList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payList -> showPayList(code, payList), throwable -> onPayListError(throwable));
    }

    /**
     * Success path for code 89.
     */
    private void showPayList(int code, PayListBean payListBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) payListBean);
        }
    }


    /**
     * Failure path for code 89.
     */
    private void onPayListError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("payList----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestAggregatePay(final int code, JsonObject jsonObject) {
        // Code 112, sent to altService.aggregatePay. The PayBean reply goes to showRecharge and
        // failures go to onRechargeError.
        ApiService.transformResponse(altService.aggregatePay(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payBean -> showRecharge(code, payBean), throwable -> onRechargeError(throwable));
    }

    /**
     * Success path for code 112.
     */
    private void showRecharge(int code, PayBean payBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) payBean);
        }
    }

    /**
     * Failure path for code 112.
     */
    private void onRechargeError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("recharge----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestMemberInfo(final int code, JsonObject jsonObject) {
        // Code 90 on mainService. The MemberBean reply goes to showMemberInfo.
        ApiService.transformResponse(mainService.getUserMsg(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showMemberInfo(code, memberBean), throwable -> onMemberInfoError(throwable));
    }

    /**
     * Success path for code 90.
     */
    private void showMemberInfo(int code, MemberBean memberBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) memberBean);
        }
    }

    /**
     * Failure path for code 90.
     */
    private void onMemberInfoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("memberInfo----8888", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    /**
     * Failure path for code 81.
     */
    private void onInviteConfigError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("inviteConfig----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestCardConvert(final int code, JsonObject jsonObject) {
        // Code 93, sent to altService.conversion. The BaseData reply goes through showConvertCard.
        ApiService.transformResponse(altService.conversion(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showConvertCard(code, memberBean), throwable -> onConvertCardError(throwable));
    }

    /**
     * Success path for code 93.
     */
    private void showConvertCard(int code, BaseData loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    /**
     * Failure path for code 93.
     */
    private void onConvertCardError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("convertCard----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestWithdraw(final int code, JsonObject jsonObject) {
        // Code 110, sent to altService.withdrawFunds. The BaseData reply goes through
        // showWithdraw.
        ApiService.transformResponse(altService.withdrawFunds(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseData -> showWithdraw(code, baseData), throwable -> onWithdrawError(throwable));
    }

    /**
     * Success path for code 110.
     */
    private void showWithdraw(int code, BaseData loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    /**
     * Success path for code 111.
     */
    private void showRechargeList(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }


    /**
     * Success path for code 81.
     */
    private void showInviteConfig(int code, InviteConfig inviteConfig) throws Exception {
        if (view != null) {
            view.showData(code, (T) inviteConfig);
        }
    }

    /**
     * Failure path for code 110.
     */
    private void onWithdrawError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("withdraw----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestVerifyMall(final int code, JsonObject jsonObject) {
        // Code 105, sent to altService.verifyMall. Failures are reported by onRealNameAuthError.
        ApiService.transformResponse(altService.verifyMall(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showVerifyMall(code, memberBean), throwable -> onRealNameAuthError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestPhoneCode(final int code, JsonObject jsonObject) {
        // Code 100 on mainService. The MemberBean reply goes to showPhoneCode.
        ApiService.transformResponse(mainService.verifyCode(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phoneCodeBean -> showPhoneCode(code, phoneCodeBean), throwable -> onPhoneCodeError(throwable));
    }

    /**
     * Failure path for code 100; no stack trace is printed.
     */
    private void onPhoneCodeError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("getPhoneCode----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
    }

    @SuppressLint("CheckResult")
    private void requestTakeClip(final int code, JsonObject jsonObject) {
        // Code 94, sent to altService.takeClip. The reply is a SecondList, the same type that
        // codes 99 and 6000 deliver.
        ApiService.transformResponse(altService.takeClip(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressList -> showTakeClip(code, addressList), throwable -> onTakeClipError(throwable));
    }

    /**
     * Success path for code 94.
     */
    private void showTakeClip(int code, SecondList addressList) throws Exception {
        if (view != null) {
            view.showData(code, (T) addressList);
        }
    }

    /**
     * Failure path for code 94.
     */
    private void onTakeClipError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("takeClip----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    @SuppressLint("CheckResult")
    private void requestClipList(final int code, JsonObject jsonObject) {
        // Code 95, sent to altService.getClipList. The reply is a CollectCardBean.
        ApiService.transformResponse(altService.getClipList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> showClipList(code, bean), throwable -> onClipListError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestActingPromotion(final int code, JsonObject jsonObject) {
        // Code 107, sent to altService.getActingPromotion. The BaseData reply goes through
        // showAgentAd and failures go through onAgentAdError.
        ApiService.transformResponse(altService.getActingPromotion(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showAgentAd(code, memberBean), throwable -> onAgentAdError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestAnnouncementList(final int code, JsonObject jsonObject) {
        // Code 113, sent to altService.getAnnouncementList. The SystemMsgBean reply goes through
        // showSystemMsg.
        ApiService.transformResponse(altService.getAnnouncementList(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(systemMsgBean -> showSystemMsg(code, systemMsgBean), throwable -> onSystemMsgError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestMyGameHistory(final int code, JsonObject jsonObject) {
        // Code 7000, sent to altService.getMyGameHistory.
        ApiService.transformResponse(altService.getMyGameHistory(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> showMyGameHistory(code, bean), throwable -> onMyGameHistoryError(throwable));
    }

    private void showMyGameHistory(int code, MyGameHistoryBean lotteryRecord) throws Exception {
        if (view != null) {
            // The only success path that calls showGameHistory instead of showData. The
            // MyGameHistoryBean keeps its own type with no cast to T, so code 7000 works whatever
            // T the view declared.
            view.showGameHistory(code, lotteryRecord);
        }
    }

    private void onMyGameHistoryError(Throwable throwable) throws Exception {
        // Nothing is logged and no stack trace is printed, even with logging enabled. The guard
        // drops anything thrown while reporting, so a 7000 failure leaves only the message, and
        // only if a view is attached.
        try {
            if (view != null) {
                view.showMessage(ExceptionUtils.getErrorMessage(throwable));
            }
        } catch (Exception e) {

        }
    }

    @SuppressLint("CheckResult")
    private void requestNewInviteData(final int code, JsonObject jsonObject) {
        // Code 301, sent to altService.getNewInviteData. The NewInviteDataBean reply goes through
        // showNewInvite.
        ApiService.transformResponse(altService.getNewInviteData(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showNewInvite(code, memberBean), throwable -> onNewInviteDataError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestNewVipData(final int code, JsonObject jsonObject) {
        // Code 303, sent to altService.getNewVipData. The ReceiveVipBean reply goes through
        // showNewVipData.
        ApiService.transformResponse(altService.getNewVipData(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showNewVipData(code, memberBean), throwable -> onNewVipError(throwable));
    }

    /**
     * Success path for code 84.
     */
    private void showFeedback(int code, BaseData inviteBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) inviteBean);
        }
    }

    /**
     * Success path for code 301.
     */
    private void showNewInvite(int code, NewInviteDataBean data) throws Exception {
        if (view != null) {
            view.showData(code, (T) data);
        }
    }

    /**
     * Success path for code 302.
     */
    private void showNewInviteBigRed(int code, NewInviteBigRedDataBean data) throws Exception {
        if (view != null) {
            view.showData(code, (T) data);
        }
    }

    /**
     * Success path for code 303.
     */
    private void showNewVipData(int code, ReceiveVipBean data) throws Exception {
        if (view != null) {
            view.showData(code, (T) data);
        }
    }

    /**
     * Failure path for code 20.
     */
    private void onTransferError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("transferAccounts----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestBills(final int code, JsonObject jsonObject) {
        // Code 114, sent to altService.getBills. The BillBean reply goes to showBill.
        ApiService.transformResponse(altService.getBills(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bills -> showBill(code, bills), throwable -> onBillListError(throwable));
    }


    /**
     * Success path for code 114.
     */
    private void showBill(int code, BillBean bills) throws Exception {
        if (view != null) {
            view.showData(code, (T) bills);
        }
    }

    @SuppressLint("CheckResult")
    private void requestAdCo(final int code, JsonObject jsonObject) {
        // Code 108, sent to altService.getAdvertise. The BaseData reply goes through showAdCo.
        ApiService.transformResponse(altService.getAdvertise(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showAdCo(code, memberBean), throwable -> onAdCoError(throwable));
    }

    /**
     * Success path for code 108.
     */
    private void showAdCo(int code, BaseData loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    @SuppressLint("CheckResult")
    private void requestBusinessList(final int code, JsonObject jsonObject) {
        // Code 106, sent to altService.getCooperation. The BaseData reply goes through
        // showCooperation.
        ApiService.transformResponse(altService.getCooperation(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberBean -> showCooperation(code, memberBean), throwable -> onBusinessCoError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestInvitation(final int code, JsonObject jsonObject) {
        // Code 92 shares altService.invite with code 78 but reports through showInvite and
        // onInvitationError.
        ApiService.transformResponse(altService.invite(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> showInvite(code, loginBean), throwable -> onInvitationError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestPayOrder(final int code, JsonObject jsonObject) {
        // Code 205, sent to altService.payOrder. Failures go to onPayOrderError.
        ApiService.transformResponse(altService.payOrder(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(luckDetailRecord -> showLuckDetail(code, luckDetailRecord), throwable -> onPayOrderError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestInviteConfig(final int code, JsonObject jsonObject) {
        // Code 81, sent to altService.getInvitation. The InviteConfig reply goes through
        // showInviteConfig.
        ApiService.transformResponse(altService.getInvitation(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> showInviteConfig(code, config), throwable -> onInviteConfigError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestRechargeList(final int code, JsonObject jsonObject) {
        // Code 111, sent to altService.getLimitChongzhi. The reply is passed on as plain BaseData.
        ApiService.transformResponse(altService.getLimitChongzhi(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseData -> showRechargeList(code, baseData), throwable -> onRechargeListError(throwable));
    }

    /**
     * Failure path for code 111.
     */
    private void onRechargeListError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("queryRechargeList----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 205.
     */
    private void onPayOrderError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("payOrder----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private void requestTransferAccounts(final int code, JsonObject jsonObject) {
        // Code 20, sent to altService.transferAccounts. The LuckDetailRecord reply goes to
        // showLuckRecord.
        ApiService.transformResponse(altService.transferAccounts(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(luckDetailRecord -> showLuckRecord(code, luckDetailRecord), throwable -> onTransferError(throwable));
    }


    /**
     * Success path for code 106.
     */
    private void showCooperation(int code, BaseData loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    /**
     * Success path for code 107.
     */
    private void showAgentAd(int code, BaseData loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    /**
     * Failure path for code 88.
     */
    private void onInputInviteError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("inputInvite----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 107.
     */
    private void onAgentAdError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("agentAd----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    /**
     * Failure path for code 201.
     */
    private void onVipGetError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("vipGet----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 202.
     */
    private void onVipUpdateError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("vipUpdate----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    /**
     * Failure path for code 87.
     */
    private void onEditCodeError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("editGetCode----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    /**
     * Failure path for code 95.
     */
    private void onClipListError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("clipList----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 114.
     */
    private void onBillListError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("queryBillList----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 303.
     */
    private void onNewVipError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("newVipData----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 301.
     */
    private void onNewInviteDataError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("newInviteData----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 302.
     */
    private void onNewRedEnvelopeError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("newRedEnvelopeData----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 113.
     */
    private void onSystemMsgError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("querySystemMsg----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 108.
     */
    private void onAdCoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("adCo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 106.
     */
    private void onBusinessCoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("businessCo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    @Override
    public void detachView() {
        // Nothing is unsubscribed here, so requests already sent still finish on the io scheduler.
        // A later attachView receives any result that arrives after it.
        view = null;
    }


    @SuppressLint("CheckResult")
    public void uploadFile(Map<String, RequestBody> fileMaps, MultipartBody.Part imgBody) {
        // Passes fileMaps and imgBody unchanged to altService.changeAvatar. Unlike the coded
        // requests, it takes no code and is not reachable through dispatchRequest. Success is
        // reported by onUploadSuccess and failure by onUploadError.
        ApiService.transformResponse(altService.changeAvatar(fileMaps, imgBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseData -> onUploadSuccess(baseData), throwable -> onUploadError(throwable));
    }

    @SuppressLint("CheckResult")
    private void requestFriendInfo(final int code, JsonObject jsonObject) {
        // Code 203, sent to altService.getFriendInfo. The FriendBean reply goes through
        // showFriendInfo.
        ApiService.transformResponse(altService.getFriendInfo(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendBean -> showFriendInfo(code, friendBean), throwable -> onFriendInfoError(throwable));
    }

    /**
     * Success path for code 203.
     */
    private void showFriendInfo(int code, FriendBean loginBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) loginBean);
        }
    }

    /**
     * Success path for code 87.
     */
    private void showEditCode(int code, MemberBean friendBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) friendBean);
        }
    }

    /**
     * Success path for code 100.
     */
    private void showPhoneCode(int code, MemberBean friendBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) friendBean);
        }
    }

    /**
     * Success path for code 95.
     */
    private void showClipList(int code, CollectCardBean clipBean) throws Exception {
        if (view != null) {
            view.showData(code, (T) clipBean);
        }
    }

    /**
     * Success path for code 105.
     */
    private void showVerifyMall(int code, BaseData baseData) throws Exception {
        if (view != null) {
            view.showData(code, (T) baseData);
        }
    }


    /**
     * Failure path for code 203.
     */
    private void onFriendInfoError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("friendInfo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 5001; no stack trace is printed.
     */
    private void onAddUserActionError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("addUserActionData----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
    }


    /**
     * Failure path for code 84.
     */
    private void onFeedbackError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("feedback----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 103.
     */
    private void onModifyPhoneError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("modifyPhoneNo----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }

    /**
     * Failure path for code 204.
     */
    private void onModifyLoginPwdError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("modifyLoginPwd----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    /**
     * Failure path for code 83.
     */
    private void onWithdrawRecordError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("withdrawRecord----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    // Upload results are always delivered to the view under request code 1005.
    private void onUploadSuccess(BaseData fileBean) throws Exception {
        // 1005 is not a case in dispatchRequest, so an upload result cannot be confused with a
        // routed request's result carrying the same code.
        if (view != null) {
            view.showData(1005, (T) fileBean);
        }
    }


    /**
     * Failure path for uploadFile.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        if (MyApp.isLoggingEnabled()) {
            Log.e("uploadFile----7777", throwable.toString());
        }
        if (view != null) {
            view.showMessage(ExceptionUtils.getErrorMessage(throwable));
        }
        throwable.printStackTrace();
    }


    // Routes a request code to the matching API call; unknown codes are ignored.
    public void dispatchRequest(int code, JsonObject jsonObject) {
        // Each case passes its incoming code on unchanged, so the view gets back exactly the code
        // it sent, and jsonObject goes to the service without being read or checked here. Every
        // case starts one asynchronous request and returns at once; the outcome arrives later on
        // the main thread.
        switch (code) {
            case 20:
                requestTransferAccounts(code, jsonObject);
                break;

            // Codes 78 and 92 reach the same endpoint; see showInvite for how their results
            // differ.
            case 78:
                requestInviteFriend(code, jsonObject);
                break;

            case 79:
                requestCancelAccount(code, jsonObject);
                break;

            // Two codes, one request: 80 and 85 run the same call and differ only in the code
            // echoed back.
            case 80:
            case 85:
                requestWithdrawConfigList(code, jsonObject);
                break;

            case 81:
                requestInviteConfig(code, jsonObject);
                break;

            case 83:
                requestWithdrawRecord(code, jsonObject);
                break;

            case 84:
                requestFeedbackData(code, jsonObject);
                break;

            case 86:
                requestAddAddress(code, jsonObject);
                break;

            case 87:
                requestEditCode(code, jsonObject);
                break;

            case 88:
                requestInputInvite(code, jsonObject);
                break;

            case 89:
                requestPayList(code, jsonObject);
                break;

            case 90:
                requestMemberInfo(code, jsonObject);
                break;

            case 92:
                requestInvitation(code, jsonObject);
                break;

            case 93:
                requestCardConvert(code, jsonObject);
                break;

            case 94:
                requestTakeClip(code, jsonObject);
                break;

            case 95:
                requestClipList(code, jsonObject);
                break;

            case 98:
                requestMainMenu(code, jsonObject);
                break;

            // Codes 99 and 6000 share the second-menu request, and the view receives whichever of
            // them was sent.
            case 99:
            case 6000:
                requestSecondMenu(code, jsonObject);
                break;

            case 100:
                requestPhoneCode(code, jsonObject);
                break;

            // Handled by requestSignUp, which calls mainService.login.
            case 101:
                requestSignUp(code, jsonObject);
                break;

            case 102:
                requestEditNickName(code, jsonObject);
                break;

            case 103:
                requestEditMobile(code, jsonObject);
                break;

            case 104:
                requestEditPayPassword(code, jsonObject);
                break;

            case 105:
                requestVerifyMall(code, jsonObject);
                break;

            case 106:
                requestBusinessList(code, jsonObject);
                break;

            case 107:
                requestActingPromotion(code, jsonObject);
                break;

            case 108:
                requestAdCo(code, jsonObject);
                break;

            case 110:
                requestWithdraw(code, jsonObject);
                break;

            case 111:
                requestRechargeList(code, jsonObject);
                break;

            case 112:
                requestAggregatePay(code, jsonObject);
                break;

            case 113:
                requestAnnouncementList(code, jsonObject);
                break;

            case 114:
                requestBills(code, jsonObject);
                break;

            case 200:
                requestVipList(code, jsonObject);
                break;

            case 201:
                requestVipGet(code, jsonObject);
                break;

            case 202:
                requestVipUpdate(code, jsonObject);
                break;

            case 203:
                requestFriendInfo(code, jsonObject);
                break;

            case 204:
                requestUpdatePassword(code, jsonObject);
                break;

            case 205:
                requestPayOrder(code, jsonObject);
                break;

            case 301:
                requestNewInviteData(code, jsonObject);
                break;

            case 302:
                requestNewInviteBigRed(code, jsonObject);
                break;

            case 303:
                requestNewVipData(code, jsonObject);
                break;

            // The only case served by thirdService.
            case 401:
                requestComboUserId(code, jsonObject);
                break;

            case 1006:
                requestLogout(code, jsonObject);
                break;

            case 5001:
                requestUserAction(code, jsonObject);
                break;

            case 5002:
                requestJudgeTiXian(code, jsonObject);
                break;

            case 5003:
                requestAddressList(code, jsonObject);
                break;

            case 5004:
                requestUpdateAddress(code, jsonObject);
                break;

            case 5005:
                requestAddressInfo(code, jsonObject);
                break;

            // The only code whose result reaches view.showGameHistory rather than showData.
            case 7000:
                requestMyGameHistory(code, jsonObject);
                break;

            // A code not listed, including 1005, starts no request and produces no callback. A
            // view waiting for it gets neither showData nor showMessage.
            default:
                break;
        }
    }


}
