package com.dalverix.book.shelf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

import com.dalverix.book.shelf.R;

import java.lang.ref.WeakReference;

/**
 * 阅读奖励的圆形进度：灰色底环上按 percent 画出填充弧，从顶部顺时针；SmoothHandler 让 percent 平滑变化
 */
public class MagicProgressCircle extends View implements ISmoothTarget {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float percent;
    private SmoothHandler smoothHandler;

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDisplayMetrics().density * 3;
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(stroke);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.color_YFFC444));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.font_d9));
    }

    @Override
    public float getPercent() {
        return percent;
    }

    @Override
    public void setPercent(float percent) {
        percent = Math.max(0.0f, Math.min(1.0f, percent));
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

    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothHandler(new WeakReference<>((ISmoothTarget) this));
        }
        return smoothHandler;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = fillPaint.getStrokeWidth() / 2;
        rectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);
        canvas.drawArc(rectF, -90, 360 * percent, false, fillPaint);
    }
}
