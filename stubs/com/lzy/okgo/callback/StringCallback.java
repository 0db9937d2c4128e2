// Stand-in for OkGo's StringCallback: receives the body as text on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Throwable e = response.getException();
        Log.w("OkGo", "request failed: " + response.message(), e);
    }
}
