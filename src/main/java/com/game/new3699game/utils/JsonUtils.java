/*
 * Turns the build's channel_id string resource into a numeric channel code and uses that code for
 * request building and channel-specific behaviour. getChannelCode is the hub: getDouyinEventName,
 * buildRequestParams, isSpecialChannel, isPromoChannel and getFirstChannelCode's fallback all call
 * it, and it re-reads the resource on each call instead of caching. buildRequestParams assembles
 * the common request JSON, signs appId, userId and channelId with SignUtil, and blanks that
 * signature on an emulator. reportChannelIfSupported and uploadEventData build on isSpecialChannel
 * and getDouyinEventName.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.google.gson.JsonObject;
import com.kwai.monitor.payload.TurboHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 数据组装帮助类
 */

public class JsonUtils {

    //返回抖音格式的
    public static String getDouyinEventName(String successCode, String inviteCode, String localInviteCode) {
        // Only channel code "92" (channel_id "dysdk") can yield an event name; any other code
        // skips the switch and returns "". Inside that case successCode must be non-null, because
        // every branch calls successCode.equals.
        switch (getChannelCode(MyApp.getContext())){
            case "92":
                if (MyApp.isLoggingEnabled()){Log.e("DouYinUploadReg-----------", "抖音上报！"+successCode);}
                // Code "1" needs neither invite code and returns "注册行为" on both the normal path
                // and the JSONException path.
                if (successCode.equals("1")) {
                    JSONObject results = new JSONObject();
                    try {
                        results.put("origin_event", "原始事件名称");
                        return "注册行为";
                    } catch (JSONException e) {
                        return "注册行为";
                    }
                } else if (successCode.equals("2") && localInviteCode != null && localInviteCode.length() > 0) {
                    // Code "2" returns localInviteCode itself instead of a fixed name, provided it
                    // is non-empty.
                    JSONObject results = new JSONObject();
                    return localInviteCode;
                } else if (successCode.equals("3") && localInviteCode != null && localInviteCode.length() > 0) {
                    // Code "3" returns "关键行为" whether or not the put succeeds.
                    JSONObject results = new JSONObject();
                    try {
                        results.put("origin_event", "关键行为");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return "关键行为";
                } else if (successCode.equals("4") && inviteCode != null && inviteCode.length() > 0) {
                    // Code "4" checks inviteCode rather than localInviteCode. With inviteCode
                    // empty but localInviteCode non-empty, "4" falls through to the last branch
                    // and returns "自定义行为".
                    return "付费行为";
                } else if (successCode.equals("5") && localInviteCode != null && localInviteCode.length() > 0) {
                    // Code "5" with a non-empty localInviteCode returns "价值行为"; the JSON key built
                    // here is "action_5".
                    JSONObject results = new JSONObject();
                    try {
                        results.put("action_" + successCode, inviteCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return "价值行为";
                } else if (localInviteCode != null && localInviteCode.length() > 0) {
                    // Catch-all for any other code: for example "7" with localInviteCode "x" gives
                    // "自定义行为". If localInviteCode is null or empty, every branch except "1" and
                    // "4" fails, so control breaks out and the method returns "".
                    JSONObject results = new JSONObject();
                    try {
                        results.put("custom_" + successCode, inviteCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return "自定义行为";
                }
                break;
        }
        return "";
    }

    public static void reportChannelIfSupported() {
        // Device ids are uploaded only for channel codes that isSpecialChannel accepts; for other
        // channels the method sends no request.
        if (isSpecialChannel()) {
            SimpleRequestUtils.uploadDeviceIds();
        }
    }

    /**
     * Maps channel_id to its numeric code through a fixed table; for example "huawei" gives "2"
     * and "dysdk" gives "92". Names not in the table go to the default branch.
     */
    public static String getChannelCode(Context context) {
        String mChannelGet = context.getResources().getString(R.string.channel_id);
        String channel = "";
        switch (mChannelGet) {
            case "weitui":
                channel = "21";
                break;
            case "message":
                channel = "14";
                break;
            case "message2":
                channel = "25";
                break;
            case "wl2601":
                channel = "97";
                break;

            case "sb2601":
                channel = "94";
                break;

            case "sb2602":
                channel = "95";
                break;
            case "sb2603":
                channel = "96";
                break;
            case "sb2604":
                channel = "98";
                break;
            case "sb2609":
                channel = "178";
                break;
            case "sb2610":
                channel = "180";
                break;
            case "mc2601":
                channel = "99";
                break;
            case "txts":
                channel = "66";
                break;
            case "kuaishou":
                channel = "34";
                break;

            case "guangdiantong":
                channel = "33";
                break;

            case "dysdk":
                channel = "92";
                break;
            case "douyinxingtu":
                channel = "43";
                break;

            case "game3699product":
                channel = "39";
                break;

            case "sb":
                channel = "12";
                break;

            case "dxdy":
                channel = "65";
                break;

            case "dxwb":
                channel = "64";
                break;

            case "sfwb":
                channel = "63";
                break;

            case "test3699":
                channel = "11";
                break;

            case "dyxsb":
                channel = "61";
                break;

            case "yytest":
                channel = "55";
                break;
            case "huawei":
                channel = "2";
                break;

            case "xiaomi":
                channel = "3";
                break;

            case "baidu":
                channel = "6";
                break;

            case "vivo":
                channel = "4";
                break;

            case "game3699":
                channel = "10";
                break;

            case "oppo":
                channel = "5";
                break;

            case "share":
                channel = "27";
                break;

            case "douyin":
                channel = "9";
                break;

            case "yingyongbao":
                channel = "7";
                break;

            case "wandoujia":
                channel = "8";
                break;

            case "mcn1":
                channel = "38";
                break;

            case "baidusearch":
                channel = "26";
                break;

            case "gamebox":
                channel = "29";
                break;
            case "sb5":
                channel = "24";
                break;
            case "sb6":
                channel = "30";
                break;
            case "sb7":
                channel = "23";
                break;

            case "wangtui":
                channel = "50";
                break;

            case "minigamesb":
                channel = "31";
                break;

            case "sb72":
                channel = "32";
                break;
            case "sb11":
                channel = "40";
                break;
            case "sb11s":
                channel = "41";
                break;
            case "sb12":
                channel = "42";
                break;

            case "sb22":
                channel = "52";
                break;

            case "sb41":
                channel = "58";
                break;

            case "sb43":
                channel = "59";
                break;
            case "yd5":
                channel = "60";
                break;

            case "sb71":
                channel = "67";
                break;
            case "sb61":
                channel = "62";
                break;
            case "sb81":
                channel = "35";
                break;

            case "sb91":
                channel = "36";
                break;

            case "sb101":
                channel = "37";
                break;

            case "sb111":
                channel = "74";
                break;

            case "sb112":
                channel = "91";
                break;

            case "sb121":
                channel = "93";
                break;

            case "sb33":
                channel = "56";
                break;

            case "sb01":
                channel = "48";
                break;

            case "sb1":
                channel = "47";
                break;

            case "sb2":
                channel = "51";
                break;

            case "sb3":
                channel = "53";
                break;

            case "sb32":
                channel = "54";
                break;

            case "yunxiang":
                channel = "22";
                break;

            case "zerotuijian":
                channel = "44";
                break;

            case "zerotuijian2":
                channel = "49";
                break;

            case "sb92":
                channel = "68";
                break;
            case "sb93":
                channel = "69";
                break;
            case "sb95":
                channel = "70";
                break;
            case "sb96":
                channel = "71";
                break;
            case "juliang":
                channel = "19";
                break;
            case "unicom":
                channel = "15";
                break;

            case "solo":
                channel = "17";
                break;

            case "sbnew":
                channel = "18";
                break;

            case "youmi":
                channel = "46";
                break;

            case "sblock":
                channel = "45";
                break;

            default:
                // Unlisted names are checked for four prefixes in this order, and the text after
                // the first match is taken. indexOf finds the prefix and adding its length skips
                // it: 12 for "3699Defalut_", 10 for "3699BWDLS_", 7 for "sigmob_", 12 for
                // "3699OtherAd_". So "3699Defalut_57" gives "57", while "sigmob_" alone gives an
                // empty code. A name with none of the prefixes gets "10", the same code as
                // "game3699".
                if(mChannelGet.contains("3699Defalut_")){
                    int mIndex = mChannelGet.indexOf("3699Defalut_");
                    if (mIndex>=0){
                        channel=mChannelGet.substring(mIndex+12);
                    }
                }else if(mChannelGet.contains("3699BWDLS_")){
                    int mIndex = mChannelGet.indexOf("3699BWDLS_");
                    if (mIndex>=0){
                        channel=mChannelGet.substring(mIndex+10);
                    }
                }else if(mChannelGet.contains("sigmob_")){
                    int mIndex = mChannelGet.indexOf("sigmob_");
                    if (mIndex>=0){
                        channel=mChannelGet.substring(mIndex+7);
                    }
                }else if(mChannelGet.contains("3699OtherAd_")){
                    int mIndex = mChannelGet.indexOf("3699OtherAd_");
                    if (mIndex>=0){
                        channel=mChannelGet.substring(mIndex+12);
                    }
                }else {
                    channel = "10";
                }
                break;
        }
        return channel;
    }

    public static String getFirstChannelCode() {
        // Prefers the code saved under Constant.FirstChannelId. When that is null or empty, it
        // falls back to the code derived from the current channel_id and does not save it.
        String mFirstChannel = SPUtils.getInstance(MyApp.getContext()).getString(Constant.FirstChannelId);
        if (mFirstChannel == null || mFirstChannel.length() == 0){
            return getChannelCode(MyApp.getContext());
        }
        return mFirstChannel;
    }

    public static JsonObject buildRequestParams() {
        // Builds a new JsonObject on each call. Each of the three per-network channel fields is
        // always present: it holds the value from ChannelReaderUtil, HumeSDK or TurboHelper when
        // the code matches, and "" otherwise.
        JsonObject params = new JsonObject();
        params.addProperty("appId", Constant.APP_ID);
        params.addProperty("userId", SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, ""));
        params.addProperty("channelId", getChannelCode(MyApp.getContext()));


        // gdtChannelId is read through ChannelReaderUtil only for code "33" (channel_id
        // "guangdiantong").
        if("33".equals(getChannelCode(MyApp.getContext()))){
            params.addProperty("gdtChannelId",  ChannelReaderUtil.getChannel(MyApp.getContext()));
        } else {
            params.addProperty("gdtChannelId", "");
        }


        // douyinChannelId comes from HumeSDK for codes "9", "61" and "92" (channel_id "douyin",
        // "dyxsb" and "dysdk"). getChannelCode runs again for each comparison.
        if( "9".equals(getChannelCode(MyApp.getContext()))|| "61".equals(getChannelCode(MyApp.getContext()))|| "92".equals(getChannelCode(MyApp.getContext()))){
            params.addProperty("douyinChannelId",  HumeSDK.getChannel(MyApp.getContext()));
        } else {
            params.addProperty("douyinChannelId", "");
        }

        // kuaishouChannelId comes from TurboHelper only for code "34" (channel_id "kuaishou").
        if("34".equals(getChannelCode(MyApp.getContext()))){
            params.addProperty("kuaishouChannelId",  TurboHelper.getChannel(MyApp.getContext()));
        } else {
            params.addProperty("kuaishouChannelId", "");
        }

        params.addProperty("emulatorDesc", Constant.EmulatorDesc);

        // Only appId, userId and channelId are signed. They are read back from params as strings,
        // so the signed values are exactly the ones sent. gdtChannelId, douyinChannelId,
        // kuaishouChannelId and emulatorDesc are outside the signature.
        JsonObject signJson = new JsonObject();
        signJson.addProperty("appId", params.get("appId").getAsString());
        signJson.addProperty("userId", params.get("userId").getAsString());
        signJson.addProperty("channelId", params.get("channelId").getAsString());
        String signStr = SignUtil.signJson(signJson);
        params.addProperty("sg", signStr);
        
        //是否是模拟器
        boolean result = isEmulator(MyApp.getContext());
        // On an emulator sg is overwritten with "", so the request still carries an sg key but no
        // signature. The check runs after signing, so SignUtil is called in both cases.
        if (result){
            params.addProperty("sg", "");
        }
        
        return params;
    }

    public static Boolean isSpecialChannel() {
        // True only for the nineteen codes listed, for example "34" from "kuaishou" or "97" from
        // "wl2601"; every other code, including the "10" fallback, gives false.
        switch (JsonUtils.getChannelCode(MyApp.getContext())) {
            case "34": // 快手
            case "33": // 广点通
            case "43": // 抖音星图
            case "63":
            case "64":
            case "65":
            case "178":
            case "180":
            case "99":
            case "98":
            case "94":
            case "95":
            case "96":
            case "97":
            case "70":
            case "71":
            case "74":
            case "91":
            case "93":
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断是否为推广渠道
     * @return Boolean
     */
    public static Boolean isPromoChannel() {
        // True for codes 3, 4, 5, 6, 8, 9 and 43. For example, "huawei" (code "2") and the "10"
        // fallback return false.
        switch (JsonUtils.getChannelCode(MyApp.getContext())) {
            case "3":  // 小米
            case "4":  // vivo
            case "5":  // oppo
            case "6":  // 百度
            case "8":  // 豌豆
            case "9":  // 抖音
            case "43": // 抖音星图
                return true;
            default:
                return false;
        }
    }

    public static boolean isEmulator(Context context){
        // Delegates to EmulatorDetector; buildRequestParams uses the result to decide whether to
        // blank sg.
        return EmulatorDetector.isEmulator(context);
    }

    /**
     * buildRequestParams builds its object anew on every call, so no cached params remain to drop.
     */
    public static void clearCache() {
    }

    public static String getVersionName(Context context) {
        try {
            // Returns versionName from this package's PackageInfo, or "" when the package manager
            // cannot find the package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Conversion upload for the ad channel's attribution SDK, which is not part of this build: the
     * event is only logged.
     */
    public static void uploadEventData(String uploadType, String uploadValue, String uploadEvent) {
        // Arguments map as uploadType to successCode, uploadValue to inviteCode and uploadEvent to
        // localInviteCode. Outside channel code "92" the event name is "".
        String eventName = getDouyinEventName(uploadType, uploadValue, uploadEvent);
        if (MyApp.isLoggingEnabled()) Log.e("uploadEventData", uploadType + "/" + uploadValue + "/" + uploadEvent + " -> " + eventName);
    }
}
