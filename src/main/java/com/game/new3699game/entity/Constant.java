/*
 * Holds app-wide constants and mutable static state with no instance members. The static final
 * String and int fields are compile-time constants, which the compiler copies into each class that
 * reads them, so changing one means recompiling those classes. The non-final statics are one
 * shared copy per process that any class can read or overwrite. They are plain fields without
 * volatile or locking, and the two lists are shared mutable ArrayLists.
 */
package com.game.new3699game.entity;

import com.game.new3699game.view.adapter.entity.Game3699GameSelectTypeListItem;
import com.game.new3699game.view.adapter.entity.Game3699PageDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys, addresses, ids and run-time flags shared by the whole app. Ids and secrets of outside
 * services are placeholders.
 */
public class Constant {
    // SharedPreferences file and keys
    public static final String SP_NAME = "new3699game_sp";
    /**
     * Key names under the SP_NAME store. Changing a key string orphans any value already saved
     * under the old key.
     */
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    public static final String MOBILE = "mobile";
    public static final String WX_OPEN_ID = "wx_open_id";
    public static final String COMEBO_USER_ID = "combo_user_id";
    public static final String SALESMAN_ID = "salesman_id";
    public static final String SALESMAN_ID_CONSTANT = "";
    public static final String SHARE_USER_ID = "share_user_id";
    public static final String PARENT_ID = "parent_id";
    public static final String PAGE_ID = "page_id";
    public static final String IS_OPEN_PAGE_ID = "is_open_page_id";
    public static final String IS_FIRST = "is_first";
    public static final String IS_ClearAllData = "is_clear_all_data";
    public static final String IS_ClearAllData_Count = "is_clear_all_data_count";
    public static final String FirstChannelId = "first_channel_id";
    public static final String ItemTaskId = "item_task_id";
    public static final String TotalTaskId = "total_task_id";
    public static final String Default_MyWebView_Url = "default_my_webview_url";
    public static final String isFristTixian = "is_first_tixian";
    public static final String KEY_CRASH_DETECTED = "key_crash_detected";
    public static final String KEY_LAST_CRASH_TIME = "key_last_crash_time";
    public static final String KEY_LAST_STABLE_RUN_TIME = "key_last_stable_run_time";
    public static final String KEY_STABLE_RUN_DURATION = "key_stable_run_duration";
    /**
     * This is the only long here, with the value 10000.
     */
    public static final long DEFAULT_STABLE_RUN_DURATION = 10000L;
    // device id keys
    public static final String APPDeviceIdPath = "app_device_id";
    public static final String DeviceValuePathV1 = "device_value_v1";
    public static final String ImeiValuePathV1 = "imei_value_v1";
    public static final String ImeiValuePathV2 = "imei_value_v2";
    public static final String MeidValuePath = "meid_value";
    public static final String AndroidIDVaulePath = "android_id_value";
    public static final String OAIDValuePath = "oaid_value";
    public static final String LKOAIDValuePath = "lk_oaid_value";
    public static final String OtherOAIDValuePath = "other_oaid_value";
    public static final String VAIDValuePath = "vaid_value";
    public static final String AAIDValuePath = "aaid_value";
    // OAID certificate and apk update keys
    public static final String OaidSDKCertFilePath = "oaid_sdk_cert_file_path";
    public static final String OaidSDKCertServicePath = "oaid_sdk_cert_service_path";
    public static final String OaidSDKCertServiceVersioin = "oaid_sdk_cert_service_version";
    public static final String OaidSDKStatus = "oaid_sdk_status";
    public static final int OaidSDKCertFileVersioin = 1;
    public static final String VersionApkServiceUpdatePath = "version_apk_service_update_path";
    public static final String VersionApkFileUpdatePath = "version_apk_file_update_path";
    public static final String VersionApkDownStatus = "version_apk_down_status";
    public static final String VersionApkName = "";
    // argument and extra keys
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String CODE_TYPE = "code_type";
    public static final String Page_code_bit = "page_code_bit";
    public static final String Page_index = "page_index";
    public static final String Page_name = "page_name";
    public static final String AddressId = "address_id";
    public static final String IsEditAddress = "is_edit_address";
    public static final String LOGIN_BY_WX_openid = "openid";
    public static final String LOGIN_BY_WX_unionid = "unionid";
    public static final String LOGIN_BY_WX_nickname = "nickname";
    public static final String LOGIN_BY_WX_headimgurl = "headimgurl";
    // app ids, network
    public static final String APP_ID = "2";
    public static final String PLATFORM = "android";
    /**
     * An int constant with the value 35.
     */
    public static final int TIME_OUT = 35;
    // web pages
    public static final String ITERM = "https://h5.gameportal.example/agreement/user.html";
    public static final String PRIVACY = "https://h5.gameportal.example/agreement/privacy.html";
    public static final String ErTongPRIVACY = "https://h5.gameportal.example/agreement/children.html";
    public static final String RealNamePRIVACY = "https://h5.gameportal.example/agreement/realname.html";
    /**
     * This address is not final, so it can be replaced at run time.
     */
    public static String YunPRIVACY = "";
    public static final String TixianHelpAlUrl = "https://h5.gameportal.example/help/tixian_alipay.html";
    public static final String TixianHelpWxUrl = "https://h5.gameportal.example/help/tixian_wechat.html";
    public static final String MY_ORDER_LIST = "https://shop.gameportal.example/pages/order/list?uid=";
    public static final String MINI_MALL = "https://shop.gameportal.example/pages/index/index?from=app";
    /**
     * The home address is not final and also ends with an open query parameter, so callers append
     * an id to it.
     */
    public static String mHomeUrl = "https://h5game.gameportal.example/play?gid=";
    // outside services (placeholders)
    public static final String ONLINE_GAME_URL = "https://online.game.example/lobby";
    public static final String ONLINE_GAME_URL2 = "https://online2.game.example/lobby";
    public static final String ONLINE_APP_ID = "YOUR_ONLINE_APP_ID";
    public static final String ONLINE_PID = "YOUR_ONLINE_PID";
    public static final String ONLINE_KEY = "YOUR_ONLINE_KEY";
    public static final String ONLINE_APP_KEY = "YOUR_ONLINE_APP_KEY";
    public static final String ONLINE_CHANNEL_ID = "YOUR_ONLINE_CHANNEL_ID";
    public static final String DL_APP_ID = "YOUR_DY_APP_ID";
    public static final String DL_APP_SECRET = "YOUR_DY_APP_SECRET";
    public static final String JIFENQIANG_CID = "YOUR_JFQ_CID";
    public static final String JIFENQIANG_KEY = "YOUR_JFQ_KEY";
    public static final String XIANWAN_APP_ID = "YOUR_XIANWAN_APP_ID";
    public static final String XIANWAN_APP_SECRET = "YOUR_XIANWAN_APP_SECRET";
    public static final String XW_APP_ID = "YOUR_XW_APP_ID";
    public static final String XW_APP_SECRET = "YOUR_XW_APP_SECRET";
    public static final String XS_APP_ID = "YOUR_XS_APP_ID";
    public static final String XUANSH_APP_SECRET = "YOUR_XS_APP_SECRET";
    public static final String XYX_APP_ID = "YOUR_XYX_APP_ID";
    public static final String XYX_MT_KEY = "YOUR_XYX_MT_KEY";
    public static final String TJ_91_APP_ID = "YOUR_TJ91_APP_ID";
    public static final String TJ_91_APP_SECRET = "YOUR_TJ91_APP_SECRET";
    public static final String REFRESH_Login = "YOUR_REFRESH_APP_ID";

