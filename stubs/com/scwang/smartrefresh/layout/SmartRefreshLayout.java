// Stand-in for SmartRefreshLayout 1.x: pull the content down to refresh or up to load more, with a header and footer view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private RefreshState state = RefreshState.None;
    private float downY;
    private boolean dragging;
    /** Content offset in px: positive while pulled down, negative while pulled up. */
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private static int height(RefreshInternal part) {
        return part == null ? 0 : Math.max(part.getView().getHeight(), part.getView().getMinimumHeight());
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The max drag height here is always twice the measured height; the real layout derives it
        // from a drag rate that can be configured.
        header.onInitialized(kernel, height(header), height(header) * 2);
        place();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.onInitialized(kernel, height(footer), height(footer) * 2);
        place();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        // Refreshing starts straight after one post, with no pull or release states on the way;
        // the real layout first animates the header open through those states.
        post(() -> {
            if (state == RefreshState.None) startRefresh();
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            int delay = header != null ? header.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            postDelayed(this::reset, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            int delay = footer != null ? footer.onFinish(this, true) : 0;
            setState(RefreshState.LoadFinish);
            postDelayed(this::reset, Math.max(0, delay));
        }
        return this;
    }

    private void startRefresh() {
        int h = height(header);
        moveTo(h, false);
        if (header != null) {
            header.onReleased(this, h, h * 2);
            header.onStartAnimator(this, h, h * 2);
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        int h = height(footer);
        moveTo(-h, false);
        footer.onReleased(this, h, h * 2);
        footer.onStartAnimator(this, h, h * 2);
        setState(RefreshState.Loading);
        loadMoreListener.onLoadMore(this);
    }

    private void reset() {
        moveTo(0, false);
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    /**
     * The offset jumps straight to its new value, and onMoving gets a single call for it; the real
     * layout animates the content to its target and reports the offsets in between.
     */
    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        if (offset > 0 && header != null) {
            int h = height(header);
            header.onMoving(isDragging, h == 0 ? 1f : offset / (float) h, offset, h, h * 2);
        } else if (offset < 0 && footer != null) {
            int h = height(footer);
            footer.onMoving(isDragging, h == 0 ? 1f : -offset / (float) h, -offset, h, h * 2);
        }
        place();
    }

    /** Puts the content at the current offset, the header just above it and the footer just below. */
    private void place() {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (header != null) header.getView().setTranslationY(offset - height(header));
        if (footer != null) footer.getView().setTranslationY(offset + height(footer));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    /**
     * Loading more is on only while both a footer and a listener are set; the real layout has a
     * separate setEnableLoadMore switch for this.
     */
    private boolean canLoadMore() {
        return footer != null && loadMoreListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None || content == null) break;
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None && !dragging) return true;
                // The offset is half the finger's travel, with no upper bound; the real layout
                // damps the pull with a resistance curve toward the max drag height.
                int dy = (int) ((ev.getY() - downY) / 2);
                if (dy > 0 && enableRefresh) {
                    dragging = true;
                    moveTo(dy, true);
                    setState(dy >= height(header) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && canLoadMore()) {
                    dragging = true;
                    moveTo(dy, true);
                    setState(-dy >= height(footer) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (state == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
