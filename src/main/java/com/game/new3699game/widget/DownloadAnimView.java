/*
 * The view keeps two pieces of drawing state: arcRotation, written by a looping ValueAnimator, and
 * progressPercent, written by setProgress. Each write calls invalidate, so onDraw repaints with
 * the latest values. The ring and the arc share one radius, taken from the smaller side minus a
 * 3dp inset.
 */
package com.game.new3699game.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 下载进度动画 View：
 *  - 背景圆环（浅色轨道）
 *  - 转动弧线（高亮颜色扫过）
 *  - 中心填充圆
 *  - 中心进度百分比与“下载中”文字
 * 动画：
 *  - 弧线持续旋转（角度变化）
 * 主要点：
 *  - 只使用画布绘制，无多余 View 层级
 *  - 动画可取消：attach 时启动、detach 时停止
 */
public class DownloadAnimView extends View {
    private Paint trackPaint, arcPaint, circlePaint, textPaint, percentPaint;
    private float arcRotation = 0f;
    private ValueAnimator spinAnimator;
    private RectF arcRect;
    private int progressPercent = 0;
    /**
     * The track uses the same RGB as the arc with alpha 0x40, about a quarter opaque, so the ring
     * reads as a faint copy of the arc.
     */
    private static final int TRACK_COLOR = Color.parseColor("#403897EF");
    private static final int ARC_COLOR   = Color.parseColor("#3897EF");
    private static final int CIRCLE_COLOR= Color.parseColor("#3897EF");
    private static final int TEXT_COLOR  = 0xFFFFFFFF;

    private static final float ARC_SWEEP = 60f;     // 弧线长度
    /**
     * One full 360-degree turn takes 600 ms, which is 0.6 degrees per millisecond at the linear
     * rate.
     */
    private static final float ARC_DURATION = 600f; // 弧线旋转周期 ms

    public DownloadAnimView(Context c) { super(c); init(); }
    public DownloadAnimView(Context c, AttributeSet a) { super(c, a); init(); }
    public DownloadAnimView(Context c, AttributeSet a, int s) { super(c, a, s); init(); }

    /**
     * sp scales by scaledDensity, which follows the user's font size setting, so the text grows
     * with that setting while strokes stay in dp.
     */
    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }
    private float sp(float v) {
        return v * getResources().getDisplayMetrics().scaledDensity;
    }
    private void init() {
        // 轨道画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeWidth(dp(4));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // 弧线画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(ARC_COLOR);
        arcPaint.setStrokeWidth(dp(4));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // 中心填充圆
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(CIRCLE_COLOR);

        // 中心文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(sp(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);

        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint.setColor(TEXT_COLOR);
        percentPaint.setTextSize(sp(11));
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setFakeBoldText(true);

        arcRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // The arc rectangle uses the same 3dp inset as the ring radius in onDraw, so the two line
        // up. For example, a 100x100 px view at density 2 gives pad 6, side 88 and a rect from 6
        // to 94, matching radius 44 around center 50.
        float pad = dp(3);
        float side = Math.min(w, h) - 2 * pad;
        arcRect.set(pad, pad, pad + side, pad + side);
    }

    @Override
    protected void onAttachedToWindow() { super.onAttachedToWindow(); startAnimations(); }

    @Override
    protected void onDetachedFromWindow() { super.onDetachedFromWindow(); stopAnimations(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth()  / 2f;
        float cy = getHeight() / 2f;
        float r  = Math.min(getWidth(), getHeight()) / 2f - dp(3);

        // 绘制轨道
        canvas.drawCircle(cx, cy, r, trackPaint);

        // 绘制旋转弧线
        canvas.save();
        // The canvas is rotated instead of changing the start angle, so drawArc stays at -90 (12
        // o'clock) with a 60-degree sweep; save and restore keep the rotation to the arc alone.
        // Halfway through a turn the rotation is 180, and the arc starts at 6 o'clock.
        canvas.rotate(arcRotation, cx, cy);
        canvas.drawArc(arcRect, -90f, ARC_SWEEP, false, arcPaint);
        canvas.restore();

        // 中心填充圆
        canvas.drawCircle(cx, cy, r - dp(3), circlePaint);
        // 绘制进度百分比文本
        float percentBaseline = cy - (percentPaint.descent() + percentPaint.ascent())/2f + dp(6);
        // Subtracting half of ascent plus descent centers text vertically on cy. The percentage is
        // then moved 6dp down and the label 4dp up, which puts the label above the number.
        canvas.drawText(progressPercent + "%", cx, percentBaseline, percentPaint);

        // 绘制文本
        float textBaseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f - dp(4);
        canvas.drawText("下载中", cx, textBaseline, textPaint);
    }

    /** 外部设置进度显示 */
    public void setProgress(int percent) {
        // The value is drawn as given with a percent sign and is not clamped, so 150 shows as
        // 150%.
        progressPercent = percent;
        invalidate();
    }

    /** 启动动画：弧线旋转 */
    public void startAnimations() {
        // Cancelling any running animator first stops repeated calls from leaving two animators
        // that both write arcRotation.
        if (spinAnimator != null) spinAnimator.cancel();

        spinAnimator = ValueAnimator.ofFloat(0f, 360f);
        spinAnimator.setDuration((long) ARC_DURATION);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(animation -> {
            arcRotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        spinAnimator.start();
    }

    /** 停止动画 */
    public void stopAnimations() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
    }
}
