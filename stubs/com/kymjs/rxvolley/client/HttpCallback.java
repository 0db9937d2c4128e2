// Stand-in for RxVolley's HttpCallback: base of the app's request callbacks (they add no members).
package com.kymjs.rxvolley.client;

public class HttpCallback {
}
