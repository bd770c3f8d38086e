/*
 * A VideoView that ignores the video's own size when it measures, so it takes the whole area that
 * the parent's specs give it.
 */
package com.dalverix.welfare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的VideoView，不按视频比例缩放
 */
public class CustomerVideoView extends VideoView {

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 0 as the default size, getDefaultSize returns the spec size under EXACTLY or
        // AT_MOST, and 0 under UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
