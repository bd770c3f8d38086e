/*
 * RecyclerView that pauses Glide image requests while the list is dragged or settling and resumes
 * them once it comes to rest, so images load only when scrolling stops. Each constructor chains to
 * the three-argument one, which attaches the scroll listener once per instance.
 */
package com.dalverix.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

public class XRecyclerView extends RecyclerView {

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnScrollListener(new ImageAutoLoadScrollListener());
    }

    public class ImageAutoLoadScrollListener extends OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // getContext() here is the enclosing view's context, not the recyclerView argument,
            // and Glide.with gives the request manager tied to that context, whose requests are
            // paused or resumed together.
            switch (newState) {
                case SCROLL_STATE_DRAGGING:
                    if (null != getContext()) {
                        Glide.with(getContext()).pauseRequests();
                    }
                    break;
                case SCROLL_STATE_SETTLING:
                    if (null != getContext()) {
                        Glide.with(getContext()).pauseRequests();
                    }
                    break;
                // Idle is the only state that resumes requests, so images stay paused for as long
                // as the list keeps moving.
                case SCROLL_STATE_IDLE:
                    if (null != getContext()) {
                        Glide.with(getContext()).resumeRequests();
                    }
                    break;
            }
        }
    }
}
