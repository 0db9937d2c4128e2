/*
 * Stores only a count and a selected index; each setter triggers a redraw, and onDraw lays the
 * dots out from the view's height.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.game.new3699game.utils.AppUtils;

/**
 * Page dots under a pager: one dot per page, the current one drawn in the theme colour and wider.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        // Every size follows the height: the radius is a quarter of it, so dots are half as tall
        // as the view and each gap equals one dot's width.
        float r = getHeight() / 4f;
        float gap = r * 2;
        // The extra 2r is the current dot's added width. For example, height 20 gives r 5 and gap
        // 10, so three dots need 30 + 20 + 10 = 60px, and drawing starts at (width - 60) / 2.
        float total = count * 2 * r + (count - 1) * gap + 2 * r;
        float x = (getWidth() - total) / 2f;
        float y = getHeight() / 2f;
        int theme = AppUtils.getSubjectColorInt();
        for (int i = 0; i < count; i++) {
            boolean on = i == current;
            // A theme colour of 0 falls back to dark grey for the current dot.
            paint.setColor(on ? (theme == 0 ? Color.DKGRAY : theme) : Color.LTGRAY);
            float w = on ? 4 * r : 2 * r;
            canvas.drawRoundRect(x, y - r, x + w, y + r, r, r, paint);
            x += w + gap;
        }
    }
}
