/*
 * Collects a six-digit password for an operation on a given number and amount, then hands all
 * three to a listener. The constructor keeps the number and amount and builds the views, sizing
 * the window to 90% of the display width. Input callbacks copy the current text into pwd, and the
 * confirm button validates it before hiding the keyboard and calling the listener. show() is
 * overridden to focus the entry box and request the soft keyboard once the dialog is visible. The
 * back key is swallowed, but a tap outside still closes the dialog.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xutil.tip.ToastUtils;

public class InputPwdDialog extends BaseDialog implements View.OnClickListener {

    private VerifyCodeEditText etPwd;
    /**
     * Null until the first input callback; the confirm handler treats null and empty alike through
     * TextUtils.isEmpty.
     */
    private String pwd;
    private final String mPhoneNo;
    private final String mAmt;

    public InputPwdDialog(Context context, String no, String amt) {
        super(context, R.layout.dialog_input_pwd);
        mPhoneNo = no;
        mAmt = amt;
        initViews();
    }

    public interface OnConfirmListener {
        void onConfirm(String no, String amt, String pwd);
    }

    OnConfirmListener mListener;

    private void initViews() {

        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        mDisplay.getSize(size);

        int screenWidth = size.x;

        // E.g. a 1080-pixel display yields a dialog 972 pixels wide.
        double dWidth = screenWidth * 0.9;
        params.width = (int) dWidth;
        getWindow().setAttributes(params);

        ImageView close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        etPwd = findViewById(R.id.et_pwd);
        SuperButton confirm = (SuperButton) findViewById(R.id.confirm);

        if (etPwd != null) {
            etPwd.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
                @Override
                public void onChange(String s) {
                    pwd = s;
                }

                @Override
                public void onComplete(String s) {
                    pwd = s;
                }

                @Override
                public void onClear() {
                }
            });
        }

        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.toast("请输入密码");
                        return;
                    }
                    // Only the lower bound is checked here, so any string of six or more
                    // characters reaches the listener.
                    if (pwd.length() < 6) {
                        ToastUtils.toast("请输入六位密码");
                        return;
                    }

                    // With no listener set, the tap does nothing, and the keyboard is not hidden
                    // either.
                    if (mListener != null) {
                        KeyboardUtils.hideSoftInput(InputPwdDialog.this);
                        mListener.onConfirm(mPhoneNo, mAmt, pwd);
                    }
                }
            });
        }

        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Gives the inner edit field focus and sets the window's soft input mode so the keyboard
     * appears; show() calls this after super.show(), so the window is already up.
     */
    private void showKeyboard(View contentView) {
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBackPressed() {
        // The back key does not cancel the dialog.
    }

    @Override
    public void show() {
        super.show();
        if (etPwd != null) {
            showKeyboard(etPwd.getEditText());
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
    }
}
