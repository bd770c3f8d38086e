package com.dalverix.book.city;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalverix.testing.AppTestSupport;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Helpers for the book-city tests: screens started with the component-only intents the app's
 * shortcuts build, the window laid out at a phone's size so RecyclerViews bind their rows, clicks
 * past the click debounce, and the rows and extras the tests read.
 */
final class CityTests {
    static final String CITY = "com.dalverix.book.city.activity.";
    /** A phone's screen: 1080x1920 pixels, the size the tests lay the window out at. */
    static final String PHONE = "w360dp-h640dp-xxhdpi";
    static final String DETAILS = "com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity";

    private CityTests() {
    }

    /** Starts a book-city activity by class name, as ActivityUtils.startActivity(pkg, cls) does. */
    static <T extends Activity> T open(String name, Intent extras) {
        AppTestSupport.server();
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClassName(RuntimeEnvironment.getApplication().getPackageName(), CITY + name);
        T activity = AppTestSupport.start(intent);
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** Measures and lays out the whole window at 1080x1920. */
    static void layout(View any) {
        View root = any.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Idles and lays out until the condition holds (server answers arrive on other threads). */
    static void await(View any, java.util.function.BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> {
            layout(any);
            return condition.getAsBoolean();
        });
    }

    /** The row at an adapter position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        AppTestSupport.idle();
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Clicks a view once the click debounce (200 ms of wall time) of the previous click has passed. */
    static void click(View view) {
        try {
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        AppTestSupport.idle();
    }

    /**
     * Pulls the list down as a finger does; the layout refreshes when its spinner's animation ends,
     * which a drawn frame reports (the animation is ended at once instead of waited for).
     */
    static void pullToRefresh(SwipeRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        for (int y = 320; y <= 1500; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1500, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        refresh.draw(canvas);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getAnimation() != null) {
                refresh.getChildAt(i).getAnimation().cancel();
            }
        }
        refresh.draw(canvas);
        AppTestSupport.idle();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<T, ?>) rv.getAdapter();
    }

    /** The data of a list, mapped (e.g. to book ids). */
    static <T> List<String> map(RecyclerView rv, Function<T, String> f) {
        List<String> out = new ArrayList<>();
        for (Object item : adapter(rv).getData()) {
            out.add(f.apply((T) item));
        }
        return out;
    }

    /** The fragment of a pager page, after making it the current page as a swipe does. */
    static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        AppTestSupport.idle();
        layout(pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Drops the starts recorded so far, so that the next check sees only what follows. */
    static void clearStarted() {
        while (AppTestSupport.nextStarted() != null) {
            // drained
        }
    }

    /** Expects a start of the book details for the book. */
    static Intent expectDetails(String bookId) {
        Intent intent = AppTestSupport.expectStarted(DETAILS);
        assertEquals(bookId, intent.getStringExtra("book_id"));
        return intent;
    }
}
