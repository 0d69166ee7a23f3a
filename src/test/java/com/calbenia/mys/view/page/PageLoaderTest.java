/*
 * Robolectric tests of how PageLoader splits chapter text into pages, turns pages on taps on a
 * laid-out PageView, and restores a saved reading position. They run with native graphics, so text
 * is really measured. Each test stores generated chapters through BookSaveUtils under the current
 * book id, hands the loader the chapter list, opens the book and its chapter, and then reads the
 * loader's fields or the callback log in events.
 */
package com.calbenia.mys.view.page;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.db.entity.CollBookBean;
import com.calbenia.mys.utils.BookSaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {
    /** The book store outlives each test's Application, so tests keeping a record use their own book. */
    private String book = "b1";
    private final List<String> events = new ArrayList<>();
    private PageView view;
    private PageLoader loader;

    @Before
    public void setUp() {
        view = new PageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 480, 800);
        loader = view.getPageLoader(false);
        loader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            public void onChapterChange(int pos) { events.add("chapter " + pos); }
            public void onLoadChapter(List<TxtChapter> chapters, int pos) {
                // Records the first chapter's title, the position and the page status as they are
                // at the moment of the call.
                events.add("load " + chapters.get(0).getTitle() + " " + pos + " status " + loader.getPageStatus());
            }
            public void onCategoryFinish(List<TxtChapter> chapters) { events.add("category " + chapters.size()); }
            public void onPageCountChange(int count) { events.add("count"); }
            public void onPageChange(int pos) { events.add("page " + pos); }
        });
    }

    private static String text(int paragraphs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paragraphs; i++) {
            // Paragraph i is "第i段：" plus the first 8 + i % 20 characters of the sentence. Lengths
            // therefore cycle from 8 to 27, and paragraphs end at different points of a line.
            sb.append("第").append(i).append("段：天色漸暗，城門外的長街上行人稀少，只有風吹過酒旗的聲音。".substring(0, 8 + i % 20)).append('\n');
        }
        return sb.toString();
    }

    private void open(String... titles) {
        List<BookChapterBean> chapters = new ArrayList<>();
        for (String title : titles) {
            BookChapterBean chapter = new BookChapterBean();
            chapter.setBookId(book);
            chapter.setTitle(title);
            chapters.add(chapter);
            BookSaveUtils.getInstance().saveChapterInfo(book, title, text(60));
        }
        loader.setChapterList(chapters);
        CollBookBean collBook = new CollBookBean();
        collBook.set_id(book);
        loader.openBook(collBook);
        loader.openChapter();
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at one point make a tap. The tests tap at x 40 to go back
        // and at x 440 to go forward.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void chapterTextIsSplitIntoFullPagesOfWholeLines() {
        open("第一章");
        List<PageLoader.TxtPage> pages = loader.mPages;
        float lineHeight = loader.mTextPaint.getTextSize() + loader.mLineSpace;
        // The visible height gets one extra line space because the last line needs none below it:
        // n lines take n × lineHeight − lineSpace.
        int maxLines = (int) ((loader.mVisibleHeight + loader.mLineSpace) / lineHeight);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            List<String> lines = pages.get(i).lines;
            for (String line : lines) {
                assertTrue(loader.mTextPaint.measureText(line) <= loader.mVisibleWidth);
                shown.append(line);
            }
            if (i > 0 && i < pages.size() - 1) assertEquals(maxLines, lines.size());
            assertTrue(lines.size() <= maxLines);
        }
        assertTrue(pages.size() > 2);
        // Removing the newlines and the full-width spaces must leave the title and text in order,
        // so no character is lost or repeated across pages.
        assertEquals("第一章" + text(60).replace("\n", ""), shown.toString().replace("\u3000", ""));

        loader.setTextSize(30);
        // This comparison can only pass if setTextSize puts a new list in mPages, because pages
        // still refers to the list read above.
        assertTrue(loader.mPages.size() > pages.size());
    }

    @Test
    public void pagesTurnIntoTheNeighbourChaptersAndStopAtTheBookEnds() {
        open("第一章", "第二章");
        tap(40, 700);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(loader.getChapterPos(), loader.getPagePos()));

        int last = loader.mPages.size() - 1;
        loader.skipToPage(last);
        tap(440, 700);
        // Turning past a chapter's last page leaves the loader loading until openChapter is
        // called.
        assertEquals(PageLoader.STATUS_LOADING, loader.getPageStatus());
        loader.openChapter();
        assertEquals(Arrays.asList(1, 0), Arrays.asList(loader.getChapterPos(), loader.getPagePos()));

        tap(40, 700);
        loader.openChapter();
        assertEquals(Arrays.asList(0, last), Arrays.asList(loader.getChapterPos(), loader.getPagePos()));

        loader.skipNextChapter();
        loader.openChapter();
        loader.skipToPage(loader.mPages.size() - 1);
        tap(440, 700);
        assertEquals(Arrays.asList(1, loader.mPages.size() - 1), Arrays.asList(loader.getChapterPos(), loader.getPagePos()));
        // Going forward from the last page of the last chapter keeps the position and ends in
        // STATUS_FINISH.
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
    }

    @Test
    public void openingASavedBookFiresTheCallbacksInOrderAtTheSavedPage() {
        book = "b2";
        open("第一章", "第二章", "第三章");
        loader.skipToChapter(2);
        loader.openChapter();
        loader.skipToPage(3);
        loader.saveRecord();
        events.clear();

        open("第一章", "第二章", "第三章");

        // Reopening goes to the saved chapter 2, page 3. The callbacks come in this order: the
        // chapter list, the chapter change, the load whose list begins with 第三章, the page count,
        // and the page.
        assertEquals(Arrays.asList("category 3", "chapter 2", "load 第三章 2 status 1", "count", "page 3"), events);
    }
}
