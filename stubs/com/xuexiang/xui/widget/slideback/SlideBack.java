// Stand-in for XUI's SlideBack (not served here): a swipe from the left edge to the right goes back.
package com.xuexiang.xui.widget.slideback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class SlideBack {
    private SlideBack() {
    }

    /** Adds a thin strip along the activity's left edge; dragging it a third of the width across goes back. */
    @SuppressLint("ClickableViewAccessibility")
    public static void register(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View edge = new View(activity);
        float[] downX = new float[1];
        edge.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX[0] = event.getRawX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && event.getRawX() - downX[0] > decor.getWidth() / 3f) {
                activity.onBackPressed();
            }
            return true;
        });
        int width = (int) (16 * activity.getResources().getDisplayMetrics().density);
        decor.addView(edge, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
