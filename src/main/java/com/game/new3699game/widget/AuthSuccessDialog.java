/*
 * Modal notice dialog that sizes itself from the display width, shows itself as soon as it is
 * constructed, and reports a tap on its only button to an OnGotItListener. It cannot be cancelled
 * by Back or outside touches, and the click does not dismiss it, so closing is left to the
 * listener.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class AuthSuccessDialog extends BaseDialog implements View.OnClickListener {

    OnGotItListener mListener;

    public interface OnGotItListener {
        void onGotIt();
    }

    public AuthSuccessDialog(Context context) {
        super(context, R.layout.dialog_auth_success);

        initViews();
    }

    private void initViews() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point outSize = new Point();
        d.getSize(outSize);

        // Both sides use the display width: on a 1080 px wide screen the dialog becomes 648 by 702
        // px.
        p.width = (int) (outSize.x * 0.6);
        p.height = (int) (outSize.x*0.65);

        getWindow().setAttributes(p);

        SuperButton gotIt = findViewById(R.id.i_got_it);
        gotIt.setOnClickListener(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        show();
    }

    public void setOnSaveListener(OnGotItListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.i_got_it:
                // No null check, so setOnSaveListener must be called before the user taps the
                // button.
                mListener.onGotIt();
                break;
        }
    }
}
