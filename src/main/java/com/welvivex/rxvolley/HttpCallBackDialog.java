/*
 * Declares a subclass of RxVolley's HttpCallback that adds no members.
 */
package com.welvivex.rxvolley;

import com.kymjs.rxvolley.client.HttpCallback;

public class HttpCallBackDialog extends HttpCallback{}
