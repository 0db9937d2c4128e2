/*
 * Draws a shadowed shape inset from its bounds. The shape is either a rounded rectangle filled
 * with a solid color or a horizontal gradient, or a circle drawn with the shadow paint alone.
 * setBounds computes the inset rectangle that draw uses, and alpha and color filters affect only
 * the shadow paint.
 */
package com.game.new3699game.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShadowDrawable extends Drawable {
    //shape:1代表矩形，其他代表圆形
    private  int shape;
    //图形区域
    private RectF bounds;
    //阴影画笔
    private Paint shadowPaint = new Paint();
    //阴影宽度
    private int shadowSize;
    //圆角矩形的圆角角度
    private int cornerRadius;
    //x轴偏移量
    private int offsetX;
    //Y轴偏移量
    private int offsetY;

    private int[] colors;

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (shape==1){
            //绘制阴影
            canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,shadowPaint);
            //绘制图形区域
            Paint paint = new Paint();
            if (colors!=null) {
                // One color gives a solid fill and two or more give a left-to-right gradient; both
                // gradient endpoints share one y, so the gradient is horizontal. With colors null,
                // the fill keeps Paint's default opaque black.
                if (colors.length==1) {
                    paint.setColor(colors[0]);
                }else {
                    paint.setShader(new LinearGradient(bounds.left, bounds.height()/2, bounds.right, bounds.height()/2,
                            colors, null, Shader.TileMode.CLAMP));
                }
            }
            paint.setAntiAlias(true);
            canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,paint);
        }else {
            //绘制阴影
            canvas.drawCircle(bounds.centerX(),bounds.centerY(),
                    Math.min(bounds.width(),bounds.height())/2,shadowPaint);
        }

    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        /**
         * 通过setBounds设置图形大小和位置
         * 即除去阴影本身以及偏移量占去的宽度和高度
         */
        super.setBounds(left,top,right,bottom);
        // Example: setBounds(0,0,100,60) with shadowSize 10, offsetX 4 and offsetY 2 gives
        // RectF(6,8,86,48). draw needs this rectangle, so setBounds must run before the first
        // draw.
        bounds=new RectF(left+shadowSize-offsetX,top+shadowSize-offsetY,
                right-shadowSize-offsetX,bottom-shadowSize-offsetY);
    }
}
