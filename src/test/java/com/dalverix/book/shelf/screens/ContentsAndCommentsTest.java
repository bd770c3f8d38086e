/*
 * Follows the book contents screen and the comment screens through Robolectric, each test starting
 * from an emptied shelf and history. The contents test saves a reading record before opening the
 * directory from the details page, so the marked row and the chapter index handed to the reader
 * can be traced through the order toggle. The comment test signs in, posts and likes on the list,
 * follows a comment into its replies and answers there, then seeds eleven comments through the
 * server to check paging.
 */
package com.dalverix.book.shelf.screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalverix.book.shelf.R;
import com.dalverix.common.model.bean.BookChapterBean;
import com.dalverix.common.model.bean.BookRecordBean;
import com.dalverix.common.model.bean.FirstCommentItemBean;
import com.dalverix.common.model.local.BookRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.dalverix.book.shelf.screens.ShelfScreens.*;
import static com.dalverix.my.MyTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 3 and 4: the contents with the last read chapter marked, reversed, opening the reader at a
 * chapter; the comment list with posting and likes; a comment's replies, answering the comment
 * and a reply, the text going out and coming back through Base64.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ContentsAndCommentsTest {

    @Before
    public void setUp() {
        fresh();
    }

    /**
     * Gives the current text colour of a contents row's title, which is how the screen marks the
     * last read chapter.
     */
    private static int color(Activity a, RecyclerView rv, int row) {
        return ((TextView) row(a, rv, row).findViewById(R.id.tv_item_table_of_contents_title)).getCurrentTextColor();
    }

    @Test
    public void contentsMarkTheLastChapterReverseAndOpenTheReader() {
        // the reader's record of book 1002: second chapter
        BookRecordBean record = new BookRecordBean();
        record.setBookId("1002");
        // Chapter indexes start at 0, so 1 is the second chapter.
        record.setChapter(1);
        BookRepository.getInstance().saveBookRecord(record);
        Activity d = details("1002");
        click(d, R.id.ll_book_detail_open_chapter);
        Activity dir = follow(ACT + "WeiHuBookDirectoryActivity");
        RecyclerView rv = dir.findViewById(R.id.rv_book_directory);
        // The chapter list arrives asynchronously; three entries means it has finished loading.
        await(dir, () -> data(rv).size() == 3);
        assertEquals("完结共3章", text(dir, R.id.tv_book_directory_book_status));
        int marked = ContextCompat.getColor(dir, R.color.font_o);
        // Only the recorded chapter takes the font_o colour, so row 0 must differ from it.
        assertEquals(marked, color(dir, rv, 1));
        assertTrue(marked != color(dir, rv, 0));

        // Reversing three chapters maps rows 0, 1, 2 to chapters 2, 1, 0, so the marked chapter
        // stays at row 1.
        click(dir, R.id.tv_book_directory_book_order);
        assertEquals("倒序", text(dir, R.id.tv_book_directory_book_order));
        assertEquals("第三章 归处", ((BookChapterBean) data(rv).get(0)).getSection_name());
        assertEquals(marked, color(dir, rv, 1));
        // In reversed order row 0 is the third chapter, so the reader gets open_chapter_index 2
        // and the contents screen closes itself.
        click(row(dir, rv, 0));
        assertEquals(2, expectReader("1002").getIntExtra("open_chapter_index", -1));
        assertTrue(dir.isFinishing());
    }

    @Test
    public void commentsRepliesPostsAndLikes() throws Exception {
        loginByPhone("13900000301");
        // as the details' "more comments" opens it
        Activity list = screen("WeiHuBookCommentListActivity", new Intent().putExtra("book_id", "1001")
                .putExtra("book_name", "青岚剑歌").putExtra("comment_num", 1).putExtra("book_pic", ""));
        RecyclerView rv = list.findViewById(R.id.rv_book_comment_list);
        await(list, () -> data(rv).size() == 1);
        assertEquals("青岚剑歌", text(list, R.id.tv_book_comment_head_title));
        assertEquals("1个书友有话说", text(list, R.id.tv_book_comment_head_num));
        // The list's own send control only opens the input popup; typing and sending happen inside
        // the popup.
        click(list, R.id.tv_comment_input_send);
        popupType(R.id.et_comment_input, "等更新");
        clickPopup(R.id.tv_comment_input_send);
        await(list, () -> data(rv).size() == 2);
        assertEquals("2个书友有话说", text(list, R.id.tv_book_comment_head_num));
        // New comments go to the top, so the older comment moves to row 1, the one liked next.
        assertEquals("等更新", rowText(list, rv, 0, R.id.tv_item_comment_des));
        click(row(list, rv, 1).findViewById(R.id.ll_item_comment_like));
        await(list, () -> rowText(list, rv, 1, R.id.tv_item_comment_like_num).equals("1"));

        click(row(list, rv, 1).findViewById(R.id.ll_item_comment));
        Activity replies = follow(ACT + "WeiHuCommentReplyListActivity");
        // The reply screen receives the clicked comment as its data parcelable, and its title is
        // taken from that comment.
        FirstCommentItemBean comment = replies.getIntent().getParcelableExtra("data");
        assertEquals("林间读者", comment.getNick_name());
        RecyclerView rrv = replies.findViewById(R.id.rv_comment_reply_list);
        await(replies, () -> data(rrv).size() == 1);
        assertEquals("林间读者", text(replies, R.id.tv_comment_reply_title));
        assertEquals("1个书友参与", text(replies, R.id.tv_comment_reply_num));
        assertEquals("同感，剑阁那一段写得真好。", rowText(replies, rrv, 0, R.id.tv_item_comment_des));
        // an answer to the comment, then one to the reply
        click(replies, R.id.tv_comment_input_send);
        popupType(R.id.et_comment_input, "我也喜欢");
        clickPopup(R.id.tv_comment_input_send);
        await(replies, () -> data(rrv).size() == 2);
        // Unlike the comment list, replies are appended, so the answer lands at row 1 after the
        // existing reply.
        assertEquals("我也喜欢", rowText(replies, rrv, 1, R.id.tv_item_comment_des));
        click(row(replies, rrv, 0));
        // Clicking a reply row puts @ and that reply's author in the input hint, and the sent
        // answer comes back prefixed with a reply marker and the name.
        assertEquals("@南窗", ((TextView) popup().findViewById(R.id.et_comment_input)).getHint().toString());
        popupType(R.id.et_comment_input, "说得对");
        clickPopup(R.id.tv_comment_input_send);
        await(replies, () -> data(rrv).size() == 3);
        String answer = rowText(replies, rrv, 2, R.id.tv_item_comment_des);
        assertTrue(answer, answer.startsWith("回复") && answer.contains("南窗") && answer.endsWith("说得对"));
        // The count now covers the first reply and both answers: 1 + 2 = 3.
        assertEquals("3个书友参与", text(replies, R.id.tv_comment_reply_num));

        // paging: ten comments a page, the second page ends the list
        for (int i = 1; i <= 11; i++) {
            // Posted straight to the endpoint: the text is Base64-encoded as the app sends it,
            // then URL-encoded because Base64 output can contain +, / and =, which a form body
            // would otherwise change.
            post("bookshelf/sendNovelComment.do", "novelId=1003&sectionId=&commentContent="
                    + URLEncoder.encode(Base64.getEncoder().encodeToString(("第" + i + "条").getBytes(StandardCharsets.UTF_8)), "UTF-8"));
        }
        Activity paged = screen("WeiHuBookCommentListActivity", new Intent().putExtra("book_id", "1003")
                .putExtra("book_name", "街角的面包店").putExtra("comment_num", 11).putExtra("book_pic", ""));
        RecyclerView prv = paged.findViewById(R.id.rv_book_comment_list);
        await(paged, () -> data(prv).size() == 10);
        // Newest first: the eleventh post heads the first page of ten.
        assertEquals("第11条", rowText(paged, prv, 0, R.id.tv_item_comment_des));
        // Reaching position 10, just past the first page, is what brings in the second page
        // awaited below.
        row(paged, prv, 10);
        await(paged, () -> data(prv).size() == 11);
        assertEquals("第1条", rowText(paged, prv, 10, R.id.tv_item_comment_des));
        // Row 11 comes after all eleven comments and holds the end-of-list text.
        assertEquals("没有更多了", ((TextView) row(paged, prv, 11)).getText().toString());
    }
}
