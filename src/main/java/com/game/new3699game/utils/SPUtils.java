/*
 * Wraps the private SharedPreferences file named by Constant.SP_NAME with typed getters and
 * setters that write through apply. It also keeps a visited-URL history, stored as a JSON array
 * under file_array. saveVisitedUrl creates a one-entry list, and saveHistoryList places the
 * previously stored entries after it before writing the whole list back with Gson.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPUtils{
    private Gson gson;
    /**
     * Nothing in this class assigns this field, so getInstance builds a new wrapper over the same
     * preferences file on every call.
     */
    private static SPUtils preferencesUtils = null;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    /**
     * 获取实例
     */
    public static SPUtils getInstance(Context context) {
        SPUtils instance = preferencesUtils;
        return instance == null ? new SPUtils(context, Constant.SP_NAME) : instance;
    }

    /**
     * 保存已访问的链接
     */
    public void saveVisitedUrl(String url) {
        // Newest entries come first: with stored [A], saving B writes [B, A]. The time value is
        // the current timestamp passed through DateUtils.toUnixSeconds.
        List<Map<String, String>> fileList = new ArrayList<>();
        SPUtils.getInstance(MyApp.getContext());
        Map<String, String> fileObj = new HashMap<>();
        fileObj.put("url", url);
        fileObj.put("time", DateUtils.toUnixSeconds(DateUtils.currentTimestamp()));
        fileList.add(fileObj);
        saveHistoryList(fileList);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getStringOrDefault(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply writes to disk in the background, but the new value is visible to readers of the
        // same preferences at once.
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }

    private SPUtils(Context context, String p) {
        preferences = context.getSharedPreferences(p, Context.MODE_PRIVATE);
        editor = preferences.edit();
        //用于序列化和反序列化的对象
        gson = new Gson();
    }

    public List<Map<String, String>> getHistoryList() {
        // A missing key yields an empty, mutable list; stored JSON is parsed as a list of string
        // maps through the TypeToken.
        String json = preferences.getString("file_array", null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<Map<String, String>>>() {}.getType();
            return gson.fromJson(json, type);
        }
    }

    public void saveHistoryList(List<Map<String, String>> fileList) {
        List<Map<String, String>> storedHistory = getHistoryList();
        if (storedHistory != null && !storedHistory.isEmpty()) {
            for (Map<String, String> item : storedHistory) {
                fileList.add(item);
            }
        }
        String json = gson.toJson(fileList);
        // Uses a fresh editor rather than the editor field; nothing here trims the list, so it
        // grows with every save.
        preferences.edit().putString("file_array", json).apply();
    }
}
