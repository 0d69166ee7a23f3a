/*
 * Checks SearchActivity's three entry points, the Home tab, AddBookActivity and an author link,
 * against the server held by the StandInApi rule. open points any intent at SearchActivity, so
 * extras set by the launching screen carry through. searchFor types a keyword, taps search and
 * waits on key 409, the key every results load here is awaited under. Results are read by title
 * from the RecyclerView. Picking a row either opens BookDetailActivity or, when the screen was
 * started for a result, hands the book back to the caller and finishes.
 */
package com.calbenia.mys.ui.home.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.texts;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.find.activity.AddBookActivity;
import com.calbenia.mys.ui.home.HomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** SearchActivity, opened from the Home tab, from AddBookActivity and from a book's author link. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();
    /**
     * Set by open.
     */
    private SearchActivity search;

    @Test
    public void fromHomeItShowsRecommendationsAndFindsTitlesOrAuthorsPageByPage() throws Exception {
        // Adds four copies of book 4 with ids 101 to 104 and titles 星河续1 to 星河续4, so six books
        // contain 星河 and a second page is needed.
        for (int i = 1; i <= 4; i++) {
            // Cloned so that changing id, title and author doesn't alter book 4 itself.
            JSONObject sequel = (JSONObject) api.server.store().find("books", "id", "4").clone();
            api.server.store().list("books").add(sequel.fluentPut("id", "10" + i).fluentPut("title", "星河续" + i).fluentPut("author", "某人"));
        }
        MainActivity main = api.start(MainActivity.class, null);
        click(fragment(main.getSupportFragmentManager(), HomeFragment.class).getView(), R.id.rel_search);
        // Reuses the intent the Home search bar started, keeping its extras.
        open(next(main, SearchActivity.class));
        api.await(219, 2);
        GridView recommended = search.findViewById(R.id.myGridView);
        // The grid is filled after 219 and holds six books, 长安夜雨 first.
        assertEquals(6, recommended.getAdapter().getCount());
        assertEquals("长安夜雨", text(recommended.getAdapter().getView(0, null, recommended), R.id.tv_bookName));

        searchFor("星河");
        // Of the six matches, the first page shows five, in this order.
        assertEquals(List.of("星河彼岸", "星河剑歌", "星河续1", "星河续2", "星河续3"), texts(results(), R.id.tv_title));
        SmartRefreshLayout refresh = search.findViewById(R.id.smartRefreshLayout);
        // Loading more fetches the sixth; with all six shown the layout must report no more data.
        refresh.autoLoadMore();
        api.await(409, 2);
        assertEquals(6, results().getAdapter().getItemCount());
        assertTrue(refresh.isNoMoreData());

        searchFor("云");
        // 星河剑歌 has no 云 in its title, so it matches on some other field.
        assertEquals(List.of("星河剑歌", "云上花开"), texts(results(), R.id.tv_title));
        row(results(), 1).findViewById(R.id.ll_main).performClick();
        // Row 1 (云上花开) opens its detail page with bookId 6.
        assertEquals("6", next(search, BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void anEmptyKeywordIsNotSent() throws Exception {
        open(new Intent().putExtra("className", "HomeFragment"));
        // Whitespace-only input counts as empty: a toast appears and no 409 request is recorded.
        type(search, R.id.et_search_content, "   ");
        click(search, R.id.tv_search);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.codes(409).length);
    }

    @Test
    public void fromAddBookThePickedBookGoesBack() throws Exception {
        api.logIn("1");
        AddBookActivity addBook = api.start(AddBookActivity.class, null);
        // iv_add starts SearchActivity for a result; that same intent is opened here so the result
        // can be routed back.
        click(addBook, R.id.iv_add);
        Intent asked = shadowOf(addBook).getNextStartedActivityForResult().intent;
        open(asked);
        searchFor("铁锈");
        row(results(), 0).findViewById(R.id.ll_main).performClick();
        // When started for a result, picking a book returns code 702 with its id and type and
        // finishes instead of opening the detail page.
        assertEquals(702, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("7", picked.getStringExtra("bookId"));
        assertEquals("科幻", picked.getStringExtra("bookType"));
        assertTrue(search.isFinishing());

        // Delivering 702 back makes AddBookActivity finish with 701 and the book's name.
        shadowOf(addBook).receiveResult(asked, 702, picked);
        assertEquals(701, shadowOf(addBook).getResultCode());
        assertEquals("机械纪元", shadowOf(addBook).getResultIntent().getStringExtra("bookName"));
    }

    @Test
    public void fromAnAuthorLinkItSearchesThatAuthor() throws Exception {
        // With SEARCH_AUTHOR_BOOK set, the search runs at start without a tap, and the search box
        // shows the author.
        open(new Intent().putExtra("SEARCH_AUTHOR_BOOK", "夏至").putExtra("className", "BookDetailActivity"));
        api.await(409, 2);
        assertEquals("夏至", text(search, R.id.et_search_content));
        assertEquals(List.of("南风知我意"), texts(results(), R.id.tv_title));
    }

    private void open(Intent intent) {
        // setClass keeps the intent's extras and only points it at SearchActivity.
        search = api.start(SearchActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    private void searchFor(String keyword) throws InterruptedException {
        type(search, R.id.et_search_content, keyword);
        click(search, R.id.tv_search);
        api.await(409, 2);
    }

    private RecyclerView results() {
        return search.findViewById(R.id.myRecycleView);
    }
}
