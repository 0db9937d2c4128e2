/*
 * Shows a titled prompt with a confirm button and a close area, both of which forward taps to an
 * OnConfirmItListener instead of dismissing the dialog themselves. The constructor inflates
 * dialog_set_pwd and runs initViews, which sizes the window and wires the clicks. Callers then set
 * the listener and texts.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class SetPwdDialog extends BaseDialog {

    private TextView mainTitle;
    private TextView subTitle;

    public interface OnConfirmItListener {
        void onClose();

        void onConfirm();
    }


    OnConfirmItListener mListener;

    /**
     * Must be called before the dialog is shown, since both click handlers call mListener without
     * a null check.
     */
    public void setOnClickListener(OnConfirmItListener l) {
        mListener = l;
    }



    public SetPwdDialog(Context context) {
        super(context, R.layout.dialog_set_pwd);

        initViews();
    }

    private void initViews() {

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Width is 65% of the display width, e.g. 702 px on a 1080-px display; the height is left
        // to the layout.
        p.width = (int) (size.x * 0.65);
        getWindow().setAttributes(p);

        mainTitle = findViewById(R.id.title);
        subTitle = findViewById(R.id.sub_title);

        SuperButton btn = (SuperButton) findViewById(R.id.i_got_it);
        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    mListener.onConfirm();
                }
            });
        }
        RelativeLayout close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    mListener.onClose();
                }
            });
        }
        // Outside touches still cancel the dialog, while the back key is swallowed by
        // onBackPressed below.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // The back key does not cancel the dialog.
    }

    /**
     * Shows the subtitle view and fills it with str; calling it again replaces the text.
     */
    public void setSubTitle(String str) {
        subTitle.setVisibility(View.VISIBLE);
        if (subTitle != null) {
            subTitle.setText(str);
        }
    }

    public void setTitle(String str) {
        if (mainTitle != null) {
            mainTitle.setText(str);
        }
    }
}
