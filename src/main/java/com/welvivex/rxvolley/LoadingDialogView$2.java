package com.welvivex.rxvolley;

import android.view.View;

class LoadingDialogView$2 implements View.OnClickListener {
    LoadingDialogView dialog;

   LoadingDialogView$2(LoadingDialogView dialog) {
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Clicks dismiss the dialog only when setCancelable(true) was the last value set.
        if (this.dialog.cancelable) {
        	this.dialog.dismiss();
        }
    }
}
