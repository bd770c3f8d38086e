/*
 * Robolectric tests of TopCategoryWeiHu and GetCategoryNovelWeiHu. The first test opens the
 * category screen with gender 0 and switches channels through the second and third channel
 * buttons. It checks each channel's category names and the drawable names of their icons. The
 * second test opens the boy channel's first category and checks how the sub-category and state
 * chips filter its book list. The helpers map adapter data to strings so lists can be compared as
 * whole lists.
 */
package com.dalverix.book.city;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.bean.bookcity.GetCategoryNovelBean;
import com.dalverix.bean.bookcity.TopCategoryBean;
import com.dalverix.book.R;
import com.dalverix.common.api.ApiGlobalVariable;
import com.dalverix.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.dalverix.book.city.CityTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: the categories of the girl, boy and book channels with their icons, and a category's
 * books with the sub-category and state chips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CityTests.PHONE)
public class CategoryTest {

    private static List<String> names(RecyclerView rv) {
        return map(rv, (TopCategoryBean c) -> c.getNovel_type());
    }

    private static List<String> icons(RecyclerView rv) {
        // getNovel_image holds a resource id, and its entry name lets the icons be compared by
        // drawable name rather than by number.
        return map(rv, (TopCategoryBean c) -> rv.getResources().getResourceEntryName(c.getNovel_image()));
    }

    private static List<String> books(RecyclerView rv) {
        return map(rv, (GetCategoryNovelBean.ListBean b) -> b.getBook_id());
    }

    @Test
    public void channelsShowTheirCategoriesAndIcons() {
        // With gender 0 stored, the girl channel button comes up selected.
        SPStaticUtils.put("USER_SELECTION_SEX", 0);
        Activity top = open("TopCategoryWeiHu", null);
        assertEquals("分类", text(top, R.id.text_title));
        assertTrue(top.findViewById(R.id.text_classify_girl).isSelected());
        RecyclerView rv = top.findViewById(R.id.recycler_top_category);
        // Waiting for exactly three names makes sure the girl channel's categories have arrived.
        await(rv, () -> rv.getAdapter() != null && names(rv).size() == 3);
        assertEquals(Arrays.asList("现代言情", "古代言情", "幻想言情"), names(rv));
        assertEquals(Arrays.asList("icon_top_category_xiandaiyanqing", "icon_top_category_gudaiyanqing",
                "icon_top_category_moren2"), icons(rv));
        // The count text is the number followed by 本.
        assertEquals("3本", text(row(rv, 0), R.id.text_novel_num));

        click(top, R.id.layout_classify_bg2);
        await(rv, () -> names(rv).contains("玄幻"));
        assertEquals(Arrays.asList("icon_top_category_xuanhuan", "icon_top_category_dushi", "icon_top_category_xianxia"), icons(rv));
        // Switching to the second channel also sets the global gender to 1.
        assertEquals(1, ApiGlobalVariable.SexGlobalVariable.gender);
        click(top, R.id.layout_classify_bg3);
        await(rv, () -> names(rv).contains("中国名著"));
        assertEquals(Arrays.asList("icon_top_category_zhongguomingzhu", "icon_top_category_shijiemingzhu"), icons(rv));
        click(top, R.id.image_right);
        AppTestSupport.expectStarted(CITY + "SearchBookWeiHu");
    }

    @Test
    public void categoryBooksFollowTheChips() {
        // With gender 1 stored, the screen opens on the boy channel, whose first category is 玄幻.
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        Activity top = open("TopCategoryWeiHu", null);
        RecyclerView categories = top.findViewById(R.id.recycler_top_category);
        await(categories, () -> categories.getAdapter() != null && names(categories).contains("玄幻"));
        click(row(categories, 0));
        Activity list = AppTestSupport.follow(CITY + "GetCategoryNovelWeiHu");
        layout(list.getWindow().getDecorView());
        assertEquals("玄幻", text(list, R.id.text_title));
        RecyclerView sub = list.findViewById(R.id.recycler_flex_box1);
        RecyclerView state = list.findViewById(R.id.recycler_flex_box2);
        RecyclerView books = list.findViewById(R.id.recycler_classify_details);
        // Both lists are waited for, because each fills from its own answer.
        await(list.getWindow().getDecorView(), () -> sub.getAdapter() != null && books.getAdapter() != null);
        assertEquals(Arrays.asList("全部", "东方玄幻", "异世大陆"), adapter(sub).getData());
        // State chip 0 starts selected.
        assertTrue(row(state, 0).isSelected());
        assertEquals(Arrays.asList("1001", "1002", "1013", "1014"), books(books));
        // a page of fewer than ten books shows no load-more row
        assertEquals(4, books.getAdapter().getItemCount());

        // Sub chip 1 leaves 1001 and 1013. State chip 1 then leaves nothing. Going back to sub
        // chip 0 while state 1 is still chosen gives 1002 and 1014, so the two chip rows filter
        // together.
        click(row(sub, 1));
        await(books, () -> books(books).equals(Arrays.asList("1001", "1013")));
        click(row(state, 1));
        await(books, () -> books(books).isEmpty());
        click(row(sub, 0));
        await(books, () -> books(books).equals(Arrays.asList("1002", "1014")));
        click(row(books, 0));
        // With a default of true, this requires the extra to be present and set to false.
        assertFalse(expectDetails("1002").getBooleanExtra("is_book_fragment", true));
        View tag = row(books, 0).findViewById(R.id.text_sub_category);
        // Rows in the category's book list show the sub-category tag.
        assertEquals(View.VISIBLE, tag.getVisibility());
    }
}
