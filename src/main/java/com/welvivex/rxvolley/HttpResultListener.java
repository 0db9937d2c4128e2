package com.welvivex.rxvolley;

/**
 * 数及请求的结果监听器
 */
public interface HttpResultListener {}
