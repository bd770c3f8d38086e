/*
 * Draws a horizontal pill-shaped progress bar: a background pill spanning the padded width, and a
 * fill whose width is that width times a percent in the 0 to 1 range. Colors, percent and the flat
 * flag come from XML attributes in init and can later be changed through setters. Each setter
 * invalidates only when the value actually changes, so onDraw reruns. Animated changes go through
 * a lazily created SmoothHandler that refers to this view as its ISmoothTarget through a weak
 * reference.
 */
package com.dalverix.book.shelf.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

import com.dalverix.book.shelf.R;

import java.lang.ref.WeakReference;

public class MagicProgressBar extends View implements ISmoothTarget {
    private int fillColor;
    private int backgroundColor;

    private final RectF rectF = new RectF();
    private float percent;

    private boolean isFlat;

    private Paint fillPaint;
    private Paint backgroundPaint;


    public MagicProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Attributes are read only when both context and attrs are given. Otherwise percent and the
     * flat flag stay false or zero and both colors stay 0, which onDraw treats as nothing to
     * paint. The paints are built afterwards in every case, so the setters can use them right
     * after construction.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressBar);
                this.percent = typedArray.getFloat(R.styleable.MagicProgressBar_mpb_percent, 0);
                this.fillColor = typedArray.getColor(R.styleable.MagicProgressBar_mpb_fill_color, 0);
                this.backgroundColor = typedArray.getColor(R.styleable.MagicProgressBar_mpb_background_color, 0);

                this.isFlat = typedArray.getBoolean(R.styleable.MagicProgressBar_mpb_flat, false);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }


        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
    }

    public void setFillColor(int color) {
        if (this.fillColor != color) {
            this.fillColor = color;
            fillPaint.setColor(fillColor);
            invalidate();
        }
    }

    /**
     * Overrides View.setBackgroundColor without calling super, so it recolors the bar's track and
     * leaves the view's own background unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (this.backgroundColor != color) {
            this.backgroundColor = color;
            backgroundPaint.setColor(backgroundColor);
            invalidate();
        }
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }


    @Override
    public float getPercent() {
        return percent;
    }

    @Override
    public void setPercent(float percent) {
        // Clamps into 0..1 before the value reaches the handler or the field; e.g. 1.3 becomes 1.0
        // and -0.2 becomes 0.0.
        percent = Math.max(0.0f, Math.min(1.0f, percent));
        // The handler is told about the new value only if a smooth call has already created it; a
        // plain setPercent never creates one.
        if (smoothHandler != null) {
            smoothHandler.commitPercent(percent);
        }

        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }

    }

    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long duration) {
        getSmoothHandler().loopSmooth(percent, duration);
    }

    private SmoothHandler smoothHandler;

    /**
     * Created on the first smooth call and reused afterwards. The weak reference means the handler
     * does not keep the view alive.
     */
    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothHandler(new WeakReference<>((ISmoothTarget) this));
        }
        return smoothHandler;
    }


    public void setFlat(boolean isFlat) {
        if (this.isFlat != isFlat) {
            this.isFlat = isFlat;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent = this.percent;
        // This save is balanced by the restore in the finally block, which also undoes the
        // translate and any clipRect below, including on the early returns.
        canvas.save();
        final int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        final float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final float fullWidth = width;
        final float fillWidth = fullWidth * percent;

        // Both radii are half the content height, so the ends are full semicircles; e.g. a height
        // of 20 gives a radius of 10.
        final float backgroundRoundRadius = height / 2f;
        final float fillRoundRadius = height / 2f;
        canvas.translate(getPaddingLeft(), getPaddingTop());
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = fullWidth;
        rectF.bottom = height;


        // A color of 0 is fully transparent, so that layer is skipped entirely.
        if (backgroundColor != 0) {
            canvas.drawRoundRect(rectF, backgroundRoundRadius, backgroundRoundRadius, backgroundPaint);
        }

        try {
            if (fillColor != 0 && fillWidth > 0) {
                // A full bar is drawn as the same pill as the background.
                if (fillWidth == fullWidth) {
                    rectF.right = fillWidth;
                    canvas.drawRoundRect(rectF, fillRoundRadius, fillRoundRadius, fillPaint);
                    return;
                }

                if (!isFlat) {
                    // draw fill rect and fill left and right round
                    if (fillWidth <= fillRoundRadius * 2) {

                        // Short fill in round mode: with width 200, height 20 and percent 0.05,
                        // fillWidth is 10, which is within the 20-pixel diameter. A full 20-wide
                        // pill is drawn clipped to x 0..10, so only part of the left cap shows
                        // instead of a squashed rounded rect.
                        rectF.right = fillWidth;
                        canvas.clipRect(rectF);
                        rectF.right = fillRoundRadius * 2;
                        canvas.drawRoundRect(rectF, fillRoundRadius, fillRoundRadius, fillPaint);
                        return;
                    }
                    // Longer fills are a rounded rect from 0 to fillWidth, e.g. 0..100 at percent
                    // 0.5.
                    rectF.right = fillWidth;
                    canvas.drawRoundRect(rectF, fillRoundRadius, fillRoundRadius, fillPaint);

                } else {
                    // Flat mode draws a rounded left cap, then a straight body, then a right cap
                    // only near the end. The nested save lets the cap's clip be undone before the
                    // body is drawn.
                    canvas.save();

                    // The left cap is a 2r-wide pill clipped to x 0..min(fillWidth, r), e.g. 0..10
                    // for radius 10.
                    rectF.right = fillWidth > fillRoundRadius ? fillRoundRadius : fillWidth;
                    canvas.clipRect(rectF);
                    rectF.right = fillRoundRadius * 2;

                    canvas.drawRoundRect(rectF, fillRoundRadius, fillRoundRadius, fillPaint);

                    canvas.restore();


                    if (fillWidth <= fillRoundRadius) {
                        return;
                    }

                    // The body runs from r to fillWidth but stops at fullWidth - r; e.g. it spans
                    // 10..100 at percent 0.5, or 10..190 once fillWidth passes 190 with width 200.
                    final float flatRightStart = fullWidth - fillRoundRadius;
                    final float flatRight = fillWidth > flatRightStart ? flatRightStart
                            : fillWidth;

                    rectF.left = fillRoundRadius;
                    rectF.right = flatRight;
                    canvas.drawRect(rectF, fillPaint);

                    if (fillWidth <= flatRightStart) {
                        return;
                    }

                    // Past that point the right cap is the right half of a 2r-wide box ending at
                    // fullWidth, clipped to end at fillWidth. For example, fillWidth 195 uses box
                    // 180..200 and shows the arc only up to x 195.
                    rectF.left = flatRightStart - fillRoundRadius;
                    rectF.right = fillWidth;
                    canvas.clipRect(rectF);
                    rectF.right = fullWidth;
                    canvas.drawArc(rectF, -90, 180, true, fillPaint);

                }
            }
        } finally {
            canvas.restore();
        }

    }
}
