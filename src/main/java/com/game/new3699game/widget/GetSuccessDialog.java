/*
 * Shows a fixed-size, non-cancellable result dialog from the dialog_get_success layout. It holds a
 * title, an optional subtitle, an optional third line, and a button that reports to an
 * OnGotItListener. The view references are looked up once in initViews and reused by the setters.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class GetSuccessDialog extends BaseDialog {
    OnGotItListener mListener;

    private TextView mainTitle;
    private TextView subTitle;
    private LinearLayout thirdTitleView;
    private TextView thirdTitle;

    public GetSuccessDialog(@NonNull Context context) {
        super(context, R.layout.dialog_get_success);
        initViews();
    }

    private void initViews() {

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        // Both dimensions come from the screen width: on a 1080 px wide screen the dialog is 756
        // px wide and 864 px tall.
        windowParams.width = (int) (screenWidth * 0.7);
        windowParams.height = (int) (screenWidth * 0.8);
        getWindow().setAttributes(windowParams);

        mainTitle = findViewById(R.id.title);
        subTitle = findViewById(R.id.sub_title);
        thirdTitleView = findViewById(R.id.third_title_view);
        thirdTitle = findViewById(R.id.third_title);

        SuperButton iGotIt = findViewById(R.id.i_got_it);
        if (iGotIt != null) {
            iGotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    // The dialog stays open after the tap, and the listener is called directly.
                    // setOnGotListener must therefore be called before the button can be tapped,
                    // and the listener decides when to close.
                    mListener.onGotIt();
                }
            });
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOnGotListener(OnGotItListener onGotListener) {
        this.mListener = onGotListener;
    }

    public void setSubTitle(String value) {
        // Calling this is what makes the subtitle visible; without this call its view stays as the
        // layout defines it.
        subTitle.setVisibility(View.VISIBLE);
        if (subTitle != null) {
            subTitle.setText(value);
        }
    }

    public void setThirdTitle(String value) {
        // The whole third-title row is made visible, not just its text view.
        thirdTitleView.setVisibility(View.VISIBLE);
        if (thirdTitle != null) {
            thirdTitle.setText(value);
        }
    }

    public void setTitle(String value) {
        if (mainTitle != null) {
            mainTitle.setText(value);
        }
    }

    public interface OnGotItListener {
        void onGotIt();
    }
}
