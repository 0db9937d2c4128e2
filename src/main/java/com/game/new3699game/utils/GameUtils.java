/*
 * Launches offerwall SDK pages for the signed-in user and maps game ids to the channel names that
 * choose among them. A caller turns a game id into a channel with mapGameToChannel or
 * mapBigGameToChannel, then passes it to openByChannel, which switches to a private launcher. Most
 * launchers read the stored user id from SPUtils, build the id APP_ID_userId_PLATFORM, report the
 * open through PageEventUtils, and hand that id plus device identifiers from AppUtils to an SDK.
 * SDKs that have an init step are initialised in the same call, immediately before their page is
 * shown.
 */
package com.game.new3699game.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.duoyou.task.openapi.DyAdApi;
import com.fc.tjcpl.sdk.TJSDK;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.Constant;
import com.renritec.wall.helper.JhlAdvertPage;
import com.renritec.wall.helper.JhlPageConfig;
import com.lingku.xuanshang.XSSDK;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xyxcpl.sdk.XYXSDK;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jfq.wowan.com.myapplication.PlayMeUtil;

public class GameUtils {


    //获取当前渠道号
    private static String getChannelId(Context context) {
        // Reads the channel_id string resource on every call; openDuoyouAdList passes the result
        // to DyAdApi.init as the channel value.
        String channelId=context.getResources().getString(R.string.channel_id);
        return channelId;
    }
    //打开多游
    private static void openDuoyouAdList(Context context, String title, int noHide) {


        // noHide comes from openByChannel: 0 for "duoliang" and 1 for "duoliang_1". With no stored
        // user id the default "" is used, so the SDK user id becomes APP_ID + "__" + PLATFORM.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        PageEventUtils.reportOpenDuoliang(context);
        String mydoyouye_userId = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        boolean isLogEnable = MyApp.isLoggingEnabled();
        //兼容Android10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The type-1 OAID is fetched and set on DyAdApi before init only when SDK_INT is below
            // Q (API 29); on Android 10 and later init runs without it.
            String oaid = AppUtils.getOaidByType(1);
            DyAdApi.getDyAdApi().setOAID(oaid);
        }
        //初始化SDK
        DyAdApi.getDyAdApi().init(context, Constant.DL_APP_ID, Constant.DL_APP_SECRET, getChannelId(context), true);
        //启动积分墙页面
        DyAdApi.getDyAdApi().jumpAdList(context, mydoyouye_userId, noHide);
        //积分墙标题栏颜色和标题
        DyAdApi.getDyAdApi().setTitleBarColor(R.color.mainColor);
        // On each launch the title-bar colour and title are set after init and jumpAdList have
        // already run.
        DyAdApi.getDyAdApi().setTitle(title);

    }


    //通过游戏编号获取游戏渠道名称
    public static String mapGameToChannel(String gameId) {
        // Builds a fresh HashMap on each call and returns the channel for gameId, or null for any
        // id not listed. For example, "game_1_1" gives "duoliang_1", which openByChannel launches
        // with noHide 1. A null result must not reach openByChannel, because a switch on a null
        // String throws NullPointerException.
        Map<String, String> channelMap = new HashMap<>();
        channelMap.put("game_1", "duoliang");
        channelMap.put("game_1_1", "duoliang_1");
        channelMap.put("game_2", "xianwan");
        channelMap.put("game_3", "taojin");
        channelMap.put("game_4", "juhaoliang");
        channelMap.put("game_5", "xiangwan");
        channelMap.put("game_6", "xgame");
        channelMap.put("game_7", "sgame");
        channelMap.put("xs_task", "xs_task");

        return channelMap.get(gameId);
    }
    public static String mapBigGameToChannel(String gameId) {
        // Same channels as mapGameToChannel but keyed by the "_big" ids: "game_1_big_1" maps to
        // "duoliang_1" and "xs_task_big" maps to "xs_task". Unknown ids give null.
        Map<String, String> channelMap = new HashMap<>();
        channelMap.put("game_1_big", "duoliang");
        channelMap.put("game_1_big_1", "duoliang_1");
        channelMap.put("game_2_big", "xianwan");
        channelMap.put("game_3_big", "taojin");
        channelMap.put("game_4_big", "juhaoliang");
        channelMap.put("game_5_big", "xiangwan");
        channelMap.put("game_6_big", "xgame");
        channelMap.put("game_7_big", "sgame");
        channelMap.put("xs_task_big", "xs_task");

        return channelMap.get(gameId);
    }

    //判断游戏编号是否属于big类型
    public static boolean  isBigGame(String gameId) {
        // Membership test against a set built on each call. It is true only for the seven ids
        // "game_1_big" to "game_7_big" and for "xs_task", so "game_1_big_1" and "xs_task_big"
        // return false.
        Set<String> channelSet = new HashSet<>(Arrays.asList(
                "game_1_big", "game_2_big", "game_3_big","game_4_big", "game_5_big","game_6_big","game_7_big",
                "xs_task"
        ));
        return channelSet.contains(gameId);
    }


    //积分墙
    private static void openJifenqiangWall(Context context, String title) {
        // Opens the PlayMeUtil offerwall with JIFENQIANG_CID, JIFENQIANG_KEY and the composed user
        // id.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        // Both lookups use type 7. They fill the two device-id arguments of PlayMeUtil.openAdList.
        String imei= AppUtils.getOaidByType(7);
        String imei1= AppUtils.getDeviceIdByIndex(7);
        // Reported as reportOpenSgame because openByChannel reaches this method through the
        // "sgame" case.
        PageEventUtils.reportOpenSgame(context);
        boolean isLogEnable = MyApp.isLoggingEnabled();
        String mjifenqiang_userId = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        PlayMeUtil.openAdList(context, Constant.JIFENQIANG_CID, mjifenqiang_userId, imei, imei1, Constant.JIFENQIANG_KEY);
    }

    //juhaoliang
    private static void openJhlAdvert(Context context, String title) {

        // Builds a JhlPageConfig for the composed user id and opens it with
        // JhlAdvertPage.jumpToAD. getDeviceIdByIndex(2) fills msaOAID and getOaidByType(2) fills
        // cnOAID.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        PageEventUtils.reportOpenXianwan(context);
        String mjuhaowan_userId = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        boolean isLogEnable = MyApp.isLoggingEnabled();
        String mOAID=  AppUtils.getDeviceIdByIndex(2);
        String nCNOAID=  AppUtils.getOaidByType(2);

        // Page type 0, the app's subject colour behind a white back arrow, and a white title;
        // openXianwanAd builds its XWADPageConfig with the same settings.
        JhlPageConfig jhlPageConfig = new JhlPageConfig.Builder(mjuhaowan_userId)
                .pageType(0) //任务页类型
                .msaOAID(mOAID)
                .cnOAID(nCNOAID)
                .actionBarBgColor(AppUtils.getSubjectColor())
                .actionBarBackImageRes(R.mipmap.back_arrow_white)//ActionBar返回按钮icon
                .actionBarTitle(title)//ActionBar标题
                .actionBarTitleColor("#FFFFFF")//ActionBar标题字体颜色
                .build();

        JhlAdvertPage.jumpToAD(jhlPageConfig);


    }


    //鱼玩cpa
    public static void openCpa(Context context) {

        // Reports the navigation action and, when logging is enabled, writes the composed user id
        // to the error log under the tag "鱼玩cpa". No SDK page is opened here.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        PageEventUtils.reportUserAction(MyApp.getContext(), "导航_首页", "前往鱼玩cpa", "openCpa");
        String mMaizhuan_user_id = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        if (MyApp.isLoggingEnabled()) {
            Log.e("鱼玩cpa", mMaizhuan_user_id);
        }


    }


    /**
     * Dispatches a channel name to its launcher. Every case except "xs_task" forwards adTitle, and
     * "juhaoliang" passes the activity as the Context argument. Unknown names hit default and do
     * nothing. The "yuwan" case is reachable only by passing that name directly, since neither map
     * method returns it. channel must be non-null, because a String switch on null throws
     * NullPointerException.
     */
    public static void openByChannel(String channel,String adTitle, Context context, Activity activity) {
        switch (channel) {

            case "duoliang":
                openDuoyouAdList(context, adTitle,0);
                break;
            case "duoliang_1":
                openDuoyouAdList(context, adTitle,1);
                break;
            case "xianwan":
                openXianwanAd(context, adTitle);
                break;
            case "taojin":
                openTjSdk(context, activity,adTitle);
                break;
            case "juhaoliang":
                openJhlAdvert(activity,adTitle);
                break;
            case "xiangwan":
                openXiangwanWall(context, activity,adTitle);
                break;
            case "sgame":
                openJifenqiangWall(context,adTitle);
                break;
            case "xgame":
                openXyxSdk(activity,adTitle);
                break;
            case "xs_task":
                openXsTask(activity);
                break;
            case "yuwan":
                openYuwanPage(context, adTitle);
                break;
            default:
                break;
        }
    }

    /**
     * Public, so a caller with an activity can open the XSSDK task page directly. It builds the
     * same APP_ID_userId_PLATFORM id as the other launchers but reports no open event.
     */
    public static void openXsTask(Activity activity) {

        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        //初始化SDK
        String mXs_user_id = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        boolean isLogEnable = MyApp.isLoggingEnabled();
        // Order as shown: XSSDK.init receives the app id, secret and user id before XSSDK.show receives
        // the activity and the type-8 OAID.
        XSSDK.init(Constant.XS_APP_ID, Constant.XUANSH_APP_SECRET, mXs_user_id);
         XSSDK.show(activity, AppUtils.getOaidByType(8));


    }

    //启动淘金积分墙
    private static void openTjSdk(Context context, Activity activity, String title) {
        // Initialises TJSDK with the TJ_91 app id, the secret and the composed user id, then shows
        // the offerwall on the activity with the type-3 OAID. Init precedes show on every call.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        PageEventUtils.reportOpenTaojin(context);
        String mTaojinbi_user_id = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        boolean isLogEnable = MyApp.isLoggingEnabled();

        TJSDK.init(Constant.TJ_91_APP_ID, Constant.TJ_91_APP_SECRET, mTaojinbi_user_id);
        TJSDK.show(activity, AppUtils.getOaidByType(3));

    }

    //闲玩
    private static void openXianwanAd(Context context, String title) {
        // Same flow as openJhlAdvert, but through XWADPageConfig and XWADPage.jumpToAD, with the
        // same index-2 MSA and CN OAID lookups.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");

        PageEventUtils.reportOpenXianwan(context);
        String mXianwan_user_id = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        boolean isLogEnable = MyApp.isLoggingEnabled();
        String mOAID =  AppUtils.getDeviceIdByIndex(2);
        String nCNOAID =  AppUtils.getOaidByType(2);

        XWADPageConfig adPageConfig = new XWADPageConfig.Builder(mXianwan_user_id)
                .pageType(0) //任务页类型
                .msaOAID(mOAID)
                .cnOAID(nCNOAID)
                .actionBarBgColor(AppUtils.getSubjectColor())
                .actionBarBackImageRes(R.mipmap.back_arrow_white)//ActionBar返回按钮icon
                .actionBarTitle(title)//ActionBar标题
                .actionBarTitleColor("#FFFFFF")//ActionBar标题字体颜色
                .build();

        XWADPage.jumpToAD(adPageConfig);
    }

    //xiangwan
    private static void openXiangwanWall(Context context, Activity activity, String title) {
        // Hands the activity, XW_APP_ID, XW_APP_SECRET, the composed user id and two type-5
        // identifiers to PceggsWallUtils.loadAd. The last argument is a hard-coded
        // content-provider authority string rather than one derived from the package.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        PageEventUtils.reportOpenXiangwan(context);

        String mXiangwan_user_id = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        boolean isLogEnable = MyApp.isLoggingEnabled();

        // In loadAd's argument list the device id (imei) comes before the OAID, the reverse of the
        // order in which they are fetched here.
        String mOAID = AppUtils.getOaidByType(5);
        String imei = AppUtils.getDeviceIdByIndex(5);

        //初始化并启动积分墙
        PceggsWallUtils.loadAd(activity,
                Constant.XW_APP_ID,
                Constant.XW_APP_SECRET,
                mXiangwan_user_id,
                imei,
                mOAID,
                "com.game.new3699game.fileprovider");

    }
    //xgame
    private static void openXyxSdk(Activity activity,String title) {
        // Reports through reportOpenXgame with the activity as its context, then initialises
        // XYXSDK with XYX_APP_ID, XYX_MT_KEY and the composed user id before showing it with the
        // type-6 OAID.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        PageEventUtils.reportOpenXgame(activity);
        boolean isLogEnable = MyApp.isLoggingEnabled();
        String mXyx_user_id = "" + Constant.APP_ID + "_" + userId + "_" + Constant.PLATFORM;
        XYXSDK.init(Constant.XYX_APP_ID, Constant.XYX_MT_KEY, mXyx_user_id);
        XYXSDK.show(activity,  AppUtils.getOaidByType(6));

    }
    //鱼玩
    private static void openYuwanPage(Context context, String title) {

        // The stored user id is read without being kept. The method then reports through
        // reportOpenYuwan and starts no page.
        SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        PageEventUtils.reportOpenYuwan(context);
        String mAppId = Constant.REFRESH_Login;
        String mAppSecret = Constant.REFRESH_Login;
        boolean isLogEnable = MyApp.isLoggingEnabled();


    }
}
