/*
 * A frame that the user can drag around inside its parent, kept within the parent's bounds, which
 * snaps to the left or right edge on release. The touches are read in onInterceptTouchEvent. If
 * the total movement goes past the touch slop, the gesture is treated as a drag, so the children
 * do not receive the tap.
 */
package com.game.new3699game.adconfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SplashZoomOutLayout extends FrameLayout {
    /**
     * Sum of the absolute movement since ACTION_DOWN, compared with clickSlop to tell a drag from
     * a tap.
     */
    private float totalMoveX, totalMoveY;
    /**
     * maxX and maxY are the largest left and top positions that keep the view inside its parent;
     * they stay 0 until the posted measurement runs.
     */
    private int clickSlop, edgeMargin, maxX, maxY;
    private float touchOffsetX, touchOffsetY;

    protected SplashZoomOutLayout() {
        super(null);
    }

    public SplashZoomOutLayout(Context context) {
        super(context);
        clickSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SplashZoomOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clickSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so that it runs after layout, when the sizes are known; a parent of width 1080
        // and a view of width 300 with margin 0 give maxX 780.
        post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) getParent();
                if (parent == null) return;
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();
                maxX = parentWidth - getWidth() - edgeMargin;
                maxY = parentHeight - getHeight() - edgeMargin;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the gap between the view and the finger, so moves keep the same grip
                // point.
                touchOffsetX = getX() - ev.getRawX();
                touchOffsetY = getY() - ev.getRawY();
                totalMoveX = 0;
                totalMoveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = ev.getRawX() + touchOffsetX;
                float newY = ev.getRawY() + touchOffsetY;
                // Added before clamping, so movement back and forth still counts toward the slop.
                totalMoveX += Math.abs(newX - getX());
                totalMoveY += Math.abs(newY - getY());
                if (newX < edgeMargin) newX = edgeMargin;
                else if (newX > maxX) newX = maxX;
                if (newY < edgeMargin) newY = edgeMargin;
                else if (newY > maxY) newY = maxY;
                animate().x(newX).y(newY).setDuration(0).start();
                break;
            case MotionEvent.ACTION_UP:
                // 松手时吸附到左右边缘
                newX = ev.getRawX() + touchOffsetX;
                // The view snaps right when its left edge passes half of maxX: with maxX 780, newX
                // 400 gives 800 > 780 and goes right, while 300 goes left.
                if (newX * 2 > maxX) newX = maxX;
                else newX = edgeMargin;
                animate().x(newX).setDuration(0).start();
                // Taking over the gesture on ACTION_UP sends the child ACTION_CANCEL, so a drag is
                // not also delivered as a tap.
                if (totalMoveX > clickSlop || totalMoveY > clickSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
