package com.welvivex.rxvolley;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

public class LoadingDialogView extends Dialog {

	private TextView titleView;
	TextView dotsView;
	Handler handler;
	boolean cancelable;

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Stores the flag so the click listener can check it before dismissing.
	 */
	@Override
	public void setCancelable(boolean flag) {
		cancelable = flag;
		super.setCancelable(flag);
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		} else {
			super.setTitle(title);
		}
	}

	@Override
	public void setTitle(int resId) {
		this.setTitle(this.getContext().getString(resId));
	}

	@Override
	public void show() {
		// Queues the first dot tick before showing. The handler keeps rescheduling only while
		// isShowing() is true.
		handler.sendEmptyMessage(1);
		super.show();
	}

	protected LoadingDialogView() {
		super(null);
	}

}
