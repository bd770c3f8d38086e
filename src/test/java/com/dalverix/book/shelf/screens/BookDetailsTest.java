/*
 * Drives the book details screen through Robolectric, starting each test from the emptied shelf
 * and history that fresh() leaves. details() opens a book and waits for its name, then the tests
 * click views and check three things: the intents the screen starts, the shelf state in
 * BookRepository and the rebuilt comment rows. The last test builds the activity itself so it can
 * pause and resume it, and it collects RxJava errors while a posted-comment event reloads the
 * page.
 */
package com.dalverix.book.shelf.screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.activity.WeiHuBookDetailsActivity;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.testing.AppTestSupport;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dalverix.book.shelf.screens.ShelfScreens.*;
import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: book details with its ad, labels, "everyone is watching" and first comments; read,
 * contents, share and add to shelf; a member sees no ad, and a signed-in reader posts
 * and likes comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BookDetailsTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void detailsAndTheirActions() {
        // details() returns only once the book name is filled in, so every view read below already
        // holds loaded data.
        Activity d = details("1001");
        assertEquals("青岚剑歌", text(d, R.id.tv_book_detail_book_name));
        assertEquals("风起南山", text(d, R.id.tv_book_detail_book_author));
        assertTrue(shown(d, R.id.ll_book_detail_ad));
        assertEquals("本站广告", text(d, R.id.tv_book_detail_ad_title));
        // data() reads the BaseQuickAdapter's own list, so this compares the label strings rather
        // than rendered rows.
        assertEquals(Arrays.asList("剑道", "少年"), data((RecyclerView) d.findViewById(R.id.rv_book_detail_label)));
        LinearLayout comments = d.findViewById(R.id.ll_book_detail_comment_list);
        assertEquals("这本书的开头很抓人，期待后续！", txt(comments.getChildAt(0), R.id.tv_item_comment_des));
        assertEquals("1", txt(comments.getChildAt(0), R.id.tv_item_comment_num));
        // three books at a time; "change" shows the next three
        LinearLayout watching = d.findViewById(R.id.ll_book_detail_everyone_is_watching_list);
        assertEquals(3, watching.getChildCount());
        String first = txt(watching.getChildAt(0), R.id.tv_everyone_is_watching_title);
        // The change control must replace the first shown title; reshowing the same three books
        // would fail here.
        click(d, R.id.tv_book_detail_change_everyone_is_watching);
        assertNotEquals(first, txt(watching.getChildAt(0), R.id.tv_everyone_is_watching_title));
        // tap waits past the 200 ms fast-click guard, needed because the change click came just
        // before.
        tap(watching.getChildAt(0));
        // The default of true makes a missing extra fail as well: a book from this list must open
        // details with is_book_fragment false.
        assertEquals(false, AppTestSupport.expectStarted(ACT + "WeiHuBookDetailsActivity").getBooleanExtra("is_book_fragment", true));

        click(d, R.id.tv_book_detail_bottom_free_read_book);
        assertEquals("青岚剑歌", ((CollBookBean) expectReader("1001").getParcelableExtra("coll_book")).getTitle());
        click(d, R.id.ll_book_detail_open_chapter);
        Intent contents = AppTestSupport.expectStarted(ACT + "WeiHuBookDirectoryActivity");
        // The contents screen receives the details page's chapter-count text as its bundle_string
        // extra, so both strings must match exactly.
        assertEquals(text(d, R.id.tv_book_detail_book_number_of_chapters), contents.getStringExtra("bundle_string"));
        click(d, R.id.iv_book_detail_share);
        assertTrue(popupText(R.id.tv_popup_share_book_name).contains("《青岚剑歌》"));

        assertEquals("加入书架", text(d, R.id.tv_book_detail_bottom_add_shelf));
        click(d, R.id.ll_book_detail_bottom_add_shelf);
        assertEquals("已加入", text(d, R.id.tv_book_detail_bottom_add_shelf));
        // Adding flips the bottom label and also writes a collected entry to the repository, which
        // other screens read.
        assertTrue(BookRepository.getInstance().getCollBook("1001").getIsCollect());
    }

    @Test
    public void membersSeeNoAdAndReadersCommentAndLike() {
        loginByPhone("13900000201");
        Activity d = details("1009");
        // like the first comment and take the like back
        LinearLayout comments = d.findViewById(R.id.ll_book_detail_comment_list);
        View like = comments.getChildAt(0).findViewById(R.id.ll_item_comment_like);
        // Each tap toggles the like: the first raises the count to 1 and selects the icon, the
        // second takes it back to 0.
        tap(like);
        await(d, () -> txt(comments.getChildAt(0), R.id.tv_item_comment_like_num).equals("1"));
        assertTrue(comments.getChildAt(0).findViewById(R.id.iv_item_comment_like).isSelected());
        tap(like);
        await(d, () -> txt(comments.getChildAt(0), R.id.tv_item_comment_like_num).equals("0"));
        // a comment goes to the server in Base64 and comes back decoded
        click(d, R.id.tv_book_detail_reply_comment);
        popupType(R.id.et_comment_input, "字写得好");
        clickPopup(R.id.tv_comment_input_send);
        // Two children means the post came back; the new comment sits at index 0, above the older
        // one.
        await(d, () -> comments.getChildCount() == 2);
        assertEquals("字写得好", txt(comments.getChildAt(0), R.id.tv_item_comment_des));

        // a member (the purchase is MyTabAndMemberTest's) sees no ad
        UserInfoUtil.setVIPType(1);
        assertFalse(shown(details("1002"), R.id.ll_book_detail_ad));
    }

    @Test
    public void reloadsAfterTheBookLeftTheShelfElsewhere() {
        AppTestSupport.server();
        // Built by hand rather than through details() so the controller stays available for pause
        // and resume.
        ActivityController<WeiHuBookDetailsActivity> c = Robolectric.buildActivity(WeiHuBookDetailsActivity.class,
                new Intent().putExtra("book_id", "1001").putExtra("is_book_fragment", false)).setup();
        Activity d = c.get();
        await(d, () -> text(d, R.id.tv_book_detail_book_name).length() > 0);
        click(d, R.id.ll_book_detail_bottom_add_shelf);
        c.pause().resume();
        // The entry is removed outside the screen, so only the following onResume can notice it.
        BookRepository.getInstance().deleteCollBook(BookRepository.getInstance().getCollBook("1001"));
        c.pause().resume();
        assertEquals("加入书架", text(d, R.id.tv_book_detail_bottom_add_shelf));
        // a posted comment reloads the page, which must not fail on the shelf entry it no longer has
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of the default handler, which
        // prints them and hands them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            LinearLayout comments = d.findViewById(R.id.ll_book_detail_comment_list);
            View before = comments.getChildAt(0);
            RxBus.getInstance().post(ApiRxBusEnum.UP_BOOK_COMMENT);
            // A reload rebuilds the comment rows, so a different first child shows the page really
            // reloaded.
            await(d, () -> comments.getChildAt(0) != before);
        } finally {
            // Reset in finally so later tests get RxJava's default handling even when the wait
            // times out.
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), crashes);
    }
}
