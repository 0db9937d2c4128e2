/*
 * Shows a full-width dialog with one image loaded from the alert data and a close icon that the
 * data can hide. Both clicks go to a single OnTakeItListener: the image calls onTakeIt and the
 * close icon calls closeTakeIt. Neither click dismisses the dialog, so the listener has to do
 * that. The views are set up in the constructor, but the handlers read mListener at click time, so
 * the listener can be set after construction.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.game.new3699game.R;
import com.game.new3699game.entity.VipIndexAlertBean;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class NewUserDialog extends BaseDialog {

    private final Context mContext;
    OnTakeItListener mListener;
    private final VipIndexAlertBean alertBeanData;

    public NewUserDialog(Context context, VipIndexAlertBean data) {
        super(context, R.layout.dialog_new_user);
        mContext = context;
        alertBeanData = data;
        initViews();
    }

    private void initViews() {

        //获取当前Activity所在的窗体
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Only the width is changed, to the display width in pixels; the height keeps its current
        // value.
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        display.getSize(size);
        p.width = size.x; //设置宽度
        getWindow().setAttributes(p);  //设置生效

        final ImageView ivImg = findViewById(R.id.new_user_img);
        final ImageView ischeckView = findViewById(R.id.new_user_img_close);
        if (ivImg != null) {
            // If loading fails, the bundled dialog_new_user image is shown; getData() is called
            // without a null check, so the alert data must hold a data object.
            Glide.with(mContext).asDrawable().error(R.mipmap.dialog_new_user).load(alertBeanData.getData().getUrl()).into(ivImg);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTakeIt();
                    }
                }
            });
        }

        if (ischeckView != null) {
            // An is_close value of 0 hides the close icon, and any other value shows it.
            if (alertBeanData.getData().getIs_close() == 0) {
                ischeckView.setVisibility(View.GONE);
            } else {
                ischeckView.setVisibility(View.VISIBLE);
            }
            ischeckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.closeTakeIt();
                    }
                }
            });
        }

        // Back presses and taps outside are ignored until setCancelable() is called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The no-argument overload turns back-press and outside-tap cancelling on again.
     */
    public void setCancelable() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    //    添加监听
    public interface OnTakeItListener {
        void onTakeIt();
        void closeTakeIt();
    }

    public void setOnTakeItNowListener(OnTakeItListener listener) {
        mListener = listener;
    }

}
