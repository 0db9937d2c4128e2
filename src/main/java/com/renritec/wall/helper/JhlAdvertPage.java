/*
 * Builds signed offer-wall page links and opens the in-app web page. getADLink picks a base URL by
 * page type, and an http URL supplied in the config replaces the default. It serializes the device
 * bean to JSON, signs the request with a lowercase MD5 of a key made from the credentials, SDK
 * level, app sign, optional advert ID and device JSON, then appends the query parameters. jumpToAD
 * checks credentials and config and passes the config to WebActivity. Both read credentials stored
 * by JhlAdSdk.init.
 */
package com.renritec.wall.helper;

import android.os.Build;
import android.text.TextUtils;

import com.renritec.wall.bean.DeviceBean;
import com.renritec.wall.constants.JhlConstants;
import com.renritec.wall.page.WebActivity;
import com.renritec.wall.utils.JSONUtils;
import com.renritec.wall.utils.JhlConfigManager;
import com.renritec.wall.utils.LogUtil;
import com.renritec.wall.utils.MD5Utils;
import com.renritec.wall.utils.Utils;

import java.net.URLEncoder;

/**
 * 广告信息流配置
 */
public class JhlAdvertPage {
    private static final String TAG = "JhlAdvertPage";

    /**
     * 设置广告信息流的状态栏颜色
     *
     * @param isDark true 深色  false  浅色
     */
    public static void darkActionbar(boolean isDark) {
        JhlConfigManager.saveActionMode(isDark);
    }

    //只允许提供解析链接的方式在需要自己实现跳转的逻辑在window 弹框内展示广告列表弹框 自己实现弹框操作
    public static String getADLink(JhlPageConfig config, DeviceBean bean) {
        // The running device's API level is both sent as androidosv and mixed into the signing
        // key.
        return getADLink(config, bean, Build.VERSION.SDK_INT);
    }

    /**
     * 跳转到广告列表页
     *
     * @param appSign 应用标识
     * @param msaOAID MSA OAID
     * @param cnOAID  CN OAID
     */
    public static void jumpToAD(String appSign, String msaOAID, String cnOAID) {
        // Page type 0 takes the list branch of getADLink, so no advert ID is needed.
        jumpToAD(new JhlPageConfig.Builder(appSign)
                .pageType(0)
                .msaOAID(msaOAID)
                .cnOAID(cnOAID)
                .build());
    }

