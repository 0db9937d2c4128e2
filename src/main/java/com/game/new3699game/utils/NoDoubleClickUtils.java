/*
 * Rejects a call that arrives within 300 ms of the previous one, using one class-wide timestamp
 * shared by all callers.
 */
package com.game.new3699game.utils;

public class NoDoubleClickUtils {

    private static long lastClickTime;

    /**
     * 判断是否快速点击(预防重复点击)
     * @return true不是快速点击,false是快速点击
     */
    public static synchronized boolean isNotDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // For example, calls at 1000 and 1250 ms differ by 250, so the second returns false.
        // lastClickTime updates even on rejected calls.
        boolean isDoubleClick = (currentTime - lastClickTime <= 300);
        lastClickTime = currentTime;
        return !isDoubleClick;
    }
}
