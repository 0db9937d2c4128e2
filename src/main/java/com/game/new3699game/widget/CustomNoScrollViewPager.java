/*
 * A ViewPager whose swipe paging can be switched off. When noScroll is set, both touch methods
 * return false, so the pager neither consumes nor intercepts touches. setCurrentItem still changes
 * pages from code. The flag starts false, which behaves like a plain ViewPager.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomNoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public CustomNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNoScrollViewPager(Context context) {
        super(context);

    }

    /**
     * Takes effect from the next touch event, so paging can be toggled at runtime.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * This method and both setCurrentItem overrides only delegate to ViewPager and do not check
     * noScroll.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 加新参数smoothScroll
     *
     * @param item
     * @param smoothScroll
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unhandled here, so a drag cannot move the pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views inside the pages receive the gesture.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

}
