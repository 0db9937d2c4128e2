/*
 * Builds a signed daily-page URL from user and device identifiers, plus two helpers: the screen
 * size as "WxH" and a same-site check for two URLs. buildDailyUrl joins the parameter values in a
 * fixed order and appends the app secret. It Base64-encodes and MD5-hashes that string into sign,
 * then adds each value percent-encoded as a query parameter.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.xuexiang.xaop.util.MD5Utils;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameUrlUtils {

    public static String buildDailyUrl() {
        String newAppId = Constant.TJ_91_APP_ID;
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        String mtIdUser = Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        String androidId = AppUtils.getSettingsAndroidId(MyApp.getContext());
        String imei = AppUtils.getBestDeviceId();
        String packageName = "com.game.new3699game";
        String screenResolution = getScreenResolution();
        String mobileModel = AppUtils.getDeviceModel();
        String sysVer = Build.VERSION.RELEASE;
        String timestamp = String.valueOf(System.currentTimeMillis());
        String oaid = AppUtils.getOaidByType(3);

        // LinkedHashMap keeps insertion order, which is alphabetical by key here; the signature
        // depends on that order, so new parameters must go in at their sorted position.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("AndroidId", androidId);
        params.put("IMEI", imei);
        params.put("MobileModel", mobileModel);
        params.put("MtIDUser", mtIdUser);
        params.put("MtId", newAppId);
        params.put("OAID", oaid);
        params.put("Package", packageName);
        params.put("ScreenResolution", screenResolution);
        params.put("SysVer", sysVer);
        params.put("Timestamp", timestamp);

        // 参数排序后拼接
        StringBuilder sb = new StringBuilder();
        // Each value is followed by '#', e.g. values a and b give "a#b#" before the secret is
        // appended.
        for (String value : params.values()) {
            sb.append(value).append('#');
        }

        // Captured before the secret is appended, so the log shows only the parameter part.
        String paramString = sb.toString();
        sb.append(Constant.TJ_91_APP_SECRET);
        String rawString = sb.toString();
        if (MyApp.isLoggingEnabled()) {
            Log.e("参数值排序拼接：", paramString);
        }
        byte[] source = rawString.getBytes(StandardCharsets.UTF_8);
        // NO_WRAP keeps the Base64 text on one line, so no line breaks enter the hash input.
        String base64 = new String(
                Base64.encode(source, Base64.NO_WRAP),
                StandardCharsets.UTF_8
        );
        // The signature is the MD5 of the Base64 text, not of the raw joined string.
        String sign = md5(base64);

        // 拼接Daily
        return "https://app.91taojin.com.cn/daily?MtId=" + Uri.encode(newAppId) + "&MtIDUser=" + Uri.encode(mtIdUser) +
                "&IMEI=" + Uri.encode(imei) + "&AndroidId=" + Uri.encode(androidId) + "&OAID=" + Uri.encode(oaid) + "&Package=" + Uri.encode(packageName) +
                "&ScreenResolution=" + Uri.encode(screenResolution) + "&MobileModel=" + Uri.encode(mobileModel) +
                "&SysVer=" + Uri.encode(sysVer) + "&Timestamp=" + Uri.encode(timestamp) + "&sign=" + Uri.encode(sign);
    }

    private static String md5(String s) {
        return MD5Utils.encode(s);
    }

    public static String getScreenResolution() {
        Display display = ((WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes system bars and follows the current rotation, e.g. "1080x2400" in
        // portrait becomes "2400x1080" in landscape.
        display.getRealSize(point);
        return point.x + "x" + point.y;
    }

    /** Whether the page at currentUrl is on the same site (scheme and host) as the page at startUrl. */
    public static boolean isSameSite(String startUrl, String currentUrl) {
        // A null URL is never treated as same-site.
        if (startUrl == null || currentUrl == null) return false;
        Uri start = Uri.parse(startUrl);
        Uri current = Uri.parse(currentUrl);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(current.getHost())
                && start.getScheme() != null && start.getScheme().equalsIgnoreCase(current.getScheme());
    }


}
