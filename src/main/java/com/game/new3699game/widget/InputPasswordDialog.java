/*
 * Shows a bottom-anchored payment password dialog that spans the full screen width and 70% of its
 * height, with a code entry box, a confirm button and a forgot link. The dialog registers itself
 * as the entry box's input listener, so each edit overwrites mPswStr. The confirm button passes
 * that string to the listener set through setOnConfirmListener only when it is exactly six
 * characters long; otherwise it shows a toast.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.game.new3699game.view.fragment.mine.ModifyPayPwdFragment;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

public class InputPasswordDialog extends BaseDialog implements VerifyCodeEditText.OnInputListener {

    private final Context mContext;

    /**
     * Starts empty so the confirm check fails until the user types; onClear leaves it unchanged.
     */
    private String mPswStr = "";

    private OnConfirmPayListener mConfirmPayListener;

    public InputPasswordDialog(@NonNull Context context) {
        super(context, R.layout.dialog_input_password);
        mContext = context;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams winLayoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // E.g. a 2400-pixel-tall screen gives a 1680-pixel dialog.
        winLayoutParams.height = (int) (dm.heightPixels * 0.7);
        winLayoutParams.width = dm.widthPixels;
        window.setAttributes(winLayoutParams);
        window.setWindowAnimations(R.style.DialogBottomStyle);
        VerifyCodeEditText etCode = findViewById(R.id.code_edit);
        etCode.setOnInputListener(this);

        TextView forget = findViewById(R.id.forget);
        SuperButton commit = findViewById(R.id.confirm_pay);

        if (commit != null) {
            commit.setOnClickListener(v -> {
                // The listener is called without a null check, so setOnConfirmListener must be
                // called before the user can confirm.
                if (!StringUtils.isEmpty(mPswStr) && mPswStr.length() == 6) {
                    mConfirmPayListener.onConfirmPay(mPswStr);
                } else {
                    ToastUtils.toast("请输入密码");
                }
            });
        }

        if (forget != null) {
            forget.setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, ModifyPayPwdFragment.class));
            });
        }
    }

    @Override
    public void onChange(String s) {
        mPswStr = s;
    }

    @Override
    public void onComplete(String s) {
        mPswStr = s;
    }

    @Override
    public void onClear() {

    }

    public void setOnConfirmListener(OnConfirmPayListener payListener) {
        this.mConfirmPayListener = payListener;
    }

    public interface OnConfirmPayListener {
        void onConfirmPay(String psw);
    }
}
