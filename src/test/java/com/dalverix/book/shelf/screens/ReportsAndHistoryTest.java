/*
 * Tests the two report screens and the reading history. The report tests open each screen with the
 * extras the reader puts in, submit once with nothing chosen to see the validation toast, then
 * fill in and submit. They check the request parameters in standard output, which setUp redirects
 * into serverLog and tearDown restores. The history test saves two reading records in the
 * repository, opens one in the reader, and walks edit mode through selecting, selecting all,
 * leaving and deleting.
 */
package com.dalverix.book.shelf.screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.CollBookBean;
import com.dalverix.common.model.local.BookRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import static com.dalverix.book.shelf.screens.ShelfScreens.*;
import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 5 and 6: reporting a book and a chapter error (what reaches the server), and the reading
 * history with its rows, opening the reader, and selecting and deleting records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ReportsAndHistoryTest {
    /**
     * Collects everything printed to System.out during a test; the request parameters are searched
     * for here.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The original stream, kept so tearDown can put it back; otherwise later tests would print
     * into this buffer.
     */
    private final PrintStream out = System.out;

    @Before
    public void setUp() throws UnsupportedEncodingException {
        fresh();
        // Autoflush with UTF-8 so printed Chinese parameter values reach the buffer at once and
        // decode correctly.
        System.setOut(new PrintStream(serverLog, true, "UTF-8"));
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    private String log() {
        try {
            return serverLog.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this only turns the checked
            // exception into an unchecked one.
            throw new AssertionError(e);
        }
    }

    /**
     * A bean carrying only id and title, which is all both report screens are given.
     */
    private static CollBookBean book() {
        CollBookBean b = new CollBookBean();
        b.setBookId("1003");
        b.setTitle("街角的面包店");
        return b;
    }

    @Test
    public void reportsReachTheServer() {
        // the extras that the reader's "more" popup puts in
        Activity report = screen("WeiHuBookReportActivity", new Intent().putExtra("data", book()));
        click(report, R.id.tv_book_report_submit);
        // Submitting with no reason chosen only shows the prompt.
        assertEquals("请选择举报原因！", toast());
        click(report, R.id.tv_book_report_one);
        click(report, R.id.tv_book_report_three);
        assertTrue(report.findViewById(R.id.tv_book_report_three).isSelected());
        click(report, R.id.tv_book_report_submit);
        awaitToast("提交成功");
        assertTrue(report.isFinishing());
        // The two chosen reasons are sent as one reason_list value joined by a semicolon.
        assertTrue(log(), log().contains("reason_list=政治敏感;血腥暴力"));

        Activity error = screen("WeiHuBookReportErrorActivity", new Intent().putExtra("data", book())
                .putExtra("section_id", "2").putExtra("bundle_string", "第二章 常客"));
        assertEquals("第二章 常客", text(error, R.id.tv_book_report_error_title));
        click(error, R.id.tv_book_report_error_submit);
        assertEquals("请选择错误类型", toast());
        ((CheckBox) error.findViewById(R.id.rb_book_report_error_one)).setChecked(true);
        ((CheckBox) error.findViewById(R.id.rb_book_report_error_five)).setChecked(true);
        type(error, R.id.et_book_report_error_content, "第三段重复");
        // The counter shows typed characters over the 200 limit: the five-character text gives
        // 5/200.
        assertEquals("5/200", text(error, R.id.tv_book_report_error_size));
        type(error, R.id.et_book_report_error_phone, "13900000401");
        click(error, R.id.tv_book_report_error_submit);
        awaitToast("提交成功");
        String sent = log();
        // Error types go out as error_list joined by semicolons, next to the chapter id and name
        // from the extras, the typed text and the contact.
        assertTrue(sent, sent.contains("error_list=乱码、错别字、拼音;排版混乱") && sent.contains("section_id=2")
                && sent.contains("section_name=第二章 常客") && sent.contains("content=第三段重复") && sent.contains("contact=13900000401"));
    }

    private static void record(String id, String name, String time) {
        // Every record gets the same chapter name, no selection and the same numeric fields; only
        // id, book name and time vary.
        BookRecordBean r = new BookRecordBean(id, "第二章", time, "", name, false, 1, 0);
        BookRepository.getInstance().saveBookRecord(r);
    }

    @Test
    public void historyOpensTheReaderAndDeletes() {
        record("1003", "街角的面包店", "2026-12-01 08:00:00");
        record("1004", "听见雨声的人", "2026-12-02 09:30:00");
        Activity history = screen("WeiHuReadingRecordListActivity", null);
        RecyclerView rv = history.findViewById(R.id.rv_read_record);
        assertEquals(2, data(rv).size());
        // The list order is not fixed, so the row holding book 1003 is found from the data.
        int first = ((BookRecordBean) data(rv).get(0)).getBookId().equals("1003") ? 0 : 1;
        assertEquals("街角的面包店", rowText(history, rv, first, R.id.tv_read_record_book_name));
        assertEquals("第二章", rowText(history, rv, first, R.id.tv_read_record_chapter));
        // Only the date part of the saved time is shown.
        assertEquals("2026-12-01", rowText(history, rv, first, R.id.tv_read_record_time));
        click(row(history, rv, first));
        assertEquals("街角的面包店", ((CollBookBean) expectReader("1003").getParcelableExtra("coll_book")).getTitle());

        // edit mode: select, select all, then delete one record
        clickText(history, "管理");
        assertTrue(shown(history, R.id.ll_read_record_bottom));
        // In edit mode a row click selects the row, which the delete button counts.
        click(row(history, rv, 0));
        assertEquals("(1)", text(history, R.id.tv_read_record_bottom_del_num));
        // Select all toggles: one tap selects every row and relabels itself, a second tap clears
        // them all.
        tap(history, R.id.tv_read_record_bottom_all);
        assertEquals("取消选择", text(history, R.id.tv_read_record_bottom_all));
        assertEquals("(2)", text(history, R.id.tv_read_record_bottom_del_num));
        tap(history, R.id.tv_read_record_bottom_all);
        assertEquals("(0)", text(history, R.id.tv_read_record_bottom_del_num));
        // 全选, then 完成: 管理 again starts with none selected
        tap(history, R.id.tv_read_record_bottom_all);
        // Leaving edit mode with all selected must clear the selection, so re-entering starts at
        // zero.
        clickText(history, "完成");
        clickText(history, "管理");
        assertEquals("(0)", text(history, R.id.tv_read_record_bottom_del_num));
        assertFalse(((BookRecordBean) data(rv).get(first)).isSelect());
        click(row(history, rv, first));
        click(history, R.id.rl_read_record_bottom_del);
        // Deletion happens only after the confirm popup, removing the record from both the list
        // and the repository.
        clickPopup(R.id.tv_popup_common_determine);
        assertEquals(1, data(rv).size());
        assertEquals(1, BookRepository.getInstance().getBookRecords().size());
        assertEquals("1004", BookRepository.getInstance().getBookRecords().get(0).getBookId());
        // Leaving edit mode resets the select-all label and every row's flag.
        clickText(history, "完成");
        assertEquals("全选", text(history, R.id.tv_read_record_bottom_all));
        assertFalse(((BookRecordBean) data(rv).get(0)).isSelect());
    }
}
