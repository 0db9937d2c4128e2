/*
 * Shows a dialog 80% of the screen wide with an image that reports taps to an OnTakeItListener and
 * a close image that dismisses the dialog. The dialog starts non-cancelable, so the back key and
 * outside taps do nothing until setCancelable() is called, while the close image works either way.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.new3699game.R;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class BindPhoneDialog extends BaseDialog {
    private final Context mContext;
    private ImageView redLuckNew;
    private ImageView imgClose;

    public BindPhoneDialog(Context context) {
        super(context, R.layout.dialog_bind_phone);
        mContext = context;
        initViews();
    }

    private void initViews() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        // Truncated to an int, so a display 1080 px wide gives 864 px.
        lp.width = (int) (point.x * 0.8);
        getWindow().setAttributes(lp);

        redLuckNew = findViewById(R.id.new_red_luck);
        imgClose = findViewById(R.id.dialog_close);
        if (redLuckNew != null) {
            redLuckNew.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View view) {
                    // Taps before setOnTakeItNowListener is called are ignored rather than
                    // failing.
                    if (mListener != null) {
                        mListener.onTakeIt();
                    }
                }
            });
        }
        if (imgClose != null) {
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        //不可以取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * No-argument overload that re-enables both back-key and outside-touch cancelling, which the
     * constructor turned off.
     */
    public void setCancelable() {
        //可以取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    OnTakeItListener mListener;

    public void setOnTakeItNowListener(OnTakeItListener listener) {
        mListener = listener;
    }

    public interface OnTakeItListener {
        void onTakeIt();
    }
}
