/*
 * A pull-to-refresh header for SmartRefreshLayout, built as a centered horizontal row: a 20dp
 * progress spinner, a 10dp spacer, and a status text. The library drives it through the
 * RefreshHeader callbacks. onStateChanged sets the text and spinner visibility, onStartAnimator
 * starts the spin, and onFinish stops it and shows the result.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.game.new3699game.utils.AppUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class CustomHeader extends LinearLayout implements RefreshHeader {
    private ImageView mProgressView;
    private TextView mHeaderText;
    private ProgressDrawable mProgressDrawable;

    public CustomHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors lead here, so the children are added once, in the order spinner,
     * spacer, text.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mProgressDrawable = new ProgressDrawable();
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        // 添加进度条
        addView(mProgressView, AppUtils.dpToPxByDensity(20), AppUtils.dpToPxByDensity(20));
        // 添加间隔
        addView(new View(context), AppUtils.dpToPxByDensity(10), AppUtils.dpToPxByDensity(10));
        // 添加文字
        addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 40dp minimum height keeps the header tall enough to show the 20dp spinner row.
        setMinimumHeight(AppUtils.dpToPxByDensity(40));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The spinner animates only between the start of the refresh animation and onFinish.
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressDrawable.stop();
        if (success) {
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText("刷新失败");
        }
        // The library waits this many milliseconds before retracting the header, so the completion
        // or failure text stays visible for half a second.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // ReleaseToRefresh changes only the text, so the spinner keeps whatever visibility the
        // previous state left. Other states fall to default and change nothing.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                mProgressView.setVisibility(GONE);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                mProgressView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放刷新");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal dragging is declared unsupported, and onHorizontalDrag is left empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }
}
