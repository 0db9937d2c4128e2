// Stand-in for the XPage page framework (not served here): what a page switch carries, also as the
// container activity's "SwitchBean" intent extra.
package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xpage.enums.CoreAnim;

public class CoreSwitchBean implements Parcelable {
    private final String pageName;
    private final Bundle bundle;
    private final CoreAnim anim;

    public CoreSwitchBean(String pageName, Bundle bundle, CoreAnim anim) {
        this.pageName = pageName;
        this.bundle = bundle;
        this.anim = anim;
    }

    public String getPageName() {
        return pageName;
    }

    /** The page's arguments. */
    public Bundle getBundle() {
        return bundle;
    }

    public CoreAnim getAnim() {
        return anim;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageName);
        dest.writeBundle(bundle);
        dest.writeInt(anim.ordinal());
    }

    public static final Creator<CoreSwitchBean> CREATOR = new Creator<CoreSwitchBean>() {
        @Override
        public CoreSwitchBean createFromParcel(Parcel in) {
            return new CoreSwitchBean(in.readString(), in.readBundle(CoreSwitchBean.class.getClassLoader()),
                    CoreAnim.values()[in.readInt()]);
        }

        @Override
        public CoreSwitchBean[] newArray(int size) {
            return new CoreSwitchBean[size];
        }
    };
}
