/*
 * Converts between text timestamps in the pattern yyyy-MM-dd HH:mm:ss:SSS and epoch values, using
 * a new SimpleDateFormat in the default time zone on each call. Each method returns an empty
 * string instead of throwing when parsing or formatting fails.
 */
package com.game.new3699game.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 将时间字符串转成时间戳
     */
    public static String toUnixSeconds(String timeStrings) {
        try {
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            // Integer division drops the milliseconds: a time 1500 ms after the epoch gives "1".
            long timestamp = sdf.parse(timeStrings).getTime()/1000;
            String tsStr = String.valueOf(timestamp);
            return tsStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将时间字符串转成时间戳 毫秒
     */
    public static String toUnixMillis(String timeStrings) {
        try {
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            long timestamp = sdf.parse(timeStrings).getTime();
            String tsStr = String.valueOf(timestamp);
            return tsStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取当前时间的格式化字符串
     */
    public static String currentTimestamp() {
        try {
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            // The output uses the same pattern the two parse methods expect.
            return sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }




}
