// Stand-in for XUI's soft keyboard helpers (not served here).
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Hides the keyboard shown for the focused view of the dialog. */
    public static void hideSoftInput(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        View focus = dialog.getCurrentFocus();
        hideSoftInput(focus != null ? focus : dialog.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the keyboard for the activity's focused view. */
    public static void showSoftInput(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }
}
