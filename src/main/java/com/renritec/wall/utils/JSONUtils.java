package com.renritec.wall.utils;

import com.google.gson.Gson;

/**
 * Object to JSON text.
 */
public class JSONUtils {

    public static String objToJson(Object obj) {
        return new Gson().toJson(obj);
    }
}
