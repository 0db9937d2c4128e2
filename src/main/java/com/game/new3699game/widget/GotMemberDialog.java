/*
 * Shows a non-cancellable dialog that displays a caller-supplied message and offers two actions,
 * each forwarded to a listener. The constructor stores the message and builds the views at once,
 * sizing the window to 70% of the display width. Click handlers read the listener only when
 * tapped, so one set after construction still works and taps before then are ignored. The
 * no-argument setCancelable() later lets back and outside taps close the dialog.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.new3699game.R;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class GotMemberDialog extends BaseDialog {
    private final Context mContext;
    private TextView title;
    private TextView invite;
    private TextView backHome;

    /**
     * Must be assigned before initViews() runs, because that call copies it into the title view.
     */
    private String dsc;

    public GotMemberDialog(Context context, String msg) {
        super(context, R.layout.dialog_got_member);
        this.mContext = context;
        dsc = msg;
        initViews();
    }

    public interface OnActionListener {
        void onInvite();

        void onBackHome();
    }

    OnActionListener mListener;

    private void initViews() {

        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        mDisplay.getSize(size);

        int screenWidth = size.x;

        // E.g. a 1080-pixel-wide display gives 756; the cast drops any fraction.
        double dWidth = screenWidth * 0.7;
        params.width = (int) dWidth;
        getWindow().setAttributes(params);

        title = findViewById(R.id.title);
        invite = findViewById(R.id.invite_friend);
        backHome = findViewById(R.id.back_home);
        title.setText(dsc);

        // These null checks let the layout leave out either button without a crash; that action is
        // then simply unavailable.
        if (invite != null) {
            invite.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onInvite();
                    }
                }
            });
        }
        if (backHome != null) {
            backHome.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBackHome();
                    }
                }
            });
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelable() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }

    public void setOnActionListener(OnActionListener listener) {
        this.mListener = listener;
    }


}
