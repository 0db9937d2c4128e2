package com.welvivex.rxvolley;

import android.os.Handler;
import android.os.Message;

/**
 * Dot animation: each tick shows 1, 2, 3, then 1 again dots, every 300 ms.
 */
class LoadingDialogView$1 extends Handler {

	private int dotCount;
	LoadingDialogView dialog;
	
	LoadingDialogView$1(LoadingDialogView dialog){
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			StringBuilder sb = new StringBuilder();
			// Wraps after three dots so the text never grows past three characters.
			if (this.dotCount >= 3) {
				this.dotCount = 0;
			}
			this.dotCount += 1;
			int i = 0;
			while (i < this.dotCount) {
				sb.append('·');
				i += 1;
			}
			this.dialog.dotsView.setText(sb.toString());
			if (this.dialog.isShowing()) {
				this.dialog.handler.sendEmptyMessageDelayed(1, 0x12c);
			} else {
				// Resets the count once the dialog is hidden, so the next show starts from one
				// dot.
				this.dotCount = 0;
			}
		}
	}
}
