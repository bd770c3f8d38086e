package com.dalverix.book.city;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.bean.bookcity.GetRankingNovelBean;
import com.dalverix.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.dalverix.book.city.CityTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the ranking screen, its four lists for each gender, paging by ten to the end, and the
 * jumps from a book-city row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CityTests.PHONE)
public class RankingTest {

    /** The list of a gender page, once its first page is in. */
    private static RecyclerView list(ViewPager pager, int index) {
        RecyclerView rv = page(pager, index).getView().findViewById(R.id.recycler_ranking_list);
        await(rv, () -> rv.getAdapter() != null && !ids(rv).isEmpty());
        return rv;
    }

    private static View tab(RecyclerView list, int id) {
        return ((View) list.getParent().getParent()).findViewById(id);
    }

    private static List<String> ids(RecyclerView rv) {
        return map(rv, (GetRankingNovelBean.ListBean b) -> b.getBookId());
    }

    @Test
    public void listsPageToTheEndAndSwipeToTheFemaleList() {
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        Activity ranking = open("RankingListWeiHu", null);
        assertEquals("排行榜", text(ranking, R.id.text_title));
        ViewPager pager = ranking.findViewById(R.id.view_pager_ranking);
        RecyclerView male = list(pager, 0);
        assertTrue(tab(male, R.id.text_ranking_list_l).isSelected());
        // 人气榜 of the male channel: eleven books, ten a page
        assertEquals(10, ids(male).size());
        assertEquals("1001", ids(male).get(0));
        assertEquals("1", text(row(male, 0), R.id.text_ranking_level));
        assertEquals("8.6分", text(row(male, 0), R.id.text_score));
        // binding the load-more row asks for page 2; its one book ends the paging
        row(male, 10);
        await(male, () -> ids(male).size() == 11);
        assertEquals("11", text(row(male, 10), R.id.text_ranking_level));
        await(male, () -> "没有更多了".equals(((TextView) row(male, 11)).getText().toString()));

        click(tab(male, R.id.layout_ranking_list_bg2));
        await(male, () -> "1005".equals(ids(male).get(0)));
        click(row(male, 0));
        expectDetails("1005");

        // a swipe loads the female list with the female gender
        RecyclerView female = list(pager, 1);
        assertEquals("1007", ids(female).get(0));
    }

    @Test
    public void jumpsOpenTheirGenderAndList() {
        Intent jump = new Intent().putExtra("bundle_boolean_jump", true).putExtra("bundle_gender", 0)
                .putExtra("bundle_string", "推荐榜");
        Activity ranking = open("RankingListWeiHu", jump);
        ViewPager pager = ranking.findViewById(R.id.view_pager_ranking);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView female = list(pager, 1);
        assertTrue(tab(female, R.id.text_ranking_list_4).isSelected());
        assertEquals("1009", ids(female).get(0));

        // a row whose sub_type is missing opens the default list
        Intent bare = new Intent().putExtra("bundle_boolean_jump", true).putExtra("bundle_gender", 1);
        RecyclerView male = list(open("RankingListWeiHu", bare).findViewById(R.id.view_pager_ranking), 0);
        assertEquals("1001", ids(male).get(0));
    }
}
