/*
 * Holds six server base URLs, each read once from preferences under its own key, with a built-in
 * default.
 */
package com.game.new3699game.api;

import com.game.new3699game.MyApp;
import com.game.new3699game.utils.SPUtils;

public class APIs {
    /**
     * All six load with the class, so MyApp's context must exist first; a value saved later
     * applies only once the field is reassigned.
     */
    public static String baseUrl9090 = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault("BASE_URL_9090", "http://203.0.113.10:9090");
    public static String baseUrl9096 = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault("BASE_URL_9096", "http://203.0.113.11:9096");
    public static String baseUrlSb = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault("BASE_URL_sb", "https://manager.gameportal.example/adapi");
    public static String baseUrlTiXian = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault("BASE_URL_TiXian", "https://manager.gameportal.example/newtixian");
    public static String baseUrlCombo = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault("BASE_URL_Combo", "http://api.gamecombo.example");
    public static String twoUrlCombo = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault("Two_URL_Combo", "http://203.0.113.12:9101");
}
