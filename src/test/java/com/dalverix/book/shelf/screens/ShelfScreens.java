package com.dalverix.book.shelf.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.my.MyTests;
import com.dalverix.testing.AppTestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the shelf tests (the clicks, popups, rows and login of {@link MyTests} are used as
 * they are): the main screen as the gender choice opens it, the shelf's rows, the screens of this
 * area started with the intents their callers build, and an empty shelf and history to start from.
 */
final class ShelfScreens {
    static final String ACT = "com.dalverix.book.shelf.ui.activity.";
    static final String READ = ACT + "WeiHuReadActivity";
    static final String MAIN = "com.dalverix.main.ActivityMainWeiHu";

    private ShelfScreens() {
    }

    /**
     * Starts the stand-in server, signs out the user of an earlier test and empties the shelf and
     * the reading history (the database outlives a test's application).
     */
    static void fresh() {
        AppTestSupport.server();
        MyTests.loggedOut();
        BookRepository repo = BookRepository.getInstance();
        List<String> ids = new ArrayList<>();
        for (CollBookBean b : repo.getCollBooks()) {
            ids.add(b.getBookId());
        }
        repo.deleteCollBooksIns(ids);
        repo.deleteCollBooks(ids);
        ids.clear();
        for (BookRecordBean r : repo.getBookRecords()) {
            ids.add(r.getBookId());
        }
        repo.deleteBookRecords(ids);
    }

    /** The main screen as the gender choice opens it: "boy" picked, then "to the book city". */
    static Activity mainAfterGenderChoice() {
        Activity sex = MyTests.open("com.dalverix.main.ActivitySelectionSexWeiHu", null);
        MyTests.click(sex, R.id.layout_selection_sex_boy);
        MyTests.click(sex, R.id.layout_go_to_book_city);
        Activity main = MyTests.follow(MAIN);
        MyTests.clearStarted();
        return main;
    }

    /** Opens a screen of this area with the extras its caller puts in. */
    static <T extends Activity> T screen(String name, Intent extras) {
        return MyTests.open(ACT + name, extras);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Expects the reader to be started for the book, and gives its intent. */
    static Intent expectReader(String bookId) {
        Intent intent = AppTestSupport.expectStarted(READ);
        CollBookBean coll = intent.getParcelableExtra("coll_book");
        assertEquals(bookId, coll.getBookId());
        return intent;
    }

    static String txt(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The details of a book, opened as the shelf's header and notices open them. */
    static Activity details(String bookId) {
        Activity d = screen("WeiHuBookDetailsActivity", new Intent().putExtra("book_id", bookId).putExtra("is_book_fragment", false));
        MyTests.await(d, () -> MyTests.text(d, R.id.tv_book_detail_book_name).length() > 0);
        return d;
    }

    /** A click past the code's own fast-click guard, which reads the wall clock (200 ms). */
    static void tap(View view) {
        try {
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        MyTests.click(view);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** A finger held on the view past the long-press time and then lifted, as a reader does. */
    static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        try {
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        AppTestSupport.idle();
    }

    /** The view that a header or footer row of a list holds. */
    static View inner(View row) {
        return ((ViewGroup) row).getChildAt(0);
    }
}
