/*
 * Pull-to-refresh container that lets a horizontally scrolling child keep a sideways drag instead
 * of the refresh gesture taking it over. onInterceptTouchEvent records the down point and checks
 * on each move whether the gesture has turned horizontal. Once it has, the layout stops
 * intercepting for the rest of that gesture; otherwise it defers to SwipeRefreshLayout's own
 * interception.
 */
package com.dalverix.common.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @Description: 父容器下拉刷新布局，解决滑动冲突
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private final int mTouchSlop;
    private boolean mIsVpDragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mIsVpDragging) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // A drag counts as horizontal once sideways travel passes the system touch slop
                // and beats vertical travel: from (100,200) to (140,210) with a 24 px slop, 40 >
                // 24 and 40 > 10, so the child keeps the drag.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragging = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Up or cancel ends the gesture, so the flag is cleared before the next one
                // starts.
                mIsVpDragging = false;
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
