package com.dalverix.book.shelf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.RectF;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.book.shelf.ui.activity.WeiHuReadActivity;
import com.dalverix.book.shelf.ui.activity.WeiHuReadSettingActivity;
import com.dalverix.book.shelf.ui.dialog.ChapterCommentInputPopup;
import com.dalverix.book.shelf.ui.page.PageLoader;
import com.dalverix.book.shelf.ui.page.TxtPage;
import com.dalverix.common.api.ApiRxBusEnum;
import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookChapterMarkBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.bean.rxbean.ReadGoldRxBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.common.tools.RxBus;
import com.dalverix.common.whutils.UserInfoUtil;
import com.dalverix.common.whutils.readutil.BookManager;
import com.dalverix.common.whutils.readutil.PageMode;
import com.dalverix.common.whutils.readutil.PageSettingType;
import com.dalverix.common.whutils.readutil.PageStyle;
import com.dalverix.common.whutils.readutil.ReadSettingManager;
import com.dalverix.my.MyTests;
import com.dalverix.testing.AppTestSupport;
import com.kyleduo.switchbutton.SwitchButton;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.dalverix.book.shelf.ShelfTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, the reader: books opened as the app opens them (from their details, from the shelf
 * with a chapter to open), paged by the page engine, turned across chapter ends, with the saved
 * position, a missing chapter's error and retry, local books, settings, bookmarks, contents and
 * listening, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** Starts from an empty shelf and history (the database outlives a test's application). */
    @Before
    public void setUp() {
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        AppTestSupport.server();
        BookRepository repo = BookRepository.getInstance();
        List<String> ids = new ArrayList<>();
        repo.getBookRecords().forEach(r -> ids.add(r.getBookId()));
        repo.getCollBooks().forEach(b -> ids.add(b.getBookId()));
        repo.deleteBookRecords(ids);
        repo.deleteCollBooksIns(ids);
    }

    /** The reader started with the intent another screen built, kept as a controller for its lifecycle. */
    private static ActivityController<WeiHuReadActivity> reader(Intent intent) {
        ActivityController<WeiHuReadActivity> c = Robolectric.buildActivity(WeiHuReadActivity.class, intent).setup();
        layout(c.get());
        AppTestSupport.idle();
        return c;
    }

    /** The reader opened on a server book at its first chapter, once that is shown. */
    private static ActivityController<WeiHuReadActivity> readBook(String bookId, String title) {
        CollBookBean book = new CollBookBean();
        book.setBookId(bookId);
        book.setTitle(title);
        ActivityController<WeiHuReadActivity> c = reader(readerIntent(book, -1));
        awaitShown(c.get(), 0);
        return c;
    }

    private static Intent readerIntent(CollBookBean book, int chapter) {
        return new Intent(RuntimeEnvironment.getApplication(), WeiHuReadActivity.class)
                .putExtra("coll_book", book).putExtra("open_chapter_index", chapter);
    }

    private static String lines(TxtPage page, int from, int to) {
        return String.join("", page.getLines().subList(from, to));
    }

    private static void awaitShown(Activity reader, int chapter) {
        try {
            await(reader, () -> loader(reader).getPageStatus() == 2 && loader(reader).getChapterPos() == chapter);
        } catch (AssertionError e) {
            throw new AssertionError("status " + loader(reader).getPageStatus() + " chapter " + loader(reader).getChapterPos(), e);
        }
    }

    /** Jobs 1 and 8: chapters listed and fetched, paged, turned across chapter ends, ad pages for guests, the position kept. */
    @Test
    public void readsABookFromItsDetailsPageByPage() {
        Activity details = open(DETAILS, new Intent().putExtra("book_id", "1001").putExtra("is_book_fragment", false));
        await(details, () -> "青岚剑歌".equals(text(details, R.id.tv_book_detail_book_name)));
        clearStarted();
        click(details, R.id.tv_book_detail_bottom_free_read_book);
        Intent intent = AppTestSupport.expectStarted(READER);
        ActivityController<WeiHuReadActivity> c = reader(intent);
        Activity reader = c.get();
        PageLoader loader = loader(reader);
        awaitShown(reader, 0);

        assertEquals(3, loader.getChapterCategory().size());
        assertTrue(new File(BookManager.getBookPath("1001", "100101")).isFile());
        TxtPage first = loader.getCurChapterContent().get(0);
        assertEquals("第一章 断剑", lines(first, 0, first.getTitleLines()));
        assertTrue(lines(first, first.getTitleLines(), first.getLines().size()).startsWith("\u3000\u3000青岚山下"));
        assertEquals("青岚剑歌", text(reader, R.id.tv_read_head_book_name));

        // a tap on the right turns on, across the chapter end; a swipe to the right turns back to the last page
        tap(reader, 0.9f, 0.9f);
        awaitShown(reader, 1);
        assertEquals(0, loader.getPagePos());
        swipe(reader, 0.2f, 0.8f);
        awaitShown(reader, 0);
        assertEquals(loader.getCurChapterContent().size() - 1, loader.getPagePos());

        // guests get an ad page after every three turns; a centre tap on it opens the ad
        await(reader, () -> field(reader, "currentPageAd") != null);
        for (int i = 0; i < 8 && !loader.getIsShowAd(); i++) {
            if (!loader.skipToNextPage()) {
                loader.skipToChapter(0);
            }
            AppTestSupport.waitFor(() -> loader.getPageStatus() == 2);
        }
        assertTrue(loader.getIsShowAd());
        clearStarted();
        tap(reader, 0.5f, 0.5f);
        assertTrue(AppTestSupport.expectStarted("com.dalverix.common.ui.activity.ShowAdvertisingWeiHu")
                .getStringExtra("ADVERTISING").endsWith("/static/ad.html"));
        int chapter = loader.getChapterPos();
        loader.skipToNextPage();
        assertFalse(loader.getIsShowAd());
        assertEquals(chapter, loader.getChapterPos());

        // the position is saved when the reader pauses and opened again next time
        c.pause().stop().destroy();
        assertEquals(chapter, BookRepository.getInstance().getBookRecord("1001").getChapter());
        Activity again = reader(intent.putExtra("open_chapter_index", -1)).get();
        awaitShown(again, chapter);

        // leaving a book that is not on the shelf offers to add it
        tap(again, 0.5f, 0.5f);
        click(again, R.id.rl_read_head_back);
        MyTests.clickPopup(R.id.tv_popup_common_determine);
        assertTrue(BookRepository.getInstance().getCollBook("1001").getIsCollect());
        assertTrue(again.isFinishing());
    }

    /** Job 1: a chapter the server lacks shows the error; a centre tap fetches it again once it is there. */
    @Test
    public void aMissingChapterShowsAnErrorAndRetries() throws Exception {
        CollBookBean book = new CollBookBean();
        book.setBookId("1003");
        book.setTitle("街角的面包店");
        book.setIsCollect(true);
        book.setLastRead("2026-12-01 10:00:00");
        BookChapterBean one = new BookChapterBean();
        one.setSection_id("100301");
        one.setSection_name("第一章");
        BookChapterBean missing = new BookChapterBean();
        missing.setSection_id("77");
        missing.setSection_name("第七十七章 新出炉");
        book.setBookChapters(new ArrayList<>(Arrays.asList(one, missing)));
        BookRepository.getInstance().saveCollBook(book);

        Activity reader = reader(readerIntent(book, 1)).get();
        PageLoader loader = loader(reader);
        await(reader, () -> loader.getPageStatus() == 3);
        assertEquals(1, loader.getChapterPos());
        assertFalse(new File(BookManager.getBookPath("1003", "77")).exists());

        // the chapter appears on the server; the centre tap retries
        Object server = AppTestSupport.server();
        Map<String, Object> books = field(server, "books");
        List<String[]> chapters = field(books.get("1003"), "chapters");
        synchronized (server) {
            chapters.add(new String[]{"77", "第七十七章 新出炉", "\u3000\u3000刚出炉的面包香飘满了整条街。\n"});
        }
        tap(reader, 0.5f, 0.5f);
        awaitShown(reader, 1);
        TxtPage page = loader.getCurChapterContent().get(0);
        assertTrue(lines(page, page.getTitleLines(), page.getLines().size()).contains("刚出炉的面包"));
    }

    /** Job 2: an imported .txt opens in the same reader, split into chapters by the local loader. */
    @Test
    public void aLocalTxtIsSplitIntoChapters() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "山居笔记.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write(("写在前面的话。\n第一章 春\n山里的春天来得晚。\n第二章 夏\n夏夜的蝉声很吵。\n").getBytes(StandardCharsets.UTF_8));
        }
        CollBookBean book = new CollBookBean();
        book.setBookId("local-1");
        book.setTitle("山居笔记");
        book.setCover(txt.getAbsolutePath());
        book.setIsLocal(true);
        book.setIsCollect(true);
        book.setLastRead("2026-12-01 10:00:00");
        BookRepository.getInstance().saveCollBook(book);

        Activity reader = reader(readerIntent(book, -1)).get();
        PageLoader loader = loader(reader);
        awaitShown(reader, 0);
        List<String> titles = new ArrayList<>();
        loader.getChapterCategory().forEach(ch -> titles.add(ch.getTitle()));
        assertEquals(Arrays.asList("前言", "第一章 春", "第二章 夏"), titles);
        assertTrue(loader.skipNextChapter());
        awaitShown(reader, 1);
        TxtPage page = loader.getCurChapterContent().get(0);
        assertEquals("第一章 春", lines(page, 0, page.getTitleLines()));
        assertEquals("\u3000\u3000山里的春天来得晚。", lines(page, page.getTitleLines(), page.getLines().size()));
    }

    /** Job 3: the settings dialog, night mode and the settings screen, kept by ReadSettingManager and applied. */
    @Test
    public void settingsPersistAndApply() {
        ActivityController<WeiHuReadActivity> c = readBook("1002", "星海浮城");
        Activity reader = c.get();
        PageLoader loader = loader(reader);
        ReadSettingManager settings = ReadSettingManager.getInstance();
        int size = settings.getTextSize();

        tap(reader, 0.5f, 0.5f);
        assertTrue(shown(reader, R.id.ll_read_bottom));
        click(reader, R.id.tv_read_bottom_option);
        Dialog dialog = field(reader, "mSettingDialog");
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_read_setting_dialog_font_bigger));
        click(dialog.findViewById(R.id.rb_read_setting_dialog_bg_three));
        click(dialog.findViewById(R.id.rb_read_setting_dialog_type_four));
        assertEquals(size + 1, settings.getTextSize());
        assertEquals(PageStyle.BG_2, settings.getPageStyle());
        assertEquals(PageSettingType.SETTING_TYPE_3, settings.getTextSetType());
        assertEquals(2, loader.getPageStatus());
        dialog.dismiss();

        tap(reader, 0.5f, 0.5f);
        click(reader, R.id.tv_read_bottom_at_night);
        assertTrue(settings.isNightMode());
        assertEquals(reader.getString(R.string.morning), text(reader, R.id.tv_read_bottom_at_night));

        // the settings screen: volume keys turn pages once switched on
        tap(reader, 0.5f, 0.5f);
        clearStarted();
        click(reader, R.id.tv_read_bottom_set);
        Activity set = follow(UI + "WeiHuReadSettingActivity");
        assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        ((SwitchButton) set.findViewById(R.id.sb_read_setting_volume_page)).setChecked(true);
        assertTrue(settings.isVolumeTurnPage());
        assertEquals(reader.getString(R.string.system), text(set, R.id.tv_read_setting_screen_off_time));
        for (int i = 0; i < 9 && loader.getChapterPos() == 0; i++) {
            assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        }
        awaitShown(reader, 1);

        // the page-turn mode chosen there is saved, and applied when the reader gets the result
        click(set, R.id.ll_read_setting_page_turning_method);
        MyTests.clickPopupRow(R.id.rv_popup_slide_from_bottom_select, 2);
        assertEquals(reader.getString(R.string.smooth), text(set, R.id.tv_read_setting_page_turning_method));
        assertEquals(PageMode.SLIDE, settings.getPageMode());
        shadowOf(reader).receiveResult(new Intent(reader, set.getClass()), Activity.RESULT_OK, null);
        assertEquals(PageMode.SLIDE, field(reader.findViewById(R.id.pv_read_page), "mPageMode"));
        c.pause().stop().destroy();
        settings.setPageMode(PageMode.SIMULATION);
        settings.setNightMode(false);
        settings.setVolumeTurnPage(false);
    }

    /** Job 3: a screen-off time chosen on the settings screen, and the system's own brought back after a reopen. */
    @Test
    public void screenOffTimeComesBackToTheSystemsOwn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 45000);
        Activity set = AppTestSupport.start(new Intent(app, WeiHuReadSettingActivity.class));
        click(set, R.id.ll_read_setting_screen_off_time);
        MyTests.clickPopupRow(R.id.rv_popup_slide_from_bottom_select, 1);
        assertEquals(5 * 60 * 1000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        set.finish();

        set = AppTestSupport.start(new Intent(app, WeiHuReadSettingActivity.class));
        assertEquals(app.getString(R.string.five_minutes), text(set, R.id.tv_read_setting_screen_off_time));
        click(set, R.id.ll_read_setting_screen_off_time);
        MyTests.clickPopupRow(R.id.rv_popup_slide_from_bottom_select, 0);
        assertEquals(45000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
    }

    /** Job 4: a bookmark added and removed on the current page, listed, and the contents jumping to a chapter. */
    @Test
    public void bookmarksAndContents() {
        Activity reader = readBook("1001", "青岚剑歌").get();
        PageLoader loader = loader(reader);

        tap(reader, 0.5f, 0.5f);
        click(reader, R.id.iv_read_head_book_mark);
        List<BookChapterMarkBean> marks = BookRepository.getInstance().getBookChaptersMark("1001");
        assertEquals(1, marks.size());
        assertEquals("第一章 断剑", marks.get(0).getTitle());
        TxtPage page = loader.getCurChapterContent().get(0);
        assertTrue(marks.get(0).getContent().startsWith(page.getLines().get(page.getTitleLines())));
        assertEquals("已加入", text(reader, R.id.iv_read_head_book_mark));
        click(reader, R.id.iv_read_head_book_mark);
        assertTrue(BookRepository.getInstance().getBookChaptersMark("1001").isEmpty());
        assertEquals("书签", text(reader, R.id.iv_read_head_book_mark));

        // the contents in the drawer: a chapter row opens that chapter
        click(reader, R.id.tv_read_bottom_table_of_contents);
        Fragment contents = field(reader, "mTabOfContentsListFragment");
        RecyclerView list = contents.getView().findViewById(R.id.rv_item_only_recycle);
        AppTestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            layout(reader);
            return list.getAdapter().getItemCount() == 3;
        });
        click(row(reader, list, 2));
        awaitShown(reader, 2);
    }

    /** Job 5: listening speaks the page through the engine's messages and turns the page when it ends, on into the next chapter. */
    @Test
    public void listensPageByPage() {
        Activity reader = readBook("1001", "青岚剑歌").get();
        PageLoader loader = loader(reader);
        loader.setIsMember(true);
        // chapter 1 is on hand; chapter 2 is not, until opening chapter 1 fetches it
        File next = new File(BookManager.getBookPath("1001", loader.getChapterCategory().get(2).getSection_id()));
        AppTestSupport.waitFor(() -> new File(BookManager.getBookPath("1001", loader.getChapterCategory().get(1).getSection_id())).isFile());
        next.delete();
        loader.skipNextChapter();
        awaitShown(reader, 1);
        AppTestSupport.waitFor(next::isFile);

        tap(reader, 0.5f, 0.5f);
        click(reader, R.id.tv_read_bottom_listening_book);
        assertTrue(loader.getIsListeningBook());
        assertTrue(shown(reader, R.id.iv_read_listening));
        int pages = loader.getCurChapterContent().size();
        AppTestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            return loader.getChapterPos() == 2;
        });
        assertEquals(0, loader.getPagePos());
        assertTrue(pages >= 1);
        assertTrue(loader.getIsListeningBook());

        // the voice sheet: exit ends listening
        click(reader, R.id.iv_read_listening);
        MyTests.clickPopup(R.id.rl_dialog_listening_exit);
        assertFalse(loader.getIsListeningBook());
        assertFalse(shown(reader, R.id.iv_read_listening));
    }

    /** Job 6: downloading the book's chapters from the head bar into the chapter files, the state kept on the shelf. */
    @Test
    public void downloadsTheChapters() {
        Activity reader = readBook("1005", "云中鹤").get();
        PageLoader loader = loader(reader);
        // the download service runs in the app's process here, bound as the system would bind it
        Application app = (Application) FileDownloadHelper.getAppContext();
        Class<? extends Service> cls = FileDownloadService.SeparateProcessService.class;
        Service service = Robolectric.buildService(cls).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                service.onBind(new Intent(app, cls)));
        tap(reader, 0.5f, 0.5f);
        click(reader, R.id.iv_read_head_book_download);
        assertTrue(BookRepository.getInstance().getCollBook("1005").getIsCollect());
        // the downloader hands its results over in batches a few milliseconds apart
        AppTestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return "已缓存".equals(text(reader, R.id.iv_read_head_book_download));
        });
        assertEquals(2, BookRepository.getInstance().getCollBook("1005").getCacheStatus());
        loader.getChapterCategory().forEach(ch ->
                assertTrue(new File(BookManager.getBookPath("1005", ch.getSection_id())).isFile()));
    }

    /** Jobs 7 and 8: chapter comments (count on the page, list, posting), reading gold for a signed-in reader, and membership taking the ads away. */
    @Test
    public void chapterCommentsGoldAndMembership() {
        MyTests.loginByWeChat("reader-gold");
        ActivityController<WeiHuReadActivity> c = readBook("1004", "听见雨声的人");
        Activity reader = c.get();
        PageLoader loader = loader(reader);

        // the chapter's comment sheet: a comment posted there is counted on the page
        tap(reader, 0.5f, 0.5f);
        clearStarted();
        click(reader, R.id.iv_read_add_comment);
        Intent sheet = AppTestSupport.expectStarted("com.dalverix.book.shelf.ui.dialog.ChapterCommentInputPopup");
        assertTrue(sheet.getBooleanExtra("bundle_boolean", false));
        ActivityController<?> popup = Robolectric.buildActivity(ChapterCommentInputPopup.class, sheet).setup();
        Activity comments = (Activity) popup.get();
        layout(comments);
        click(comments, R.id.et_popup_comment_input);
        View input = MyTests.popup();
        ((EditText) input.findViewById(R.id.et_comment_input)).setText("雨声里有人说话");
        click(input.findViewById(R.id.tv_comment_input_send));
        await(comments, () -> text(comments, R.id.tv_popup_comment_num).equals("本章节共1个想法"));
        popup.pause().stop().destroy();
        AppTestSupport.waitFor(() -> ShelfTests.<Integer>field(loader, "mCommentCount") == 1);
        RectF count = field(loader, "mCommentRect");
        View page = reader.findViewById(R.id.pv_read_page);
        reader.onBackPressed();
        tap(reader, count.centerX() / page.getWidth(), count.centerY() / page.getHeight());
        assertFalse(AppTestSupport.expectStarted("com.dalverix.book.shelf.ui.dialog.ChapterCommentInputPopup")
                .getBooleanExtra("bundle_boolean", true));

        // reading gold: the timer runs from the first turn and earns while pages are turned
        List<ReadGoldRxBean> gold = new ArrayList<>();
        RxBus.getInstance().toObservable(ReadGoldRxBean.class).subscribe(gold::add);
        loader.skipToNextPage();
        for (int i = 0; i < 4; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            if (i % 2 == 0) {
                loader.skipToPrePage();
            } else {
                loader.skipToNextPage();
            }
        }

        // membership removes the bottom ad and the ad pages at once
        UserInfoUtil.setVIPType(1);
        RxBus.getInstance().post(ApiRxBusEnum.UP_VIP_INFO);
        AppTestSupport.idle();
        assertEquals(View.GONE, reader.findViewById(R.id.iv_read_bottom_ad_pic).getVisibility());
        for (int i = 0; i < 5; i++) {
            loader.skipToNextPage();
            assertFalse(loader.getIsShowAd());
        }
        c.pause().stop().destroy();
        assertEquals(1, gold.size());
        assertTrue(gold.get(0).getAddGoldNum() >= 1 && gold.get(0).getAddGoldNum() <= 3);
        UserInfoUtil.clearUserInfo();
    }
}
