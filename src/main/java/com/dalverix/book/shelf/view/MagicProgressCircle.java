/*
 * Draws a ring progress view: a full background circle, then a filled arc on top. Both are stroked
 * at 3 density-scaled pixels inside the view's padding.
 */
package com.dalverix.book.shelf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.dalverix.book.shelf.R;

/**
 * 阅读奖励的圆形进度：灰色底环上按 percent 画出填充弧，从顶部顺时针；percent 及其平滑变化沿用 {@link MagicProgressBar}
 */
public class MagicProgressCircle extends MagicProgressBar {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp converted to pixels, e.g. 9 px at density 3.0; both paints share this width.
        float stroke = getResources().getDisplayMetrics().density * 3;
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(stroke);
        // Only the fill arc gets round caps, so its ends look rounded while the background stays a
        // plain closed circle.
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.color_YFFC444));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.font_d9));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the bounds by half the stroke keeps the whole stroke inside the view; a stroke
        // centred on the edge would lose its outer half to clipping.
        float half = fillPaint.getStrokeWidth() / 2;
        rectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rectF, 0, 360, false, backgroundPaint);
        // Starts at -90 degrees, the top, and sweeps 360 times the percent, e.g. 0.25 gives a 90
        // degree arc. It is drawn after the background, so it covers that ring.
        canvas.drawArc(rectF, -90, 360 * getPercent(), false, fillPaint);
    }
}
