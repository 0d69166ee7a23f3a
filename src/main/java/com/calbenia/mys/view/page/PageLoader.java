/*
 * Turns a book's chapter list and one chapter's cached text into pages sized to the PageView, and
 * draws them with a header, a footer and progress. Every open goes through openChapterAt, which
 * clears the pages. Text read by openChapter is split by paginate, and setPage shows and reports
 * the page. mStatus and mPages are shared by every draw and turn, and pages exist only while the
 * status is finish. With mIsRever the list is held reversed, so step flips directions and saved
 * records are converted to forward order.
 */
package com.calbenia.mys.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;

import com.calbenia.mys.R;
import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.db.entity.CollBookBean;
import com.calbenia.mys.db.helper.CollBookHelper;
import com.calbenia.mys.utils.BookManager;
import com.calbenia.mys.utils.ReadSettingManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the book's chapters, the current chapter and page, and splits a chapter's text into the
 * pages that fit the PageView. A chapter is read from its cache file (BookManager): opening one
 * sets the status to loading and asks the listener (onLoadChapter), which calls openChapter() once
 * the file is there.
 */
public class PageLoader {
    /**
     * mStatus starts at loading; error is set only when the chapter file cannot be read.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    /** The reading backgrounds, indexed by ReadSettingManager.getReadBgTheme(). */
    public static final int[] BG_COLORS = {R.color.read_bg_0, R.color.read_bg_1, R.color.read_bg_2,
            R.color.read_bg_3, R.color.read_bg_4};
    /**
     * Two ideographic spaces put before each body paragraph as its indent.
     */
    private static final String INDENT = "\u3000\u3000";

    private final PageView mPageView;
    private final Context mContext;
    final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPageChangeListener mListener;
    private CollBookBean mCollBook;
    private List<TxtChapter> mChapters = new ArrayList<>();
    /**
     * Empty unless mStatus is finish, and then it holds at least one page, because paginate always
     * adds its last page.
     */
    List<TxtPage> mPages = new ArrayList<>();
    /**
     * Null while a chapter loads or after a read error; layoutChapter waits until it is set.
     */
    private String mChapterText;
    private int mChapterPos;
    private int mPagePos;
    /**
     * Page to show once the text is laid out; Integer.MAX_VALUE asks for the last page, clamped in
     * layoutChapter.
     */
    private int mTargetPage;
    private int mStatus = STATUS_LOADING;
    /**
     * True when mChapters is held in reverse order; mChapterPos indexes the list as it is held.
     */
    private boolean mIsRever;
    private boolean mNightMode;
    private int mBattery = 100;
    private int mBgColor;
    private int mDisplayWidth;
    private int mDisplayHeight;
    private final int mMarginWidth;
    private final int mMarginHeight;
    int mVisibleWidth;
    int mVisibleHeight;
    float mLineSpace;
    private float mTitleInterval;

    /**
     * A view not yet measured has zero size, so prepareDisplay returns at once and must be called
     * again later.
     */
    PageLoader(PageView pageView) {
        mPageView = pageView;
        mContext = pageView.getContext();
        mMarginWidth = dp(16);
        mMarginHeight = dp(30);
        mTitlePaint.setFakeBoldText(true);
        mTipPaint.setTextSize(dp(12));
        applyTextSize(ReadSettingManager.getInstance().getTextSize());
        applyColors();
        prepareDisplay(pageView.getWidth(), pageView.getHeight());
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /** Replaces the chapters; positions index this list. */
    public void setChapterList(List<BookChapterBean> chapters) {
        // A fresh list each time; update_rq is parsed only when non-empty, and a non-numeric value
        // makes Long.parseLong throw.
        mChapters = new ArrayList<>();
        for (BookChapterBean bean : chapters) {
            TxtChapter chapter = new TxtChapter();
            chapter.setBookId(bean.getBookId());
            chapter.setChapterId(bean.getChapterId());
            chapter.setTitle(bean.getTitle());
            if (!TextUtils.isEmpty(bean.getUpdate_rq())) {
                chapter.setUpdate_rq(Long.parseLong(bean.getUpdate_rq()));
            }
            mChapters.add(chapter);
        }
        if (mListener != null) {
            mListener.onCategoryFinish(mChapters);
        }
    }

    /** Opens the book at its saved record (chapter and page), or at the start. */
    public void openBook(CollBookBean collBook) {
        mCollBook = collBook;
        // The book is kept even with no chapters, but nothing opens until a chapter list exists.
        if (mChapters.isEmpty()) return;
        CollBookBean saved = CollBookHelper.getsInstance().findBookById(collBook.get_id());
        // Records hold the forward position. It is clamped to the last chapter and mirrored when
        // reversed: a saved 120 with 100 chapters opens index 99, or 0 in reverse order.
        int chapter = saved == null ? 0 : Math.min(saved.getChapterPos(), mChapters.size() - 1);
        openChapterAt(mIsRever ? mChapters.size() - 1 - chapter : chapter, saved == null ? 0 : saved.getPagePos());
    }

    /** Reads the current chapter's file and shows it; without the file the status is error. */
    public void openChapter() {
        if (mCollBook == null || mChapters.isEmpty()) return;
        // The file is found from the book id and the chapter title through BookManager.
        File file = BookManager.getChapterFile(mCollBook.get_id(), mChapters.get(mChapterPos).getTitle());
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // readLine strips line ends, so they are added back for paginate to split
                // paragraphs on.
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // Any read failure, a missing file included, leaves no text, and the next draw shows
            // the error tip.
            mChapterText = null;
            mStatus = STATUS_ERROR;
            mPageView.invalidate();
            return;
        }
        mChapterText = text.toString();
        layoutChapter();
    }

