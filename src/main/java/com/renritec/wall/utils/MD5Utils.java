package com.renritec.wall.utils;

import com.welvivex.security.MD5;

/**
 * MD5 of a text as 32 hex digits.
 */
public class MD5Utils {

    public static String md5(String text) {
        return MD5.encryptMd5(text);
    }
}
