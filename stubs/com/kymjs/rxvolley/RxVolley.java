// Stand-in for RxVolley: holds the one request queue the app's NetRequest sets and reads.
package com.kymjs.rxvolley;

import com.kymjs.rxvolley.http.RequestQueue;

public class RxVolley {
    private static RequestQueue requestQueue;

    /** Sets the queue once; returns false when one is already set. */
    public static synchronized boolean setRequestQueue(RequestQueue queue) {
        if (requestQueue != null) return false;
        requestQueue = queue;
        return true;
    }

    public static synchronized RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
