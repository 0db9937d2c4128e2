/*
 * Declares an RxVolley IHttpStack implementation with no members of its own.
 */
package com.welvivex.rxvolley;

import com.kymjs.rxvolley.interf.IHttpStack;

public class OkHttpStack implements IHttpStack {

}
