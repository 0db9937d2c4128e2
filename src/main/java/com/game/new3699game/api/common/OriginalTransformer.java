/*
 * Applies the same threading and timeout as SimpleTransformer to a stream whose items are already
 * the wanted values, without unwrapping anything. Each item goes through a one-shot Observable
 * that emits it and completes, and errors other than TokenExpiredException end the stream
 * unchanged.
 */
package com.game.new3699game.api.common;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.exception.TokenExpiredException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OriginalTransformer<T> implements ObservableTransformer<T, T> {

    private Observable<T> refreshObservable() {
        // Token refresh is not implemented
        return null;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The request runs on the io scheduler; if no item arrives within Constant.TIME_OUT
        // seconds the stream fails with a TimeoutException.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .timeout(Constant.TIME_OUT, TimeUnit.SECONDS)
                .flatMap(data -> wrapValue(data))
                .retryWhen(observable -> retryOnTokenExpired(observable));
    }

    private static <T> ObservableSource<T> wrapValue(T data) throws Exception {
        return Observable.create(emitter -> emitNonNull(data, emitter));
    }

    private static <T> void emitNonNull(T data, ObservableEmitter<T> emitter) throws Exception {
        if (!emitter.isDisposed()) {
            // RxJava 2 rejects null items, so null becomes an empty string; the cast is unchecked,
            // so that string reaches subscribers whatever T is.
            if (data == null) {
                emitter.onNext((T) "");
            } else {
                emitter.onNext(data);
            }
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private ObservableSource<T> retryOnTokenExpired(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(throwable -> handleTokenExpired(throwable));
    }

    private ObservableSource<T> handleTokenExpired(Throwable throwable) throws Exception {
        if (throwable instanceof TokenExpiredException) {
            return refreshObservable();
        }
        // Returning Observable.error makes retryWhen end the stream with this error instead of
        // resubscribing.
        return Observable.error(throwable);
    }

}
