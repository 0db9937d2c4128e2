/*
 * Edits the user's nickname. The constructor inflates the layout, sets the width to 80% of the
 * screen, prefills the old name, focuses the field and asks for the keyboard. Save passes
 * non-empty text to OnSaveListener without closing the dialog, while cancel or a tap outside
 * closes it and the back key does nothing.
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
 * 修改昵称
 */

public class ModifyNickNameDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be set before save is tapped, because onChange is called without a null check.
     */
    OnSaveListener mListener;
    /**
     * 昵称
     */
    private AppCompatEditText mNickName;
    /**
     * Name placed in the field at construction.
     */
    private final String mOldName;

    public ModifyNickNameDialog(Context context, String oldName) {
        super(context, R.layout.dialog_update_nick_name);
        mOldName = oldName;
        initViews();
    }

    private void initViews() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        p.width = (int) (size.x * 0.8);  // 宽度是屏幕的 80%
        getWindow().setAttributes(p);
        // 昵称
        mNickName = findViewById(R.id.et_nick_name);
        if (mNickName != null) {
            // The field starts with the old name, so saving unchanged text still calls the
            // listener.
            mNickName.setText(mOldName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(AppUtils.getSubjectColorInt());
                // Cursor drawable 3 by 43 in the subject color, applied only on API 29 and above.
                drawable.setSize(3, 43);
                mNickName.setTextCursorDrawable(drawable);
            }

            // Focus is set before the keyboard request, so the keyboard targets this field; the
            // request goes through the owner activity.
            mNickName.requestFocus();

            KeyboardUtils.showSoftInput(getOwnerActivity());
        }
        SuperButton save = findViewById(R.id.save);
        TextView cancel = findViewById(R.id.cancel);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // The back key does not cancel the dialog.
    }

    /**
     * Empty input shows a toast and keeps the dialog open. Valid input hides the keyboard and
     * calls onChange, leaving dismissal to the listener.
     */
    private void saveNickName() {
        if (mNickName.getText() != null) {
            String nickName = mNickName.getText().toString();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.toast("请输入昵称");
                return;
            }
            KeyboardUtils.hideSoftInput(this);
            mListener.onChange(nickName);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Dispatches on view id, since one handler serves both buttons.
        if (viewId == R.id.cancel) {
            KeyboardUtils.hideSoftInput(this);
            dismiss();
        } else if (viewId == R.id.save) {
            saveNickName();
        }
    }


    public void setOnSaveListener(OnSaveListener listener) {
        mListener = listener;
    }

    public interface OnSaveListener {
        void onChange(String nickName);
    }
}