    // run-time state
    public static String Android = "";
    public static String DEVICE_ID = "";
    public static String OAID = "";
    public static String IPString = "";
    public static String EmulatorDesc = "";
    /**
     * The tab starts as the String "1", not an int.
     */
    public static String CURRENT_TAB = "1";
    public static String SelectedTabbarPageName = "";
    public static String WXLoginErrorMessage = "";
    public static String Fail_BY_WX_openid = "";
    public static String Fail_BY_WX_unionid = "";
    public static String Fail_BY_WX_nickname = "";
    public static int LoginTypeWX = 0;
    public static int LoginTypePhone = 0;
    public static int LoginTypePassword = 0;
    /**
     * LoginTypeSort starts at 1, while the three login-type flags start at 0.
     */
    public static int LoginTypeSort = 1;
    public static int watchTime = 0;
    public static boolean LOGIN_BY_WX = false;
    public static boolean Bind_BY_WX = false;
    public static boolean LOGIN_BY_WX_Access_token_Frist = false;
    public static boolean LOGIN_BY_WX_Access_UserMsg_Frist = false;
    public static boolean LOGIN_BY_WX_Access_WXLogin_Frist = false;
    /**
     * Every boolean flag here starts false and is set only by other code.
     */
    public static boolean IS_TESTING = false;
    public static boolean IsReloadWebViewBL = false;
    public static boolean isAreadyAppCache = false;
    public static boolean isHaveAppCache = false;
    public static boolean isIdentify = false;
    public static boolean isDownFinishReloadCert = false;
    public static boolean isReloadServiceBaseCert = false;
    public static boolean isReloadServiceOutsideCert = false;
    public static boolean isRequestAppAlertSearch = false;
    public static boolean showCountdown = false;
    /**
     * These lists are created once and shared. Callers can change them in place, and because the
     * fields are not final, callers can also swap them for new lists.
     */
    public static List<Game3699PageDataItem> NewGamePageDataItems = new ArrayList<>();
    public static List<Game3699GameSelectTypeListItem> GameRecommentTypeSelectedList = new ArrayList<>();
}
