/*
 * Stores the developer id, secret and dark-mode flag in a private preferences file named
 * "jhl_config". Each id or secret save writes to both `JhlConstants` and that file. `sp()` needs
 * `Utils.init` to have run, so the save methods fail until it has.
 */
package com.renritec.wall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renritec.wall.constants.JhlConstants;

/**
 * Keeps the task wall's developer id, secret and action bar mode in its own preferences; the getters
 * also refresh JhlConstants.
 */
public class JhlConfigManager {
    private static final String SP_NAME = "jhl_config";

    private static SharedPreferences sp() {
        return Utils.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveAppID(String appID) {
        JhlConstants.AppID = appID;
        sp().edit().putString("app_id", appID).apply();
    }

    public static void saveAppSecret(String appSecret) {
        JhlConstants.AppSecret = appSecret;
        sp().edit().putString("app_secret", appSecret).apply();
    }

    public static String getAppID() {
        // A stored value replaces the in-memory one, and if nothing is stored the current value is
        // kept. Before `Utils.init`, only the in-memory value is returned.
        if (Utils.getApplication() != null) JhlConstants.AppID = sp().getString("app_id", JhlConstants.AppID);
        return JhlConstants.AppID;
    }

    public static String getAppSecret() {
        if (Utils.getApplication() != null) JhlConstants.AppSecret = sp().getString("app_secret", JhlConstants.AppSecret);
        return JhlConstants.AppSecret;
    }

    public static void saveActionMode(boolean isDark) {
        sp().edit().putBoolean("action_dark", isDark).apply();
    }

    public static boolean isActionDark() {
        return Utils.getApplication() != null && sp().getBoolean("action_dark", false);
    }
}
