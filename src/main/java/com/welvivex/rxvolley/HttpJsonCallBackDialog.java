/*
 * Generic subclass of RxVolley's HttpCallback that takes type parameter E and adds no members.
 */
package com.welvivex.rxvolley;

import com.kymjs.rxvolley.client.HttpCallback;

public class HttpJsonCallBackDialog<E> extends HttpCallback{

}
