// Stand-in for the lk OAID helper: no device id service here, so it always reports no id.
package com.lk.oaid;

import android.app.Application;

public class OAIDHelper {
    public void getOaid(Application application, IGetter getter) {
        getter.onOAIDGetError(ErrorCode.NOT_SUPPORTED, new UnsupportedOperationException("OAID is not available on this device"));
    }
}
