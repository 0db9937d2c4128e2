/*
 * Draws its image stretched vertically in proportion to the view's height against a 571-px base
 * height, keeping the horizontal scale at 1. onSizeChanged recomputes the factor, and onDraw
 * applies it as the canvas matrix before the normal image drawing.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class StretchableImageView extends AppCompatImageView {

    private Matrix matrix = new Matrix();
    private float stretchFactor;

    public StretchableImageView(Context context) {
        super(context);
        init();
    }

    public StretchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StretchableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 使用矩阵缩放
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateStretchFactor(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        matrix.reset();
        // Scales only Y, around the point (0, 450 × factor); for a 1142-px tall view the factor is
        // 2.0 and the pivot sits at y = 900.
        matrix.postScale(1.0f, stretchFactor, 0, 450 * stretchFactor);
        canvas.setMatrix(matrix);
        super.onDraw(canvas);
    }

    private void calculateStretchFactor(int height) {
        // 以571为基准高度计算纵向拉伸比例
        stretchFactor = (float) height / 571;
    }
}
