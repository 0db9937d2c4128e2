/*
 * Builds a general prompt dialog with a title, a message and either two buttons or a single
 * confirm row, plus an optional pair of guide images. The main constructor inflates the layout,
 * finds the views and attaches the click handlers once. Callers then fill in the texts with a
 * setDialogInfo overload, switch the layout with setSingleConfirm or setTitleShow, and register
 * listeners. Texts are kept in fields and copied to the views by initData. Clicks only forward to
 * the listeners, and none of them dismisses the dialog.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.LuckDetailStartGuideBean;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

/**
 * description: 常用弹窗
 */
public class CommonDialog extends BaseDialog {
    private TextView titleTv;
    private TextView msgTv;
    private TextView yBtn;
    private TextView nBtn;
    private View lineView;
    private LinearLayout singleConfirmView;
    private LinearLayout twoOptions;

    private String title;
    private String msg;
    private String confirmBtn;
    private String closeBtn;
    private String singleConfirm;

    private TextView singleConfirmTv;

    private OnConfirmClickListener confirmClickListener;
    private OnCancelClickListener cancelClickListener;

    private ImageView imageTopView, imageBottomView;

    /**
     * The null check skips the call when the cancel view was never looked up.
     */
    public void setNoTextColor(int color) {
        if (nBtn != null) {
            nBtn.setTextColor(color);
        }
    }

    public CommonDialog(@NonNull Context context) {
        super(context, R.layout.common_dialog_layout);
        initView();
    }

    /**
     * Unlike the other constructor, this one does not call initView, so view fields and click
     * handlers are not set up here.
     */
    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Each text is applied only when its field is non-null, so values from an earlier
     * setDialogInfo call stay on screen unless replaced. The single-confirm text is copied
     * whenever its view exists, even if no text was given.
     */
    private void initData() {
        if (title != null) {
            titleTv.setText(title);
        }
        if (msg != null) {
            msgTv.setText(msg);
        }
        if (confirmBtn != null) {
            yBtn.setText(confirmBtn);
        }
        if (closeBtn != null) {
            nBtn.setText(closeBtn);
        }
        if (singleConfirmTv != null) {
            singleConfirmTv.setText(singleConfirm);
        }
    }

    /**
     * The confirm button and the single-confirm row both call the same confirm listener, so one
     * listener serves either layout. Listeners are read at click time, so they can be registered
     * after the dialog is built.
     */
    private void initEvent() {
        yBtn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                }
            }
        });
        nBtn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
            }
        });
        singleConfirmView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                }
            }
        });
    }


    private void initView() {
        titleTv = findViewById(R.id.title_dialog);
        msgTv = findViewById(R.id.msg_dialog);
        yBtn = findViewById(R.id.confirm_dialog);
        nBtn = findViewById(R.id.cancel_dialog);
        lineView = findViewById(R.id.title_line_dialog);
        singleConfirmView = findViewById(R.id.single_confirm);
        twoOptions = findViewById(R.id.two_options);
        singleConfirmTv = findViewById(R.id.single_confirm_tv);
        imageTopView = findViewById(R.id.image_top);
        imageBottomView = findViewById(R.id.image_bottom);
        initEvent();
    }

    public void setTextDescColor(int color) {
        if (msgTv != null) {
            msgTv.setTextColor(color);
        }
    }

    /**
     * Two-button form: fills the title, the message and both button labels, and keeps any earlier
     * singleConfirm value.
     */
    public void setDialogInfo(String t, String m, String cBtn, String closeBtn) {
        title = t;
        msg = m;
        confirmBtn = cBtn;
        this.closeBtn = closeBtn;
        initData();
    }

    /**
     * Single-button form; the two button labels keep whatever was last set.
     */
    public void setDialogInfo(String t, String m, String singleConfirm) {
        title = t;
        msg = m;
        this.singleConfirm = singleConfirm;
        initData();
    }

    public void setDialogInfo(String t, String m, String singleConfirm, LuckDetailStartGuideBean help_tips) {
        title = t;
        msg = m;
        this.singleConfirm = singleConfirm;
        // The guide row is shown whenever help_tips is non-null, even if it carries no guide
        // images, and is hidden otherwise.
        final LinearLayout help_tips_view = findViewById(R.id.image_help_tips_view);
        if(help_tips!=null){
            if(help_tips.getGuide_imgs()!=null){
                String hand_imgs, tips_imgs;
                // Both custom URLs are required; if either is null, both fall back to the fixed
                // default images, so the pair never mixes sources.
                if(help_tips.getGuide_imgs().getHand_img()!=null && help_tips.getGuide_imgs().getTips_img()!=null) {
                    hand_imgs = help_tips.getGuide_imgs().getHand_img();
                    tips_imgs = help_tips.getGuide_imgs().getTips_img();
                } else {
                    hand_imgs = "https://cdn.example/2025/06/1751015949/photo/help_alert_shou_icon.png";
                    tips_imgs = "https://cdn.example/2025/06/1751015980/photo/help_alert_tixian_text_bg.png";
                }

                // These Glide requests use the application context, so they are not tied to the
                // dialog's lifecycle.
                Glide.with(MyApp.getContext()).asDrawable().load(hand_imgs).into(imageTopView);
                Glide.with(MyApp.getContext()).asDrawable().load(tips_imgs).into(imageBottomView);
            }
            help_tips_view.setVisibility(View.VISIBLE);
        } else {
            help_tips_view.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * Switches to the single-confirm row; no method here switches back.
     */
    public void setSingleConfirm() {
        singleConfirmView.setVisibility(View.VISIBLE);
        twoOptions.setVisibility(View.GONE);
    }

    /**
     * Makes the title and its divider line visible together.
     */
    public void setTitleShow() {
        titleTv.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
    }

    public void setOnConfirmOnclickListener(OnConfirmClickListener cl) {
        confirmClickListener = cl;
    }

    public void setOnCancelClickListener(OnCancelClickListener cl) {
        cancelClickListener = cl;
    }

    /**
     * description: 确认监听
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * description: 取消监听
     */
    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
