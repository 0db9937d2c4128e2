package com.welvivex.rxvolley;

/**
 * 封装volley的错误信息
 *
 */
public class VolleyErrorMsg {

}
