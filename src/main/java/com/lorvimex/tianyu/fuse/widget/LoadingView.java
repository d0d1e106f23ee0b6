/*
 * Draws a circular spinner: a ring of gray ticks, a percentage label in the centre, and yellow
 * ticks laid over the ring for progress out of max. onMeasure stores the size that onDraw reads
 * for the centre and radius, so drawing depends on a measure pass having run first. progress
 * changes through setProgress, or through animateTo, whose ProgressUpdateListener writes the field
 * on each frame. Both paths end in invalidate, which makes onDraw repaint.
 */
package com.lorvimex.tianyu.fuse.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class LoadingView extends View {

    private int strokeWidth;
    private int tickColor;
    private int progressColor;
    private int tickCount;
    private int tickLength;
    private int measuredWidth;
    private int measuredHeight;
    private Paint tickPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private int max;
    private int textColor;
    int progress;

    public LoadingView(Context context) {
        super(context);
        initDefaults(context, null);
        initPaints();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context, attrs);
        initPaints();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults(context, attrs);
        initPaints();
    }

    /**
     * AT_MOST and EXACTLY both take the size from the spec, so a wrap_content view fills the space
     * it is offered. Only UNSPECIFIED keeps the default, which is 100 px from onMeasure.
     */
    private int measureSize(int defaultVal, int measureSpec) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.AT_MOST:
                defaultVal = size;
                break;

            case MeasureSpec.EXACTLY:
                defaultVal = size;
                break;

            case MeasureSpec.UNSPECIFIED:
                break;
        }
        return defaultVal;
    }

    private void initPaints() {
        tickPaint = new Paint();
        tickPaint.setColor(tickColor);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);

    }


    private void initDefaults(Context context, AttributeSet attrs) {
        //the defaults
        strokeWidth = 10;
        tickLength = 25;
        tickColor = Color.GRAY;
        progressColor = Color.YELLOW;
        tickCount = 20;
        max = 100;
        progress = 0;
        textColor = Color.BLACK;
    }

    /**
     * Moves progress from from to to over duration milliseconds and bounces near the end. Each
     * frame goes through ProgressUpdateListener.
     */
    public void animateTo(int from, int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setTarget(progress);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = measuredWidth / 2;
        int centerY = measuredHeight / 2;

        //draw the background ticks.
        int length = centerX - 5;
        for (int i = 0; i < tickCount; i++) {
            // Integer division: 20 ticks give 18 degrees each, while 7 ticks give 51 degrees and
            // cover only 357.
            int rotate = 360 / tickCount;
            // The radius comes from half the width only. In a 200-wide view each tick runs from 95
            // to 70 px above the centre before the canvas turns around it.
            canvas.drawLine(centerX, centerY - length, centerX, centerY - length + tickLength,
                    tickPaint);
            canvas.rotate(rotate, centerX, centerY);
        }

        // calculate the number of progress ticks
        int progLen = ((progress * tickCount / max));
        int actualProgress = ((progress * 100 / max));
        // draw progress text:
        canvas.drawText(actualProgress + "%", centerX, centerY + 5, textPaint);
        //draw the progress
        canvas.rotate(360 / tickCount, centerX, centerY);
        // For 20 ticks the background loop has already turned the canvas a full circle, so the
        // extra rotation above puts the first progress tick one step clockwise of the top.
        while (progLen > 0) {
            int rotate = 360 / tickCount;
            canvas.drawLine(centerX, centerY - length, centerX, centerY - length + tickLength,
                    progressPaint);
            canvas.rotate(rotate, centerX, centerY);
            progLen--;
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureSize(100, widthMeasureSpec);
        measuredHeight = measureSize(100, heightMeasureSpec);
    }

    /**
     * Sets the Max progress for the Spinner
     *
     * @param max The maximum progress value.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Set the current progress
     *
     * @param progress The current progress.
     */
    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }


}
