package com.game.new3699game.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivex.security.MD5;

import java.util.Map;
import java.util.TreeMap;

/**
 * The "sg" signature of requests and responses: the signed fields sorted by key, joined as
 * "k1=v1&k2=v2", followed by "&key=" and the secret, MD5 as 32 lowercase hex digits.
 * Example: {appId:1, mobile:"13800000000"} signs "appId=1&mobile=13800000000&key=SECRET".
 */
public class SignUtil {
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    /** The text that is hashed: sorted "k=v" pairs joined by "&", then "&key=" and the secret. */
    public static String buildSignString(JsonObject json) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            sorted.put(e.getKey(), v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return sb.append("key=").append(SIGN_SECRET).toString();
    }

    /** The sg of the given fields. */
    public static String signJson(JsonObject json) {
        return MD5.encryptMd5(buildSignString(json));
    }

    /** True when sg is the signature of the given sign string; never throws. */
    public static boolean verifySignatureQuietly(String signString, String sg) {
        try {
            return sg != null && sg.equalsIgnoreCase(MD5.encryptMd5(signString));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
