/*
 * A ScrollView that passes each scroll offset change to one optional listener set through
 * setScrollViewListener; with no listener set it behaves like a plain ScrollView.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;

    public MyScrollView(Context context) {
        super(context);
    }

    /** 监听滚动变化
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is finished before the listener sees
        // the new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null){
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }

    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops the
     * callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        /**
         * @param scrollView 监听的MyScrollView
         * @param x 横向
         * @param y 纵向
         * @param oldx 旧的横向
         * @param oldy 旧的纵向
         */
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
