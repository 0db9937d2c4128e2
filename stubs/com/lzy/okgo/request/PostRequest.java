// Stand-in for OkGo's PostRequest: an HTTP POST carrying a JSON body.
package com.lzy.okgo.request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts the upJson text as the JSON body, or an empty body if upJson was never called.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder) {
        return builder.post(RequestBody.create(MediaType.get("application/json;charset=utf-8"), json));
    }
}
