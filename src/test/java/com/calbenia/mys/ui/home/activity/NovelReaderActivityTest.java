package com.calbenia.mys.ui.home.activity;

import static android.os.Looper.getMainLooper;
import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.idle;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.db.BookDbOpenHelper;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.book.fragment.BookLocalFragment;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.RechargeActivity;
import com.calbenia.mys.utils.BookManager;
import com.calbenia.mys.utils.Constant;
import com.calbenia.mys.utils.ReadSettingManager;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.view.ConfirmDialog;
import com.calbenia.mys.view.page.PageLoader;
import com.calbenia.mys.view.page.PageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The reader (NovelReaderActivity), opened as the book detail and the shelf's local tab open it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovelReaderActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() throws Exception {
        // Work scheduled on the IO scheduler runs synchronously on the scheduling thread, so
        // chapter loading has finished before the next line without any thread waits; tearDown
        // undoes this.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The book store and the chapter files outlive each test's Application: start from none, as on a new install.
        BookDbOpenHelper.getInstance().getWritableDatabase().execSQL("DELETE FROM coll_book");
        BookDbOpenHelper.getInstance().getWritableDatabase().execSQL("DELETE FROM book_chapter");
        File cache = new File(Constant.BOOK_CACHE_PATH);
        // Walking in reverse order deletes files before their folders, since a folder must be
        // empty to be deleted.
        if (cache.exists()) Files.walk(cache.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Opens the book as BookDetailActivity's read button does; waits for the catalogue and, unless cached, the chapter and the next one's prefetch. */
    private NovelReaderActivity open(String bookId, String bookName) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelReaderActivity.class)
                .putExtra("bookId", bookId).putExtra("bookName", bookName).putExtra("isLimitFree", false);
        // Counting chapter requests before and after the start shows whether the opening fetched a
        // chapter or found it cached; only in the first case are the chapter and prefetch awaited.
        int reads = api.codes(213).length;
        NovelReaderActivity reader = api.start(NovelReaderActivity.class, intent);
        api.await(212, 2);
        if (api.codes(213).length > reads) {
            api.await(213, 2);
            api.await(527, 2);
            // idle runs the pending main-looper work, so the pages are laid out from the loaded
            // text.
            idle();
        }
        return reader;
    }

    /** The user, with this balance, as the app keeps it after logging in: the profile from getUsr and the saved id. */
    private JSONObject login(String uid, int zhye) {
        // The balance is set on the store's user before logging in, so the app's copy of the
        // profile starts with it. Tests read balances back from this returned object and change it
        // with put.
        api.user(uid).put("zhye", zhye);
        return api.logIn(uid);
    }

    private static void touch(View view, float x1, float x2, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        // With x1 equal to x2 the gesture is a tap (down, up); otherwise a move to x2 makes it a
        // horizontal swipe. The events are stamped 30 and 60 ms apart.
        if (x1 != x2) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y, 0));
        idle();
    }

    /** Lets the drawer's animation run to its end: time passes and the screen is drawn. */
    private static void settle(Activity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // DrawerLayout advances its drawer from computeScroll, which runs while drawing, so one
        // draw after the time has passed completes the slide.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    private static File chapter(String bookId, String title) {
        return BookManager.getChapterFile(bookId, title);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static int background(PageView page) {
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // Samples one pixel 2 px from the left edge at half height, which the tests compare with a
        // background colour resource.
        return bitmap.getPixel(2, page.getHeight() / 2);
    }

    @Test
    public void opensAnOnlineBookAndShowsItsFreeFirstChapterAsPages() throws Exception {
        NovelReaderActivity reader = open("1", "星河剑歌");
        assertEquals("星河剑歌", text(reader, R.id.tv_toolbar_title));
        // Book 1 has five chapters, and row 0 is selected because chapter 0 is open.
        assertEquals("第5章 星河", text(row(reader.mRvReadCategory, 4), R.id.category_tv_chapter));
        assertTrue(row(reader.mRvReadCategory, 0).findViewById(R.id.category_tv_chapter).isSelected());
        assertTrue(read(chapter("1", "第1章 断剑")).startsWith("天色将明"));
        assertEquals(PageLoader.STATUS_FINISH, reader.mPageLoader.getPageStatus());
        // The progress bar counts pages from 0, so a max of 1 means the first chapter fits on two
        // pages.
        assertEquals(1, ((SeekBar) reader.findViewById(R.id.read_sb_chapter_progress)).getMax());
        // The buy buttons stay hidden for a free chapter.
        assertEquals(View.GONE, reader.findViewById(R.id.ll_buttons).getVisibility());
        // Chapter 2's file exists already because open() waited for the next chapter's prefetch.
        assertTrue(chapter("1", "第2章 北行").exists());
    }

    @Test
    public void pagesTurnByTapSwipeAndSeekBarAndChaptersByTheMenuButtons() throws Exception {
        NovelReaderActivity reader = open("1", "星河剑歌");
        PageView page = reader.findViewById(R.id.pv_read_page);
        SeekBar seekBar = reader.findViewById(R.id.read_sb_chapter_progress);
        // A tap at x 300 turns forward one page and the progress bar follows; the swipe from 60 to
        // 260 turns back.
        touch(page, 300, 300, 400);
        assertEquals(1, reader.mPageLoader.getPagePos());
        assertEquals(1, seekBar.getProgress());
        touch(page, 60, 260, 400);
        assertEquals(0, reader.mPageLoader.getPagePos());
        seekBar.setProgress(1);
        // The seek bar acts only when tracking stops, so the listener's stop call is made by hand
        // after setting the progress.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(1, reader.mPageLoader.getPagePos());

        // Tapping forward on the last page moves to the next chapter. Chapter 2 was prefetched, so
        // it finishes at once without a new request.
        touch(page, 300, 300, 400);
        assertEquals(1, reader.mPageLoader.getChapterPos());
        assertEquals(PageLoader.STATUS_FINISH, reader.mPageLoader.getPageStatus());
        assertTrue(row(reader.mRvReadCategory, 1).findViewById(R.id.category_tv_chapter).isSelected());

        // Chapter 3 is not cached and is locked: after 213 its saved file holds just this one
        // line, and the buy buttons appear.
        click(reader, R.id.read_tv_next_chapter);
        api.await(213, 2);
        idle();
        assertEquals(2, reader.mPageLoader.getChapterPos());
        assertEquals("雪山上没有路，只有风。", read(chapter("1", "第3章 雪山")).trim());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_buttons).getVisibility());
        // Going back to chapter 2 reads it from the cache, so no await is needed.
        click(reader, R.id.read_tv_pre_chapter);
        assertEquals(1, reader.mPageLoader.getChapterPos());
        assertEquals(PageLoader.STATUS_FINISH, reader.mPageLoader.getPageStatus());
    }

    @Test
    public void catalogueJumpsToAChapterReversesAndSwitchesBlocks() throws Exception {
        NovelReaderActivity reader = open("1", "星河剑歌");
        click(reader, R.id.read_tv_category);
        settle(reader);
        assertTrue(reader.mReadDlSlide.isDrawerOpen(Gravity.START));
        // Picking row 1 closes the drawer and jumps to chapter index 1.
        row(reader.mRvReadCategory, 1).findViewById(R.id.ll_main).performClick();
        settle(reader);
        assertFalse(reader.mReadDlSlide.isDrawerOpen(Gravity.START));
        assertEquals(1, reader.mPageLoader.getChapterPos());
        assertEquals(PageLoader.STATUS_FINISH, reader.mPageLoader.getPageStatus());

        // Reversing the catalogue relabels the button and puts chapter 5 first. The selected row
        // for chapter index 1 moves to 5 − 1 − 1 = 3.
        click(reader, R.id.ll_oder);
        assertEquals("正序", text(reader, R.id.tv_oder));
        assertEquals("第5章 星河", text(row(reader.mRvReadCategory, 0), R.id.category_tv_chapter));
        assertTrue(row(reader.mRvReadCategory, 3).findViewById(R.id.category_tv_chapter).isSelected());
        click(reader, R.id.read_tv_next_chapter);
        api.await(213, 2);
        // In a reversed list of five, chapter index 2 sits at row 5 − 1 − 2 = 2, the middle row,
        // so reading the row at getChapterPos finds its title in either order.
        assertEquals("第3章 雪山", text(row(reader.mRvReadCategory, reader.mPageLoader.getChapterPos()), R.id.category_tv_chapter));

        ((LinearLayoutManager) reader.mRvReadCategory.getLayoutManager()).scrollToPositionWithOffset(4, 0);
        click(reader, R.id.ll_switch_chapter);
        Dialog areas = ShadowDialog.getLatestDialog();
        RecyclerView blocks = areas.findViewById(R.id.rv_switch_chapter);
        TextView first = row(blocks, 0).findViewById(R.id.category_tv_chapter);
        // All five chapters fall in one block. Choosing it closes the dialog and scrolls the
        // catalogue back to row 0.
        assertEquals(1, blocks.getAdapter().getItemCount());
        first.performClick();
        idle();
        assertFalse(areas.isShowing());
        assertEquals(0, ((LinearLayoutManager) reader.mRvReadCategory.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void nightModeAndSettingsRedrawThePagesAndAreKeptForTheNextOpening() throws Exception {
        NovelReaderActivity reader = open("1", "星河剑歌");
        PageView page = reader.findViewById(R.id.pv_read_page);
        // Night mode switches the button to the day label and redraws the page with the night
        // background; a second tap switches back.
        click(reader, R.id.read_tv_night_mode);
        assertEquals(reader.getString(R.string.DAY_TIME), text(reader, R.id.read_tv_night_mode));
        assertEquals(ContextCompat.getColor(reader, R.color.read_bg_night), background(page));
        click(reader, R.id.read_tv_night_mode);
        assertEquals(reader.getString(R.string.AT_NIGHT), text(reader, R.id.read_tv_night_mode));

        click(reader, R.id.read_tv_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Ten taps on font plus bring the size to 28, and the chapter then needs more than two
        // pages; pages is kept to compare after reopening.
        for (int i = 0; i < 10; i++) settings.findViewById(R.id.read_setting_tv_font_plus).performClick();
        assertEquals("28", text(settings, R.id.read_setting_tv_font));
        int pages = ((SeekBar) reader.findViewById(R.id.read_sb_chapter_progress)).getMax() + 1;
        assertTrue(pages > 2);
        RecyclerView backgrounds = settings.findViewById(R.id.read_setting_rv_bg);
        row(backgrounds, 2).performClick();
        assertEquals(ContextCompat.getColor(reader, R.color.read_bg_2), background(page));
        settings.findViewById(R.id.read_setting_rb_slide).performClick();
        ((CheckBox) settings.findViewById(R.id.read_setting_cb_full_screen)).setChecked(true);
        SeekBar brightness = settings.findViewById(R.id.read_setting_sb_brightness);
        // 51 / 255 = 0.2, so the brightness progress is read on a 0–255 scale.
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 51, true);
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        settings.dismiss();
        // The first reader is taken through pause, stop and destroy before reopening, as leaving
        // the screen would.
        api.started.get(0).pause().stop().destroy();

        NovelReaderActivity again = open("1", "星河剑歌");
        // The same max as before shows the larger font was kept; the background, slide mode,
        // brightness and hidden navigation were kept too.
        assertEquals(pages - 1, ((SeekBar) again.findViewById(R.id.read_sb_chapter_progress)).getMax());
        assertEquals(ContextCompat.getColor(again, R.color.read_bg_2), background(again.findViewById(R.id.pv_read_page)));
        assertEquals(PageView.PAGE_MODE_SLIDE, ReadSettingManager.getInstance().getPageMode());
        assertEquals(0.2f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue((again.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    /** Goes from the first chapter to the third, locked in each seeded book, and waits for it and the next one's prefetch. */
    private void toThirdChapter(NovelReaderActivity reader) throws InterruptedException {
        // Only chapter 2 was prefetched, so the second step fetches chapter 3 (213) and then
        // prefetches chapter 4 (527).
        click(reader, R.id.read_tv_next_chapter);
        click(reader, R.id.read_tv_next_chapter);
        api.await(213, 2);
        api.await(527, 2);
        idle();
    }

    @Test
    public void aLockedChapterIsBoughtWithEnoughBalanceElseRechargeOpens() throws Exception {
        JSONObject user = login("2", 20);
        NovelReaderActivity reader = open("1", "星河剑歌");
        toThirdChapter(reader);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(reader.getString(R.string.BUY_ONE_CHAPTER), text(reader, R.id.btn_recharge_one));
        // One chapter is bought (215) and re-read (213). The buttons hide, the file now holds the
        // full text, and 20 − 10 = 10 shows a chapter costs 10 here; the app's profile and the
        // server agree.
        click(reader, R.id.btn_recharge_one);
        api.await(215, 2);
        api.await(213, 2);
        idle();
        assertEquals(View.GONE, reader.findViewById(R.id.ll_buttons).getVisibility());
        assertTrue(read(chapter("1", "第3章 雪山")).contains("石门"));
        assertEquals(10, MyApplication.getInstance().getPersonalMessageBean().getZhye());
        assertEquals(10, user.getIntValue("zhye"));

        // With 5 left, less than the 10 a chapter costs, buying chapter 4 gives the recharge toast
        // and opens the recharge screen.
        user.put("zhye", 5);
        click(reader, R.id.read_tv_next_chapter);
        api.await(213, 2);
        click(reader, R.id.btn_recharge_one);
        api.await(215, 2);
        idle();
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        next(reader, RechargeActivity.class);
    }

    @Test
    public void aBookSoldWholeIsBoughtAtOnce() throws Exception {
        JSONObject user = login("2", 100);
        NovelReaderActivity reader = open("2", "长安夜雨");
        // Book 2 is locked from its second chapter and sold only whole: the one button offers the
        // whole book, and the several-chapters button is hidden.
        click(reader, R.id.read_tv_next_chapter);
        api.await(213, 2);
        api.await(527, 2);
        idle();
        assertEquals(reader.getString(R.string.BUY_WHOLE_BOOK), text(reader, R.id.btn_recharge_one));
        assertEquals(View.GONE, reader.findViewById(R.id.btn_recharge_more).getVisibility());
        click(reader, R.id.btn_recharge_one);
        api.await(215, 2);
        api.await(213, 2);
        api.await(527, 2);
        idle();
        // The whole book costs 100 − 70 = 30, and after buying, the third chapter holds its full
        // text.
        assertEquals(70, user.getIntValue("zhye"));
        assertTrue(read(chapter("2", "第3章 归人")).contains("证人"));
    }

    @Test
    public void severalChaptersAreBoughtThroughTheRechargeDialog() throws Exception {
        JSONObject user = login("2", 60);
        NovelReaderActivity reader = open("3", "云上花开");
        toThirdChapter(reader);
        click(reader, R.id.btn_recharge_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog offers 10 chapters as its first choice; its second choice is disabled here.
        assertEquals("10章", text(dialog, R.id.tv_buy1));
        assertFalse(dialog.findViewById(R.id.tv_buy2).isEnabled());
        dialog.findViewById(R.id.tv_buy1).performClick();
        idle();
        // Ten chapters cost 50 peach, leaving 60 − 50 = 10 after request 218. The re-read chapter
        // and the prefetched chapter 4 both carry their full text.
        assertEquals("50" + reader.getString(R.string.PEACH), text(dialog, R.id.tv_need_pay));
        dialog.findViewById(R.id.tv_buy).performClick();
        api.await(218, 2);
        api.await(213, 2);
        api.await(527, 2);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, reader.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(10, user.getIntValue("zhye"));
        assertEquals(10, MyApplication.getInstance().getPersonalMessageBean().getZhye());
        assertTrue(read(chapter("3", "第4章 花开")).contains("守园人"));
    }

    @Test
    public void autoBuyIsSavedAndBuysTheNextLockedChapterWithoutAsking() throws Exception {
        JSONObject user = login("2", 20);
        NovelReaderActivity reader = open("1", "星河剑歌");
        CheckBox autoBuy = reader.findViewById(R.id.mCheckBox);
        assertFalse(autoBuy.isChecked());
        // Checking auto-buy saves it on the server (526) and in the app's profile as "1".
        autoBuy.performClick();
        api.await(526, 2);
        idle();
        assertEquals("1", MyApplication.getInstance().getPersonalMessageBean().getAuto_buy());
        assertEquals("1", user.getString("auto_buy"));
        // With auto-buy on, reaching chapter 3 buys it without showing the buttons, leaving 20 −
        // 10 = 10.
        toThirdChapter(reader);
        assertEquals(View.GONE, reader.findViewById(R.id.ll_buttons).getVisibility());
        assertTrue(read(chapter("1", "第3章 雪山")).contains("石门"));
        assertEquals(10, user.getIntValue("zhye"));
    }

    @Test
    public void loggedOutALockedChapterAsksToLogInThenOffersThePurchase() throws Exception {
        NovelReaderActivity reader = open("1", "星河剑歌");
        toThirdChapter(reader);
        // Logged out, the buy button starts login for a result.
        click(reader, R.id.btn_recharge_one);
        ShadowActivity.IntentForResult toLogin = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // A cancelled login brings no toast and no purchase.
        shadowOf(reader).receiveResult(toLogin.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());

        // The login intent is then started for real. Its result code is handed back to the reader
        // by hand, since Robolectric does not pass results between activities by itself.
        LoginActivity login = api.start(LoginActivity.class, toLogin.intent);
        type(login, R.id.et_phone_number, "13800000002");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        api.await(103, 2);
        idle();
        assertTrue(login.isFinishing());
        shadowOf(reader).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);
        // A successful login result gives this toast, and the purchase then goes through.
        assertEquals("登錄成功，請購買!!!", ShadowToast.getTextOfLatestToast());
        click(reader, R.id.btn_recharge_one);
        api.await(215, 2);
        api.await(213, 2);
        idle();
        assertEquals(View.GONE, reader.findViewById(R.id.ll_buttons).getVisibility());
    }

    @Test
    public void chaptersDownloadAndClearAndADownloadedBookReadsFromTheLocalTab() throws Exception {
        login("1", 500);
        for (String id : new String[]{"4", "5"}) {
            // Purchases of chapters 4 and 5 are recorded for user 1 so that downloading all of
            // book 1 can succeed.
            api.server.store().list("purchases").add(new JSONObject().fluentPut("uid", "1").fluentPut("bookId", "1").fluentPut("chapterId", id));
        }
        NovelReaderActivity reader = open("1", "星河剑歌");
        File second = chapter("1", "第2章 北行");
        // Chapter 2 was saved by the opening prefetch, so the first tap on its download icon
        // deletes the file and the second fetches it again (527).
        row(reader.mRvReadCategory, 1).findViewById(R.id.iv_download_status).performClick();
        assertFalse(second.exists());
        row(reader.mRvReadCategory, 1).findViewById(R.id.iv_download_status).performClick();
        api.await(527, 2);
        assertTrue(second.exists());
        // Clearing the cache removes chapters 1 and 2 alike.
        click(reader, R.id.read_ll_clearCache);
        assertFalse(second.exists() || chapter("1", "第1章 断剑").exists());

        click(reader, R.id.read_ll_downloadAll);
        // Downloading all answers one 527 per chapter, five in all. When it finishes, the done
        // toast appears and the button hides.
        for (int i = 0; i < 5; i++) api.await(527, 2);
        idle();
        assertEquals(reader.getString(R.string.DOWNLOAD_FINISHA), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reader.findViewById(R.id.read_ll_downloadAll).getVisibility());
        assertTrue(read(chapter("1", "第5章 星河")).contains("断剑"));
        api.started.get(0).pause().stop().destroy();

        // The shelf's local tab (page 1) lists the downloaded book, and its row opens the reader
        // marked as a local book.
        MainActivity main = api.start(MainActivity.class, new Intent());
        click(main, R.id.txt_shelf);
        ViewPager tabs = main.findViewById(R.id.mViewPager);
        tabs.setCurrentItem(1);
        idle();
        RecyclerView local = fragment(main.getSupportFragmentManager(), BookLocalFragment.class).getView().findViewById(R.id.myRecycleView);
        assertEquals(1, local.getAdapter().getItemCount());
        local.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toReader = shadowOf(main).getNextStartedActivity();
        assertTrue(toReader.getBooleanExtra("isLocalBook", false));
        // The request counts before and after show that the local reader loads its catalogue and
        // chapter without any 212 or 213 request.
        int catalogues = api.codes(212).length, reads = api.codes(213).length;
        NovelReaderActivity offline = api.start(NovelReaderActivity.class, toReader);
        assertEquals("星河剑歌", text(offline, R.id.tv_toolbar_title));
        assertEquals(PageLoader.STATUS_FINISH, offline.mPageLoader.getPageStatus());
        assertEquals(5, offline.mRvReadCategory.getAdapter().getItemCount());
        assertEquals(catalogues + reads, api.codes(212).length + api.codes(213).length);
    }

    @Test
    public void aChapterReadDuringDownloadAllLeavesEachChapterItsOwnText() throws Exception {
        login("1", 500);
        for (String id : new String[]{"3", "4", "5"}) {
            api.server.store().list("purchases").add(new JSONObject().fluentPut("uid", "1").fluentPut("bookId", "1").fluentPut("chapterId", id));
        }
        NovelReaderActivity reader = open("1", "星河剑歌");
        // Chapter 3 is read while all chapters download, so its request overlaps the downloads;
        // each saved file must still hold its own chapter's text.
        click(reader, R.id.read_ll_downloadAll);
        click(reader, R.id.read_tv_next_chapter);
        click(reader, R.id.read_tv_next_chapter);
        api.await(213, 2);
        for (int i = 0; i < 5; i++) api.await(527, 2);
        idle();
        assertEquals(reader.getString(R.string.DOWNLOAD_FINISHA), ShadowToast.getTextOfLatestToast());
        assertTrue(read(chapter("1", "第3章 雪山")).contains("雪山上没有路"));
        assertTrue(read(chapter("1", "第4章 石门")).contains("石门后面"));
    }

    @Test
    public void downloadsStopAtAChapterNotBought() throws Exception {
        NovelReaderActivity reader = open("1", "星河剑歌");
        // This logged-out user has not bought chapter 4, so downloading it is refused with a
        // toast.
        row(reader.mRvReadCategory, 3).findViewById(R.id.iv_download_status).performClick();
        api.await(527, 2);
        idle();
        assertEquals(reader.getString(R.string.NOT_BUY_CHAPTER), ShadowToast.getTextOfLatestToast());
        click(reader, R.id.read_ll_downloadAll);
        // Download all gets three answers and stops at a chapter not bought: chapter 2 is saved,
        // chapter 4 never is, and the download controls show again.
        for (int i = 0; i < 3; i++) api.await(527, 2);
        idle();
        assertEquals(reader.getString(R.string.NOT_BUY_CHAPTER1), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.iv_startDownload).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_ll_downloadAll).getVisibility());
        assertTrue(chapter("1", "第2章 北行").exists());
        assertFalse(chapter("1", "第4章 石门").exists());
    }

    @Test
    public void leavingOffersTheShelfAndReadingTimeIsReported() throws Exception {
        JSONObject user = login("2", 20);
        // The stored reading time is 31 × 60 × 1000 = 1,860,000 ms, that is 31 minutes.
        SharedPreUtils.getInstance().putString("readTime", String.valueOf(31 * 60 * 1000));
        NovelReaderActivity reader = open("3", "云上花开");
        // The title click leaves the reader. The book is not on user 2's shelf, so after the check
        // (216) a confirm dialog offers to add it.
        click(reader, R.id.tv_toolbar_title);
        api.await(216, 2);
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
        api.await(205, 2);
        idle();
        assertTrue(reader.isFinishing());
        api.started.get(0).pause().stop().destroy();
        // Destroying the reader reports the reading time (525), after which the user's daily task
        // marks benefit3 as 1.
        api.await(525, 2);
        assertEquals("1", user.getJSONObject("dailyTask").getString("benefit3"));

        NovelReaderActivity again = open("3", "云上花开");
        // The book is now on the shelf, so after the check the reader finishes without a dialog.
        click(again, R.id.tv_toolbar_title);
        api.await(216, 2);
        idle();
        assertTrue(again.isFinishing());
    }
}
