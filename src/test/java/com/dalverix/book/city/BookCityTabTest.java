/*
 * Robolectric tests that open the main screen, switch to its second tab and drive the book-city
 * pager through its four pages. openTab stores gender 1, calls AppTestSupport.server(), starts
 * ActivityMainWeiHu, lays it out, clicks the tab and drains the starts recorded so far. Each test
 * therefore sees only the starts that its own clicks cause. The tests read adapter data and bound
 * rows through the CityTests helpers, and they check which activity each click starts and with
 * which extras.
 */
package com.dalverix.book.city;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dalverix.bean.bookcity.CityBooksListBeanMultiItemEntity;
import com.dalverix.bean.bookcity.CommonBookListBean;
import com.dalverix.book.R;
import com.dalverix.main.ActivityMainWeiHu;
import com.dalverix.testing.AppTestSupport;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalverix.book.city.CityTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the book-city tab of the main screen, its four pages from the stand-in server, their
 * shortcuts, banners, books and "more" links, and the jump types those links follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CityTests.PHONE)
public class BookCityTabTest {
    /**
     * These are the ids of the four kinds of more link a section row may hold. Each one is looked
     * up in every row, and an id the row lacks is skipped.
     */
    private static final int[] MORE = {R.id.tv_city_first_type_more, R.id.tv_city_comment_more,
            R.id.tv_city_second_type_more, R.id.text_look_finish_more};
    private Activity main;
    private ViewPager pager;

