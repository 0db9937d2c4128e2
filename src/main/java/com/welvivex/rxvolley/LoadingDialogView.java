/*
 * A Dialog whose content is a single TextView that cycles through one to three dots while the
 * dialog shows. show() posts the first message to a Handler, which redraws the dots and posts
 * itself again for as long as the dialog is still showing. setCancelable is mirrored into a field
 * so the click listener can honour it.
 */
package com.welvivex.rxvolley;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
		// The message is posted before super.show(), but the Handler handles it on a later loop
		// pass, when isShowing() is already true.
		handler.sendEmptyMessage(1);
		super.show();
	}

	protected LoadingDialogView(Context context) {
		super(context);
		dotsView = new TextView(context);
		setContentView(dotsView);
		// The Handler is created on the constructing thread, so its messages run on that thread's
		// Looper.
		handler = new DotAnimationHandler(this);
	}

	static class DotAnimationHandler extends Handler {

		private int dotCount;
		LoadingDialogView dialog;
	
		DotAnimationHandler(LoadingDialogView dialog){
			this.dialog = dialog;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				StringBuilder sb = new StringBuilder();
				// The count goes 1, 2, 3, then resets to 0 and becomes 1 again, so the text runs
				// ·, ··, ···, ·.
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
					// Posts itself again 300 ms later, which keeps the loop going only while the
					// dialog shows.
					this.dialog.handler.sendEmptyMessageDelayed(1, 0x12c);
				} else {
					// Once the dialog is hidden, the loop stops and the count resets, so the next
					// show() starts at one dot.
					this.dotCount = 0;
				}
			}
		}
	}

	static class DismissClickListener implements View.OnClickListener {
	    LoadingDialogView dialog;

	   DismissClickListener(LoadingDialogView dialog) {
	    	this.dialog = dialog;
	    }

	    @Override
	    public void onClick(View view) {
	        if (this.dialog.cancelable) {
	        	this.dialog.dismiss();
	        }
	    }
	}
}
