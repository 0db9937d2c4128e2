/*
 * Shows a dialog from the dialog_prermission_top layout, with a title and text set through
 * updateTopText. It declares OnSaveListener, the callback type the other alert dialogs here also
 * accept. Its cancel text notifies that listener after dismissing.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.game.new3699game.R;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class DialogPrermissioinTop extends BaseDialog implements View.OnClickListener {

    public String all_title, all_text;

    private AppCompatEditText mNickName;
    OnSaveListener mListener;

    public DialogPrermissioinTop(@NonNull Context context) {
        super(context, R.layout.dialog_prermission_top);
        initViews();
    }

    private void initViews() {
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setAttributes(attributes);

        TextView cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        // Per the Android Dialog API, turning on cancel-on-touch-outside also makes the dialog
        // cancelable again, so back press and outside taps close it too. Those paths do not call
        // the listener; only the cancel text does.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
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

    public void setOnSaveListener(OnSaveListener onSavelListener) {
        this.mListener = onSavelListener;
    }


    /**
     * The values are stored in the public all_title and all_text fields as well as shown, and are
     * applied as given with no empty check.
     */
    public void updateTopText(String title, String text) {
        this.all_title = title;
        this.all_text = text;
        TextView titleTextView = findViewById(R.id.permission_title);
        titleTextView.setText(all_title);
        TextView subTextView = findViewById(R.id.permission_text);
        subTextView.setText(all_text);

    }

    public interface OnSaveListener {
        void onPermissionStatus();
    }
}
