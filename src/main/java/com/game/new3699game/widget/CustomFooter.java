/*
 * Keeps a spinner and one status line in step with SmartRefreshLayout's load-more callbacks.
 * onStateChanged sets the prompt for each pull state, onStartAnimator and the Loading state show
 * the spinner, and onFinish hides it and writes the outcome. The spinner is tinted only through
 * setIndeterminateTintList, since setPrimaryColors ignores the colours it is given.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.game.new3699game.utils.AppUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Load-more footer for SmartRefreshLayout: a small spinner and a status text in one centered row,
 * the counterpart of CustomHeader.
 */
public class CustomFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar mProgressBar;
    private final TextView mFooterText;

    public CustomFooter(Context context) {
        super(context);
        // LinearLayout's default horizontal orientation plus centered gravity lays out the
        // spinner, spacer and text as one centered row.
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mFooterText = new TextView(context);
        addView(mProgressBar, AppUtils.dpToPxByDensity(20), AppUtils.dpToPxByDensity(20));
        // An empty 10dp view acts as the gap between the spinner and the text.
        addView(new View(context), AppUtils.dpToPxByDensity(10), AppUtils.dpToPxByDensity(10));
        addView(mFooterText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMinimumHeight(AppUtils.dpToPxByDensity(40));
    }

    /** Colours the spinner. */
    public void setIndeterminateTintList(ColorStateList tint) {
        mProgressBar.setIndeterminateTintList(tint);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the footer along with the content as it is pulled, rather than
        // keeping it fixed behind the content.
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
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The returned 500 is the number of milliseconds SmartRefreshLayout keeps the finished
        // footer on screen, so "load complete" or "load failed" stays readable before the footer
        // collapses.
        mProgressBar.setVisibility(GONE);
        mFooterText.setText(success ? "加载完成" : "加载失败");
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None and PullUpToLoad share the reset: the text becomes "pull up to load more" and
            // the spinner is hidden, which also replaces the result text left by onFinish.
            case None:
            case PullUpToLoad:
                mFooterText.setText("上拉加载更多");
                mProgressBar.setVisibility(GONE);
                break;
            case Loading:
                mFooterText.setText("正在加载");
                mProgressBar.setVisibility(VISIBLE);
                break;
            case ReleaseToLoad:
                // ReleaseToLoad changes only the text, to "release to load", and leaves the
                // spinner as it was.
                mFooterText.setText("释放加载");
                break;
            // Any other state keeps whatever text and spinner visibility the earlier callbacks
            // left.
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }
}
