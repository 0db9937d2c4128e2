// Stand-in for XUtil's toasts (not served here): shows a toast on the main thread, from any thread.
package com.xuexiang.xutil.tip;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void toast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void toast(CharSequence text, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(XUtil.getContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(XUtil.getContext(), text, duration).show());
        }
    }
}
