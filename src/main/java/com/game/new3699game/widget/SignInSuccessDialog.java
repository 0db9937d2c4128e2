/*
 * Shows a sign-in confirmation whose single button forwards the tap to an OnGotItListener; closing
 * the dialog is left to that listener or to an outside touch.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class SignInSuccessDialog extends BaseDialog {



    public interface OnGotItListener {
        void onGotIt();
    }

    OnGotItListener mListener;

    public void setOnGotListener(OnGotItListener l) {
        mListener = l;
    }



    public SignInSuccessDialog(Context context) {
        super(context, R.layout.dialog_sign_in_success);

        initViews();
    }

    private void initViews() {
        Display  display=getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=getWindow().getAttributes();
        Point size=new Point();
        display.getSize(size);
        // Both dimensions come from the display width, so on a 1080-px display the window is 756
        // by 864 px.
        p.width=(int) (size.x*0.7);
        p.height=(int)(size.x* 0.8);
        getWindow().setAttributes(p);
        // The layout must contain i_got_it, and a listener must be set before the tap, because
        // neither is null-checked here.
        SuperButton btn = (SuperButton) findViewById(R.id.i_got_it);
        btn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                mListener.onGotIt();
            }
        });
        // Back presses are ignored by onBackPressed, but a touch outside the window still cancels
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // The back key does not cancel the dialog.
    }
}
