// Stand-in for OkGo's base Request: URL, tag, cache settings and headers, run through okhttp3 with the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Builds an okhttp3 call from the URL, the tag and the common and per-request headers. It retries
 * transport failures up to the global count and posts each outcome to the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        headers.put(okGo.getCommonHeaders());
        cacheMode = okGo.getCacheMode();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The cache key and cache mode are stored but never read in this stub, while OkGo uses them to
     * read and write its response cache.
     */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    public void execute(StringCallback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(method(builder).build());
        call.enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && retries++ < OkGo.getInstance().getRetryCount()) {
                    c.clone().enqueue(this);
                    return;
                }
                MAIN.post(() -> callback.onError(new Response<>(null, e, null)));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : null;
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callback.onSuccess(new Response<>(body, null, response)));
                    } else {
                        Throwable e = new IOException("HTTP " + response.code());
                        MAIN.post(() -> callback.onError(new Response<>(body, e, response)));
                    }
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(new Response<>(null, e, response)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
