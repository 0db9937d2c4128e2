/*
 * Asks the user to confirm a transfer by showing a phone number and an amount in a dialog sized to
 * 80% of the display width. Confirm reports both strings to the listener without dismissing the
 * dialog. The close icon dismisses it, and the back key is ignored.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class ConfirmTransferDialog extends BaseDialog implements View.OnClickListener {

    private String mPhoneNo;
    private String mAmt;

    public ConfirmTransferDialog(Context context, String phone, String amt) {
        super(context, R.layout.dialog_transfer_confirm);
        mPhoneNo = phone;
        mAmt = amt;
        initViews();
    }

    /**
     * Width example: a 1080-pixel-wide display gives (int)(1080 * 0.8) = 864 pixels. The cast
     * truncates any fraction.
     */
    private void initViews() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = (int) (size.x * 0.8);
        getWindow().setAttributes(lp);
        SuperButton confirm = (SuperButton) findViewById(R.id.confirm);
        AppCompatEditText text = (AppCompatEditText) findViewById(R.id.transfer_no);
        AppCompatEditText amt = (AppCompatEditText) findViewById(R.id.transfer_amt);
        ImageView close = findViewById(R.id.close);
        // Each view is null-checked, so a layout without one of these ids still opens.
        if (text != null) {
            text.setGravity(Gravity.CENTER);
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            text.setText(mPhoneNo);
        }
        if (amt != null) {
            amt.setGravity(Gravity.CENTER);
            amt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            amt.setText("￥" + mAmt);
        }
        if (close != null) {
            close.setOnClickListener(this);
        }
        if (confirm != null) {
            confirm.setOnClickListener(this);
        }
        // On the platform Dialog, setCanceledOnTouchOutside(true) turns cancelable back on, so
        // outside taps still dismiss. The back key is blocked by the onBackPressed override
        // instead.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // The back key does not cancel the dialog.
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Confirm does not dismiss the dialog, so the listener decides whether to close it.
        if (id == R.id.confirm) {
            if (mListener != null) {
                mListener.onConfirm(mPhoneNo, mAmt);
            }
        }
        if (id == R.id.close) {
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String phone, String amt);
    }

    /**
     * Package-private and possibly null; onClick checks it before calling it.
     */
    OnConfirmListener mListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
    }
}
