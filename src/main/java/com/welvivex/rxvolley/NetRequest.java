/*
 * Static pass-throughs, synchronized on the class, to RxVolley's request queue getter and setter,
 * plus a helper that builds a key from an object.
 */
package com.welvivex.rxvolley;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

public class NetRequest {
	public static synchronized boolean setRequestQueue(RequestQueue requestQueue) {
		return RxVolley.setRequestQueue(requestQueue);
	}
	/**
	 * 获取请求队列
	 *
	 * @return {@link RequestQueue}
	 */
	public static synchronized RequestQueue getRequestQueue() {
		return RxVolley.getRequestQueue();
	}

	/**
	 * 通过加上类名前缀和hashCode生成一个Object类型key
	 *
	 * @param object 对象实例
	 * @return 生成后的key
	 */
	public static Object generateKey(Object object) {
		// An instance of a class named Foo whose hashCode is 42 gives the String "Foo42"; null
		// gives null.
		return object == null ? null : object.getClass().getSimpleName() + object.hashCode();
	}
}