    @Before
    public void openTab() {
        // The gender is stored before the activity starts, so the screen begins with 1. The
        // refresh check later changes it to 0.
        SPStaticUtils.put("USER_SELECTION_SEX", 1);
        AppTestSupport.server();
        main = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ActivityMainWeiHu.class));
        layout(main.getWindow().getDecorView());
        click(main, R.id.radio_button_tab2);
        pager = main.findViewById(R.id.book_city_view_pager);
        // This drops any starts caused by opening the screen, so that the first expectStarted in a
        // test matches a click.
        clearStarted();
    }

    /** The page's list, once the server's sections are in. */
    private RecyclerView list(int index) {
        RecyclerView rv = page(pager, index).getView().findViewById(R.id.rv_recycle);
        // More than one item means that the header item and at least one section have arrived, not
        // just an empty or partial list.
        await(rv, () -> rv.getAdapter() != null && adapter(rv).getData().size() > 1);
        return rv;
    }

    /**
     * Returns the item types in adapter-data order, one for each item.
     */
    private static List<Integer> types(RecyclerView rv) {
        List<Integer> types = new ArrayList<>();
        for (Object row : adapter(rv).getData()) {
            types.add(((CityBooksListBeanMultiItemEntity) row).getItemType());
        }
        return types;
    }

    /** Clicks banner page n (the banner pages through its images in a ViewPager). */
    private static void clickBanner(Banner banner, int n) {
        // This assumes the Banner's first child is the pager that holds its images.
        ViewPager images = (ViewPager) banner.getChildAt(0);
        images.setCurrentItem(n, false);
        layout(banner);
        for (int i = 0; i < images.getChildCount(); i++) {
            // After the jump without animation, page n is the child whose left edge sits at n
            // pager widths. For example, with a 1080-wide pager, n = 3 picks the child at left
            // 3240.
            if (images.getChildAt(i).getLeft() == n * images.getWidth()) {
                click(images.getChildAt(i));
            }
        }
    }

    @Test
    public void pickPageShowsSectionsShortcutsBannerAndBooks() {
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        click(main, R.id.text_search);
        AppTestSupport.expectStarted(CITY + "SearchBookWeiHu");
        RecyclerView rv = list(0);
        // each section is laid out by its position
        assertEquals(Arrays.asList(0, 1, 5, 2, 2, 3), types(rv));
        View head = row(rv, 0);
        int[] shortcuts = {R.id.layout_end_products, R.id.layout_ranking_list, R.id.layout_now_update, R.id.layout_classify};
        String[] screens = {"FinishClassicWeiHu", "RankingListWeiHu", "GetTodayUpdateWeiHu", "TopCategoryWeiHu"};
        for (int i = 0; i < shortcuts.length; i++) {
            click(head, shortcuts[i]);
            // Shortcuts start their screens with no extras at all, so getExtras is null.
            assertNull(AppTestSupport.expectStarted(CITY + screens[i]).getExtras());
        }
        Banner banner = head.findViewById(R.id.banner_pick_banner);
        clickBanner(banner, 0);
        expectDetails("1001");
        // Banner page 3 is an advert rather than a book, so it starts the advertising screen
        // instead of the details screen.
        clickBanner(banner, 3);
        Intent ad = AppTestSupport.expectStarted("com.dalverix.common.ui.activity.ShowAdvertisingWeiHu");
        assertTrue(ad.getStringExtra("ADVERTISING").endsWith("/static/ad.html"));

        View first = row(rv, 1);
        assertEquals("主编力荐", text(first, R.id.tv_everyone_watching_big_title));
        assertEquals("青岚剑歌", text(first, R.id.text_title));
        // This section's more link is hidden. moreLinksFollowTheirJumpTypes ties that visibility
        // to a jump_type above 0.
        assertEquals(View.GONE, first.findViewById(R.id.tv_city_first_type_more).getVisibility());
        click(first, R.id.ll_city_gender_first_big_book);
        // With a default of true, the check passes only if the extra is present and set to false.
        assertFalse(expectDetails("1001").getBooleanExtra("is_book_fragment", true));
        View windows = row(rv, 2);
        assertEquals("星海浮城", text(windows, R.id.text_windows_recommend_title1));
        click(windows, R.id.layout_windows_recommend3);
        expectDetails("1003");
        // The comment section holds its own nested list, and row 1 of that list opens book 1002.
        RecyclerView inner = row(rv, 3).findViewById(R.id.rv_city_comment_list);
        click(row(inner, 1));
        expectDetails("1002");

        // pulling the list down reloads the sections, for the reader's gender as it is then
        Object before = adapter(rv).getData().get(0);
        SPStaticUtils.put("USER_SELECTION_SEX", 0);
        // Scrolling to row 0 puts the list at its top, because SwipeRefreshLayout starts a pull
        // only when its child cannot scroll up.
        row(rv, 0);
        pullToRefresh((SwipeRefreshLayout) rv.getParent());
        await(rv, () -> adapter(rv).getData().size() == 6 && adapter(rv).getData().get(0) != before);
        // After the switch to gender 0, the first section shows a different book.
        assertEquals("长安月下", text(row(rv, 1), R.id.text_title));
    }

    @Test
    public void girlBoyAndLibraryPagesOpenTheirBooks() {
        RecyclerView girl = list(1);
        assertEquals(Arrays.asList(0, 3, 5, 4, 5), types(girl));
        RecyclerView boy = list(2);
        // The girl and boy pages share the same five-item layout.
        assertEquals(Arrays.asList(0, 3, 5, 4, 5), types(boy));
        RecyclerView vertical = row(boy, 2).findViewById(R.id.rv_editor_recommend);
        click(row(vertical, 0));
        // The boy page's vertical editor list opens 1003 with is_book_fragment set to false.
        assertFalse(expectDetails("1003").getBooleanExtra("is_book_fragment", true));
        // the girls' 推荐榜 and the boys' 人气榜 show their books: four across, the rest below
        for (RecyclerView page : new RecyclerView[]{girl, boy}) {
            // Row 4 is the ranking section on both pages, and its inner list holds two books.
            View ranking = row(page, 4);
            assertEquals(View.VISIBLE, ranking.findViewById(R.id.ll_city_gender_third_item).getVisibility());
            assertEquals(2, ((RecyclerView) ranking.findViewById(R.id.recycler_finish_classic2)).getAdapter().getItemCount());
        }

        RecyclerView library = list(3);
        // The library page holds only the header and one section.
        assertEquals(Arrays.asList(0, 3), types(library));
        assertEquals("名著经典", text(row(library, 1), R.id.tv_everyone_watching_big_title));
        click(row(library, 1), R.id.ll_city_gender_first_big_book);
        // Here the default is false, so this library book must carry is_book_fragment set to true,
        // unlike the books on the pick page.
        assertTrue(expectDetails("qinghe").getBooleanExtra("is_book_fragment", false));
    }

    /**
     * The rule of the "more" links: 1/2 categories, 3/4 ranking, 5/6 finished classics, 7/8 today's
     * updates; odd is the male channel; each start carries the gender and the jump flag.
     */
    @Test
    public void moreLinksFollowTheirJumpTypes() {
        // The index (jump - 1) / 2 maps jumps 1–2 to categories, 3–4 to ranking, 5–6 to finished
        // classics and 7–8 to today's updates. For example, jump 5 gives index 2, which is
        // FinishClassicWeiHu.
        String[] screens = {"GetCategoryNovelWeiHu", "RankingListWeiHu", "FinishClassicWeiHu", "GetTodayUpdateWeiHu"};
        List<Integer> seen = new ArrayList<>();
        // Only the pick, girl and boy pages are checked, and the library page is left out.
        for (int p = 0; p < 3; p++) {
            RecyclerView rv = list(p);
            for (int r = 0; r < adapter(rv).getData().size(); r++) {
                // Each section's jump type is read from its first book, so this expects every
                // section to hold at least one book.
                CommonBookListBean book = ((CityBooksListBeanMultiItemEntity) adapter(rv).getData().get(r)).getDataList().get(0);
                int jump = book.getJump_type();
                // Data item r is checked against adapter row r + 1.
                View row = row(rv, r + 1);
                for (int id : MORE) {
                    View more = row.findViewById(id);
                    if (more == null) {
                        continue;
                    }
                    // A link is visible exactly when the jump is positive.
                    assertEquals(jump > 0, more.getVisibility() == View.VISIBLE);
                    if (jump == 0) {
                        continue;
                    }
                    click(more);
                    Intent intent = AppTestSupport.expectStarted(CITY + screens[(jump - 1) / 2]);
                    // The gender comes from jump % 2, so odd jumps carry 1 and even jumps carry 0.
                    // For example, jump 3 expects bundle_gender 1.
                    assertEquals(jump % 2, intent.getIntExtra("bundle_gender", -1));
                    assertTrue(intent.getBooleanExtra("bundle_boolean_jump", false));
                    // Category jumps also carry the calling screen's name and sub_type, and
                    // ranking jumps pass sub_type as bundle_string. For jumps 5 to 8 nothing more
                    // is checked.
                    if (jump <= 2) {
                        assertEquals("TopCategoryWeiHu", intent.getStringExtra("TO_CATEGORY_TYPE"));
                        assertEquals(book.getSub_type(), intent.getStringExtra("CATEGORY_TYPE"));
                    } else if (jump <= 4) {
                        assertEquals(book.getSub_type(), intent.getStringExtra("bundle_string"));
                    }
                    seen.add(jump);
                }
            }
        }
        // Only these six types must appear, so jumps 6 and 7 may be absent.
        assertTrue(seen.containsAll(Arrays.asList(1, 2, 3, 4, 5, 8)));
    }

    /** A row's category link keeps its own gender even after the 图书 channel was last viewed. */
    @Test
    public void categoryLinkShowsSubCategoriesAfterTheBookChannel() {
        // Picking the third channel on the category screen makes the book channel the last one
        // viewed before the boy page's link is clicked.
        click(main, R.id.iv_book_city_classify);
        Activity top = AppTestSupport.follow(CITY + "TopCategoryWeiHu");
        click(top, R.id.layout_classify_bg3);
        RecyclerView boy = list(2);
        click(row(boy, 1), R.id.tv_city_first_type_more);
        Activity category = AppTestSupport.follow(CITY + "GetCategoryNovelWeiHu");
        RecyclerView chips = category.findViewById(R.id.recycler_flex_box1);
        await(chips, () -> chips.getAdapter() != null);
        // These chips are the boy channel's sub-categories, which shows that the link used the
        // row's own gender.
        assertEquals(Arrays.asList("全部", "东方玄幻", "异世大陆"), adapter(chips).getData());
    }
}
