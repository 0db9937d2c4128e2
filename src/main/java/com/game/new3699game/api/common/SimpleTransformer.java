/*
 * Turns each BaseResponse into either its data or an ApiException, chosen by the response code,
 * after moving the request to the io scheduler and applying a Constant.TIME_OUT-second timeout.
 * Codes 403 and 406 also post an EventBus message, reLogin or reLoad, after the error. Errors then
 * pass through retryWhen, where any error but TokenExpiredException ends the stream unchanged.
 */
package com.game.new3699game.api.common;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.base.BaseResponse;
import com.game.new3699game.exception.ApiException;
import com.game.new3699game.exception.TokenExpiredException;
import com.game.new3699game.utils.EventBusMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SimpleTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .timeout(Constant.TIME_OUT, TimeUnit.SECONDS)
                .flatMap(response -> wrapResponse(response))
                .retryWhen(observable -> retryOnTokenExpired(observable));
    }

    private void postReLoginEvent() {
        EventBusMessage message = new EventBusMessage("reLogin");
        EventBus.getDefault().post(message);
    }

    private void postReLoadEvent() {
        EventBusMessage message = new EventBusMessage("reLoad");
        EventBus.getDefault().post(message);
    }

    /**
     * Called on the main thread, since observeOn comes before flatMap, so the EventBus posts below
     * are made from there.
     */
    private void dispatchResponse(BaseResponse<T> response, ObservableEmitter<T> emitter) throws Exception {

        // Code 200 emits data then completes; a null data field makes RxJava's emitter signal a
        // NullPointerException instead.
        if (response.code == 200) {
            if (!emitter.isDisposed()) {
                emitter.onNext(response.data);
            }
        } else if (response.code == 400) {
            // The disposal check matters because onError on a disposed emitter is routed to
            // RxJavaPlugins.onError rather than dropped.
            if (!emitter.isDisposed()) {
                emitter.onError(new ApiException(response.msg));
            }
        } else if (response.code == 500) {
            if (!emitter.isDisposed()) {
                // Code 500 ignores response.msg and always carries this fixed text.
                emitter.onError(new ApiException("服务器异常，请稍后尝试！"));
            }
        } else if (response.code == 403) {
            emitter.onError(new ApiException(response.msg));
            postReLoginEvent();
        } else if (response.code == 406) {
            emitter.onError(new ApiException(response.msg));
            postReLoadEvent();
        } else {
            if (!emitter.isDisposed()) {
                emitter.onError(new ApiException(response.msg));
            }
        }

        // After any onError the emitter counts as disposed, so onComplete runs only on the 200
        // path; for example code 400 signals ApiException(msg) and stops here.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private ObservableSource<T> wrapResponse(BaseResponse<T> response) throws Exception {
        return Observable.create(emitter -> dispatchResponse(response, emitter));
    }

    private Observable<T> refreshObservable() {
        // Token refresh is not implemented
        return null;
    }

    private ObservableSource<T> retryOnTokenExpired(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(throwable -> handleTokenExpired(throwable));
    }

    private ObservableSource<T> handleTokenExpired(Throwable throwable) throws Exception {
        if (throwable instanceof TokenExpiredException) {
            return refreshObservable();
        }
        return Observable.error(throwable);
    }

}
