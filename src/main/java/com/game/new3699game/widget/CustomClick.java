/*
 * Both methods throttle repeated clicks with a one-second window kept in static fields, so every
 * caller in the process shares them. They use separate timestamps and so do not affect each other.
 * isFastClick records every call, so steady rapid tapping keeps being rejected. onClick records
 * only accepted calls.
 */
package com.game.new3699game.widget;

/**
 * 防抖动
 */
public class CustomClick {
    /**
     * 快速点击的间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * 记录点击时间
     */
    private static long lastClickTime;

    /**
     * 判断是否是快速点击
     *
     * @return true：不是快速点击，false：快速点击
     */
    public static boolean isFastClick() {
        //当期时间
        long curClickTime = System.currentTimeMillis();
        // 快速点击的判断
        boolean flag = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        //记录上一次点击的时间
        lastClickTime = curClickTime;
        // At 0 ms, 800 ms and 1700 ms this returns true, false, false: the 800 ms call reset the
        // timestamp, so 1700 ms is only 900 ms later.
        return flag;
    }

    /**
     * 判断距上次点击是否超过间隔时间
     */
    public static Boolean onClick() {
        // Because the timestamp starts at 0, the first call always passes.
        long curTime = System.currentTimeMillis();
        if (curTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            //大于间隔时间可以点击，更新点击时间
            mLastClickTime = curTime;
            // Only accepted clicks move the window forward. At 0, 800 and 1700 ms this returns
            // true, false, true.
            return true;
        } else {
            //小于间隔时间，不相应
            return false;
        }
    }
    //最后一次点击的时间
    private static long mLastClickTime;
}
