/*
 * Drives the book shelf tab inside the main screen under Robolectric, after a gender choice. It
 * checks the loaded list and header, the notice marquee, the clicks that start other screens, edit
 * mode with its delete popup, and a shelf rebuilt while offline. Each test opens the main screen
 * and waits in loadedShelf until the adapter holds six entries before asserting. Adapter data and
 * RecyclerView rows are read through helpers imported statically from ShelfScreens and MyTests.
 * Started activities are checked through AppTestSupport.expectStarted.
 */
package com.dalverix.book.shelf.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.testing.AppTestSupport;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.dalverix.book.shelf.screens.ShelfScreens.*;
import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the shelf tab after the gender choice (starter shelf, header, notices, welfare and ad
 * tiles, clicks), edit mode driven with the main screen's bottom bar, and the header's offline
 * cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShelfTabTest {

    @Before
    public void setUp() {
        // Runs before each test, so the exact counts asserted below (six entries, four stored
        // books) rely on it leaving no books from an earlier test.
        fresh();
    }

    /**
     * Six entries are the welfare tile and the ad tile plus the four starter books. Returning only
     * after that count is reached keeps the index-based reads below from racing the load.
     */
    private static RecyclerView loadedShelf(Activity main) {
        RecyclerView rv = main.findViewById(R.id.rv_book_shelf);
        await(main, () -> data(rv).size() == 6);
        return rv;
    }

    @Test
    public void starterShelfHeaderTilesAndEntries() {
        Activity main = mainAfterGenderChoice();
        RecyclerView rv = loadedShelf(main);
        List<CollBookBean> list = data(rv);
        // welfare, then ad, then the four starter books that list.do gave and the shelf saved
        assertTrue(list.get(0).isAdType() && list.get(1).isAdType());
        // Row positions run one ahead of data positions because row 0 is the header. Data 0
        // (welfare) is row 1, data 1 (ad) is row 2 and data 2 (the first book) is row 3.
        assertEquals("福利中心", rowText(main, rv, 1, R.id.tv_item_book_shelf_title));
        assertEquals("书架广告", list.get(1).getTitle());
        // The repository holds only the real books, so 6 adapter entries minus the 2 tiles gives
        // 4.
        assertEquals(4, BookRepository.getInstance().getCollBooks().size());
        CollBookBean book = list.get(2);
        assertTrue(book.getIsCollect());
        assertEquals("读至：" + book.getLastChapter(), rowText(main, rv, 3, R.id.tv_item_book_shelf_content));
        // The first starter book has no cached chapters, so its cache label stays hidden.
        assertEquals(View.GONE, row(main, rv, 3).findViewById(R.id.tv_item_book_shelf_cache).getVisibility());
        assertEquals("云中鹤", text(main, R.id.tv_book_shelf_recommend_book_name));
        MarqueeView<String> notices = main.findViewById(R.id.mv_book_shelf_announcement);
        assertEquals("《青岚剑歌》更新啦，快来追读！", notices.getMessages().get(0));
        assertEquals(3, notices.getMessages().size());

        click(row(main, rv, 3));
        expectReader(book.getBookId());
        click(row(main, rv, 2));
        Intent ad = AppTestSupport.expectStarted("com.dalverix.common.ui.activity.ShowAdvertisingWeiHu");
        assertTrue(ad.getStringExtra("ADVERTISING").endsWith("/static/ad.html"));
        // The header's recommended book is tapped through its inner view, and the details screen
        // gets that book's id.
        tap(inner(row(main, rv, 0)));
        Intent details = AppTestSupport.expectStarted(ACT + "WeiHuBookDetailsActivity");
        assertEquals("1005", details.getStringExtra("book_id"));
        // Marquee children follow the message order: the first opens a book's details, while the
        // third opens the ad screen.
        tap(notices.getChildAt(0));
        assertEquals("1001", AppTestSupport.expectStarted(ACT + "WeiHuBookDetailsActivity").getStringExtra("book_id"));
        tap(notices.getChildAt(2));
        AppTestSupport.expectStarted("com.dalverix.common.ui.activity.ShowAdvertisingWeiHu");
        click(main, R.id.tv_book_shelf_reading_record);
        AppTestSupport.expectStarted(ACT + "WeiHuReadingRecordListActivity");
        click(main, R.id.tv_book_shelf_search);
        AppTestSupport.expectStarted("com.dalverix.book.city.activity.SearchBookWeiHu");
        // sign-in asks a guest to log in first
        click(main, R.id.tv_book_shelf_sign_in);
        AppTestSupport.expectStarted(LOGIN);
        // the "add" footer sends the reader to the book city tab
        click(inner(row(main, rv, 7)));
        assertTrue(main.findViewById(R.id.radio_button_tab2).isSelected());
    }

    @Test
    public void editModeSelectsAndDeletes() {
        Activity main = mainAfterGenderChoice();
        RecyclerView rv = loadedShelf(main);
        // Kept so the deleted book can later be looked up by id in the repository.
        String first = ((CollBookBean) data(rv).get(2)).getBookId();
        // A long press enters edit mode and already selects the pressed book, so the count starts
        // at (1) rather than (0).
        longPress(row(main, rv, 3));
        assertTrue(shown(main, R.id.tv_book_shelf_management_complete));
        assertFalse(shown(main, R.id.ll_book_shelf_head_no_management_item));
        assertEquals("(1)", text(main, R.id.tv_book_shelf_bottom_del_num));
        // select all and back, through the main screen's bottom bar
        click(main, R.id.tv_book_shelf_bottom_all);
        // Select all counts every adapter entry, the two tiles included, hence (6) and not (4).
        assertEquals("(6)", text(main, R.id.tv_book_shelf_bottom_del_num));
        assertEquals("取消全选", text(main, R.id.tv_book_shelf_bottom_all));
        // A second click on the same button clears the whole selection.
        click(main, R.id.tv_book_shelf_bottom_all);
        assertEquals("(0)", text(main, R.id.tv_book_shelf_bottom_del_num));
        // the ad tile and one book are picked and deleted
        click(row(main, rv, 2));
        click(row(main, rv, 3));
        assertEquals("(2)", text(main, R.id.tv_book_shelf_bottom_del_num));
        // Confirming through the popup removes both picks from the adapter, 6 down to 4. The
        // repository loses only the book, 4 down to 3, since the tile was never stored.
        click(main, R.id.rl_book_shelf_bottom_del);
        clickPopup(R.id.tv_popup_common_determine);
        assertEquals(4, data(rv).size());
        assertEquals(3, BookRepository.getInstance().getCollBooks().size());
        assertNull(BookRepository.getInstance().getCollBook(first));
        assertEquals("(0)", text(main, R.id.tv_book_shelf_bottom_del_num));
        click(main, R.id.tv_book_shelf_management_complete);
        assertTrue(shown(main, R.id.ll_book_shelf_head_no_management_item));
        // After the deletion the list is welfare followed by three books, so index 1 is a book
        // whose selection flag must be cleared on leaving edit mode.
        assertFalse(((CollBookBean) data(rv).get(1)).isSelect());

        // the "more" popup: manage enters edit mode, import opens the import screen
        click(main, R.id.iv_book_shelf_open_more);
        clickPopup(R.id.tv_shelf_management);
        assertTrue(shown(main, R.id.tv_book_shelf_management_complete));
        click(main, R.id.tv_book_shelf_management_complete);
        click(main, R.id.iv_book_shelf_open_more);
        clickPopup(R.id.tv_shelf_import_book);
        AppTestSupport.expectStarted(ACT + "WeiHuImportLocalBookActivity");
    }

    @Test
    public void headerIsCachedForOffline() {
        // A first online load is needed so there is a header copy to fall back on.
        loadedShelf(mainAfterGenderChoice());
        // offline, a new shelf builds its header and tiles from the copy of the first load
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = open(MAIN, null);
        click(main, R.id.radio_button_tab1);
        RecyclerView rv = loadedShelf(main);
        assertEquals("云中鹤", text(main, R.id.tv_book_shelf_recommend_book_name));
        assertEquals("福利中心", ((CollBookBean) data(rv).get(0)).getTitle());
        // a pull to refresh while offline keeps the same shelf
        SwipeRefreshLayout srl = main.findViewById(R.id.srl_book_shelf_refresh);
        // SwipeRefreshLayout has no getter for its listener, so the private field is read by
        // reflection and called directly in place of a pull gesture.
        SwipeRefreshLayout.OnRefreshListener l = field(srl, "mListener");
        l.onRefresh();
        AppTestSupport.idle();
        assertEquals(6, data(rv).size());
        // The refresh indicator must be switched off even though no fresh data arrived.
        assertFalse(srl.isRefreshing());
    }
}
