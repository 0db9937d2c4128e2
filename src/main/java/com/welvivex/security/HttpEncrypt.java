package com.welvivex.security;

/**
 * 进行 Http 协议的进行数据加密方法集合。
 */
public class HttpEncrypt {

}
