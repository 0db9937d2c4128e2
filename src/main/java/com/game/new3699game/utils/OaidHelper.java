package com.game.new3699game.utils;

import android.content.Context;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;

/**
 * Reads the device's OAID and hands it to an {@link AppIdsUpdater}. Stands in for the device
 * identifier service (OAID SDK with its certificate), which is not available here: no provider
 * answers, so the id is reported empty.
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        void onIdsAvailable(String oaid);
    }

    private final AppIdsUpdater updater;
    private String certPath;

    public OaidHelper(AppIdsUpdater updater) {
        this.updater = updater;
        reloadCert();
    }

    /** Reads the OAID certificate path saved after its download. */
    public void reloadCert() {
        certPath = SPUtils.getInstance(MyApp.getContext()).getString(Constant.OaidSDKCertFilePath);
    }

    public void getDeviceIds(Context context) {
        // No OAID provider answers on this device (certificate at certPath or not): empty id.
        if (updater != null) updater.onIdsAvailable("");
    }
}
