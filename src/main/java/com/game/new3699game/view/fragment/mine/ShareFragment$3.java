package com.game.new3699game.view.fragment.mine;

import android.view.View;

import com.game.new3699game.utils.ScanningDialog;

/**
 * The share callback stores the dialog's view as the capture target before saving. The cancel
 * callback only closes the dialog.
 */
class ShareFragment$3 implements ScanningDialog.OnShareListener {
    ShareFragment fragment;

    @Override
    public void onShare(View paramView) {
        fragment.shareView = paramView;
        fragment.shareScreenshot();
    }

    @Override
    public void onCancel() {
        if (fragment.scanningDialog != null)
            fragment.scanningDialog.dismiss();
    }
}
