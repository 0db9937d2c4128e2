package com.game.new3699game.utils;

import android.app.Dialog;
import android.view.View;

public class ScanningDialog {
    /**
     * Package-private so the click listener classes can call it.
     */
    ScanningDialog.OnShareListener shareListener;
    private Dialog dialog;

    /**
     * dialog is never set in this class; dismiss does nothing while it is null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnShareListener {
        void onCancel();
        void onShare(View view);
    }
}
