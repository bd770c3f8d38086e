/*
 * Opens the today-update screen with gender selection 1 stored and checks the book ids on both
 * pager pages, the first row's sub-category, and that tapping a female row opens that book's
 * details.
 */
package com.dalverix.book.city;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.bean.bookcity.GetTodayUpdateBean;
import com.dalverix.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.dalverix.book.city.CityTests.*;
import static org.junit.Assert.assertEquals;

/**
 * Job 5: today's updates for each gender; a swipe to the female page loads female books.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CityTests.PHONE)
public class TodayUpdateTest {

    private static RecyclerView list(ViewPager pager, int index) {
        RecyclerView rv = page(pager, index).getView().findViewById(R.id.recycler_today_update);
        // Waiting for an adapter alone is not enough, because the list can have an adapter before
        // any rows are bound; the check passes only once at least one id is present.
        await(rv, () -> rv.getAdapter() != null && !ids(rv).isEmpty());
        return rv;
    }

    private static List<String> ids(RecyclerView rv) {
        return map(rv, (GetTodayUpdateBean.ListBean b) -> b.getBookId());
    }

    @Test
    public void eachGenderShowsItsUpdates() {
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        Activity today = open("GetTodayUpdateWeiHu", null);
        assertEquals("今日更新", text(today, R.id.text_title));
        ViewPager pager = today.findViewById(R.id.view_pager_today_update);
        RecyclerView male = list(pager, 0);
        // The order matters here, since assertEquals on lists compares position by position.
        assertEquals(Arrays.asList("1001", "1003", "1005", "1013", "1015", "1017"), ids(male));
        // fewer than ten books: no load-more row
        assertEquals(6, male.getAdapter().getItemCount());
        assertEquals("东方玄幻", text(row(male, 0), R.id.text_sub_category));

        RecyclerView female = list(pager, 1);
        assertEquals(Arrays.asList("1007", "1010", "1011"), ids(female));
        // Position 1 is the second female entry, id 1010, which is why the details check below
        // expects that id.
        click(row(female, 1));
        expectDetails("1010");
    }
}
