// Stand-in for XUtil's JSON helpers (not served here), on Gson. Bad JSON gives null, as a miss.
package com.xuexiang.xutil.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.w("JsonUtil", "bad json for " + type, e);
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
