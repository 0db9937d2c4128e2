/*
 * Shows a guide overlay whose tappable region is placed and sized from screen coordinates in a
 * LuckDetailStartGuideBean, with three images loaded by Glide into it and the two companion
 * panels. Both constructors inflate a layout and call initView, which binds the six views and then
 * wires the click handler. setDialogInfo then either shows and positions the region or hides all
 * three containers. A tap on the region is forwarded to the confirm listener, which is read only
 * at click time, so it may be set before or after setDialogInfo.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.entity.LuckDetailStartGuideBean;
import com.game.new3699game.utils.AppUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class CommonHongBaoDialog extends BaseDialog {

    /**
     * Tappable container. setDialogInfo sets its margins and size, and its clicks reach
     * confirmClickListener.
     */
    private LinearLayout image_help_main_view;
    private ImageView image_main;
    private LinearLayout image_help_tips_view;
    private ImageView image_top;
    private LinearLayout image_help_bottom_view;

    private ImageView image_bottom;

    /**
     * Stays null until setOnConfirmOnclickListener is called. While null, taps on the region do
     * nothing.
     */
    private OnConfirmClickListener confirmClickListener;

    /**
     * Looks up the platform "status_bar_height" dimension by name through the application's
     * resources. It returns 0 when that resource is not found.
     */
    private int getStatusBarHeight() {
        Resources resources = MyApp.getInstance().getResources();
        int statusBarHeight = 0;

        // 通过资源名称获取状态栏高度
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height stays 0 and the
        // later top margin is not shifted.
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * The layout must contain all six view ids used by initView; otherwise findViewById returns
     * null and setDialogInfo fails on the missing view.
     */
    public CommonHongBaoDialog(@NonNull Context context) {
        super(context, R.layout.common_dialog_hongbao_layout);
        initView();
    }

    /**
     * Inflates the given layout, then binds the views the same way as the default constructor.
     */
    public CommonHongBaoDialog(@NonNull Context context, int layoutId) {
        // A custom layout needs the same six ids and the same parent types that setDialogInfo
        // casts to: RelativeLayout for the main container and LinearLayout for the main image.
        super(context, layoutId);
        initView();
    }

    private void initEvent() {
        image_help_main_view.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The field is checked at tap time, so a listener set after construction still
                // takes effect.
                if (confirmClickListener != null)
                    confirmClickListener.onConfirmClick();
            }
        });
    }

    /**
     * The views must be bound before initEvent runs, because initEvent attaches the listener to
     * image_help_main_view.
     */
    private void initView() {
        image_help_main_view = findViewById(R.id.image_help_main_view);
        image_main = findViewById(R.id.image_main);
        image_help_tips_view = findViewById(R.id.image_help_tips_view);
        image_top = findViewById(R.id.image_top);
        image_help_bottom_view = findViewById(R.id.image_help_bottom_view);
        image_bottom = findViewById(R.id.image_bottom);
        initEvent();
    }

    /**
     * A positive w is the only condition for showing the overlay. A null bean, or w of 0 or less,
     * takes the else branch and hides all three containers. For example, w = 0 hides them even
     * when x and y are set.
     */
    public void setDialogInfo(LuckDetailStartGuideBean luckyMoneyNewBean) {
        if (luckyMoneyNewBean != null && luckyMoneyNewBean.w > 0) {
            //设置图片信息
            if (luckyMoneyNewBean.getGuide_imgs() != null) {
                // Only the main image falls back on its own when content_img is null; the top and
                // bottom fallbacks are handled together below.
                String mainImgUrl = (luckyMoneyNewBean.getGuide_imgs().getContent_img() == null) ? "https://static.cdn.example/2025/06/1751015949/photo/help_alert_shou_icon.png" : luckyMoneyNewBean.getGuide_imgs().getContent_img();
                String topImgUrl = "https://static.cdn.example/2025/06/1751015949/photo/help_alert_shou_icon.png";
                String bottomImgUrl = "https://static.cdn.example/2025/06/1751015980/photo/help_alert_tixian_text_bg.png";
                // The hand and tips images replace the fixed defaults only as a pair. If either is
                // null, both defaults are kept.
                if (luckyMoneyNewBean.getGuide_imgs().getHand_img() != null && luckyMoneyNewBean.getGuide_imgs().getTips_img() != null) {
                    topImgUrl = luckyMoneyNewBean.getGuide_imgs().getHand_img();
                    bottomImgUrl = luckyMoneyNewBean.getGuide_imgs().getTips_img();
                }
                // Glide is given the application instance, so these loads follow the application's
                // lifecycle rather than this dialog's.
                Glide.with(MyApp.getInstance())
                        .asDrawable()
                        .load(mainImgUrl)
                        .into(image_main);
                Glide.with(MyApp.getInstance())
                        .asDrawable()
                        .load(topImgUrl)
                        .into(image_top);
                Glide.with(MyApp.getInstance())
                        .asDrawable()
                        .load(bottomImgUrl)
                        .into(image_bottom);
            }
            //main button
            int x = luckyMoneyNewBean.x;
            // Only overflow past the right edge is corrected. For example, x = 2000 on a
            // 1080-pixel-wide screen becomes 15, while a negative x, or any y, passes through
            // unchanged.
            if (x > AppUtils.getScreenWidth()) {
                x = 15;
            }
            int y = luckyMoneyNewBean.y;
            int w = luckyMoneyNewBean.w;
            int h = luckyMoneyNewBean.h;
            if (MyApp.isDebugMode()) {
                Log.e("setDialogInfo-----------", "x:" + x);
                Log.e("setDialogInfo-----------", "y:" + y);
                Log.e("setDialogInfo-----------", "w:" + w);
                Log.e("setDialogInfo-----------", "h:" + h);
            }
            // This cast requires the container's parent in the layout to be a RelativeLayout; any
            // other parent throws ClassCastException.
            RelativeLayout.LayoutParams image_help_main_view_layoutParams = (RelativeLayout.LayoutParams) image_help_main_view.getLayoutParams();
            if (MyApp.isDebugMode()) {
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 1 x:" + image_help_main_view_layoutParams.leftMargin);
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 1 y:" + image_help_main_view_layoutParams.topMargin);
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 1 w:" + image_help_main_view_layoutParams.width);
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 1 h:" + image_help_main_view_layoutParams.height);
            }
            // The top margin is y minus the status bar height. For example, y = 500 with a
            // 63-pixel status bar gives a top margin of 437. A y smaller than the status bar
            // height gives a negative margin.
            int statusBarHeight = getStatusBarHeight();
            image_help_main_view_layoutParams.leftMargin = x;
            image_help_main_view_layoutParams.topMargin = y - statusBarHeight;
            image_help_main_view_layoutParams.width = w;
            image_help_main_view_layoutParams.height = h;
            if (MyApp.isDebugMode()) {
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 2 x:" + image_help_main_view_layoutParams.leftMargin);
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 2 y:" + image_help_main_view_layoutParams.topMargin);
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 2 w:" + image_help_main_view_layoutParams.width);
                Log.e("setDialogInfo-----------", "image_help_main_view_layoutParams 2 h:" + image_help_main_view_layoutParams.height);
            }

            // Setting the params again makes the view lay out with the mutated margins and size.
            image_help_main_view.setLayoutParams(image_help_main_view_layoutParams);

            if (MyApp.isDebugMode()) {
                Log.e("image_help_main_view-----------", ":" + image_help_main_view_layoutParams);
            }

            // This cast requires image_main's parent to be a LinearLayout.
            LinearLayout.LayoutParams image_main_layoutParams = (LinearLayout.LayoutParams) image_main.getLayoutParams();

            if (MyApp.isDebugMode()) {
                Log.e("setDialogInfo-----------", "image_main_layoutParams x:" + image_main_layoutParams.leftMargin);
                Log.e("setDialogInfo-----------", "image_main_layoutParams y:" + image_main_layoutParams.topMargin);
                Log.e("setDialogInfo-----------", "image_main_layoutParams w:" + image_main_layoutParams.width);
                Log.e("setDialogInfo-----------", "image_main_layoutParams h:" + image_main_layoutParams.height);
            }

            // The image gets the same w and h as the container, so it fills the tap region
            // exactly.
            image_main_layoutParams.width = w;
            image_main_layoutParams.height = h;

            image_main.setLayoutParams(image_main_layoutParams);

            if (MyApp.isDebugMode()) {
                Log.e("image_main-----------", ":" + image_help_main_view_layoutParams);
            }

            // The two companion panels are shown together with the region, not positioned
            // separately.
            image_help_main_view.setVisibility(View.VISIBLE);
            image_help_tips_view.setVisibility(View.VISIBLE);
            image_help_bottom_view.setVisibility(View.VISIBLE);
        } else {
            // Hiding all three with GONE also removes them from layout, so nothing can be tapped.
            image_help_main_view.setVisibility(View.GONE);
            image_help_tips_view.setVisibility(View.GONE);
            image_help_bottom_view.setVisibility(View.GONE);
        }
    }


    /**
     * 确认监听事件
     */
    public interface OnConfirmClickListener {
        /**
         * Called on each tap of the positioned region while a listener is set.
         */
        void onConfirmClick();
    }

    /**
     * Replaces any earlier listener; passing null disables the tap callback.
     */
    public void setOnConfirmOnclickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

}
