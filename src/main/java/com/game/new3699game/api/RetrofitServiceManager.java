/*
 * Builds and caches one Retrofit per pair of base URL and returnType, so later requests for a pair
 * reuse the same instance. Each has its own OkHttpClient with Constant.TIME_OUT-second timeouts,
 * platform TLS checks from SSLSocketClient and a CommonParams interceptor. That interceptor stamps
 * every POST with device identifiers, app and OS details, the local time, the saved token and the
 * returnType. Replies are decoded by Gson and returned as RxJava 2 types.
 */
package com.game.new3699game.api;

import androidx.annotation.NonNull;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.SPUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {


    private static final int timeout = Constant.TIME_OUT;  // 超时时间
    private static final int readTimeout = timeout;
    private static final int writeTimeout = timeout;

    /**
     * Key is the base URL and returnType joined by a newline; entries are never removed.
     */
    private static final ConcurrentHashMap<String, Retrofit> retrofitCache = new ConcurrentHashMap<>();

    private static class CommonParams implements Interceptor {
        private final String returnType;

        public CommonParams(String returnType) {
            this.returnType = returnType;
        }

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            SPUtils instance = SPUtils.getInstance(MyApp.getContext());
            instance.getStringOrDefault(Constant.USER_ID, "");
            // Read on each request, not at build time, so a token saved after login goes out on
            // the next call; with none saved the header is empty.
            String token = instance.getStringOrDefault(Constant.TOKEN, "");

            Request request = chain.request();

            // Only POST gets the extra headers; every method in CommonService is a POST.
            if (request.method().equals("POST")) {

                String IP = Constant.IPString;
                String bestDeviceId = AppUtils.getBestDeviceId();
                String anOaid = AppUtils.getDeviceIdByIndex(0);
                String lkOaid = AppUtils.getDeviceIdByIndex(1);
                String otherOaid = AppUtils.getDeviceIdByIndex(2);
                String otherImei = AppUtils.getDeviceIdByIndex(3);
                String otherAnid = AppUtils.getDeviceIdByIndex(4);
                String otherVaid = AppUtils.getDeviceIdByIndex(5);
                String otherAaid = AppUtils.getDeviceIdByIndex(6);

                String timer = String.valueOf(DateUtils.getNowMills());

                // addHeader appends rather than replaces, and OkHttp throws on a null value or on
                // non-ASCII or control characters, so each value here must be non-null header-safe
                // text.
                request = request.newBuilder()
                        .addHeader("deviceId", bestDeviceId)
                        //增加辅助OAID参数到header
                        .addHeader("anOaid", anOaid)
                        .addHeader("lkOaid", lkOaid)
                        .addHeader("androId", Constant.Android)
                        .addHeader("otherOaid", otherOaid)
                        .addHeader("otherImei", otherImei)
                        .addHeader("otherAnid", otherAnid)
                        .addHeader("otherVaid", otherVaid)
                        .addHeader("otherAaid", otherAaid)
                        .addHeader("mobileType", AppUtils.getBrand())//手机型号
                        .addHeader("osType", AppUtils.getAndroidVersion())//android系统版本
                        .addHeader("appVersion", "2.6.8")
                        .addHeader("deviceType", "2")

                        .addHeader("ip", IP)

                        .addHeader("timer", timer)//本机时间量
                        .addHeader("Authorization", token)//用户token

                        .addHeader("returnType", returnType)
                        .build();

            } else {
                // Rebuilds the request with the same URL, so non-POST calls carry no token or
                // device headers.
                HttpUrl url = request.url()
                        .newBuilder()
                        .build();
                request = request.newBuilder()
                        .url(url)
                        .build();
            }

            return chain.proceed(request);
        }

    }

    private static Interceptor commonInterceptor(String returnType) {
        return new CommonParams(returnType);
    }

    private static Retrofit createRetrofit(String url, String returnType) {
        // A new client per Retrofit means instances share no connection pool; the trust manager is
        // passed with its socket factory as OkHttp requires.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.createSocketFactory(), SSLSocketClient.trustManager())
                .hostnameVerifier(SSLSocketClient.hostnameVerifier())
                .addInterceptor(commonInterceptor(returnType)).build();

        // Retrofit throws IllegalArgumentException if url is not a valid http or https URL or its
        // path does not end in a slash; nothing is cached then.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getRetrofit(String url, String returnType) {
        String key = url + "\n" + returnType;
        Retrofit retrofit = retrofitCache.get(key);
        if (retrofit == null) {
            retrofit = createRetrofit(url, returnType);
            retrofitCache.put(key, retrofit);
        }
        return retrofit;
    }
}
