/*
 * Robolectric tests of SearchBookWeiHu. The first drives the hot list, the type-ahead suggestions,
 * a search and its results. It checks the HISTORY_SEARCH preference, a JSON array of keywords,
 * after each search. The second seeds ten keywords and searches for a word with no hit, then
 * checks the recommended grid and the unchanged history. Last, it clears the history through the
 * dialog's negative button.
 */
package com.dalverix.book.city;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.bean.bookcity.SearchBookBean;
import com.dalverix.book.R;
import com.dalverix.common.model.bean.HostBookBean;
import com.dalverix.testing.AppTestSupport;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalverix.book.city.CityTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: search with its hot list, type-ahead, results and their paging end, the "you may like"
 * grid, and the history of at most ten keywords that the delete dialog clears.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CityTests.PHONE)
public class SearchTest {

    private static List<String> results(RecyclerView rv) {
        return map(rv, (SearchBookBean.ListBean b) -> b.getBook_id());
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void hotSuggestionAndResults() throws Exception {
        Activity search = open("SearchBookWeiHu", null);
        RecyclerView hot = search.findViewById(R.id.rv_host_search);
        // The test waits until all five hot books are in.
        await(hot, () -> adapter(hot).getData().size() == 5);
        assertEquals("青岚剑歌", ((HostBookBean) adapter(hot).getData().get(0)).getNovel_name());
        // The level text counts from 1, so row 0 shows 1.
        assertEquals("1", text(row(hot, 0), R.id.text_top_search_book_level));
        click(row(hot, 3));
        assertTrue(expectDetails("qinghe").getBooleanExtra("is_book_fragment", false));
        // Opening a book from the hot list leaves the history layout hidden.
        assertFalse(shown(search, R.id.layout_history));

        EditText input = search.findViewById(R.id.input_book_name);
        // A single typed character is enough to bring up suggestions.
        input.setText("青");
        RecyclerView hints = search.findViewById(R.id.recycler_find_search_keyword);
        await(hints, () -> shown(search, R.id.layout_find_search_keyword) && hints.getAdapter() != null);
        assertEquals(Arrays.asList("青岚剑歌", "石上青"), adapter(hints).getData());
        // a tapped suggestion fills the box and searches, and asks for no new suggestions that could hide the results
        Object suggestions = hints.getAdapter();
        click(row(hints, 0));
        assertEquals("青岚剑歌", input.getText().toString());
        RecyclerView found = search.findViewById(R.id.recycler_search_results);
        await(found, () -> found.getAdapter() != null && shown(search, R.id.layout_search_results));
        // The 300 ms wait gives any delayed suggestion request time to land. The same adapter
        // object afterwards means no new suggestion list was set.
        Thread.sleep(300);
        AppTestSupport.idle();
        assertSame(suggestions, hints.getAdapter());
        assertTrue(shown(search, R.id.layout_search_results));
        assertFalse(shown(search, R.id.layout_find_search_keyword));
        assertEquals(Arrays.asList("1001"), results(found));
        // one short page ends the paging
        assertEquals("没有更多了", ((TextView) row(found, 1)).getText().toString());
        // The searched keyword is stored as a one-element JSON array.
        assertEquals("[\"青岚剑歌\"]", SPStaticUtils.getString("HISTORY_SEARCH"));
        click(row(found, 0));
        assertFalse(expectDetails("1001").getBooleanExtra("is_book_fragment", true));

        // a keyword that lies inside a kept one is kept as well
        Object before = found.getAdapter();
        input.setText("青岚");
        click(search, R.id.text_search);
        await(found, () -> found.getAdapter() != before);
        // The new keyword is added after the earlier one.
        assertEquals("[\"青岚剑歌\",\"青岚\"]", SPStaticUtils.getString("HISTORY_SEARCH"));
    }

    @Test
    public void historyKeepsTenAndIsDeleted() {
        List<String> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ten.add("词" + i);
        }
        // The history is stored with 词9 last.
        SPStaticUtils.put("HISTORY_SEARCH", new JSONArray(ten).toString());
        Activity search = open("SearchBookWeiHu", null);
        RecyclerView history = search.findViewById(R.id.recycler_history_search);
        // The list shows the last-stored keyword first.
        assertEquals("词9", adapter(history).getData().get(0));
        assertEquals(10, adapter(history).getData().size());

        // a keyword with no hit shows the recommended grid and is not kept: the history is full
        EditText input = search.findViewById(R.id.input_book_name);
        input.setText("无此书");
        click(search, R.id.text_search);
        RecyclerView found = search.findViewById(R.id.recycler_search_results);
        await(found, () -> found.getLayoutManager() instanceof GridLayoutManager && found.getAdapter() != null);
        // The no-hit search fills a grid with eight recommended books, each with novel_flag 2.
        assertEquals(8, adapter(found).getData().size());
        assertEquals(2, ((SearchBookBean.ListBean) adapter(found).getData().get(0)).getNovel_flag());
        assertEquals(new JSONArray(ten).toString(), SPStaticUtils.getString("HISTORY_SEARCH"));
        // Grid row 1 opens book 1001.
        click(row(found, 1));
        expectDetails("1001");

        // Emptying the input brings the history back into view.
        input.setText("");
        assertTrue(shown(search, R.id.layout_search_history));
        click(search, R.id.image_delete_history);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking the negative button deletes the history and leaves an empty JSON array.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertEquals("[]", SPStaticUtils.getString("HISTORY_SEARCH"));
        assertFalse(shown(search, R.id.layout_history));
    }
}
