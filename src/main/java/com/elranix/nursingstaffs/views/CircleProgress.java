/*
 * Draws a ring with a light grey full circle as its track. Over it runs a colour-graded arc that
 * starts at the top and grows clockwise in proportion to currProgress over maxProgress. Each
 * setter stores its value and calls invalidate, so every change redraws at once.
 */
package com.elranix.nursingstaffs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（正确率等），进度部分从 startColor 渐变到 endColor，从顶部顺时针绘制
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int maxProgress = 100;
    private int currProgress;
    private int startColor = Color.parseColor("#3773F5");
    private int endColor = Color.parseColor("#3773F5");

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring is 4dp thick, e.g. 12px at density 3.
        ringWidth = 4 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrProgress(int currProgress) {
        this.currProgress = currProgress;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringWidth / 2;
        // Insetting by half the stroke keeps the ring inside the view, because the stroke is
        // centred on the oval's edge.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // 底色圆环
        paint.setShader(null);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, paint);
        // Skips the arc when there is nothing to show, which also prevents dividing by a zero
        // maxProgress.
        if (maxProgress <= 0 || currProgress <= 0) {
            return;
        }
        SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(), startColor, endColor);
        Matrix matrix = new Matrix();
        // A SweepGradient starts at the 3 o'clock position, so rotating by -90 aligns its start
        // with the arc's start at the top.
        matrix.setRotate(-90, oval.centerX(), oval.centerY());
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // Sweep = 360 × min(curr, max) / max, e.g. 75 of 100 gives 270°; values above max draw a
        // full circle.
        canvas.drawArc(oval, -90, 360f * Math.min(currProgress, maxProgress) / maxProgress, false, paint);
    }
}
