/*
 * Shows a fixed-size prize dialog. Its open button reports a tap to an OnOpenListener, and its
 * close icon dismisses the dialog. Either constructor sizes the window in dp and then runs
 * initViews, which looks up views by id and wires their clicks; the setters later act only on
 * views that the chosen layout contains. The dialog starts non-cancelable, and setCancelable()
 * turns on dismissal by back key and outside touch.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.new3699game.R;
import com.game.new3699game.utils.AppUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class RedLuckDialog extends BaseDialog {

    private final Context mContext;
    private ImageView openLuck;
    private TextView  goldNum;
    private ImageView  luckBg;


    public interface OnOpenListener {

        void onOpen();
    }


    OnOpenListener mListener;

    /**
     * Uses the dialog_red_luck layout with a window of 254 by 330 dp, converted to pixels through
     * AppUtils.dpToPxByDensity.
     */
    public RedLuckDialog(Context context) {
        super(context, R.layout.dialog_red_luck);
        this.mContext = context;
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        p.width = AppUtils.dpToPxByDensity(254);
        p.height = AppUtils.dpToPxByDensity(330);
        getWindow().setAttributes(p);

        initViews();
    }

    /**
     * Takes any layout id and sizes the window to 254 by 320 dp, which is 10 dp shorter than the
     * default constructor.
     */
    public RedLuckDialog(Context context,int layoutId) {
        super(context, layoutId);
        this.mContext = context;
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        p.width = AppUtils.dpToPxByDensity(254);
        p.height = AppUtils.dpToPxByDensity(320);
        getWindow().setAttributes(p);

        initViews();
    }
    /**
     * Any of these views may be absent from the supplied layout, so each is null-checked before
     * use. The open handler calls mListener directly, so setOnOpenListener must run before the
     * user can tap.
     */
    private void initViews() {
        openLuck =  findViewById(R.id.open_luck);
        luckBg=  findViewById(R.id.luck_bg);
        goldNum  =   findViewById(R.id.gold_num);
        ImageView close = findViewById(R.id.red_luck_dialog_close);
        if(openLuck != null){
            Glide.with(mContext).load(R.mipmap.kai).into(openLuck);
            openLuck.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    mListener.onOpen();
                }
            } );
        }

        if(close != null){
            close.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } );
        }


        // Neither the back key nor an outside touch closes the dialog until setCancelable() is
        // called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCancelable(){
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
    public void setLuckBg(int rid){
        if(luckBg != null){

           luckBg.setImageResource(rid);
        }
    }


    public void setLuckNum(String num){
        if(goldNum != null){
            goldNum.setVisibility(View.VISIBLE);
            goldNum.setText(num);
        }
    }

    public void setExchangeInfo(String info){
    }

    public void setLuckNum(String num,String info){
        if(goldNum != null){
            goldNum.setVisibility(View.VISIBLE);
            goldNum.setText(num);
        }


    }

    /**
     * Margins change only when v already has margin-capable layout params; otherwise the call does
     * nothing. requestLayout makes the new margins take effect on the next layout pass.
     */
    public void setMargin(View v,int a,int b,int c,int d){
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(a, b,c,d);
            v.requestLayout();
        }
    }

    public void setOnOpenListener(OnOpenListener l) {
        mListener = l;
    }



    /**
     * Loads rid through Glide into the open button, replacing the image that initViews set.
     */
    public void setOpenLuck(int rid){
        if(openLuck != null){
            Glide.with(mContext).load(rid).into(openLuck);
        }
    }

}
