/*
 * All four requests share one OkHttp client and go through send, which runs asynchronously and
 * parses the body as JSON; post adds a JSON body and unwraps the envelope, passing data on only
 * when code is 200. Callbacks run on OkHttp's worker thread, so the Constant fields and the saved
 * emulator config are written off the main thread. Nothing is retried and no caller learns of a
 * failure.
 */
package com.game.new3699game.utils;

import android.util.Log;

import com.game.new3699game.MyApp;
import com.game.new3699game.api.APIs;
import com.game.new3699game.entity.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fire-and-forget start-up requests outside Retrofit. Each answer uses the app's envelope
 * ({code, msg, data}); failures leave the current values in place.
 * - requestNetworkConfig(url): GET url, {"ip": ...} sets Constant.IPString.
 * - requestEmulatorConfig: POST baseUrl9096/emulatorConfig, data is an EmulatorConfig.
 * - requestTwoYzhContract: POST twoUrlCombo/yzhContract, data {"url": ...} sets Constant.YunPRIVACY.
 * - uploadDeviceIds: POST baseUrl9096/uploadDeviceIds with the common params and stored ids.
 */
public class SimpleRequestUtils {
    private static final String TAG = "SimpleRequestUtils";
    /**
     * One shared client reuses its connection pool and threads; both timeouts are
     * Constant.TIME_OUT seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(Constant.TIME_OUT, TimeUnit.SECONDS).readTimeout(Constant.TIME_OUT, TimeUnit.SECONDS).build();

    private interface OnData {
        void onData(JsonElement data);
    }

    public static void requestNetworkConfig(String url) {
        // This answer is read as a bare object rather than the envelope, so it bypasses post; a
        // non-object body throws IllegalStateException, which send catches and logs.
        send(new Request.Builder().url(url).build(), body -> {
            JsonObject json = body.getAsJsonObject();
            if (json.has("ip")) Constant.IPString = json.get("ip").getAsString();
        });
    }

    public static void requestEmulatorConfig() {
        post(APIs.baseUrl9096 + "/emulatorConfig", JsonUtils.buildRequestParams(), data -> {
            if (data.isJsonObject()) {
                // A fresh Gson is made per answer; lists absent from data stay null in the saved
                // config.
                EmulatorConfigManager.saveConfigAsync(MyApp.getContext(), new Gson().fromJson(data, EmulatorConfig.class));
            }
        });
    }

    public static void requestTwoYzhContract() {
        post(APIs.twoUrlCombo + "/yzhContract", JsonUtils.buildRequestParams(), data -> {
            if (data.isJsonObject() && data.getAsJsonObject().has("url")) {
                Constant.YunPRIVACY = data.getAsJsonObject().get("url").getAsString();
            }
        });
    }

    public static void uploadDeviceIds() {
        JsonObject params = JsonUtils.buildRequestParams();
        // Indexes 0 to 4 pick the stored ids in the order the parameter names show; the answer's
        // data is ignored.
        params.addProperty("deviceId", AppUtils.getBestDeviceId());
        params.addProperty("oaid", AppUtils.getDeviceIdByIndex(0));
        params.addProperty("lkOaid", AppUtils.getDeviceIdByIndex(1));
        params.addProperty("otherOaid", AppUtils.getDeviceIdByIndex(2));
        params.addProperty("imei", AppUtils.getDeviceIdByIndex(3));
        params.addProperty("androidId", AppUtils.getDeviceIdByIndex(4));
        post(APIs.baseUrl9096 + "/uploadDeviceIds", params, data -> { });
    }

    private static void post(String url, JsonObject params, OnData onData) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        send(new Request.Builder().url(url).post(body).build(), json -> {
            JsonObject envelope = json.getAsJsonObject();
            // A non-numeric code makes getAsInt throw, caught in send; an answer like {code:500}
            // or one without data skips onData silently.
            if (envelope.has("code") && envelope.get("code").getAsInt() == 200 && envelope.has("data")) {
                onData.onData(envelope.get("data"));
            }
        });
    }

    private static void send(Request request, OnData onBody) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as timeouts are only logged.
                Log.e(TAG, request.url() + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status is dropped without a log entry.
                    if (response.isSuccessful() && response.body() != null) {
                        onBody.onData(JsonParser.parseString(response.body().string()));
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, request.url() + " bad answer: " + e);
                } finally {
                    // Closing in finally releases the connection even when parsing or the handler
                    // throws.
                    response.close();
                }
            }
        });
    }
}
