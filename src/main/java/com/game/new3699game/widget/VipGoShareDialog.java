/*
 * Shows a title with an optional subtitle and third line, plus a got-it button and a close area.
 * Both controls forward taps to an OnGotItListener without dismissing the dialog. The constructor
 * inflates dialog_get_vip_go_share and runs initViews, which sizes the window and caches the views
 * that the text setters later fill.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class VipGoShareDialog extends BaseDialog {

    private TextView mainTitle;
    private TextView subTitle;
    private RelativeLayout close;


    public interface OnGotItListener {
        void onClose();
        void onGotIt();
    }



    OnGotItListener mListener;

    /**
     * Must be set before the dialog is shown, because both click handlers call mListener
     * unchecked.
     */
    public void setOnGotListener(OnGotItListener l) {
        mListener = l;
    }



    public VipGoShareDialog(Context context) {
        super(context, R.layout.dialog_get_vip_go_share);

        initViews();
    }

    private void initViews() {

        Display  display=getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p=getWindow().getAttributes();
        Point size=new Point();
        display.getSize(size);
        // Width is 70% of the display width, e.g. 756 px on a 1080-px display.
        p.width=(int) (size.x*0.7);

        getWindow().setAttributes(p);

        mainTitle=findViewById(R.id.title);
        subTitle=findViewById(R.id.sub_title);
        thirdTitleView = findViewById(R.id.third_title_view);
        close = findViewById(R.id.close);
        thirdTitle = findViewById(R.id.third_title);
        SuperButton btn = (SuperButton) findViewById(R.id.i_got_it);
        if(btn != null){
            btn.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    mListener.onGotIt();
                }
            });
        }
        // Outside touches still cancel the dialog, while the back key is swallowed by
        // onBackPressed.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The layout must contain the close view, since it is used here without a null check.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClose();
            }
        });
    }
    private LinearLayout thirdTitleView;
    private TextView thirdTitle;
    public void setSubTitle(String str){
        subTitle.setVisibility(View.VISIBLE);
        if(subTitle != null){
            subTitle.setText(str);
        }
    }
    /**
     * Reveals the whole third-title row, then sets the text of the TextView inside it.
     */
    public void setThirdTitle(String str){
        thirdTitleView.setVisibility(View.VISIBLE);
        if(thirdTitle != null){
            thirdTitle.setText(str);
        }
    }
    @Override
    public void onBackPressed() {
        // Back presses are ignored.
    }
    public void setTitle(String str){
        if(mainTitle != null){
            mainTitle.setText(str);
        }
    }
}
