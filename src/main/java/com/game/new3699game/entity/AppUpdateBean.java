/*
 * Carries the version answer as private fields with getters only. The values come from
 * reflection-based mapping, and a missing key leaves null for strings and 0 for ints.
 */
package com.game.new3699game.entity;

/**
 * Answer of getVersion: the newest version, its APK and the login types to offer.
 */
public class AppUpdateBean {

    /**
     * The version code is a String, so comparing versions numerically means parsing it first.
     */
    private String version_code;
    private String version_name;
    private String size;
    private String url;
    private String desc;
    private String gx_status;
    /**
     * These four int settings read 0 whenever the answer omits them.
     */
    private int show_wx_login;
    private int show_phone_login;
    private int show_password_login;
    private int show_sort;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getGx_status() {
        return gx_status;
    }

    public int getShow_wx_login() {
        return show_wx_login;
    }

    public int getShow_phone_login() {
        return show_phone_login;
    }

    public int getShow_password_login() {
        return show_password_login;
    }

    public int getShow_sort() {
        return show_sort;
    }
}
