/*
 * Maps a Throwable to a user-facing Chinese message. ApiException keeps its own message,
 * ConnectException and UnknownHostException get fixed texts, and anything else gets a generic
 * text.
 */
package com.game.new3699game.utils;

import com.game.new3699game.exception.ApiException;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * 描述：异常处理工具类
 */
public class ExceptionUtils {
    public static String getErrorMessage(Throwable throwable) {
        // Every call logs the stack trace, including expected API errors.
        throwable.printStackTrace();
        if (throwable instanceof ApiException) {
            // Returned as-is, so a null message passes through to the caller.
            return throwable.getMessage();
            //网络不给力或未连接
        } else if (throwable instanceof ConnectException) {
            return "网络不给力，请检查网络连接！";
        } else if (throwable instanceof UnknownHostException) {
            return "网络请求超时，请稍后再试！";
        }
        return "未知错误";
    }

}
