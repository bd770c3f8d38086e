package com.dalverix.book.shelf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalverix.book.shelf.ui.page.PageLoader;
import com.dalverix.book.shelf.ui.page.PageView;
import com.dalverix.testing.AppTestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;

/**
 * Helpers for the shelf and reader tests: screens started by class name or followed from the
 * app's own starts, the window laid out at a phone's size, clicks past the click debounce, taps on
 * the reader's page, and the page loader the reader works with.
 */
final class ShelfTests {
    static final String UI = "com.dalverix.book.shelf.ui.activity.";
    static final String READER = UI + "WeiHuReadActivity";
    static final String DETAILS = UI + "WeiHuBookDetailsActivity";

    private ShelfTests() {
    }

    /** Starts an activity by class name with the extras given. */
    static <T extends Activity> T open(String cls, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        T activity = AppTestSupport.start(intent.setClassName(RuntimeEnvironment.getApplication().getPackageName(), cls));
        layout(activity);
        return activity;
    }

    /** Follows the next started activity, which must be of the class. */
    static <T extends Activity> T follow(String cls) {
        T activity = AppTestSupport.follow(cls);
        layout(activity);
        return activity;
    }

    /** Measures and lays out the window at 1080x1920, so lists bind rows and the page gets its size. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static void await(Activity activity, BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> {
            layout(activity);
            return condition.getAsBoolean();
        });
    }

    static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertNotNull(view);
        view.performClick();
        AppTestSupport.idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void clearStarted() {
        while (AppTestSupport.nextStarted() != null) {
            // drained
        }
    }

    /** The row at an adapter position of a list, laid out. */
    static View row(Activity activity, RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(activity);
        AppTestSupport.idle();
        layout(activity);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The page loader of an open reader. */
    static PageLoader loader(Activity reader) {
        return ((PageView) reader.findViewById(R.id.pv_read_page)).getPageLoader(null);
    }

    /** Taps the reader's page at a fraction of its width and height. */
    static void tap(Activity reader, float fx, float fy) {
        View page = reader.findViewById(R.id.pv_read_page);
        float x = page.getWidth() * fx;
        float y = page.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idle();
    }

    /** Swipes across the reader's page from one fraction of its width to another, half way down. */
    static void swipe(Activity reader, float fromX, float toX) {
        View page = reader.findViewById(R.id.pv_read_page);
        float y = page.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() * fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            float x = page.getWidth() * (fromX + (toX - fromX) * i / 4);
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0));
        }
        AppTestSupport.idle();
    }

    /** The value of a private field. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Class<?> c = owner.getClass();
            while (true) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(owner);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                    if (c == null) {
                        throw e;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
