// Stand-in for RxVolley's RequestQueue: the queue object handed to RxVolley over an IHttpStack such as the app's OkHttpStack.
package com.kymjs.rxvolley.http;

import com.kymjs.rxvolley.interf.IHttpStack;

public class RequestQueue {
    final IHttpStack stack;

    public RequestQueue(IHttpStack stack) {
        this.stack = stack;
    }
}
