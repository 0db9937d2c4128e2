/*
 * Shows a dialog at 80% of the screen width with one reward image and a close icon that the data
 * can hide. A reward_two_type of 2 selects url3, and any other value selects url2. The image is
 * loaded only when that URL is longer than one character; otherwise the layout's own image stays.
 * Clicks reach a single OnTakeItListener: the image calls onTakeIt and the icon calls closeTakeIt.
 * Neither click dismisses the dialog, and back presses and outside taps are ignored until
 * setCancelable() is called.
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

public class NewUserLuckDialog extends BaseDialog {

    private final Context mContext;
    OnTakeItListener mListener;
    private final VipIndexAlertBean alertBeanData;
    private ImageView redLuckNew;

    public NewUserLuckDialog(Context context, VipIndexAlertBean data) {
        super(context, R.layout.dialog_new_user_luck);
        mContext = context;
        alertBeanData = data;
        initViews();
    }

    private void initViews() {

        //获取当前Activity所在的窗体
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        Point size = new Point();
        display.getSize(size);
        // For example, a display 1080 pixels wide gives 864; the int cast drops any fraction.
        p.width = (int) (size.x * 0.8); //设置宽度
        getWindow().setAttributes(p);  //设置生效

        redLuckNew = findViewById(R.id.new_red_luck);
        if (redLuckNew != null) {
            if (alertBeanData.getData().getReward_two_type() == 2) {
                // A length greater than 1 skips null, empty and one-character URLs.
                if (alertBeanData.getData().getUrl3() != null && alertBeanData.getData().getUrl3().length() > 1) {
                    Glide.with(mContext).load(alertBeanData.getData().getUrl3()).into(redLuckNew);
                }
            } else {
                if (alertBeanData.getData().getUrl2() != null && alertBeanData.getData().getUrl2().length() > 1) {
                    Glide.with(mContext).load(alertBeanData.getData().getUrl2()).into(redLuckNew);
                }
            }

            redLuckNew.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTakeIt();
                    }
                }
            });
        }

        final ImageView ischeckView = findViewById(R.id.new_user_img_close);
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

    /**
     * The click handlers read mListener when clicked, so this can be called after construction.
     */
    public void setOnTakeItNowListener(OnTakeItListener listener) {
        mListener = listener;
    }

}
