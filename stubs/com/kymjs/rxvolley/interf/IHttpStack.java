// Stand-in for RxVolley's IHttpStack: marks the transport the queue uses (the app's OkHttpStack / OkHttpIgnoreHttpsStack).
package com.kymjs.rxvolley.interf;

public interface IHttpStack {
}
