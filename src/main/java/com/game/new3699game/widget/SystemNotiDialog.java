/*
 * Shows a system notice built from a SysNotiBean, with a title, content, a tappable phone number
 * and one of two closing controls. initViews fills the views and routes every click to this
 * class's onClick. onClick dismisses on the close icon, notifies the OnCloseListener, or starts
 * the service call. The back key and outside touches can't cancel the dialog; the got-it path
 * leaves dismissal to the listener.
 */
package com.game.new3699game.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.new3699game.R;
import com.game.new3699game.entity.SysNotiBean;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class SystemNotiDialog extends BaseDialog implements View.OnClickListener {

    private final SysNotiBean mSysNoti;
    private final Context mContext;


    public interface OnCloseListener {
        void onClose();

        void onGotIt();
    }


    OnCloseListener mListener;

    public void setOnCloseListener(OnCloseListener l) {
        mListener = l;
    }

    public SystemNotiDialog(Context context, SysNotiBean sysNoti) {
        super(context, R.layout.dialog_system_noti);
        this.mSysNoti = sysNoti;
        this.mContext = context;
        initViews();
    }

    /**
     * Records the service-call event through PageEventUtils before passing the fixed number to
     * AppUtils.dialPhone.
     */
    private void callSevice() {
        PageEventUtils.reportServiceCall(mContext);
        AppUtils.dialPhone(mContext, "400 000 0000");
    }

    private void initViews() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Width is 80% of the display width, e.g. 864 px on a 1080-px display.
        p.width = (int) (size.x * 0.8);
        getWindow().setAttributes(p);

        TextView notiTitle = findViewById(R.id.noti_title);
        TextView notiContent = findViewById(R.id.noti_content);
        ImageView closeBtn = findViewById(R.id.close);
        SuperButton gotItBtn = (SuperButton) findViewById(R.id.got_it);

        TextView notiCall = findViewById(R.id.phone_no);

        if (notiTitle != null) {
            notiTitle.setText(mSysNoti.getSystem_title());
        }
        if (notiCall != null) {
            notiCall.setOnClickListener(SystemNotiDialog.this);
        }
        // Content and button visibility are applied only when all three views exist. A shelter
        // value of exactly "1" shows the close icon and hides the got-it button; any other value,
        // including null, shows the got-it button instead.
        if (notiContent != null && closeBtn != null && gotItBtn != null) {
            notiContent.setText(mSysNoti.getSystem_content());
            if ("1".equals(mSysNoti.getShelter())) {
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(SystemNotiDialog.this);
                gotItBtn.setVisibility(View.GONE);
            } else {
                closeBtn.setVisibility(View.GONE);
                gotItBtn.setVisibility(View.VISIBLE);
                gotItBtn.setOnClickListener(SystemNotiDialog.this);
            }
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @SingleClick
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses before notifying, so onClose runs after the dialog has closed; the
            // listener is optional.
            case R.id.close:
                dismiss();
                if (mListener != null) {
                    mListener.onClose();
                }
                break;
            case R.id.got_it:
                if (mListener != null) {
                    mListener.onGotIt();
                }
                break;
            case R.id.phone_no:
                callSevice();
                break;

        }
    }
}