    public int getPageStatus() {
        return mStatus;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPagePos() {
        return mPagePos;
    }

    public void skipToChapter(int pos) {
        // Out-of-range positions are ignored; a jump always lands on page 0.
        if (pos >= 0 && pos < mChapters.size()) {
            openChapterAt(pos, 0);
        }
    }

    public void skipToPage(int pos) {
        // Only while a chapter is laid out, so no page index can be set during loading.
        if (mStatus == STATUS_FINISH && pos >= 0 && pos < mPages.size()) {
            setPage(pos);
        }
    }

    /** Moves to the chapter before in reading order; returns the chapter position. */
    public int skipPreChapter() {
        // step applies the reading direction; past either end skipToChapter does nothing and the
        // unchanged position is returned.
        skipToChapter(step(-1));
        return mChapterPos;
    }

    public int skipNextChapter() {
        skipToChapter(step(1));
        return mChapterPos;
    }

    public void setNightMode(boolean nightMode) {
        mNightMode = nightMode;
        applyColors();
        mPageView.invalidate();
    }

    /** The chapter list was reversed in place: the same chapter now sits at the mirrored index. */
    public void setIsRever(boolean isRever) {
        if (mIsRever != isRever && !mChapters.isEmpty()) {
            // Mirrors only when the flag changes, so repeated calls do not flip twice: with 10
            // chapters, position 2 becomes 7.
            mChapterPos = mChapters.size() - 1 - mChapterPos;
        }
        mIsRever = isRever;
    }

    public void setTextSize(int sp) {
        // Saves the size, resizes the paints, then re-paginates keeping the relative place.
        ReadSettingManager.getInstance().setTextSize(sp);
        applyTextSize(sp);
        layoutChapter();
    }

    public void setBgColor(int theme) {
        ReadSettingManager.getInstance().setReadBackground(theme);
        applyColors();
        mPageView.invalidate();
    }

    public void updateBattery(int level) {
        mBattery = level;
        mPageView.invalidate();
    }

    public void updateTime() {
        mPageView.invalidate();
    }

    /** Stores the book with its record, so it is listed under the shelf's local books. */
    public void saveRecord() {
        if (mCollBook == null || mChapters.isEmpty()) return;
        mCollBook.setChapterPos(mIsRever ? mChapters.size() - 1 - mChapterPos : mChapterPos);
        mCollBook.setPagePos(mPagePos);
        CollBookHelper.getsInstance().saveBook(mCollBook);
    }

    public void closeBook() {
        // The listener and chapter position are kept; the next setChapterList and openBook start
        // again.
        mCollBook = null;
        mChapters = new ArrayList<>();
        mPages = new ArrayList<>();
        mChapterText = null;
        mStatus = STATUS_LOADING;
    }

    boolean canTurn(boolean next) {
        int chapter = step(next ? 1 : -1);
        // While loading no page lies inside the chapter, so only an existing neighbouring chapter
        // allows a turn.
        return hasPageInChapter(next) || chapter >= 0 && chapter < mChapters.size();
    }

    /** Turns one page, into the next or previous chapter at its edges; callers check canTurn. */
    void turn(boolean next) {
        if (hasPageInChapter(next)) {
            setPage(mPagePos + (next ? 1 : -1));
        } else {
            // Going back into the previous chapter asks for its last page; going forward asks for
            // its first.
            openChapterAt(step(next ? 1 : -1), next ? 0 : Integer.MAX_VALUE);
        }
    }

    private boolean hasPageInChapter(boolean next) {
        return mStatus == STATUS_FINISH && (next ? mPagePos < mPages.size() - 1 : mPagePos > 0);
    }

    void prepareDisplay(int width, int height) {
        // Non-positive sizes, as before measuring, are ignored; a real size re-paginates the open
        // chapter.
        if (width <= 0 || height <= 0) return;
        mDisplayWidth = width;
        mDisplayHeight = height;
        mVisibleWidth = width - 2 * mMarginWidth;
        mVisibleHeight = height - 2 * mMarginHeight;
        layoutChapter();
    }

    void drawPage(Canvas canvas) {
        drawPage(canvas, mStatus == STATUS_FINISH ? mPages.get(mPagePos) : null, mPagePos);
    }

    /** Draws the page next to the current one, or a loading page when it lies in another chapter. */
    void drawNeighbour(Canvas canvas, boolean next) {
        int pos = mPagePos + (next ? 1 : -1);
        // Positions -1 and mPages.size() fall outside the chapter and draw the loading tip.
        boolean inChapter = mStatus == STATUS_FINISH && pos >= 0 && pos < mPages.size();
        drawPage(canvas, inChapter ? mPages.get(pos) : null, pos);
    }

    private void drawPage(Canvas canvas, TxtPage page, int pos) {
        canvas.drawColor(mBgColor);
        if (mChapters.isEmpty()) return;
        // The chapter title's baseline sits 10 dp above the top margin, and the battery and time
        // 10 dp above the bottom edge.
        float tipBaseline = mMarginHeight - dp(10);
        canvas.drawText(mChapters.get(mChapterPos).getTitle(), mMarginWidth, tipBaseline, mTipPaint);
        // Formatted on each draw, so updateTime only has to invalidate.
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        float bottom = mDisplayHeight - dp(10);
        canvas.drawText(mBattery + "%  " + time, mMarginWidth, bottom, mTipPaint);
        if (page == null) {
            // The error tip only replaces the current page; neighbours still show loading.
            String tip = mContext.getString(mStatus == STATUS_ERROR && pos == mPagePos
                    ? R.string.reader_load_error : R.string.reader_loading);
            canvas.drawText(tip, (mDisplayWidth - mTextPaint.measureText(tip)) / 2, mDisplayHeight / 2f, mTextPaint);
            return;
        }
        String progress = (pos + 1) + "/" + mPages.size();
        canvas.drawText(progress, mDisplayWidth - mMarginWidth - mTipPaint.measureText(progress), bottom, mTipPaint);
        float y = mMarginHeight;
        for (int i = 0; i < page.lines.size(); i++) {
            boolean isTitle = i < page.titleLines;
            Paint paint = isTitle ? mTitlePaint : mTextPaint;
            String line = page.lines.get(i);
            // Each baseline steps down by the text size before its line, then by the line space,
            // plus the title interval after the last title line.
            y += paint.getTextSize();
            canvas.drawText(line, isTitle ? (mDisplayWidth - paint.measureText(line)) / 2 : mMarginWidth, y, paint);
            y += mLineSpace + (i == page.titleLines - 1 ? mTitleInterval : 0);
        }
    }

    private int step(int direction) {
        // Reverse order inverts the step: at position 5, reversed, the next chapter is 4.
        return mChapterPos + (mIsRever ? -direction : direction);
    }

    /**
     * pos must be a valid index, since the chapter is fetched from the list below; callers check
     * or clamp it first.
     */
    private void openChapterAt(int pos, int page) {
        mChapterPos = pos;
        mTargetPage = page;
        mPagePos = 0;
        mPages = new ArrayList<>();
        mChapterText = null;
        mStatus = STATUS_LOADING;
        mPageView.invalidate();
        if (mListener != null) {
            mListener.onChapterChange(pos);
            // onChapterChange comes before onLoadChapter, which gets a one-element list holding
            // this chapter.
            mListener.onLoadChapter(Collections.singletonList(mChapters.get(pos)), pos);
        }
    }

    /**
     * Paginates mChapterText and shows mTargetPage (clamped); waits for the view's size. A chapter
     * shown already keeps its place in proportion to the new page count.
     */
    private void layoutChapter() {
        // Needs both a measured view and loaded text; whichever arrives last triggers the layout.
        if (mVisibleWidth <= 0 || mChapterText == null) return;
        List<TxtPage> pages = paginate(mChapters.get(mChapterPos).getTitle(), mChapterText);
        // A re-layout keeps the relative place: index 6 of 20 pages, with 10 new pages, gives
        // 6*10/20 = 3. mPages is never empty here, so the division is defined.
        if (mStatus == STATUS_FINISH) mTargetPage = mPagePos * pages.size() / mPages.size();
        mPages = pages;
        mStatus = STATUS_FINISH;
        // Clamped into the page range, which turns MAX_VALUE into the last page.
        mPagePos = Math.max(0, Math.min(mTargetPage, mPages.size() - 1));
        if (mListener != null) {
            mListener.onPageCountChange(mPages.size());
        }
        setPage(mPagePos);
    }

    private void setPage(int pos) {
        mPagePos = pos;
        mPageView.invalidate();
        if (mListener != null) {
            mListener.onPageChange(pos);
        }
    }

    /** Lines fill each page top-down while a whole line still fits; the title opens the first page. */
    List<TxtPage> paginate(String title, String text) {
        List<TxtPage> pages = new ArrayList<>();
        TxtPage page = new TxtPage();
        float rest = mVisibleHeight;
        List<String> paragraphs = new ArrayList<>();
        // The title is the first paragraph, drawn with the title paint; an empty title yields no
        // lines.
        paragraphs.add(title == null ? "" : title.trim());
        for (String paragraph : text.split("\n")) {
            if (!paragraph.trim().isEmpty()) {
                // Blank lines are dropped, and each body paragraph is trimmed and indented.
                paragraphs.add(INDENT + paragraph.trim());
            }
        }
        for (int i = 0; i < paragraphs.size(); i++) {
            Paint paint = i == 0 ? mTitlePaint : mTextPaint;
            String paragraph = paragraphs.get(i);
            while (!paragraph.isEmpty()) {
                // A new page starts when less than one line height remains, but never while the
                // page is empty, so a line always goes on even if it is taller than the page.
                if (rest < paint.getTextSize() && !page.lines.isEmpty()) {
                    pages.add(page);
                    page = new TxtPage();
                    rest = mVisibleHeight;
                }
                // breakText gives how many characters fit the width; at least one is taken, so a
                // glyph wider than the page cannot stall the loop.
                int count = Math.max(1, paint.breakText(paragraph, true, mVisibleWidth, null));
                page.lines.add(paragraph.substring(0, count));
                if (i == 0) page.titleLines++;
                // With 36 px text and 18 px spacing each line costs 54, so a 1000 px page takes 18
                // lines and leaves 28, which is less than 36.
                rest -= paint.getTextSize() + mLineSpace;
                paragraph = paragraph.substring(count);
            }
            if (i == 0 && page.titleLines > 0) rest -= mTitleInterval;
        }
        // The last page is always added, so even empty text gives one page.
        pages.add(page);
        return pages;
    }

    private void applyTextSize(int sp) {
        // 18 sp at scale 2 gives 36 px text, a 45 px title, 18 px line space and a 36 px gap after
        // the title.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(size);
        mTitlePaint.setTextSize(size * 1.25f);
        mLineSpace = size / 2;
        mTitleInterval = size;
    }

    private void applyColors() {
        // A saved theme past the end falls back to the last color; night mode overrides both the
        // background and the text colors.
        int bg = BG_COLORS[Math.min(ReadSettingManager.getInstance().getReadBgTheme(), BG_COLORS.length - 1)];
        mBgColor = ContextCompat.getColor(mContext, mNightMode ? R.color.read_bg_night : bg);
        int text = ContextCompat.getColor(mContext, mNightMode ? R.color.read_text_night : R.color.read_text_day);
        mTextPaint.setColor(text);
        mTitlePaint.setColor(text);
        mTipPaint.setColor(text);
    }

    private int dp(int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    /** One page: its lines, the first titleLines of them the chapter title. */
    static class TxtPage {
        final List<String> lines = new ArrayList<>();
        int titleLines;
    }

    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        /** The chapter at pos is opened and loading; chapters.get(0) is that chapter. */
        void onLoadChapter(List<TxtChapter> chapters, int pos);

        void onCategoryFinish(List<TxtChapter> chapters);

        void onPageCountChange(int count);

        /**
         * Called on every page set, whether by a turn, a jump or a layout; onPageCountChange comes
         * just before it after each layout.
         */
        void onPageChange(int pos);
    }
}
