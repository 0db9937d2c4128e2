// Stand-in for Android_CN_OAID's IRegisterCallback: called once the device id lookup is done.
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {
    void onComplete(String clientId, Exception error);
}