    //广告列表跳转链接
    public static String getADLink(JhlPageConfig config, DeviceBean bean, int sdkAPi) {
        Utils.checkNotNull(config, "config can not be null,please check.");
        String appID = JhlConfigManager.getAppID();
        String appSecret = JhlConfigManager.getAppSecret();
        String appSign = Utils.getNotNull(config.getAppSign());
        String adverID = config.getAdvertID();
        // setDefaultValue is applied to both a passed bean and a new one before serialization.
        if (bean == null) {
            bean = new DeviceBean();
        }
        bean.setDefaultValue();

        LogUtil.d(TAG, "getADLink: appID->" + appID + "\nadvertID->" + adverID);

        // The raw JSON goes into the key and its URL-encoded form into the link, so both come from
        // this one string.
        String deviceInfo = JSONUtils.objToJson(bean);
        LogUtil.d(TAG, "getADLink: deviceInfo->" + deviceInfo);
        String encodedDeviceInfo = URLEncoder.encode(deviceInfo);
        LogUtil.d(TAG, "getADLink: encode(deviceInfo)->" + deviceInfo);

        String url;
        String keyCode = "";
        boolean poInt = true;
        // Types 1 and 2 use this branch only with a non-empty advert ID. With an empty ID they
        // drop to the list branch, whose switch matches neither, so the gamecenter URL and list
        // key layout are used.
        if (needAdvertId(config.getPageType()) && !TextUtils.isEmpty(adverID)) { //详情or 大神列表
            url = "https://h5.offerwall.example/try/try_cpl_plus?";
            switch (config.getPageType()) {
                case 1:
                    if (Utils.isHttp(config.getDetailUrl())) {
                        url = config.getDetailUrl();
                    }
                    break;
                case 2:
                    if (Utils.isHttp(config.getStrategyUrl())) {
                        url = config.getStrategyUrl();
                    } else {
                        url = "https://h5.offerwall.example/try/try_cpl_strategy.aspx?";
                    }
                    break;
            }
            //key = 2+SDK版本+开发者ID+APPsign+adverID（ptype=2时）+@device_info+开发者密码(AppSecret)
            keyCode = "2" + sdkAPi + appID + appSign + adverID + deviceInfo + appSecret;
        } else {  //列表 or 活动
            url = "https://h5.offerwall.example/newlist/gamecenter?";
            switch (config.getPageType()) {
                case 0:
                    if (Utils.isHttp(config.getHomeListUrl())) {
                        url = config.getHomeListUrl();
                    }
                    break;
                case 3:
                    url = "https://h5.offerwall.example/dailybonus?";
                    if (Utils.isHttp(config.getActivityUrl())) {
                        url = config.getActivityUrl();
                    }
                    break;
            }
            //key = 开发者ID+SDK版本+ptype+APPsign+@device_info +开发者密码(AppSecret)
            keyCode = appID + sdkAPi + "2" + appSign + deviceInfo + appSecret;
        }

        // The digest is lowercased, so keycode is always sent as lowercase text.
        keyCode = MD5Utils.md5(keyCode).toLowerCase();
        LogUtil.d(TAG, "getADLink: keycode ->" + keyCode);
        // poInt picks the separator before ptype. A URL without '?' gains one and starts with
        // "ptype=". A query with no '=', like each default ending in '?', also starts directly.
        // With "x?a=1" the result is "x?a=1&ptype=2".
        if (!url.contains("?")) {
            url += "?";
            poInt = false;
        } else {
            String mark = url.substring(url.indexOf("?"));
            if (TextUtils.isEmpty(mark) || !mark.contains("=")) {
                poInt = false;
            }
        }

        StringBuilder builder = new StringBuilder(url);
        if (poInt) {
            builder.append("&ptype=").append(2);
        } else {
            builder.append("ptype=").append(2);
        }
        // This depends only on the page type, not on whether adverID is empty.
        if (needAdvertId(config.getPageType())) {
            builder.append("&adid=").append(adverID);
        }
        // Only alldevices is URL-encoded. The other values are appended as they are.
        builder.append("&alldevices=").append(encodedDeviceInfo)
                .append("&appid=").append(appID)
                .append("&androidosv=").append(sdkAPi)
                .append("&appsign=").append(appSign)
                .append("&keycode=").append(keyCode)
                .append("&xwversion=").append(2);
        LogUtil.d(TAG, "getADLink:  link ->" + builder.toString());
        return builder.toString();
    }

    /**
     * Types 1 and 2 are the only ones that carry an advert ID.
     */
    private static boolean needAdvertId(int pageType) {
        return pageType == 1 || pageType == 2;
    }

    //开始跳转
    public static void jumpToAD(JhlPageConfig config) {
        Utils.checkNotNull(config, "config can not be null,please check.");
        // The return values are discarded. The checks below read JhlConstants.AppID and AppSecret
        // instead.
        JhlConfigManager.getAppID();
        JhlConfigManager.getAppSecret();
        Utils.checkNotEmpty(JhlConstants.AppID, "appId can not be empty,please check.");
        Utils.checkNotEmpty(JhlConstants.AppSecret, "appSecret can not be empty,please check.");
        // appSign only needs to be non-null here, while advertID must be non-empty for types 1 and
        // 2.
        Utils.checkNotNull(config.getAppSign(), "config->appSign can not be empty,please check.");
        if (needAdvertId(config.getPageType())) {
            Utils.checkNotEmpty(config.getAdvertID(), " If you choose to go to the details page  config->advertID can not be empty,please check.");
        }
        // WebActivity gets the config itself, not a link built by getADLink.
        WebActivity.startActivity(config);
    }

}
