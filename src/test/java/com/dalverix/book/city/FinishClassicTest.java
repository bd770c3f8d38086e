/*
 * Robolectric tests of the finished-classics screen and of ToolsText's score setters. With gender
 * 0 stored, the screen opens on pager page 1, which holds the female groups. The test checks a
 * group's books and follows the look-more link into GetCategoryNovelWeiHu with the group's title.
 * It then starts that intent and checks that the category screen comes up with the second state
 * chip selected. Finally it moves to page 0 for the male groups.
 */
package com.dalverix.book.city;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.bean.bookcity.GetCategoryNovelBean;
import com.dalverix.bean.bookcity.GetFinishClassicBean;
import com.dalverix.book.R;
import com.dalverix.common.tools.ToolsText;
import com.dalverix.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.dalverix.book.city.CityTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: finished classics grouped by category for each gender, a group's books, and "look more"
 * into the category list with 完结 chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CityTests.PHONE)
public class FinishClassicTest {

    /**
     * Makes the page current, then waits until at least one group has arrived.
     */
    private static RecyclerView groups(ViewPager pager, int index) {
        RecyclerView rv = page(pager, index).getView().findViewById(R.id.recycler_get_finish_classic);
        await(rv, () -> rv.getAdapter() != null && adapter(rv).getData().size() > 0);
        return rv;
    }

    @Test
    public void groupsBooksAndLookMore() {
        SPStaticUtils.put("USER_SELECTION_SEX", 0);
        Activity finish = open("FinishClassicWeiHu", null);
        assertEquals("完结精品", text(finish, R.id.text_title));
        ViewPager pager = finish.findViewById(R.id.view_pager_get_finish_classic);
        // Stored gender 0 opens page 1, and page 0 later holds the male groups.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView female = groups(pager, 1);
        assertEquals(Arrays.asList("现代言情", "古代言情"), map(female, (GetFinishClassicBean g) -> g.getTitle()));
        View first = row(female, 0);
        // The first group hides look more, while the second group shows it.
        assertEquals(View.GONE, first.findViewById(R.id.text_look_more).getVisibility());
        // The first book of the group's inner list opens 1008.
        click(row(first.findViewById(R.id.recycler_finish_classic_list), 0));
        expectDetails("1008");

        View second = row(female, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.text_look_more).getVisibility());
        click(second, R.id.text_look_more);
        Intent more = AppTestSupport.expectStarted(CITY + "GetCategoryNovelWeiHu");
        assertEquals("FinishClassicWeiHu", more.getStringExtra("TO_CATEGORY_TYPE"));
        assertEquals("古代言情", more.getStringExtra("CATEGORY_TYPE"));
        // The captured intent is started for real so that the category screen's chips and books
        // can be checked.
        Activity category = AppTestSupport.start(more);
        layout(category.getWindow().getDecorView());
        RecyclerView state = category.findViewById(R.id.recycler_flex_box2);
        RecyclerView books = category.findViewById(R.id.recycler_classify_details);
        await(books, () -> books.getAdapter() != null);
        // Started this way, state chip 1 comes up selected and the list holds only 1009.
        assertTrue(row(state, 1).isSelected());
        assertEquals(Arrays.asList("1009"), map(books, (GetCategoryNovelBean.ListBean b) -> b.getBook_id()));

        RecyclerView male = groups(pager, 0);
        assertEquals(Arrays.asList("玄幻", "都市", "仙侠"), map(male, (GetFinishClassicBean g) -> g.getTitle()));
    }

    /** The lists' score setters: a score below 5 is hidden, and text that is no number is shown as it is. */
    @Test
    public void scoreSettersShowTextThatIsNoNumber() {
        TextView score = new TextView(RuntimeEnvironment.getApplication());
        // 4.9 is below 5, so the view is hidden.
        ToolsText.setGoneText(score, "4.9");
        assertEquals(View.GONE, score.getVisibility());
        // Text that is no number makes the view visible again and is shown as given.
        ToolsText.setGoneText(score, "暂无评分");
        assertEquals(View.VISIBLE, score.getVisibility());
        assertEquals("暂无评分", score.getText().toString());
        // setNullText shows non-empty text unchanged.
        ToolsText.setNullText(score, "连载");
        assertEquals("连载", score.getText().toString());
    }
}
