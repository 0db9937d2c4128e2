/*
 * Implements RxVolley's IHttpStack around an OkHttpClient that the caller supplies once, at
 * construction, and that is kept in a final field.
 */
package com.welvivex.rxvolley;

import com.kymjs.rxvolley.interf.IHttpStack;

import okhttp3.OkHttpClient;

/**
 * <p/> 不论Https的证书是否可用都承认其可用<Br/> 此类为使用OKHttp替换HttpClient堆栈的替换类
 */
public class OkHttpIgnoreHttpsStack implements IHttpStack {

    private final OkHttpClient client;

    public OkHttpIgnoreHttpsStack(OkHttpClient client) {
        this.client = client;
    }
}
