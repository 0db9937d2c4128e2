/*
 * Edits an Alipay account. The constructor inflates the layout, sizes the window and prefills the
 * field when an account is given. Save hands non-empty text to OnConfirmListener without closing
 * the dialog, while cancel or a tap outside closes it and the back key does nothing.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 修改支付宝账号
 */

public class ModifyAliPayDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be set before save is tapped, because it is called without a null check.
     */
    OnConfirmListener mListener;
    /**
     * 支付宝账号
     */
    private AppCompatEditText mAliPayAccount;
    /**
     * Account to prefill; an empty or null value switches the title to an input prompt.
     */
    private String mAlipayNo;

    public ModifyAliPayDialog(Context context, String alipayNo) {
        super(context, R.layout.dialog_update_alipay);
        mAlipayNo = alipayNo;
        initViews();
    }

    private void initViews() {

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // The width is 90% of the display width; for example, 1080 px gives 972.
        p.width = (int) (size.x * 0.9);
        getWindow().setAttributes(p);
        mAliPayAccount = findViewById(R.id.alipay_account);
        TextView title = findViewById(R.id.alipay_title);
        if (mAliPayAccount != null) {
            if (!TextUtils.isEmpty(mAlipayNo)) {
                // 支付宝账号
                if (title != null)
                    title.setText("领取到此支付宝账号");
                mAliPayAccount.setText(mAlipayNo);
            } else {
                if (title != null)
                    title.setText("请输入支付宝账号");
            }
            // A custom cursor drawable needs API 29; older versions keep the default cursor. The 3
            // by 32 size is the drawable's intrinsic size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(AppUtils.getSubjectColorInt());
                drawable.setSize(3, 32);
                mAliPayAccount.setTextCursorDrawable(drawable);
            }
        }
        SuperButton save = findViewById(R.id.save);
        TextView cancel = findViewById(R.id.cancel);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Not cancelable from code paths, but the next line still lets a tap outside close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the dialog closes via cancel, save or a tap outside.
    }

    /**
     * Empty input shows a toast and keeps the dialog open. Valid input hides the keyboard and
     * passes the text on, leaving dismissal to the listener.
     */
    private void saveNickName() {
        if (mAliPayAccount.getText() != null) {
            String nickName = mAliPayAccount.getText().toString();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.toast("请输入支付宝账号");
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            mListener.onConfirm(nickName);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cancel) {
            KeyboardUtils.hideSoftInput(this);
            dismiss();
        } else if (viewId == R.id.save) {
            saveNickName();
        }
    }


    public void setOnSaveListener(OnConfirmListener listener) {
        mListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String alipayNo);
    }
}
