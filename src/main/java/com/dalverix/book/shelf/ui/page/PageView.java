/*
 * A page view that keeps two bitmaps at view size: the current page, which PageLoader paints
 * through drawCurPage, and the neighbour, painted once at swipe start. A touch that crosses the
 * touch slop starts a drag; on release it commits a page turn if it went more than an eighth of
 * the width in its starting direction, and otherwise a release without a drag is handled as a tap
 * by screen zone. A committed turn calls PageLoader's skip methods, which repaint the current
 * bitmap, and onDraw composes the two bitmaps according to the page mode. getPageLoader creates
 * the loader once, and onSizeChanged gives it the view size.
 */
package com.dalverix.book.shelf.ui.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.whutils.readutil.PageMode;

/**
 * 阅读页：显示 PageLoader 画好的页，点击两侧或滑动翻页，点击中间交给阅读页。
 * 覆盖与仿真翻页时翻起的一页压在下一页上并带阴影（仿真阴影更宽），平移翻页时两页一起移动。
 */
public class PageView extends View {
    /**
     * Shadow width in pixels at the lifted page's edge; simulation mode doubles it to 48.
     */
    private static final int SHADOW_WIDTH = 24;

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    /**
     * Replaced by the stored mode when the PageLoader constructor calls setPageMode.
     */
    private PageMode mPageMode = PageMode.SIMULATION;
    /**
     * RGB_565 bitmaps recreated on each non-zero size change; mNextBitmap holds the neighbour for
     * the current drag.
     */
    private Bitmap mCurBitmap, mNextBitmap;
    private final Paint mShadowPaint = new Paint();
    private final int mTouchSlop;
    private float mDownX, mDownY, mMoveX;
    /**
     * isIgnore：本次触摸被 onTouch 拦下；isMove：正在滑动；isNext：向后翻；hasAdjacent：有相邻页可翻
     */
    private boolean isIgnore, isMove, isNext, hasAdjacent;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 按是否本地书建立加载器
     */
    public PageLoader getPageLoader(CollBookBean collBook) {
        // The loader is built once; later calls return it unchanged whatever book they pass. If
        // the view is not laid out yet, onSizeChanged supplies the size later.
        if (mPageLoader == null) {
            mPageLoader = collBook.getIsLocal() ? new LocalPageLoader(this, collBook) : new NetPageLoader(this, collBook);
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the previous bitmaps and does not touch the loader.
        if (w == 0 || h == 0) {
            return;
        }
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    /**
     * 重画当前页
     */
    void drawCurPage() {
        // Invalidates even without a loader or bitmap so the view still repaints.
        if (mPageLoader != null && mCurBitmap != null) {
            mPageLoader.drawPage(mCurBitmap);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurBitmap == null) {
            return;
        }
        float dx = mMoveX - mDownX;
        // The still page is shown when no drag is running, no neighbour exists, or the finger has
        // moved back past the starting point.
        if (!isMove || !hasAdjacent || (isNext ? dx > 0 : dx < 0)) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            return;
        }
        int width = getWidth();
        if (mPageMode == PageMode.SLIDE) {
            // Both pages shift by dx, with the neighbour one width away. Width 1080 and dx -300
            // put the current page at -300 and the next one at 780.
            canvas.drawBitmap(mCurBitmap, dx, 0, null);
            canvas.drawBitmap(mNextBitmap, dx + (isNext ? width : -width), 0, null);
            return;
        }
        // 翻起的一页：向后翻是当前页，向前翻是上一页
        float edge = isNext ? width + dx : dx;
        canvas.drawBitmap(isNext ? mNextBitmap : mCurBitmap, 0, 0, null);
        canvas.drawBitmap(isNext ? mCurBitmap : mNextBitmap, edge - width, 0, null);
        int shadow = mPageMode == PageMode.SIMULATION ? SHADOW_WIDTH * 2 : SHADOW_WIDTH;
        // A new gradient each frame fades from translucent black at the edge to transparent over
        // the shadow width.
        mShadowPaint.setShader(new LinearGradient(edge, 0, edge + shadow, 0, 0x66000000, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(edge, 0, edge + shadow, getHeight(), mShadowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed but ignored until a loader exists.
        if (mPageLoader == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mMoveX = x;
                mDownY = y;
                isMove = false;
                // Asked once per gesture; false makes the rest of the gesture ignored.
                isIgnore = mTouchListener != null && !mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isIgnore) {
                    break;
                }
                // Direction and the neighbour are fixed when the slop is first crossed: a leftward
                // drag means next, and the neighbour bitmap is painted once here.
                if (!isMove && Math.abs(x - mDownX) > mTouchSlop) {
                    isMove = true;
                    isNext = x < mDownX;
                    hasAdjacent = mNextBitmap != null && mPageLoader.drawAdjacentPage(mNextBitmap, isNext);
                }
                mMoveX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (isIgnore) {
                    break;
                }
                if (!isMove) {
                    onTap(x, y);
                } else {
                    float dx = x - mDownX;
                    isMove = false;
                    // A turn needs a neighbour, a drag longer than an eighth of the width (135
                    // pixels on 1080) and an end direction that matches the start; otherwise
                    // listeners get cancel.
                    if (hasAdjacent && Math.abs(dx) > getWidth() / 8f && (dx < 0) == isNext) {
                        turnPage(isNext);
                    } else if (mTouchListener != null) {
                        mTouchListener.cancel();
                    }
                }
                // Clears the drag composition; a committed turn has already repainted the current
                // bitmap.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only ends the drag; no listener is told.
                isMove = false;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        int width = getWidth();
        int height = getHeight();
        // The comment area wins over the zones, but only when a listener exists. The centre zone
        // is the middle three fifths of the width and the middle third of the height: on 1080x1920
        // that is x 216 to 864 and y 640 to 1280. Any other tap turns back in the left third and
        // forward elsewhere.
        if (mTouchListener != null && mPageLoader.mCommentRect.contains(x, y)) {
            mTouchListener.showComment();
        } else if (x > width / 5f && x < width * 4 / 5f && y > height / 3f && y < height * 2 / 3f) {
            if (mTouchListener != null) {
                mTouchListener.center();
            }
        } else {
            turnPage(x >= width / 3f);
        }
    }

    private void turnPage(boolean next) {
        // Listeners hear about a turn only if the loader actually moved.
        boolean isSuccess = next ? mPageLoader.skipToNextPage() : mPageLoader.skipToPrePage();
        if (isSuccess && mTouchListener != null) {
            if (next) {
                mTouchListener.nextPage();
            } else {
                mTouchListener.prePage();
            }
        }
    }

    /**
     * Hooks the reading screen supplies: onTouch can veto a gesture at its start, and the rest
     * report taps, turns and cancelled swipes.
     */
    public interface TouchListener {
        /**
         * @return false 时本次触摸不再处理
         */
        boolean onTouch();

        /**
         * 点击中间区域
         */
        void center();

        void prePage();

        void nextPage();

        /**
         * 滑动翻页被取消
         */
        void cancel();

        /**
         * 点击页上的章节评论数
         */
        void showComment();
    }
}
