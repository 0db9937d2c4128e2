/*
 * Keeps pull-to-refresh for vertical drags but lets mostly horizontal swipes pass to child views.
 * It does this by declining to intercept once the finger has moved far enough sideways from where
 * it went down.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    // 最小X轴分离, 用于判定X/Y轴低优先级, 处理水平滑动时产生的误判invalidate事件.
    private final int scaleTouchSlop;
    private float preX;


    public VerticalSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewConfiguration mViewConfiguration = ViewConfiguration.get(context); // 实例化ViewConfiguration对象
        scaleTouchSlop = mViewConfiguration.getScaledTouchSlop(); // 获取Touch最小移动距离
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){

            case MotionEvent.ACTION_DOWN:
                preX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is the scaled touch slop plus 60 px, e.g. 84 px for a 24-px slop;
                // beyond it the child keeps the gesture.
                if(Math.abs(ev.getX() - preX) > (scaleTouchSlop + 60)){
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
