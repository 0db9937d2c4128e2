/*
 * Central static helper that keeps app-wide state in static fields, caches menu pages, resolves
 * device identifiers and wraps common Android intents. Menu pages go through paired set/get
 * methods: a setter updates the shared list Constant.NewGamePageDataItems and writes a {"data":
 * [...]} JSON file through writeCacheFile, and a getter tries that list, then readCacheFile, then
 * a bundled asset. Identifier getters read values stored in SPUtils under Constant keys, and
 * getImei, getMeid, getDeviceIdBySlot and getImeiOrAndroidId fill some of those keys on first
 * success. Any path that needs READ_PHONE_STATE without holding it calls requestPhonePermission
 * and falls back to a stored value, so these getters can raise UI as a side effect.
 */
package com.game.new3699game.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MainMenu;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.SecondList;
import com.game.new3699game.entity.UserPushMessageBean;
import com.game.new3699game.entity.VipListBean;
import com.game.new3699game.view.adapter.entity.Game3699PageDataItem;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AppUtils {
    /**
     * Built once when the class loads, by appending a fixed subpath to the external storage root;
     * later changes to storage state do not update it.
     */
    private static final String pictureDirPath = Environment.getExternalStorageDirectory().getPath() + "/3699game/picture/";
    /**
     * Plain holders set and read through setStringListOne/setStringListTwo; the list references
     * are kept as passed.
     */
    private static List<String> stringListOne;
    private static List<String> stringListTwo;
    /**
     * Created lazily by runOnMainThread on its first call and reused after that, so every posted
     * runnable goes to the main looper's queue.
     */
    private static Handler mainHandler;
    /**
     * In-memory only; vipList and pushMessage are lost when the process ends, because no file
     * cache is written for them.
     */
    private static VipListBean vipList;
    private static UserPushMessageBean pushMessage;
    /**
     * Filled by setMainMenu or by a successful file read in getMainMenu; getSubjectColor and
     * getSubjectColorInt fall back to defaults while it is null.
     */
    private static MainMenu mainMenu;
    /**
     * Public and also exposed through setters; secondListC has a setter but no getter here, so
     * readers access the field directly.
     */
    public static SecondList secondListA;
    public static SecondList secondListB;
    public static SecondList secondListC;
    /**
     * Turned on by setMainMenu when the menu carries at least one data entry, and otherwise
     * changed only through setMenuDataFlag.
     */
    private static boolean menuDataFlag = false;
    // 判断是否需要重新加载网址URL
    public static Boolean isReloadUrl(String url) {
        Boolean result = false;
        // The contains check is only a quick prefilter; getUrlQueryParam must still find the key
        // as "key=" after the '?'. For example "page?is3699Reload=1" gives true, while
        // "page?is3699Reload=true" or "page#is3699Reload=1" gives false.
        if (url != null && url.contains("is3699Reload")) {
            String value = getUrlQueryParam(url, "is3699Reload");
            if (value != null) {
                result = value.equals("1");
            }
        }
        return result;
    }

    /**
     * Same rule as isReloadUrl for the is3699ShowTitle parameter: true only when the value after
     * "is3699ShowTitle=" is exactly "1"; a null URL, no query string or a missing key all give
     * false.
     */
    public static Boolean isShowTitleUrl(String url) {
        Boolean result = false;
        if (url != null && url.contains("is3699ShowTitle")) {
            String value = getUrlQueryParam(url, "is3699ShowTitle");
            if (value != null) {
                result = value.equals("1");
            }
        }
        return result;
    }

    public static void setMenuDataFlag(boolean flag) {
        menuDataFlag = flag;
    }

    public static boolean getMenuDataFlag() {
        return menuDataFlag;
    }

    // 获取MEID
    @SuppressLint("MissingPermission")
    public static String getMeid(Context context) {
        // When READ_PHONE_STATE is granted, the MEID is read live on API 26+ and returned
        // directly. Otherwise, or when anything in the try block throws, control reaches the final
        // line and returns the stored AndroidIDVaulePath value.
        String meid = "";
        try {
            int permissionReadPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionReadPhone != PackageManager.PERMISSION_GRANTED) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("requestPermissions-------------------","8");
                }
                // Requesting the permission does not wait for the user; this call still falls
                // through to the stored fallback below.
                requestPhonePermission(context);
            }else{
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Below API 26 the MEID stays as the empty string it started with, and that is
                // what is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    meid = tm.getMeid();
                    if (meid.length() > 0) {
                        // First write wins: MeidValuePath is set only while it is still empty, so
                        // later different readings never replace the first saved one.
                        if (sp.getString(Constant.MeidValuePath).length() == 0) {
                            sp.putString(Constant.MeidValuePath,meid);
                        }
                    }
                }
                return meid;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on missing permission or on an exception, and returns the stored
        // AndroidIDVaulePath value rather than a MEID.
        return getDeviceIdByIndex(4);
    }

    // 自定义权限申请弹窗
    public static void requestPhonePermission(Context context) {
        // Below Android Q an explanatory AlertDialog comes first and the system prompt opens only
        // after the positive button; on Q and later the system prompt is requested directly with
        // no dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // AlertDialog needs an Activity context to show, so a non-Activity context is swapped
            // for XPageActivity's top activity.
            Context dialogContext = context instanceof Activity ? context : XPageActivity.getTopActivity();
            AlertDialog dialog = new AlertDialog.Builder(dialogContext).setTitle("APP需要电话权限")
                    .setMessage("我们需要电话权限，保证联系客服时，可以直接拨打电话联系到我们。请在接下来的系统弹窗中允许该权限")
                    .setPositiveButton("我明白了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 101 is what the top activity's
                            // onRequestPermissionsResult receives; the requesting activity is
                            // looked up again at click time, which can differ from the one used
                            // for the dialog.
                            ActivityCompat.requestPermissions(XPageActivity.getTopActivity(),
                                    new String[]{
                                            Manifest.permission.READ_PHONE_STATE,
                                    }, 101);
                        }
                    }).setNegativeButton("取消", null).show();
            // The buttons are tinted after show() because AlertDialog creates its buttons only
            // when shown; before that getButton returns null.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#007AFF"));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#007AFF"));
        }else{
            ActivityCompat.requestPermissions(XPageActivity.getTopActivity(), new String[]{
                    Manifest.permission.READ_PHONE_STATE,
            }, 101);
        }
    }

    /**
     * Returns true as soon as one permission is denied, checking in argument order; with no
     * permissions passed the loop never runs and the result is false.
     */
    public static boolean lacksAnyPermission(Context context, String... permissions) {
        for (String perm : permissions) {
            if (lacksPermission(context, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares against PERMISSION_DENIED, so any status other than denied counts as held.
     */
    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Updates or inserts one page entry keyed by Type, Cobe_bit and pageIndex, then mirrors it to
     * a file in internal storage. Only IOException from the file write is caught, so the in-memory
     * update has already happened when a write fails. Callers read the result back with
     * getNewGame3699Menu.
     */
    public static void setNewGame3699MenuCache(SecondList response, String Type, String Cobe_bit, String pageIndex) {
        boolean isFound = false;
        int index = 0;
        // index counts the loop position so set() below writes back to the same slot as the
        // matching item.
        for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
            if (item.getType().equals(Type) && item.getCobe_bit().equals(Cobe_bit) && item.getPageIndex().equals(pageIndex)) {
                item.setData(response); // 更新数据
                // The item is the same object already mutated by setData, so this set keeps the
                // list unchanged in shape and serves only to replace the slot in place.
                Constant.NewGamePageDataItems.set(index, item); // 替换原有项

                // 写入文件缓存，文件名规则为：Type_Cobe_bit_pageIndex.json
                try {
                    // Example: Type "5", Cobe_bit "abc", pageIndex "2" gives file "5_abc_2.json",
                    // which getNewGame3699Menu reads back with the same format.
                    String cacheKey = String.format("%s_%s_%s.json", Type, Cobe_bit, pageIndex);
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                    Log.e("setNewGame3699Menu", "更新缓存并写入文件: " + cacheKey + ", data count: " + (response.getData() != null ? response.getData().size() : 0));
                    
                    // 如果是推荐类型，需要同时写入 0_type 的文件
                    if (Cobe_bit.equals("3699_game_recommend_type")) {
                        // For the recommend code the same JSON is also written under Type "0",
                        // e.g. "0_3699_game_recommend_type_2.json", so a lookup with Type "0"
                        // finds the same data in the file cache.
                        String recommendRootKey = String.format("%s_%s_%s.json", "0", Cobe_bit, pageIndex);
                        writeCacheFile(MyApp.getContext(), json, recommendRootKey);
                        Log.e("setNewGame3699Menu", "备份写入文件: " + recommendRootKey);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("setNewGame3699Menu", "写入文件异常: " + e.getMessage());
                }

                isFound = true;
                break;
            }
            index++;
        }
        // With no matching entry, a new one is added only when response has at least one data
        // item; an empty response is neither stored in memory nor written to file.
        if (!isFound) {
            if (response != null && response.getData().size() > 0) {
                Game3699PageDataItem newItem = new Game3699PageDataItem(Type, Cobe_bit, pageIndex, response);
                Constant.NewGamePageDataItems.add(newItem); // 添加新项
                Log.e("setNewGame3699Menu", "新增缓存到内存: Type=" + Type + ", CodeBit=" + Cobe_bit + ", pageIndex=" + pageIndex + ", data count: " + response.getData().size());

                // 写入文件缓存，文件名规则为：Type_Cobe_bit_pageIndex.json
                try {
                    String cacheKey = String.format("%s_%s_%s.json", Type, Cobe_bit, pageIndex);
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                    Log.e("setNewGame3699Menu", "新增缓存并写入文件: " + cacheKey);
                    
                    // 如果是推荐类型，需要同时写入 0_type 的文件
                    if (Cobe_bit.equals("3699_game_recommend_type")) {
                        String recommendRootKey = String.format("%s_%s_%s.json", "0", Cobe_bit, pageIndex);
                        writeCacheFile(MyApp.getContext(), json, recommendRootKey);
                        Log.e("setNewGame3699Menu", "新增缓存备份写入: " + recommendRootKey);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("setNewGame3699Menu", "新增写入文件异常: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns a page in this order: assets while the IS_ClearAllData flag is set, then the
     * in-memory list, then the internal file, then the bundled asset. A file hit is returned
     * without being added to memory, so the next call reads the file again.
     */
    public static SecondList getNewGame3699Menu(String Type, String Cobe_bit, String pageIndex) {
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        Boolean IS_ClearAllData = sp.getBoolean(Constant.IS_ClearAllData, false);
        // The flag stays on for a fixed number of calls. Starting at count 0, calls see counts 0
        // to 10 and raise the stored count to 11; the twelfth call sees 11, clears the flag and
        // resets the count. All twelve of these calls return assets. Only this method advances the
        // count.
        if (IS_ClearAllData) {
            int IS_ClearAllData_Count = sp.getInt(Constant.IS_ClearAllData_Count,0);
            if (IS_ClearAllData_Count <= 10) {
                ++IS_ClearAllData_Count;
                sp.putInt(Constant.IS_ClearAllData_Count, IS_ClearAllData_Count);
            } else {
                sp.putBoolean(Constant.IS_ClearAllData, false);
                sp.putInt(Constant.IS_ClearAllData_Count, 0);
            }
            // The asset name always ends in page "0" whatever pageIndex is asked for, so every
            // page of a Type/Cobe_bit pair gets the same default content here.
            String filePath = String.format("%s_%s_0.json", Type, Cobe_bit);
            SecondList newGame3699MenuData = JsonUtil.fromJson(ResourceUtils.readStringFromAssert(filePath), SecondList.class);
            Log.e("getNewGame3699Menu", "IS_ClearAllData=true，加载assets: " + filePath + ", data count: " + (newGame3699MenuData != null && newGame3699MenuData.getData() != null ? newGame3699MenuData.getData().size() : 0));
            return newGame3699MenuData;
        } else {
            // 1. 首先检查内存中是否有该项
            for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
                // An entry in memory wins over the file even when its data list is empty or null.
                if (item.getType().equals(Type) && item.getCobe_bit().equals(Cobe_bit) && item.getPageIndex().equals(pageIndex)) {
                    return item.getData();
                }
            }
            // 2. 内存中没有，尝试读取文件缓存
            try {
                // Must match the key format used by setNewGame3699MenuCache, or stored files will
                // never be found.
                String cacheKey = String.format("%s_%s_%s.json", Type, Cobe_bit, pageIndex);
                Log.e("getNewGame3699Menu", "尝试读取文件缓存: " + cacheKey);
                // A missing file makes openFileInput throw, which is an IOException and lands in
                // the catch below; an existing but empty file instead falls through to the asset
                // load after the try.
                String cacheJson = readCacheFile(MyApp.getContext(), cacheKey);
                if (cacheJson != null && cacheJson.length() > 0) {
                    // 解析data字段
                    SecondList response = new SecondList();
                    // The JSON is parsed as a generic map and the "data" value is serialized again
                    // and parsed as List<SecondList.Second>, because the file holds only the
                    // {"data": ...} wrapper and not a full SecondList. Without a "data" key the
                    // returned object has no data set.
                    Map<String, Object> map = JsonUtil.fromJson(cacheJson, new TypeToken<Map<String, Object>>(){}.getType());
                    if (map != null && map.containsKey("data")) {
                        // 将data字段转换为 List<SecondList.Second>
                        response.setData(JsonUtil.fromJson(JsonUtil.toJson(map.get("data")), new TypeToken<List<SecondList.Second>>(){}.getType()));
                    }
                    Log.e("getNewGame3699Menu", "文件缓存读取成功: " + cacheKey + ", data count: " + (response.getData() != null ? response.getData().size() : 0));
                    // A file hit is returned without adding it to Constant.NewGamePageDataItems,
                    // unlike getMineMenu, getActiveMenu and getNewHongBaoMenu.
                    return response;
                } else {
                    Log.e("getNewGame3699Menu", "文件缓存为空: " + cacheKey);
                }
            } catch (IOException e) {
                // The asset file name again ends in "_0.json", so a missing cache for any page
                // falls back to the first page's bundled content.
                Log.e("getNewGame3699Menu", "文件不存在或读取异常，加载assets默认: " + Cobe_bit);
                String filePath = String.format("%s_%s_0.json", Type, Cobe_bit);
                SecondList newGame3699MenuData = JsonUtil.fromJson(ResourceUtils.readStringFromAssert(filePath), SecondList.class);
                Log.e("getNewGame3699Menu", "加载assets: " + filePath + ", data count: " + (newGame3699MenuData != null && newGame3699MenuData.getData() != null ? newGame3699MenuData.getData().size() : 0));
                return newGame3699MenuData;
            }
            // 3. 文件缓存为空时加载assets默认
            String filePath = String.format("%s_%s_0.json", Type, Cobe_bit);
            // Reached only when the cache file exists but is empty or null; loads the same page-0
            // asset as the other fallbacks.
            SecondList newGame3699MenuData = JsonUtil.fromJson(ResourceUtils.readStringFromAssert(filePath), SecondList.class);
            Log.e("getNewGame3699Menu", "IS_ClearAllData=true，加载assets: " + filePath + ", data count: " + (newGame3699MenuData != null && newGame3699MenuData.getData() != null ? newGame3699MenuData.getData().size() : 0));
            return newGame3699MenuData;
        }
    }

    /**
     * Same update-or-insert pattern as setNewGame3699MenuCache, but keyed only by Type "mine" and
     * pageIndex; new entries get "mine" as both Type and Cobe_bit. Results are read back by
     * getMineMenu.
     */
    public static void setMineMenuCache(SecondList response, String pageIndex) {
        boolean isFound = false;
        int index = 0;
        for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
            // Cobe_bit is not compared, so any "mine" entry with this pageIndex is overwritten
            // whatever its code.
            if (item.getType().equals("mine") && item.getPageIndex().equals(pageIndex)) {
                item.setData(response); // 更新数据
                Constant.NewGamePageDataItems.set(index, item); // 替换原有项
                // 写入文件缓存，文件名规则为：mine_pageIndex.json
                try {
                    // Example: pageIndex "1" gives "mine_1.json" in internal storage, which is
                    // also the name of the bundled asset that getMineMenu falls back to.
                    String cacheKey = String.format("mine_%s.json", pageIndex);
                    // 写入缓存时，将SecondList对象转换为Map<String, Object>
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                } catch (IOException e) {
                    Log.e("setMineMenuWithCache", "写入异常: " + e.getMessage());
                }
                isFound = true;
                break;
            }
            index++;
        }
        if (!isFound) {
            // Unlike setNewGame3699MenuCache, a null data list is checked here before size(), so a
            // response without data is skipped.
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                Game3699PageDataItem newItem = new Game3699PageDataItem("mine", "mine", pageIndex, response);
                Constant.NewGamePageDataItems.add(newItem); // 添加新项
                // 文件缓存
                try {
                    String cacheKey = String.format("mine_%s.json", pageIndex);
                    // 写入缓存时，将SecondList对象转换为Map<String, Object>
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                } catch (IOException e) {
                    Log.e("setMineMenuWithCache", "写入异常: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Order: a fixed default asset while IS_ClearAllData is set, then memory, then the internal
     * file, then the asset named like the cache file. This method reads the flag but never changes
     * its counter; only getNewGame3699Menu clears it.
     */
    public static SecondList getMineMenu(String pageIndex) {
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        Boolean IS_ClearAllData = sp.getBoolean(Constant.IS_ClearAllData, false);
        if (IS_ClearAllData) {
            String filePath = "mine_list_default.json";
            return JsonUtil.fromJson(ResourceUtils.readStringFromAssert(filePath), SecondList.class);
        } else {
            for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
                if (item.getType().equals("mine") && item.getPageIndex().equals(pageIndex)) {
                    return item.getData();
                }
            }
            // A cache hit with a non-empty list is added to memory so later calls skip the file;
            // an empty list is returned but not stored.
            try {
                String cacheKey = String.format("mine_%s.json", pageIndex);
                String cacheJson = readCacheFile(MyApp.getContext(), cacheKey);
                if (cacheJson != null && cacheJson.length() > 0) {
                    // 解析data字段
                    SecondList response = new SecondList();
                    Map<String, Object> map = JsonUtil.fromJson(cacheJson, new TypeToken<Map<String, Object>>(){}.getType());
                    if (map != null && map.containsKey("data")) {
                        response.setData(JsonUtil.fromJson(JsonUtil.toJson(map.get("data")), new TypeToken<List<SecondList.Second>>(){}.getType()));
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            Game3699PageDataItem newItem = new Game3699PageDataItem("mine", "mine", pageIndex, response);
                            Constant.NewGamePageDataItems.add(newItem);
                        }
                        // Returned even when the parsed list is empty; only a missing "data" key
                        // or an empty file falls through to the asset after the try.
                        return response;
                    }
                }
            } catch (IOException e) {
                Log.e("getMineMenuWithCache", "读取异常: " + e.getMessage());
                // 文件不存在或异常时，返回默认
                String defaultJson = ResourceUtils.readStringFromAssert(String.format("mine_%s.json", pageIndex));
                SecondList result = JsonUtil.fromJson(defaultJson, SecondList.class); // 文件中data直接为List
                return result;
            }
            // 内存和文件都没有，返回assets默认
            return JsonUtil.fromJson(ResourceUtils.readStringFromAssert(String.format("mine_%s.json", pageIndex)), SecondList.class);
        }
    }

    // 设置活动
    public static void setActiveMenuCache(SecondList response, String pageIndex) {
        // Same update-or-insert pattern as setMineMenuCache, under Type "active" and file
        // "active_<pageIndex>.json", e.g. "active_3.json" for page "3"; read back by
        // getActiveMenu.
        boolean isFound = false;
        int index = 0;
        for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
            if (item.getType().equals("active") && item.getPageIndex().equals(pageIndex)) {
                item.setData(response); // 更新数据
                Constant.NewGamePageDataItems.set(index, item); // 替换原有项
                // 写入文件缓存，文件名规则为：active_pageIndex.json
                try {
                    String cacheKey = String.format("active_%s.json", pageIndex);
                    // 写入缓存时，将SecondList对象转换为Map<String, Object>
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                } catch (IOException e) {
                    Log.e("setActiveMenuWithCache", "写入异常: " + e.getMessage());
                }
                isFound = true;
                break;
            }
            index++;
        }
        if (!isFound) {
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                Game3699PageDataItem newItem = new Game3699PageDataItem("active", "active", pageIndex, response);
                Constant.NewGamePageDataItems.add(newItem); // 添加新项
                // 文件缓存
                try {
                    String cacheKey = String.format("active_%s.json", pageIndex);
                    // 写入缓存时，将SecondList对象转换为Map<String, Object>
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                } catch (IOException e) {
                    Log.e("setActiveMenuWithCache", "写入异常: " + e.getMessage());
                }
            }
        }
    }

    // 获取活动
    public static SecondList getActiveMenu(String pageIndex) {
        // Mirrors getMineMenu for Type "active": default asset "active_list_default.json" while
        // IS_ClearAllData is set, else memory, then file "active_<pageIndex>.json" (stored in
        // memory when non-empty), then the asset of the same name.
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        Boolean IS_ClearAllData = sp.getBoolean(Constant.IS_ClearAllData, false);
        if (IS_ClearAllData) {
            String filePath = "active_list_default.json";
            return JsonUtil.fromJson(ResourceUtils.readStringFromAssert(filePath), SecondList.class);
        } else {
            for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
                if (item.getType().equals("active") && item.getPageIndex().equals(pageIndex)) {
                    return item.getData();
                }
            }
            try {
                String cacheKey = String.format("active_%s.json", pageIndex);
                String cacheJson = readCacheFile(MyApp.getContext(), cacheKey);
                if (cacheJson != null && cacheJson.length() > 0) {
                    // 解析data字段
                    SecondList response = new SecondList();
                    Map<String, Object> map = JsonUtil.fromJson(cacheJson, new TypeToken<Map<String, Object>>(){}.getType());
                    if (map != null && map.containsKey("data")) {
                        response.setData(JsonUtil.fromJson(JsonUtil.toJson(map.get("data")), new TypeToken<List<SecondList.Second>>(){}.getType()));
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            Game3699PageDataItem newItem = new Game3699PageDataItem("active", "active", pageIndex, response);
                            Constant.NewGamePageDataItems.add(newItem);
                        }
                        return response;
                    }
                }
            } catch (IOException e) {
                Log.e("getActiveMenuWithCache", "读取异常: " + e.getMessage());
                // 文件不存在或异常时，返回默认
                String defaultJson = ResourceUtils.readStringFromAssert(String.format("active_%s.json", pageIndex));
                SecondList result = JsonUtil.fromJson(defaultJson, SecondList.class); // 文件中data直接为List
                return result;
            }
            // 内存和文件都没有，返回assets默认
            return JsonUtil.fromJson(ResourceUtils.readStringFromAssert(String.format("active_%s.json", pageIndex)), SecondList.class);
        }
    }

    // 获取新红包
    public static SecondList getNewHongBaoMenu(String pageIndex) {
        // Mirrors getMineMenu for Type "hongbao": asset "new_hongbao.json" while IS_ClearAllData
        // is set, else memory, then "hongbao_<pageIndex>.json" from internal storage, then the
        // asset of that same name. Cache entries are written by setNewHongBaoMenuCache.
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        Boolean IS_ClearAllData = sp.getBoolean(Constant.IS_ClearAllData, false);
        if (IS_ClearAllData) {
            String filePath = "new_hongbao.json";
            return JsonUtil.fromJson(ResourceUtils.readStringFromAssert(filePath), SecondList.class);
        } else {
            for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
                if (item.getType().equals("hongbao") && item.getPageIndex().equals(pageIndex)) {
                    return item.getData();
                }
            }
            try {
                String cacheKey = String.format("hongbao_%s.json", pageIndex);
                String cacheJson = readCacheFile(MyApp.getContext(), cacheKey);
                if (cacheJson != null && cacheJson.length() > 0) {
                    // 解析data字段
                    SecondList response = new SecondList();
                    Map<String, Object> map = JsonUtil.fromJson(cacheJson, new TypeToken<Map<String, Object>>(){}.getType());
                    if (map != null && map.containsKey("data")) {
                        response.setData(JsonUtil.fromJson(JsonUtil.toJson(map.get("data")), new TypeToken<List<SecondList.Second>>(){}.getType()));
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            Game3699PageDataItem newItem = new Game3699PageDataItem("hongbao", "hongbao", pageIndex, response);
                            Constant.NewGamePageDataItems.add(newItem);
                        }
                        return response;
                    }
                }
            } catch (IOException e) {
                Log.e("getNewHongBaoMenuWithCache", "读取异常: " + e.getMessage());
                // 文件不存在或异常时，返回默认
                String defaultJson = ResourceUtils.readStringFromAssert(String.format("hongbao_%s.json", pageIndex));
                SecondList result = JsonUtil.fromJson(defaultJson, SecondList.class); // 文件中data直接为List
                return result;
            }
            // 内存和文件都没有，返回assets默认
            return JsonUtil.fromJson(ResourceUtils.readStringFromAssert(String.format("hongbao_%s.json", pageIndex)), SecondList.class);
        }
    }

    /**
     * Same update-or-insert pattern as setMineMenuCache under Type "hongbao" and file
     * "hongbao_<pageIndex>.json"; an empty or null response adds nothing when no entry exists yet.
     */
    public static void setNewHongBaoMenuCache(SecondList response, String pageIndex) {
        boolean isFound = false;
        int index = 0;
        for (Game3699PageDataItem item : Constant.NewGamePageDataItems) {
            if (item.getType().equals("hongbao") && item.getPageIndex().equals(pageIndex)) {
                item.setData(response); // 更新数据
                Constant.NewGamePageDataItems.set(index, item); // 替换原有项
                // 文件缓存
                try {
                    String cacheKey = String.format("hongbao_%s.json", pageIndex);
                    // 写入缓存时，将SecondList对象转换为Map<String, Object>
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                } catch (IOException e) {
                    Log.e("setNewHongBaoMenuWithCache", "写入异常: " + e.getMessage());
                }
                isFound = true;
                break;
            }
            index++;
        }
        if (!isFound) {
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                Game3699PageDataItem newItem = new Game3699PageDataItem("hongbao", "hongbao", pageIndex, response);
                Constant.NewGamePageDataItems.add(newItem); // 添加新项
                // 文件缓存
                try {
                    String cacheKey = String.format("hongbao_%s.json", pageIndex);
                    // 写入缓存时，将SecondList对象转换为Map<String, Object>
                    Map<String, Object> cacheData = new HashMap<>();
                    cacheData.put("data", response.getData());
                    String json = JsonUtil.toJson(cacheData);
                    writeCacheFile(MyApp.getContext(), json, cacheKey);
                } catch (IOException e) {
                    Log.e("setNewHongBaoMenuWithCache", "写入异常: " + e.getMessage());
                }
            }
        }
    }

    // 获取MainMenu
    public static MainMenu getMainMenu() {
        // 1. 先查内存
        if (mainMenu != null) {
            // Once set, the in-memory menu is returned with no further file or asset reads for the
            // rest of the process.
            return mainMenu;
        }
        // 2. 再查文件缓存
        try {
            // The same name is used for the internal cache file and for the bundled asset;
            // setMainMenu writes this file.
            String cacheKey = "home_game.json";
            String cacheJson = readCacheFile(MyApp.getContext(), cacheKey);
            if (cacheJson != null && !cacheJson.isEmpty()) {
                MainMenu menuFromCache = JsonUtil.fromJson(cacheJson, MainMenu.class);
                if (menuFromCache != null) {
                    mainMenu = menuFromCache; // 更新内存
                    return menuFromCache;
                }
            }
        } catch (IOException e) {
            Log.e("getMainMenu", "读取文件缓存异常: " + e.getMessage());
        }
        // 3. 都没有才查assets
        String homeJson = ResourceUtils.readStringFromAssert("home_game.json");
        // The asset result is not kept in mainMenu, so each call re-reads the asset, and
        // getSubjectColor keeps returning its default until setMainMenu runs or a cache file is
        // found.
        return JsonUtil.fromJson(homeJson, MainMenu.class);
    }

    // 設置MainMenu
    public static void setMainMenu(MainMenu menuList) {
        // Defaults are applied first, then the subject and normal colors are replaced from the
        // first data entry when it has non-empty values; the number color is always black. For
        // example, a first entry with subject_color "#FF0000" and no normal_color leaves normal at
        // "#B4B4B4". menuList must not be null.
        menuList.setSubjectColor("#51AFF6");
        menuList.setNumColor("#000000");
        menuList.setNormal_color("#B4B4B4");
        // A menu with no data keeps all three defaults and leaves menuDataFlag as it was.
        if (menuList.getData() != null && menuList.getData().size() > 0) {
            menuDataFlag = true;
            if (menuList.getData().get(0).getSubject_color() != null && !menuList.getData().get(0).getSubject_color().equals("")) {
                menuList.setSubjectColor(menuList.getData().get(0).getSubject_color());
            }
            if (menuList.getData().get(0).getNormal_color() != null && !menuList.getData().get(0).getNormal_color().equals("")) {
                menuList.setNormal_color(menuList.getData().get(0).getNormal_color());
            }
        }
        // Memory is updated before the file write, so a failed write still changes what
        // getMainMenu and getSubjectColor return in this process.
        mainMenu = menuList; // 更新内存

        // 写入文件缓存
        try {
            // The whole adjusted MainMenu, default colors included, is stored, so a later cold
            // start in getMainMenu gets the same colors without redoing this step.
            String cacheKey = "home_game.json";
            String json = JsonUtil.toJson(menuList);
            AppUtils.writeCacheFile(MyApp.getContext(), json, cacheKey);
            Log.e("setMainMenu", "写入文件缓存成功");
        } catch (IOException e) {
            Log.e("setMainMenu", "写入文件缓存异常: " + e.getMessage());
        }
    }

    /**
     * Falls back to "#51AFF6", the same subject color setMainMenu applies when the first entry
     * provides none.
     */
    public static String getSubjectColor() {
        if (mainMenu != null) {
            return mainMenu.getSubjectColor();
        }
        return "#51AFF6";
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; with no menu the
     * result is 0, not the "#51AFF6" default used by getSubjectColor.
     */
    public static int getSubjectColorInt() {
        if (mainMenu != null) {
            return Color.parseColor(mainMenu.getSubjectColor());
        }
        return 0;
    }

    // 获取UserPushMessage
    public static UserPushMessageBean getPushMessage() {
        return pushMessage;
    }

    // 設置UserPushMessage
    public static void setPushMessage(UserPushMessageBean pushMessageData) {
        // A null argument is ignored, so once set the stored message cannot be cleared through
        // this method.
        if (pushMessageData != null) {
            pushMessage = pushMessageData;
        }
    }

    /**
     * Set only through setMemberInfo with a non-null value; there is no file cache, so it is null
     * again after a process restart.
     */
    private static MemberBean memberInfo;

    // 設置MemberInfo
    public static void setMemberInfo(MemberBean memberInfoData) {
        // Besides keeping the bean in memory, this saves profile fields to SPUtils, posts a
        // red-dot show or hide event, may replace Constant.mHomeUrl, and may upload an event. Null
        // input is ignored.
        if (memberInfoData != null) {
            memberInfo = memberInfoData;
            SPUtils sp = SPUtils.getInstance(MyApp.getContext());
            // getData() must be non-null here; the mobile value is written on every call, while
            // the salesman id is written only when greater than 0, so a later 0 keeps the earlier
            // stored id.
            sp.putString(Constant.MOBILE,memberInfoData.getData().getMobile());
            if (memberInfoData.getData().getSalesman_id() > 0) {
                sp.putString(Constant.SALESMAN_ID,String.valueOf(memberInfoData.getData().getSalesman_id()));
            }

            if (!TextUtils.isEmpty(memberInfoData.getFrist_channel_id())) {
                sp.putString(Constant.FirstChannelId,memberInfoData.getFrist_channel_id());
            }

            // 显示小红点
            if (memberInfoData.getMessage_count() != null && !memberInfoData.getMessage_count().isEmpty() && Integer.valueOf(memberInfoData.getMessage_count()) > 0) {
                // The count must be numeric when non-empty; for example "3" posts "ShowRedHot_My",
                // while "0", null or "" post "HiddenRedHot_My". A non-numeric string makes
                // Integer.valueOf throw NumberFormatException.
                EventBus.getDefault().post(new EventBusMessage("ShowRedHot_My", ""));
            }else{
                EventBus.getDefault().post(new EventBusMessage("HiddenRedHot_My", ""));
            }

            // Constant.mHomeUrl
            if (memberInfoData.getMHomeUrl() != null && memberInfoData.getMHomeUrl().length() > 0) {
                // An empty or null home URL in the bean leaves the current Constant.mHomeUrl in
                // place.
                Constant.mHomeUrl = memberInfoData.getMHomeUrl();
            }

            if (memberInfoData.getUpload_type() != null && memberInfoData.getUpload_type().length() > 0) {
                // 判断用戶有沒有登錄
                String APP_USER_ID = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID,"");
                // The upload runs only when an upload type is present and a non-empty USER_ID is
                // stored, so members loaded before login send nothing.
                if (APP_USER_ID != null) {
                    if (APP_USER_ID.length() > 0) {
                        // 用户已经登录
                        JsonUtils.uploadEventData(memberInfoData.getUpload_type(), memberInfoData.getUpload_value(), memberInfoData.getUpload_event());
                    }
                }
            }
        }
    }

    public static MemberBean getMemberInfo() {
        return memberInfo;
    }

    // 设置A
    public static void setSecondListA(SecondList menuList) {
        secondListA = menuList;
    }

    public static void setSecondListC(SecondList menuList) {
        secondListC = menuList;
    }

    public static void setSecondListB(SecondList menuList) {
        secondListB = menuList;
    }

    public static SecondList getSecondListB() {
        return secondListB;
    }

    // 獲取A
    public static SecondList getSecondListA() {
        return secondListA;
    }

    public static void setVipList(VipListBean vipListBean) {
        vipList = vipListBean;
    }

    public static VipListBean getVipList() {
        return vipList;
    }

    /**
     * Selects an identifier by numeric type. Below, a value is unusable when it is empty or
     * contains "000000". On Android Q and later most types walk stored keys in a set order; below
     * Q several call getImei, which can request READ_PHONE_STATE. Type 4 and any value not listed
     * fall through to "".
     */
    public static String getOaidByType(int DeviceID) {
        String vDeviceIdValue = "";
        if (DeviceID == 0){
            // 类型：0=OAID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                // Type 0 on Q and later: a usable LKOAIDValuePath value is returned as is;
                // otherwise the OAIDValuePath value is returned without being checked. Below Q the
                // result is "".
                if (!TextUtils.isEmpty(vDeviceIdValue) && (TextUtils.isEmpty(vDeviceIdValue) || !vDeviceIdValue.contains("000000"))) {
                    if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                        vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                    }
                } else {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                return vDeviceIdValue;
            } else {
                return "";
            }
        } else if (DeviceID == 1) {
            // 类型：1=安卓版本小于Android Q 取 IMEI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 1 on Q and later walks LKOAIDValuePath, then OAIDValuePath, then
                // OtherOAIDValuePath, and returns the stored ImeiValuePathV1 if all three are
                // unusable; for example, LK "x000000y" and OAID "abc" give "abc".
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    return sp.getString(Constant.ImeiValuePathV1);
                }
                return vDeviceIdValue;
            }else {
                // Below Q the IMEI is read live; if getImei throws, the ANDROID_ID from
                // Settings.Secure is used instead.
                Context vContext = MyApp.getContext();
                if (vContext == null) {
                    return "";
                }
                try {
                    vDeviceIdValue = getImei(vContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                return vDeviceIdValue;
            }
        } else if (DeviceID == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 2 on Q and later skips OAIDValuePath: it goes from LKOAIDValuePath straight
                // to OtherOAIDValuePath and returns that even if unusable.
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
                return vDeviceIdValue;
            }else {
                Context vContext = MyApp.getContext();
                if (vContext == null) {
                    return "";
                }
                try {
                    vDeviceIdValue = getImei(vContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                return vDeviceIdValue;
            }
        } else if (DeviceID == 3) {
            // 类型：3=取OAID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Types 3, 5, 6 and 8 share this chain on Q and later: LKOAIDValuePath, then
                // OAIDValuePath, then OtherOAIDValuePath, whose value is returned whether usable
                // or not.
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
                return vDeviceIdValue;
            } else {
                return "";
            }
        } else if (DeviceID == 5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
                return vDeviceIdValue;
            } else {
                // Below Q type 5 joins three live readings with commas, e.g. "A,B,C" for slot 0,
                // slot 1 and the MEID; each part may be a fallback value when the permission is
                // missing.
                return  getDeviceIdBySlot(MyApp.getContext(),0)+","+getDeviceIdBySlot(MyApp.getContext(),1) + "," + getMeid(MyApp.getContext());
            }
        } else if (DeviceID == 6) {
            // 类型：6=取OAID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
                return vDeviceIdValue;
            } else {
                return "";
            }
        } else if (DeviceID == 7) {
            // Type 7 does not check the API level and always uses getImeiOrAndroidId, which
            // returns "" when the permission is missing.
            Context vContext = MyApp.getContext();
            if (vContext == null) {
                return "";
            }
            try {
                vDeviceIdValue = getImeiOrAndroidId(vContext);
            } catch (Exception e) {
                e.printStackTrace();
                vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return vDeviceIdValue;
        } else if (DeviceID == 8) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
                return vDeviceIdValue;
            }else {
                Context vContext = MyApp.getContext();
                if (vContext == null) {
                    return "";
                }
                try {
                    vDeviceIdValue = getImei(vContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                return vDeviceIdValue;
            }
        }
        // Reached for type 4 and any type not handled above.
        return "";
    }

    // 类型0：Android Q以下取IMEI；类型5：Android Q及以上取OAID，否则取IMEI
    public static String getImeiByType(int type) {
        // Type 0 on Q and later returns "" without reading anything.
        String vDeviceIdValue = "";
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            Context vContext = MyApp.getContext();
            if (vContext == null) {
                return "";
            }
            try {
                vDeviceIdValue = getImei(vContext);
            } catch (Exception e) {
                e.printStackTrace();
                vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return vDeviceIdValue;
        } else if (type == 5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 5 on Q and later tries LKOAIDValuePath, then OAIDValuePath, and returns the
                // stored MeidValuePath if both are unusable; OtherOAIDValuePath is never read
                // here.
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    return sp.getString(Constant.MeidValuePath);
                }
                return vDeviceIdValue;
            }
            Context vContext = MyApp.getContext();
            if (vContext == null) {
                return "";
            }
            try {
                vDeviceIdValue = getImei(vContext);
            } catch (Exception e) {
                e.printStackTrace();
                vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return vDeviceIdValue;
        }
        return "";
    }

    // 按类型取设备标识，Android Q及以上优先取已保存的OAID
    public static String getOaidValueByType(int type) {
        // Same idea as getOaidByType with a different key order per type. On Q and later several
        // types start from OAIDValuePath instead of LKOAIDValuePath, and type 3 switches to the
        // last key only when the value is empty.
        String vDeviceIdValue = "";
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 0 on Q and later walks OAIDValuePath, LKOAIDValuePath, OtherOAIDValuePath;
                // below Q nothing is read and the initial "" is returned.
                vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
            }
            return vDeviceIdValue;
        } else if (type == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Type 2 on Q and later returns the raw OAIDValuePath value through
                // getDeviceIdByIndex(0), with no usability check.
                return getDeviceIdByIndex(0);
            }
            Context vContext = MyApp.getContext();
            if (vContext == null) {
                return "";
            }
            try {
                vDeviceIdValue = getImei(vContext);
            } catch (Exception e) {
                e.printStackTrace();
                vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return vDeviceIdValue;
        } else if (type == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                // Only an empty value moves on to OtherOAIDValuePath; a value containing "000000"
                // from OAIDValuePath is returned as is.
                if (TextUtils.isEmpty(vDeviceIdValue)) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
            }
            return vDeviceIdValue;
        } else if (type == 5) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 5 on Q and later walks OAIDValuePath, LKOAIDValuePath, OtherOAIDValuePath;
                // below Q it returns the same comma-joined slot 0, slot 1 and MEID string as
                // getOaidByType type 5.
                String oaid = sp.getString(Constant.OAIDValuePath);
                if (TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
                    oaid = sp.getString(Constant.LKOAIDValuePath);
                }
                if (TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
                    return sp.getString(Constant.OtherOAIDValuePath);
                }
                return oaid;
            }
            return getDeviceIdBySlot(MyApp.getContext(),0) + "," + getDeviceIdBySlot(MyApp.getContext(),1) + "," + getMeid(MyApp.getContext());
        } else if (type == 6) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 6 on Q and later uses the LK, OAID, Other order; below Q it returns the
                // initial "".
                vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(vDeviceIdValue) || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                    vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
                }
            }
            return vDeviceIdValue;
        } else if (type == 7) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 7 adds a last step after the three stored keys: if all are unusable the
                // stored ImeiValuePathV1 is returned. Below Q it reads getImeiOrAndroidId live.
                String oaid = sp.getString(Constant.LKOAIDValuePath);
                if (TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
                    oaid = sp.getString(Constant.OAIDValuePath);
                }
                if (TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
                    oaid = sp.getString(Constant.OtherOAIDValuePath);
                }
                if (TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
                    return sp.getString(Constant.ImeiValuePathV1);
                }
                return oaid;
            }
            Context vContext = MyApp.getContext();
            if (vContext == null) {
                return "";
            }
            try {
                vDeviceIdValue = getImeiOrAndroidId(vContext);
            } catch (Exception e) {
                e.printStackTrace();
                vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return vDeviceIdValue;
        } else if (type == 8) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                // Type 8 uses the OAID, LK, Other order on Q and later and getImei below Q.
                String oaid = sp.getString(Constant.OAIDValuePath);
                if (TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
                    oaid = sp.getString(Constant.LKOAIDValuePath);
                }
                if (TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
                    return sp.getString(Constant.OtherOAIDValuePath);
                }
                return oaid;
            }
            Context vContext = MyApp.getContext();
            if (vContext == null) {
                return "";
            }
            try {
                vDeviceIdValue = getImei(vContext);
            } catch (Exception e) {
                e.printStackTrace();
                vDeviceIdValue = Settings.Secure.getString(vContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return vDeviceIdValue;
        }
        // Reached for types 1 and 4 and any type not handled above.
        return "";
    }

    @SuppressLint("MissingPermission")
    private static String getImeiOrAndroidId(Context context) {
        // With the permission granted, returns the telephony device id, or the ANDROID_ID when
        // that is empty. Each value is saved to its SPUtils key only if the key is still empty.
        // Missing permission triggers a request and returns "", as does any exception.
        String deviceId = "";
        try {
            int permissionReadPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionReadPhone != PackageManager.PERMISSION_GRANTED) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("requestPermissions-------------------","4");
                }
                requestPhonePermission(context);
            } else {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                TelephonyManager tm = null;
                // The permission is read again right before the TelephonyManager call and must
                // still be granted; a null TelephonyManager also leaves deviceId empty so the
                // ANDROID_ID branch runs.
                int recheckedPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && recheckedPermission == PackageManager.PERMISSION_GRANTED){
                    deviceId = tm.getDeviceId();
                    if (deviceId.length() > 0) {
                        if (sp.getString(Constant.DeviceValuePathV1).length() == 0) {
                            sp.putString(Constant.DeviceValuePathV1,deviceId);
                        }
                    }
                }
                if (deviceId.length() == 0) {
                    // The ANDROID_ID fallback is stored under AndroidIDVaulePath, not
                    // DeviceValuePathV1, so the two keys always hold values from different
                    // sources.
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    if (deviceId.length() > 0) {
                        if (sp.getString(Constant.AndroidIDVaulePath).length() == 0) {
                            sp.putString(Constant.AndroidIDVaulePath,deviceId);
                        }
                    }
                }
                return deviceId;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    // 获取IMEI
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // Returns the live IMEI, or the ANDROID_ID when that reading is empty, saving first-seen
        // values to SPUtils. Missing permission or any exception returns the stored
        // ImeiValuePathV1 value instead, and a missing permission also opens the permission
        // request.
        String imei = "";
        try {
            int permissionReadPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionReadPhone != PackageManager.PERMISSION_GRANTED) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("requestPermissions-------------------","7");
                }
                requestPhonePermission(context);
            }else{
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                TelephonyManager telephonyManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 大于或等于8.0
                    String MeidValue = telephonyManger.getImei();
                    // On API 26+ the value is stored under ImeiValuePathV1, while the pre-26
                    // branch below stores it under DeviceValuePathV1; both writes happen only when
                    // the key is still empty.
                    imei = MeidValue;
                    if (MeidValue.length() > 0) {
                        if (sp.getString(Constant.ImeiValuePathV1).length() == 0) {
                            sp.putString(Constant.ImeiValuePathV1,MeidValue);
                        }
                    }
                } else {
                    // Below API 26 getImei is looked up by reflection; if the method is absent the
                    // resulting exception is caught and the stored ImeiValuePathV1 value is
                    // returned.
                    Method getImeiMethod = telephonyManger.getClass().getMethod("getImei");
                    String DeviceId = (String)getImeiMethod.invoke(telephonyManger);
                    imei = DeviceId;
                    if (DeviceId.length() > 0) {
                        if (sp.getString(Constant.DeviceValuePathV1).length() == 0) {
                            sp.putString(Constant.DeviceValuePathV1,DeviceId);
                        }
                    }
                }
                // When no IMEI was read, the ANDROID_ID is returned and saved under
                // ImeiValuePathV1, so that key may hold an ANDROID_ID rather than an IMEI.
                if (imei.length() == 0) {
                    imei = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    if (imei.length() > 0) {
                        if (sp.getString(Constant.ImeiValuePathV1).length() == 0) {
                            sp.putString(Constant.ImeiValuePathV1,imei);
                        }
                    }
                }
                return imei;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return getDeviceIdByIndex(3);
    }

    // 获取设置安卓ID
    public static String getSettingsAndroidId(Context context) {
        // Looks the ANDROID_ID key up through Settings.System; any exception leaves the empty
        // string as the result.
        String androidID = "";
        try {
            androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

    // 获取安卓ID
    public static String getAndroidId(Context mContext) {
        // Reads Settings.Secure directly with no error handling, so a null context or resolver
        // error reaches the caller.
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 获取设备ID
    @SuppressLint("MissingPermission")
    public static String getDeviceIdBySlot(Context context, int slotId) {
        // Reads the device id for one SIM slot on API 23+; below 23 slotId is ignored and the
        // single-id call is used. An empty reading falls back to the ANDROID_ID. Missing
        // permission or an exception returns the stored OtherOAIDValuePath value via
        // getDeviceIdByIndex(2).
        String deviceId = "";
        try {
            int permissionReadPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionReadPhone != PackageManager.PERMISSION_GRANTED) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("requestPermissions-------------------","6");
                }
                requestPhonePermission(context);
            } else {
                SPUtils sp = SPUtils.getInstance(MyApp.getContext());
                TelephonyManager tm = null;
                int recheckedPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && recheckedPermission == PackageManager.PERMISSION_GRANTED){
                    // The first non-empty slot reading is saved under DeviceValuePathV1, shared
                    // with getImeiOrAndroidId and the pre-26 branch of getImei, and later readings
                    // for other slots do not overwrite it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        deviceId = tm.getDeviceId(slotId);
                    } else {
                        deviceId = tm.getDeviceId();
                    }
                }
                if (deviceId.length() > 0) {
                    if (sp.getString(Constant.DeviceValuePathV1).length() == 0) {
                        sp.putString(Constant.DeviceValuePathV1,deviceId);
                    }
                }
                if (deviceId.length() == 0) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    if (deviceId.length() > 0) {
                        if (sp.getString(Constant.AndroidIDVaulePath).length() == 0) {
                            sp.putString(Constant.AndroidIDVaulePath,deviceId);
                        }
                    }
                }
                return deviceId;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Index 2 maps to OtherOAIDValuePath, so a permission failure here yields a stored value
        // from a different source than the slot id.
        return getDeviceIdByIndex(2);
    }

    /**
     * Maps an index to one stored value: 0 OAIDValuePath, 1 LKOAIDValuePath, 2 OtherOAIDValuePath,
     * 3 ImeiValuePathV1, 4 AndroidIDVaulePath, 5 DeviceValuePathV1, 6 ImeiValuePathV2, 7 a fresh
     * UUID, 8 APPDeviceIdPath. Any other index returns "".
     */
    public static String getDeviceIdByIndex(int idCode) {
        String vDeviceIdValue = "";
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());

        // oaid
        if (idCode == 0){
            vDeviceIdValue = sp.getString(Constant.OAIDValuePath);
        }

        // LK oaid
        if (idCode == 1){
            vDeviceIdValue = sp.getString(Constant.LKOAIDValuePath);
        }

        // 其它oaid
        if (idCode == 2){
            vDeviceIdValue = sp.getString(Constant.OtherOAIDValuePath);
        }

        // imei1
        if (idCode == 3){
            vDeviceIdValue = sp.getString(Constant.ImeiValuePathV1);
        }

        // androidId
        if (idCode == 4) {
            vDeviceIdValue = sp.getString(Constant.AndroidIDVaulePath);
        }

        // deviceId
        if (idCode == 5){
            vDeviceIdValue = sp.getString(Constant.DeviceValuePathV1);
        }

        // imei2
        if (idCode == 6){
            vDeviceIdValue = sp.getString(Constant.ImeiValuePathV2);
        }

        // UUID
        if (idCode == 7){
            // A new random UUID is generated on every call and never saved, so two calls with
            // index 7 give different values.
            vDeviceIdValue = UUID.randomUUID().toString();
        }

        // 取APP手機設備ID
        if (idCode == 8){
            vDeviceIdValue = sp.getStringOrDefault(Constant.APPDeviceIdPath,"");
        }
        return vDeviceIdValue;
    }

    /**
     * Picks one identifier: a stored APPDeviceIdPath value wins outright; otherwise the chain
     * starts from Constant.OAID and, on Q and later, moves through LK, OAID and Other stored
     * values, or below Q through IMEI1, ANDROID_ID, device id and IMEI2.
     */
    public static String getBestDeviceId() {
        String vDeviceIdValue = "";
        vDeviceIdValue = getDeviceIdByIndex(8);

        if (vDeviceIdValue.length() > 0) {
            return vDeviceIdValue;
        }

        // Constant.OAID is read directly, so it must be non-null for the checks below to work.
        vDeviceIdValue = Constant.OAID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // OAID
            if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0) {
                vDeviceIdValue = getDeviceIdByIndex(1);
            }
            // The LK step checks only for emptiness, but from here on a value containing "000000"
            // is also replaced; for example LK "x000000y" moves on to OAIDValuePath.
            if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                vDeviceIdValue = getDeviceIdByIndex(0);
            }
            if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                vDeviceIdValue = getDeviceIdByIndex(2);
            }
        }else{
            // 取IMEI
            if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                vDeviceIdValue = getDeviceIdByIndex(3);
            }
            // 取ANDROIDID
            if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                vDeviceIdValue = getDeviceIdByIndex(4);
            }
            // 取DEVICEID
            if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                vDeviceIdValue = getDeviceIdByIndex(5);
            }
            // 取IMEI2
            if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
                vDeviceIdValue = getDeviceIdByIndex(6);
            }
        }

        // If every stored value was unusable, a random UUID is returned; it is not saved, so this
        // fallback changes on every call.
        if (vDeviceIdValue.isEmpty() || vDeviceIdValue.length() == 0 || !TextUtils.isEmpty(vDeviceIdValue) && vDeviceIdValue.contains("000000")) {
            vDeviceIdValue = getDeviceIdByIndex(7);
        }
        return vDeviceIdValue;
    }

    /**
     * Walks eight stored keys in order (OAID, LK, Other, IMEI1, IMEI2, MEID, VAID, AAID) and keeps
     * the first usable one; the AAID value is returned even when unusable. Nothing is read live,
     * so the result depends on what other methods saved earlier.
     */
    public static String getFirstValidOaid() {
        String oaid = "";
        SPUtils sp = SPUtils.getInstance(MyApp.getContext());
        oaid = sp.getString(Constant.OAIDValuePath);
        if (oaid.isEmpty() || oaid.length() == 0 || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
            oaid = sp.getString(Constant.LKOAIDValuePath);
        }
        if (oaid.isEmpty() || oaid.length() == 0 || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
            oaid = sp.getString(Constant.OtherOAIDValuePath);
        }
        if (oaid.isEmpty() || oaid.length() == 0 || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
            oaid = sp.getString(Constant.ImeiValuePathV1);
        }
        if (oaid.isEmpty() || oaid.length() == 0 || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
            oaid = sp.getString(Constant.ImeiValuePathV2);
        }
        if (oaid.isEmpty() || oaid.length() == 0 || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
            oaid = sp.getString(Constant.MeidValuePath);
        }
        // VAID
        if (oaid.isEmpty() || oaid.length() == 0 || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
            oaid = sp.getString(Constant.VAIDValuePath);
        }
        // AAID
        if (oaid.isEmpty() || oaid.length() == 0 || !TextUtils.isEmpty(oaid) && oaid.contains("000000")) {
            oaid = sp.getString(Constant.AAIDValuePath);
        }
        return oaid;
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static List<String> getStringListOne() {
        return stringListOne;
    }

    public static void setStringListOne(List<String> arrayOne) {
        stringListOne = arrayOne;
    }

    public static List<String> getStringListTwo() {
        return stringListTwo;
    }

    public static void setStringListTwo(List<String> arrayTwo) {
        stringListTwo = arrayTwo;
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current message
     * finishes rather than immediately.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * Uses the application context's display metrics; the OfContext variants below use the given
     * context instead, whose metrics may differ.
     */
    public static int getScreenWidth() {
        return MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthOf(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(){
        return MyApp.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeightOf(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns true only when the file exists and PackageManager can parse it as an archive; unlike
     * isApkValid it does not check that the path is a regular file.
     */
    public static boolean isApkArchiveValid(Context context, String packagePath) {
        try {
            File vFile = new File(packagePath);
            if (!vFile.exists()) {
                return false;
            }
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(packagePath,PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Glide requires clearDiskCache off the main thread and clearMemory on it, so the disk clear
     * runs on a new thread while memory is cleared here; this method must therefore be called on
     * the main thread.
     */
    public static void clearAllCache(Context context) {
        // The disk clear runs in parallel with the directory deletions below, so both may touch
        // Glide's cache files at the same time.
        new Thread(() -> clearGlideMemory(context)).start();
        // 清理Glide
        Glide.get(context).clearMemory();

        // 清理DataDir下的缓存文件
        deleteRecursively(context.getCacheDir());

        // 清理外部存储中的缓存文件
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The external cache is deleted only when external storage is mounted;
            // deleteRecursively also removes the cache directory itself, not just its contents.
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    private static void clearGlideMemory(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Depth-first delete that stops at the first failure and returns false, leaving later siblings
     * untouched; true means the file or directory and everything under it are gone.
     */
    private static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
        }
        return file != null && file.delete();
    }

    private static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Adds internal and, when mounted, external cache sizes and formats the total with formatSize,
     * e.g. 1.5 MiB in total shows as "1.5M".
     */
    public static String getCacheSizeText(Context context) {
        // 计算DataDir下的缓存大小
        long cacheSize = getFolderSize(context.getCacheDir());
        // 如果有外部存储，则加上外部缓存的大小
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * Sums file lengths recursively; any exception, such as a null directory or an unlistable one,
     * is caught and the size gathered so far is returned, which is 0 for a null argument.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Shows one decimal whenever there is a KiB remainder above whole MiB, else whole MiB.
     * Examples: 1572864 bytes gives MB 1, KB 512, shown "1.5M"; 2097152 gives KB 0 and "2M"; 2048
     * gives KB 2 and "0.0M"; 500 gives "0M". The decimal separator follows the default locale.
     */
    public static String formatSize(long size) {
        long MBSize = 1024 * 1024;
        long MB = size / MBSize;
        long KBSize = 1024;
        long KB = (size % MBSize) / KBSize;

        if (KB > 0) {
            return String.format(Locale.getDefault(), "%.1fM", (double) size / MBSize);
        } else {
            return MB + "M";
        }
    }

    /**
     * On Q and later uses the app's external files directory for the type; below Q, or when that
     * directory is null, returns the external storage root joined with the type, e.g.
     * "<root>/Download" for "Download".
     */
    public static String getExternalFilesPath(final Context context, final String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File filesDir = context.getApplicationContext().getExternalFilesDir(type);
            if (filesDir != null) {
                return filesDir.getAbsolutePath();
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + type;
    }

    /**
     * Passes a fixed type name, so the result is a subdirectory path from getExternalFilesPath;
     * this only builds the path and does not create the directory.
     */
    public static String getAppCacheDir(Context context) {
        return AppUtils.getExternalFilesPath(context, "51xianwan");
    }

    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Display density of the application context, used by dpToPxByDensity.
     */
    public static float getDensity() {
        return MyApp.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Falls back to internal cache when external cache is unavailable, so the result is non-null
     * as long as getCacheDir returns a directory.
     */
    public static File getExternalCacheDirOrDefault(@NonNull Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        return externalCacheDir;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. The number is appended to "tel:" unencoded.
     */
    public static void dialPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        //执行意图
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK lets a non-Activity context start the dialer, and CLEAR_TASK clears any
        // existing dialer task first.
        context.startActivity(intent);
    }

    /**
     * Opens the system details page for any package name given; exceptions, such as no activity to
     * handle it, are only printed.
     */
    public static void openAppDetailSettings(Context context, String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + packageName);
            intent.setData(uri);
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom-left-to-top-right two-color gradient with a separate radius for each corner
     * in dp and sets it as the view's background. A null view is ignored; malformed color strings
     * make Color.parseColor throw.
     */
    public static void setGradientBackground(View view, String startColor, String endColor,
                                             float topLeftRadius, float topRightRadius,
                                             float bottomLeftRadius, float bottomRightRadius) {
        if (view == null) return;

        // 创建渐变色数组
        int[] colors = new int[]{Color.parseColor(startColor), Color.parseColor(endColor)};

        // 创建GradientDrawable
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR, // 对角线渐变
                colors);

        // 设置圆角半径（支持不同角）
        Context context = view.getContext();
        // GradientDrawable wants eight values as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, which is why each radius appears twice and the bottom-left
        // argument comes last.
        gradientDrawable.setCornerRadii(new float[]{
                dpToPxRounded(context, topLeftRadius),    // 左上角
                dpToPxRounded(context, topLeftRadius),
                dpToPxRounded(context, topRightRadius),   // 右上角
                dpToPxRounded(context, topRightRadius),
                dpToPxRounded(context, bottomRightRadius),// 右下角
                dpToPxRounded(context, bottomRightRadius),
                dpToPxRounded(context, bottomLeftRadius), // 左下角
                dpToPxRounded(context, bottomLeftRadius)
        });

        // 应用Drawable
        view.setBackground(gradientDrawable);
    }

    // 按应用的屏幕密度将dp转为px
    public static int dpToPxByDensity(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example density 2.75 and
        // 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (getDensity() * dp + 0.5);
    }

    /**
     * Same rounding as dpToPxByDensity but with the given context; on any exception, such as a
     * null context, the dp value is returned unscaled.
     */
    public static int dpToPx(Context context, float dp) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        }catch (Exception e) {
            return (int) dp;
        }
    }

    // 四舍五入的dp转px
    private static int dpToPxRounded(Context context, float dp) {
        // Same as dpToPx without the exception fallback.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * True only when getPackageInfoSafe found the package; an empty name gives false.
     */
    public static boolean hasInstalledPackage(Context context, String pkgName) {
        PackageInfo packageInfo = getPackageInfoSafe(context, pkgName);
        return packageInfo != null;
    }

    /**
     * Returns null for an empty name or when lookup fails, including when the package is not
     * installed.
     */
    public static PackageInfo getPackageInfoSafe(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pckInfo = null;
        try {
            pckInfo = packageManager.getPackageInfo(pkgName, 0);
            return pckInfo;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pckInfo;
    }

    /**
     * Opens this app's own details page; CLEAR_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the
     * settings screen out of back stack and recents.
     */
    public static void openAppSettings(Context context) {
        Intent appIntent = new Intent();
        appIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        appIntent.addCategory("android.intent.category.DEFAULT");
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        appIntent.setData(packageUri);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(appIntent);
    }

    /**
     * Shows a chooser only when some app can handle the URL; otherwise a short toast appears and
     * nothing is started. The context must allow starting activities without NEW_TASK, since none
     * is set.
     */
    public static void openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Intent chooserIntent = Intent.createChooser(intent, "请选择浏览器");
            context.startActivity(chooserIntent);
        } else {
            Toast.makeText(context, "没有匹配的程序", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openLinkInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            if(TextUtils.isEmpty(url) || !url.contains("://")){
                url = "http://"+url;
            }
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            Intent chooserIntent = Intent.createChooser(intent, "请选择浏览器");
            context.startActivity(chooserIntent);
        }catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("无法打开地址，请复制自行打开");
        }
    }

    // 打开QQ聊天
    public static void openQQChat(Context context, String qq) {
        // The number is appended to the chat URI unencoded; if no app handles the URI,
        // startActivity throws and a toast explains the requirement.
        try {
            String chatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chatUrl)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("您的QQ版本过低或手机当前未安装QQ,请安装最新版QQ后再试");
        }
    }

    /**
     * Returns silently for an empty name or a package that is not installed; a toast appears only
     * when the package exists but has no launcher activity.
     */
    public static void launchAppByPackage(Context context, String packageName){
        if(TextUtils.isEmpty(packageName)){
            return;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) {
            return;
        }
        // The launch intent gets CATEGORY_LAUNCHER and RESET_TASK_IF_NEEDED so an existing task of
        // that app is brought forward as from the home screen.
        Intent resolveIntent = pm.getLaunchIntentForPackage(packageName);
        if(resolveIntent!=null){
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(resolveIntent);
        }else{
            Toast.makeText(context,"手机还未安装该应用",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A package without a launcher intent makes setFlags throw, which the catch swallows, so
     * nothing is started and IsReloadWebViewBL stays unchanged.
     */
    public static void launchAppPackage(Activity activity, String packageName){
        try {
            if(activity!=null && !TextUtils.isEmpty(packageName)){
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                // IsReloadWebViewBL is set before startActivity, so it is true even if starting
                // the activity then fails.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Constant.IsReloadWebViewBL = true;
                activity.startActivity(launchIntent);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * True for API levels before 29.
     */
    public static boolean isBelowAndroidQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Requests fine location with request code 100001 only when it is not already granted; the
     * result arrives in the activity's onRequestPermissionsResult.
     */
    public static void requestLocationPermission(Activity activity) {
        try {
            // 检查位置权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // 位置权限尚未被授予，去申请权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        100001);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first parameter whose text starts with "key=", taking everything after it up to
     * the next '&'. For "a?x=1&k=2#top" and key "k" the result is "2#top": the fragment is not
     * stripped and no URL decoding is done. A url without '?' or without the key gives null; a
     * null url throws.
     */
    public static String getUrlQueryParam(String url, String paramKey) {
        // 找到问号，获取问号后面的部分（即query string）
        int index = url.indexOf('?');
        if (index == -1) {
            // 如果没有问号，说明没有查询参数
            return null;
        }
        // Only text after the first '?' is searched, so a key in the path before the '?' is never
        // matched.
        String queryString = url.substring(index + 1);

        // 将query string按照'&'分割成多个参数
        String[] params = queryString.split("&");
        // Matching includes the '=', so key "k" does not match parameter "kk=1", and "k=" matches
        // with an empty string as the value.
        for (String param : params) {
            // 检查每个参数是否以查询参数的键加上'='开头
            if (param.startsWith(paramKey + "=")) {
                // 找到匹配的参数，返回其值
                return param.substring(paramKey.length() + 1);
            }
        }

        // 没有找到匹配的参数，返回null
        return null;
    }

    // 當APK文件存在就直接安裝
    public static void installApkFile(Context vContext, File apkFile) {
        // Does nothing for a null or missing file. The install intent uses a content URI from
        // FileProvider, so the installer can only read the file through the granted read
        // permission.
        if (apkFile != null) {
            if (apkFile.exists()) {
                if (MyApp.isLoggingEnabled()) {
                    Log.e("目录安装-1 ","url:"+apkFile.getPath());
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority must equal a FileProvider authority declared for this package, or
                // getUriForFile throws IllegalArgumentException, which is not caught here.
                Uri uriForFile = FileProvider.getUriForFile(vContext,
                        vContext.getPackageName() + ".provider",
                        apkFile);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                // IsReloadWebViewBL is set just before the installer opens, as in
                // installApkDirect.
                Constant.IsReloadWebViewBL = true;
                vContext.startActivity(intent);
            }
        }
    }

    // 直接安裝APK
    public static void installApkDirect(Context vContext, File apkFile){
        // Same steps as installApkFile but with the ".tjh5.provider" authority; each install
        // helper uses a different authority, so the file must sit in a path that provider exposes.
        if (fileExists(apkFile)) {
            if (MyApp.isLoggingEnabled()) {
                Log.e("目录安装2 ","url:"+apkFile.getPath());
                Log.d("安装文件2 ", "filename:"+apkFile);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // An authority mismatch makes getUriForFile throw IllegalArgumentException, uncaught
            // here.
            String authority = vContext.getPackageName() + ".tjh5.provider";
            Uri uri = FileProvider.getUriForFile(vContext, authority,
                    apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Constant.IsReloadWebViewBL = true;
            vContext.startActivity(intent);
        }
    }

    // 按文件路径安装APK，成功启动安装返回true
    public static boolean installApkByPath(Context context, String filePath) {
        // Uses the ".dyFileProvider" authority and catches every exception, so false covers
        // missing providers, bad paths and failed starts alike; true only means startActivity
        // returned.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uriForFile = FileProvider.getUriForFile(context,
                    context.getApplicationInfo().packageName + ".dyFileProvider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null context or empty name gives false; a NameNotFoundException also gives false.
     */
    public static boolean hasPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    // 检查某个包是否安装
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Same check as hasPackage without the null and empty guards, so a null context throws.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查 APK 是否有效
     * @param filePath APK 文件的完整路径
     * @return true 表示 APK 有效；false 表示文件不存在或解析失败
     */
    public static boolean isApkValid(Context context, String filePath) {
        try {
            // 检查文件路径不为空
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            // An empty path, a missing path or a directory all give false before the archive is
            // parsed.
            File file = new File(filePath);
            // 文件存在且是文件（不是文件夹）
            if (!file.exists() || !file.isFile()) {
                return false;
            }
            // 解析 APK 基本信息
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (MyApp.isLoggingEnabled()) {
                Log.e("目录安装0 ","url:"+filePath);
            }
            // 检查解析结果是否有效（是否为 null）
            return packageInfo != null;
        } catch (Exception e) {
            // 捕获所有异常（包括文件不存在、解析失败等）
            Log.e("apkIsValid----------", "EX:", e);
            return false;
        }
    }

    /**
     * The toast is centered on screen with zero offsets.
     */
    public static void showCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0); // 关键设置
        toast.show();
    }

    /**
     * Reads a file from the app's internal files directory by name; a missing file makes
     * openFileInput throw FileNotFoundException, an IOException, which the menu getters use to
     * switch to assets.
     */
    public static String readCacheFile(Context context, String cacheKey) throws IOException {

        try (

                FileInputStream fis = context.openFileInput(cacheKey);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis))
        ) {
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are appended without line breaks, which keeps JSON valid but would merge lines
            // of multi-line text.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        }


    }

    // 写入缓存文件
    public static void writeCacheFile(Context context, String json, String cacheKey) throws IOException {
        // MODE_PRIVATE replaces any existing file with the same name, so each write stores only
        // the latest JSON; the bytes are UTF-8, matching the default charset readCacheFile reads
        // with on Android.
        try (FileOutputStream fos = context.openFileOutput(cacheKey, Context.MODE_PRIVATE)) {
            fos.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
