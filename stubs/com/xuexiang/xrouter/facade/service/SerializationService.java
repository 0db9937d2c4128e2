// Stand-in for XRouter's serialization service interface (not served here).
package com.xuexiang.xrouter.facade.service;

import android.content.Context;

public interface SerializationService {
    /** Called once, when the router first hands the service out. */
    void init(Context context);

    /** The object as text. */
    String serialize(Object object);
}
