/*
 * Draws the pull-down header for a SmartRefreshLayout list as a row of a spinning progress icon,
 * an arrow icon, a fixed gap and a status text. The layout drives it through the RefreshHeader
 * callbacks. onStateChanged swaps the visible icon and the prompt text, onStartAnimator starts the
 * progress drawable, and onFinish stops it and shows the result text. The progress view's
 * visibility also acts as the "refresh in progress" flag that refreshMessage checks: it is visible
 * from the Refreshing state until onFinish hides it.
 */
package com.game.new3699game.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.ViewUtils;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private ProgressDrawable mProgressDrawable;

    private TextView mHeaderText;

    private ImageView mArrowView;

    private ImageView mProgressView;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    /**
     * Each icon is a 20dp square, followed by a 20dp Space before the text; LinearLayout places
     * them in a horizontal row by default, centered by the gravity set first.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mProgressDrawable = new ProgressDrawable();
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        mArrowView.setImageDrawable(new ArrowDrawable());

        addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(mArrowView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(new Space(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        setMinimumHeight(DensityUtil.dp2px(60));
        // When XUI has no default typeface set, the text falls back to Typeface.DEFAULT.
        Typeface typeface = XUI.getDefaultTypeface();
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        ViewUtils.setViewsFont(typeface, mHeaderText);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // PullDownToRefresh and None both restore the idle look: arrow shown at rotation 0 and
        // progress hidden. ReleaseToRefresh only animates the arrow to 180 degrees and changes the
        // text, so whichever icons the pull state left visible stay as they are.
        switch (newState) {
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                mArrowView.animate().rotation(180);
                break;
            case None:
                mHeaderText.setText("下拉刷新");
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.animate().rotation(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressDrawable.stop();
        mProgressView.setVisibility(GONE);
        if (success) {
            mHeaderText.setText("刷新成功");
        } else {
            mHeaderText.setText("刷新失败");
        }
        // SmartRefreshLayout treats the returned value as the milliseconds to keep the header open
        // before collapsing it, so the success or failure text stays on screen for 200 ms.
        return 200;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgressDrawable.start();
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, so onHorizontalDrag has nothing to handle.
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Replaces the status text only while a refresh is on screen, judged by the progress view
     * being visible. For example, a message that arrives after onFinish, or in the idle state, is
     * dropped.
     */
    public void refreshMessage(String msg){
        if(mProgressView.getVisibility() == VISIBLE){
            if(mHeaderText != null){
                mHeaderText.setText(msg);
            }
        }
    }
}
