package com.renritec.wall.bean;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.renritec.wall.utils.Utils;

/**
 * Device description sent to the task wall as JSON ("alldevices"): OAIDs, Android id, brand,
 * model and OS version.
 */
public class DeviceBean {
    private String msaoaid;
    private String cnoaid;
    private String androidid;
    private String brand;
    private String model;
    private String osversion;

    public DeviceBean() {
    }

    public DeviceBean(String msaoaid, String cnoaid) {
        this.msaoaid = msaoaid;
        this.cnoaid = cnoaid;
    }

    /** Fills the fields still empty from the running device. */
    public void setDefaultValue() {
        if (msaoaid == null) msaoaid = "";
        if (cnoaid == null) cnoaid = "";
        if (TextUtils.isEmpty(androidid) && Utils.getApplication() != null) {
            androidid = Settings.Secure.getString(Utils.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (androidid == null) androidid = "";
        if (TextUtils.isEmpty(brand)) brand = Build.BRAND;
        if (TextUtils.isEmpty(model)) model = Build.MODEL;
        if (TextUtils.isEmpty(osversion)) osversion = Build.VERSION.RELEASE;
    }
}
