package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for youth banner 1.x's Banner: a carousel of images in a ViewPager. start() (re)builds one
 * page per image through the ImageLoader; while attached and auto-playing it moves to the next page
 * every two seconds, wrapping to the first. A tap reports the page's index to the OnBannerListener,
 * which may be set after start(). No indicator is drawn (the app uses only NOT_INDICATOR).
 */
public class Banner extends FrameLayout {
    private static final long DELAY_TIME = 2000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    /**
     * Touching the banner never pauses this task here, unlike the library, which stops auto-play
     * while a finger is down and restarts it on release.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // The stub wraps by scrolling straight back to page 0, while the library's banner
                // loops seamlessly through extra pages added at each end.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            handler.postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Only NOT_INDICATOR is used, so the style draws nothing. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the current images and starts auto-play. */
    public Banner start() {
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), images.get(i), imageView);
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            pages.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        handler.removeCallbacks(advance);
        // The attachment check is the stub's own; the library's startAutoPlay posts the task
        // whenever auto-play is on.
        if (autoPlay && isAttachedToWindow()) {
            handler.postDelayed(advance, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
