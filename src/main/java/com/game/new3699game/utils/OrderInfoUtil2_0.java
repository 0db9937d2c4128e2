/*
 * Assembles the Alipay app-pay parameters and signs them: buildOrderParamMap fills the fixed
 * fields, buildOrderParam renders them URL-encoded, and getSign signs the same map with raw
 * values. Both go through join, which sorts the keys, so the signed text and the sent text list
 * the pairs in the same order.
 */
package com.game.new3699game.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and signs the Alipay app-pay order string ("k=v&...&sign=...").
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        // out_trade_no is the current epoch time in milliseconds, written as a JSON string inside
        // biz_content.
        map.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"out_trade_no\":\""
                + System.currentTimeMillis() + "\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Locale.CHINA fixes the digits and layout; the time itself is in the device's default
        // time zone.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /** The order parameters, values URL-encoded, sorted by key. */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /** "sign=" and the URL-encoded RSA (SHA256withRSA for rsa2) signature of the sorted raw pairs. */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        String sign = "";
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            Signature s = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            // rsaKey must be a Base64 PKCS#8 private key; a bad key throws, the catch below logs
            // it, and the result is just "sign=".
            s.initSign(kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
            s.update(join(map, false).getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, and URL-encoding then turns '+', '/' and '='
            // into %2B, %2F and %3D.
            sign = URLEncoder.encode(Base64.encodeToString(s.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + sign;
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting makes the order independent of HashMap iteration, e.g. app_id, biz_content,
        // charset, method, sign_type, timestamp, version.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) sb.append('&');
            String value = map.get(key);
            try {
                sb.append(key).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (java.io.UnsupportedEncodingException e) {
                sb.append(key).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
