/*
 * Shows a non-cancellable alert from the dialog_lock_alert layout, with a title and description
 * taken from a VipIndexAlertBean. The caller fills the text with updateTopText and registers a
 * DialogPrermissioinTop.OnSaveListener, which the OK button notifies after dismissing the dialog.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.game.new3699game.R;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class DialogLockAlert extends BaseDialog implements View.OnClickListener {

    public String all_title, all_text;

    VipIndexAlertBean alertTextBeanInfo;

    private AppCompatEditText mNickName;
    DialogPrermissioinTop.OnSaveListener mListener;

    public DialogLockAlert(@NonNull Context context) {
        super(context, R.layout.dialog_lock_alert);
        initViews();
    }

    private void initViews() {
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        getWindow().setAttributes(attributes);

        Button ok = findViewById(R.id.lock_button_ok);
        ok.setOnClickListener(this);

        // Back press and outside touches are both disabled, so the OK button is the only way this
        // dialog closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock_button_ok:
                // The keyboard is hidden and the dialog dismissed before the listener runs, so a
                // listener that opens another screen starts with the alert already closed.
                KeyboardUtils.hideSoftInput(this);
                dismiss();
                if (mListener != null) {
                    mListener.onPermissionStatus();
                }
                break;
            default:
                break;
        }
    }

    public void setOnSaveListener(DialogPrermissioinTop.OnSaveListener onSavelListener) {
        this.mListener = onSavelListener;
    }


    /**
     * Each text view keeps its layout text when the bean's value is empty; for example, a title of
     * "" leaves the default title while a non-empty description still replaces its text. getData()
     * and both strings must be non-null, because length() is called on them.
     */
    public void updateTopText(VipIndexAlertBean msg) {
        this.alertTextBeanInfo = msg;
        TextView titleTextView = findViewById(R.id.lock_title);
        String titleText = this.alertTextBeanInfo.getData().getTitle();
        if (titleText.length() > 0) {
            titleTextView.setText(titleText);
        }

        TextView subTextView = findViewById(R.id.lock_desc);
        String subTextViewString = this.alertTextBeanInfo.getData().getDescribe();
        if (subTextViewString.length() > 0) {
            subTextView.setText(subTextViewString);
        }
    }

    public interface OnSaveListener {
        void onPermissionStatus();
    }
}
