/*
 * Generic envelope for a network reply: a status code, message, user id and timer string around a
 * typed payload. The fields are public, so callers may bypass the accessors.
 */
package com.game.new3699game.entity.base;

import java.io.Serializable;

/**
 * 网络请求的返回结果
 */
public class BaseResponse<T> implements Serializable {
    /**
     * Status code values; no code in this class compares code against them.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_Normal_SUCCESS = 400;
    public static final int CODE_ERROR = 500;
    public static final int CODE_NEED_RE_LOGIN = 403;
    public static final int CODE_NEED_RE_LOAD = 406;

    public int code;
    public String msg;
    public String userid;
    public String timer;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserid() {
        return userid;
    }

    public String getTimer() {
        return timer;
    }

    public T getData() {
        // Both null and an empty-string payload read as null, e.g. data "" returns null while "0"
        // returns itself.
        if (data == null) return null;
        if (data instanceof String && ((String) data).isEmpty()) return null;
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setData(T data){
        this.data = data;
    }
}
