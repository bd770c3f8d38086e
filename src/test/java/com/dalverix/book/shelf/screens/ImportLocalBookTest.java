/*
 * Checks local book import against real files in Robolectric's external storage and a media index
 * the test builds. setUp writes a mix of files and lists their paths in MEDIA, which the
 * registered Media provider returns for any query, so the smart scan sees exactly those paths and
 * has to filter them itself. The test adds one scanned file to the shelf, browses the folder tab
 * into a subfolder and back, then opens the added book from the main screen's shelf and reads the
 * reader's page loader to see the chapters it split.
 */
package com.dalverix.book.shelf.screens;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.dalverix.book.shelf.R;
import com.dalverix.book.shelf.ui.adapter.entiy.IntelligentImportBookMultiItemEntity;
import com.dalverix.book.shelf.ui.page.PageLoader;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;
import com.dalverix.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.dalverix.book.shelf.screens.ShelfScreens.*;
import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: the smart scan of the device's .txt files (and the filter that keeps only existing,
 * non-empty .txt files), browsing the phone's folders with going back, adding files to the shelf,
 * where a local book opens in the reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImportLocalBookTest {
    /**
     * Static because Robolectric creates the Media provider itself, so the test and the provider
     * can share state only through the class.
     */
    private static final List<String> MEDIA = new ArrayList<>();

    /** The device's media index: the paths of every file it knows, whatever the query asks. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            for (String path : MEDIA) {
                c.addRow(new Object[]{path});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private File sd;

    /**
     * Writes the text as UTF-8, creating parent folders, and registers the path in MEDIA, so each
     * written file is indexed unless removed afterwards.
     */
    private File file(String path, String text) throws IOException {
        File f = new File(sd, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        MEDIA.add(f.getAbsolutePath());
        return f;
    }

    @Before
    public void setUp() throws IOException {
        fresh();
        sd = Environment.getExternalStorageDirectory();
        MEDIA.clear();
        file("books/第一卷.txt", "第一章 开端\n正文");
        // Upper-case extension: the scan must still accept it as a .txt file.
        file("说明.TXT", "第一章\n正文");
        // Exists but is empty, so the scan must drop it.
        file("empty.txt", "");
        file("notes.md", "# notes");
        file(".hidden/secret.txt", "x");
        // Drops the hidden file's path, the last one added, so the file exists on disk for
        // browsing but is unknown to the index.
        MEDIA.remove(MEDIA.size() - 1);
        // Indexed but never written, to check that missing files are filtered out.
        MEDIA.add(new File(sd, "gone.txt").getAbsolutePath());
        // Registered under the media authority that MediaStore queries use, so the app's scan
        // reaches this provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : data(rv)) {
            IntelligentImportBookMultiItemEntity e = (IntelligentImportBookMultiItemEntity) o;
            // Item type 1 is a header row and is shown as its time in brackets; every other row
            // shows its file name.
            out.add(e.getItemType() == 1 ? "[" + e.getTime() + "]" : e.getFile().getName());
        }
        return out;
    }

    @Test
    public void scanBrowseAndAddToTheShelf() {
        Activity imp = screen("WeiHuImportLocalBookActivity", null);
        RecyclerView smart = imp.findViewById(R.id.rv_intelligent_import);
        // only existing, non-empty .txt files, under one date header
        await(imp, () -> data(smart).size() == 3);
        List<String> found = names(smart);
        assertTrue(found.toString(), found.get(0).startsWith("[") && found.contains("第一卷.txt") && found.contains("说明.TXT"));
        int row = found.indexOf("第一卷.txt");
        click(row(imp, smart, row));
        assertEquals("(1)", text(imp, R.id.tv_local_book_bottom_add_num));
        assertEquals("加入书架", text(imp, R.id.tv_local_book_bottom_add_text));
        click(imp, R.id.rl_local_book_bottom_add);
        assertEquals("导入成功", toast());
        String path = new File(sd, "books/第一卷.txt").getAbsolutePath();
        // The local book's id is the MD5 hex string of its absolute path, so it can be looked up
        // without the screen.
        CollBookBean local = BookRepository.getInstance().getCollBook(EncryptUtils.encryptMD5ToString(path));
        assertEquals("第一卷", local.getTitle());
        assertTrue(local.getIsLocal() && local.getIsCollect());
        // A local book stores its file path as its cover.
        assertEquals(path, local.getCover());
        // After import the row shows its imported marker, and the selection count falls back to
        // zero.
        assertEquals(View.VISIBLE, row(imp, smart, row).findViewById(R.id.tv_item_import_book_is_import).getVisibility());
        assertEquals("(0)", text(imp, R.id.tv_local_book_bottom_add_num));

        // the phone's folders: folders first, hidden and empty entries and other types left out
        ViewPager pager = imp.findViewById(R.id.vp_base_tab_pager);
        pager.setCurrentItem(1);
        // The folder page is built when its tab becomes current, so the looper runs before the
        // list is read.
        AppTestSupport.idle();
        RecyclerView dir = imp.findViewById(R.id.rv_mobile_directory);
        await(imp, () -> data(dir).size() == 2);
        assertEquals(sd.getPath(), text(imp, R.id.tv_mobile_directory_head_path));
        assertEquals("books", names(dir).get(1));
        // Entering a folder replaces the header path and listing; back restores the parent's.
        click(row(imp, dir, 1));
        assertEquals(new File(sd, "books").getPath(), text(imp, R.id.tv_mobile_directory_head_path));
        assertEquals("第一卷.txt", names(dir).get(1));
        click(imp, R.id.tv_mobile_directory_head_back);
        assertEquals(sd.getPath(), text(imp, R.id.tv_mobile_directory_head_path));
        assertEquals("books", names(dir).get(1));

        // on the shelf the local book opens in the reader
        Activity main = open(MAIN, null);
        click(main, R.id.radio_button_tab1);
        RecyclerView shelf = main.findViewById(R.id.rv_book_shelf);
        await(main, () -> data(shelf).size() == 3);
        // A local book's shelf row shows the small picture view.
        assertEquals(View.VISIBLE, row(main, shelf, 3).findViewById(R.id.iv_item_book_small_pic).getVisibility());
        click(row(main, shelf, 3));
        // the reader splits the file itself and asks the server for no chapter list
        Activity reader = AppTestSupport.start(expectReader(local.getBookId()));
        // Reads the reader's private mPageLoader, since the split chapters are not shown in any
        // list to read.
        PageLoader loader = field(reader, "mPageLoader");
        await(reader, () -> !loader.getChapterCategory().isEmpty());
        assertEquals("第一章 开端", loader.getChapterCategory().get(0).getTitle());
        // The last toast must not be the chapter-list failure message.
        assertTrue(!"加载章节列表失败".equals(toast()));
    }
}
