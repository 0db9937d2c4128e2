/*
 * Unwraps a BaseResponse stream through SimpleTransformer, passing on the data of code-200
 * responses and errors for other codes, with results delivered on the Android main thread.
 */
package com.game.new3699game.api.common;

import com.game.new3699game.entity.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApiService {

    public static <T> Observable<T> transformResponse(Observable<BaseResponse<T>> responseObservable) {

        Observable<T> observable = responseObservable.compose(new SimpleTransformer<>())
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

}
