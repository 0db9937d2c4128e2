/*
 * Shows a non-cancellable promotional image dialog 80% of the screen wide. It loads the image from
 * the GuideMsg passed to the constructor and reports taps on the image to an OnTakeItListener. The
 * no-argument setCancelable lets a caller later allow back press and outside taps to close it.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.game.new3699game.R;
import com.game.new3699game.entity.GuideMsg;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class GoldVipDialog extends BaseDialog {

    private final Context mContext;
    private final GuideMsg mGuideMsg;
    OnTakeItListener mListener;

    public GoldVipDialog(@NonNull Context context, GuideMsg guideMsg) {
        super(context, R.layout.dialog_gold_vip);
        mContext = context;
        // Both fields are assigned before initViews, because it reads them to start the image
        // load; the GuideMsg and its data must be non-null.
        mGuideMsg = guideMsg;
        initViews();
    }

    private void initViews() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        windowParams.width = (int) (screenWidth * 0.8);
        getWindow().setAttributes(windowParams);

        ImageView img = findViewById(R.id.vip_img);
        // If loading the image url fails, Glide shows the bundled gold_vip_dialog image instead.
        if (img != null) {
            ((RequestBuilder)Glide.with(mContext).asDrawable().error(R.mipmap.gold_vip_dialog)).load(mGuideMsg.getData().getImg()).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    // A tap does not close the dialog; the listener is called only when one has
                    // been set.
                    if (mListener != null) {
                        mListener.onTakeIt();
                    }
                }
            });
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelable() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    public void setOnTakeItNowListener(OnTakeItListener onTakeItListener) {
        this.mListener = onTakeItListener;
    }

    public interface OnTakeItListener {
        void onTakeIt();
    }
}
