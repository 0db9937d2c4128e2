// Stand-in for ZzHorizontalProgressBar: a rounded horizontal bar filled to progress / max.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The custom XML attributes of ZzHorizontalProgressBar, such as colours, max and progress, are
     * not read here. The colours stay fixed until setProgressColor is called.
     */
    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xffeeeeee);
        progressPaint.setColor(0xffff5722);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, r, r, bgPaint);
        float fraction = max <= 0 ? 0f : Math.max(0f, Math.min(1f, progress / (float) max));
        if (fraction > 0f) {
            rect.set(0, 0, getWidth() * fraction, h);
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
    }
}
