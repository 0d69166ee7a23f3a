/*
 * Runs the novel reading screen. It loads a book's chapter list from the local database or from
 * the server, hands that list to the PageLoader that draws pages in the PageView, and fetches,
 * saves, buys and bulk-downloads chapter text through OkGoManager posts. Every post carries a
 * numeric tag, and its replies come back as ResponseEvent objects on the main thread, where
 * onResponseEvent branches on that tag. mTxtChapters and bookChapterList are built from the same
 * source and reversed together, so one index names the same chapter in both. Lifecycle callbacks
 * manage the wake lock, the brightness observer, the reading-time total and the deletion of cached
 * chapter files.
 */
package com.calbenia.mys.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.db.entity.CollBookBean;
import com.calbenia.mys.db.helper.BookChapterHelper;
import com.calbenia.mys.db.helper.CollBookHelper;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.adapter.ReadCategoryAdapter;
import com.calbenia.mys.ui.home.bean.ChapterContentBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;
import com.calbenia.mys.ui.mine.activity.RechargeActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.BookManager;
import com.calbenia.mys.utils.BookSaveUtils;
import com.calbenia.mys.utils.BrightnessUtils;
import com.calbenia.mys.utils.Constant;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ReadSettingManager;
import com.calbenia.mys.utils.ScreenUtils;
import com.calbenia.mys.utils.SharedPreUtils;
import com.calbenia.mys.utils.StatusBarUtils;
import com.calbenia.mys.utils.StringUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.ConfirmDialog;
import com.calbenia.mys.view.LoadingView;
import com.calbenia.mys.view.ReadSettingDialog;
import com.calbenia.mys.view.RechargeDialog;
import com.calbenia.mys.view.SwitchChapterDialog;
import com.calbenia.mys.view.page.PageLoader;
import com.calbenia.mys.view.page.PageView;
import com.calbenia.mys.view.page.TxtChapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Function:阅读页面
 */

public class NovelReaderActivity extends BaseActivity {
    @BindView(R.id.read_tv_category)
    TextView mReadTvCategory;
    @BindView(R.id.read_tv_night_mode)
    TextView mReadTvNightMode;
    @BindView(R.id.read_tv_setting)
    TextView mReadTvSetting;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mReadLlBottomMenu;
    @BindView(R.id.read_tv_page_tip)
    TextView mReadTvPageTip;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mReadTvPreChapter;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mReadSbChapterProgress;
    @BindView(R.id.read_tv_next_chapter)
    TextView mReadTvNextChapter;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mReadAblTopMenu;
    @BindView(R.id.rv_read_category)
    RecyclerView mRvReadCategory;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mReadDlSlide;
    @BindView(R.id.pv_read_page)
    PageView mPvReadPage;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.ll_oder)
    LinearLayout ll_oder;
    @BindView(R.id.tv_oder)
    TextView tv_oder;
    @BindView(R.id.iv_guide)
    ImageView iv_guide;
    @BindView(R.id.read_ll_downloadAll)
    LinearLayout read_ll_downloadAll;
    @BindView(R.id.tv_download_status)
    TextView tv_download_status;
    @BindView(R.id.iv_startDownload)
    ImageView iv_startDownload;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * The three system settings watched by mBrightObserver; the third key is looked up by its
     * plain string name. registerBrightObserver subscribes to all three, and onChange compares the
     * delivered Uri against each to decide what to re-apply.
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI = Settings.System.getUriFor("screen_auto_brightness_adj");
    private static final String TAG = NovelReaderActivity.class.getSimpleName();
    /**
     * Guards registerBrightObserver and unregisterBrightObserver, so the observer is added at most
     * once between an onStart and the following onStop.
     */
    private boolean isRegistered = false;
    /**
     * Flipped by the night-mode button, then pushed to the page loader and shown on the button by
     * toggleNightMode; it starts false, so the first label offers night mode.
     */
    private boolean isNightMode = false;
    private boolean isFullScreen = false;
    /**
     * The four menu animations are loaded lazily by initMenuAnim on the first toggleMenu call and
     * reused after that.
     */
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    // 页面加载器
    PageLoader mPageLoader;
    @BindView(R.id.btn_repeat)
    Button btn_repeat;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;
    @BindView(R.id.btn_recharge_more)
    Button btn_recharge_more;
    @BindView(R.id.btn_recharge_one)
    Button btn_recharge_one;

    /**
     * Stays null until a chapter list exists: initBookData builds it for local books and
     * setBookCategory builds it for online ones. setCategorySelect checks for null before
     * refreshing.
     */
    ReadCategoryAdapter mReadCategoryAdapter;
    private LoadingView mLoadView;
    private ConfirmDialog confirmDialog;
    /**
     * Starts as an empty bean from setData; for local books initBookData replaces it with the
     * database record. In both paths it gets the chapter list, id and title before openBook is
     * called.
     */
    private CollBookBean mCollBook;
    // 屏幕常亮
    private PowerManager.WakeLock mWakeLock;
    // 接收电池信息和时间更新的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in setData for both actions. A missing level extra reads as 0, and each
            // minute tick only asks the loader to refresh its clock.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    // 亮度设置改变监听
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {

        // The one-argument form forwards a null Uri. That matches none of the three watched URIs,
        // so such a call changes nothing.
        @Override
        public void onChange(boolean selfChange) {
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);

            // Changes caused by this app are ignored, and so is every change while the setting
            // dialog reports that brightness does not follow the system.
            if (selfChange || !mSettingDialog.isBrightFollowSystem()) return;

            // A mode switch by itself does nothing. The system brightness is re-applied to the
            // window when the manual level changes in manual mode, or when the auto adjustment
            // changes in auto mode.
            if (BRIGHTNESS_MODE_URI.equals(uri)) {

            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(NovelReaderActivity.this)) {
                BrightnessUtils.setBrightness(NovelReaderActivity.this, BrightnessUtils.getScreenBrightness(NovelReaderActivity.this));
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(NovelReaderActivity.this)) {
                BrightnessUtils.setBrightness(NovelReaderActivity.this, BrightnessUtils.getScreenBrightness(NovelReaderActivity.this));
            }
        }
    };


    // 设置对话框
    private ReadSettingDialog mSettingDialog;


    private String bookName;
    String bookId;
    /**
     * Set in onLoadChapter from mTxtChapters at the loader's chapter position. The purchase
     * requests, the retry button and the post-purchase reload all send this id.
     */
    String currentChapterId;
    private boolean isLocalBook;//是否是本地小说
    private boolean isLimitFree;//是否是限免小说
    /**
     * Copied from the loader in onLoadChapter. It picks the next chapter to prefetch, gives the
     * position to return to after a purchase, and gives the selection to restore when the order is
     * reversed.
     */
    int currentChapterPos;//当前章节的下标
    private ChapterContentBean chapterContentBean;
    /**
     * Backs the catalogue adapter. The 212 reply replaces it with a new parsed list, and
     * onCategoryFinish refills it in place.
     */
    List<TxtChapter> mTxtChapters = new ArrayList<>();
    /**
     * Holds the same chapters as BookChapterBean objects. Cache file names, the download-all index
     * and the loader's chapter list come from it.
     */
    private List<BookChapterBean> bookChapterList = new ArrayList<>();
    private boolean isOpenDrawLayout = false;
    /**
     * true means catalogue order is forward; the ll_oder click flips it together with the list
     * order.
     */
    private boolean isResever = true;//是否是正序 true为正 false为反序；默认是正序
    /**
     * Set just before a purchase request. When the re-fetched chapter arrives, openChapter clears
     * it and moves the loader back to currentChapterPos.
     */
    private boolean isBuyChapter = false;//需要购买某一章节
    /**
     * Decides how a 527 reply is handled: true saves one chapter under singleDownLoadTitle, false
     * continues the sequential run driven by startDownLoadIndex.
     */
    private boolean isSingleDownload;//单选下载
    /**
     * Set only by a catalogue download tap, so the not-bought toast appears for that tap and not
     * for silent prefetches.
     */
    private boolean isClickCatrgory = false;//点击下载章节
    /**
     * Titles collected by openChapter for chapters shown unbought; onDestroy deletes their cached
     * files.
     */
    private List<String> noBuyChapterList = new ArrayList<>();//未购买的章节
    /**
     * Next chapter index for the download-all run. It is incremented before saveChapter, which is
     * why saveChapter reads the title at index - 1.
     */
    private int startDownLoadIndex = 0;
    /**
     * While true, the 213 reply skips its next-chapter prefetch, so a prefetch does not interleave
     * with the sequential download run.
     */
    private boolean isDownloadingAll = false;//正在全部下载
    private String singleDownLoadTitle;
    /**
     * Set in onResume; onPause adds the time elapsed since then to the stored reading total.
     */
    private long enterTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_novel_reader;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        StatusBarUtils.transparencyBar(this);

        // The loading view is created once and reused by the catalogue request's animation.
        if (mLoadView == null) {
            mLoadView = new LoadingView(this);
        }
        //是否显示引导页
        isShowGuide();

        // Order matters here. setData creates mPageLoader, the setting dialog and the
        // adapter-independent views; initListener then attaches listeners to the loader;
        // initBookData runs last and starts loading chapters, whose callbacks depend on those
        // listeners.
        setData();

        initListener();

        initBookData();

    }

    /**
     * Shows the guide image only on the first read. The flag is written at once, so later openings
     * skip it. The image depends on isShowSimpleChinese, which defaults to true and so selects
     * img_guide_fan.
     */
    private void isShowGuide() {
        if (SharedPreUtils.getInstance().getBoolean("isFirstRead", false)) {
            iv_guide.setVisibility(View.GONE);
        } else {
            iv_guide.setVisibility(View.VISIBLE);
            SharedPreUtils.getInstance().putBoolean("isFirstRead", true);
            if (SharedPreUtils.getInstance().getBoolean("isShowSimpleChinese", true)) {
                iv_guide.setBackgroundResource(R.mipmap.img_guide_fan);
            } else {
                iv_guide.setBackgroundResource(R.mipmap.img_guide);
            }
        }

    }

    @SuppressLint("InvalidWakeLockTag")
    private void setData() {
        Intent intent = getIntent();
        // Missing string extras leave bookId and bookName null. isLocalBook later chooses between
        // the database path and the server path in initBookData.
        bookId = intent.getStringExtra("bookId");
        bookName = intent.getStringExtra("bookName");
        isLocalBook = intent.getBooleanExtra("isLocalBook", false);
        isOpenDrawLayout = intent.getBooleanExtra("isOpenDrawLayout", false);
        isLimitFree = intent.getBooleanExtra("isLimitFree", false);
        // Limited-free books hide the download-all bar; onDestroy also deletes all of their cached
        // chapter files.
        if (isLimitFree) {
            read_ll_downloadAll.setVisibility(View.GONE);
        } else {
            read_ll_downloadAll.setVisibility(View.VISIBLE);
        }


        // The checkbox mirrors the stored auto_buy flag when a user profile exists. Values other
        // than "1" and "0" leave the box unchanged.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            if (MyApplication.getInstance().getPersonalMessageBean().getAuto_buy().equals("1")) {
                mCheckBox.setChecked(true);
            } else if (MyApplication.getInstance().getPersonalMessageBean().getAuto_buy().equals("0")) {
                mCheckBox.setChecked(false);
            }
        }
        // The listener is attached after the initial setChecked, so restoring the state above does
        // not send an autoBuy request; only later toggles do.
        mCheckBox.setOnCheckedChangeListener((v, isChecked) -> {
            autoBuy(isChecked);
        });

        mTvToolbarTitle.setText(bookName);
        // 获取页面加载器
        if (mCollBook == null) {
            mCollBook = new CollBookBean();
        }
        mPageLoader = mPvReadPage.getPageLoader(false);
        // 禁止手势滑出目录
        mReadDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The dialog takes the page loader, so it has to be created after getPageLoader.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        toggleNightMode();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, intentFilter);
        // 初始化屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            // Auto mode copies the current system brightness into the window; otherwise the level
            // saved by ReadSettingManager is used.
            BrightnessUtils.setBrightness(this, BrightnessUtils.getScreenBrightness(this));
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        //初始化屏幕常亮类
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired in onResume and released in onPause, so the screen stays on only while this
        // screen is in front.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "keep bright");
        //隐藏SystemBar
        mPvReadPage.post(() -> hideSystemBar());
        // hideSystemBar was posted just above, so it runs once the page view is attached rather
        // than during this setup. The menu padding and margin are fixed here, before any toggle.
        initTopMenu();
        // 初始化底部菜单
        initBottomMenu();
        // When the caller asked for the catalogue, toggleMenu flips the bars' visibility and the
        // drawer opens over the first page.
        if (isOpenDrawLayout) {
            toggleMenu(true);
            mReadDlSlide.openDrawer(Gravity.START);
        }

    }

    private void initListener() {
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                // A plain chapter change only moves the catalogue highlight; content loading goes
                // through onLoadChapter.
                setCategorySelect(pos);

            }

            @Override
            public void onLoadChapter(List<TxtChapter> chapters, final int pos) {
                // For each chapter the loader hands over: a cached one hides the purchase buttons,
                // and if the first one is cached while the page is still loading, the chapter is
                // reopened on the next frame. An uncached one asks for the current chapter's
                // content; initBookContent's loadNumber gate lets only one such request through at
                // a time.
                currentChapterId = mTxtChapters.get(pos).getChapterId();
                for (int i = 0; i < chapters.size(); i++) {
                    TxtChapter chapter = chapters.get(i);
                    if (BookManager.isChapterCached(bookId, chapter.getTitle())) {
                        ll_buttons.setVisibility(View.GONE);
                        if (i == 0) {
                            // 页面仍在加载中时重新打开章节
                            if (mPageLoader.getPageStatus() == 1) {
                                mPvReadPage.post(() -> mPageLoader.openChapter());
                            }
                            mReadCategoryAdapter.notifyDataSetChanged();

                        }
                    } else {
                        initBookContent(mTxtChapters.get(pos).getChapterId());
                    }
                }
                // The position and highlight are synced after the loop so they reflect the
                // loader's current chapter.
                currentChapterPos = mPageLoader.getChapterPos();
                setCategorySelect(mPageLoader.getChapterPos());
                // 加载中或加载出错时禁用进度条
                if (mPageLoader.getPageStatus() == 1
                        || mPageLoader.getPageStatus() == 3) {
                    mReadSbChapterProgress.setEnabled(false);
                }

                // 隐藏提示
                mReadTvPageTip.setVisibility(View.GONE);
                // 进度归0
                mReadSbChapterProgress.setProgress(0);
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                // Cleared and refilled rather than reassigned, which keeps the same list object
                // that the adapter was built with.
                mTxtChapters.clear();
                mTxtChapters.addAll(chapters);
                mReadCategoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageCountChange(int count) {
                // The maximum is count - 1 because progress counts pages from 0: for 12 pages the
                // bar runs 0 to 11.
                mReadSbChapterProgress.setEnabled(true);
                mReadSbChapterProgress.setMax(count - 1);
                mReadSbChapterProgress.setProgress(0);
            }

            @Override
            public void onPageChange(final int pos) {
                // Posted to the seek bar's queue, so the new position is applied after the
                // loader's callback returns.
                mReadSbChapterProgress.post(() -> {
                    mReadSbChapterProgress.setProgress(pos);
                });
            }
        });
        // 初始化进度条
        mReadSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The tip only appears while the bottom menu is shown. It uses 1-based numbers:
                // progress 0 with a maximum of 11 reads "1/12".
                if (mReadLlBottomMenu.getVisibility() != View.VISIBLE) return;

                // 视图改变的时候更新提示
                mReadTvPageTip.setText((progress + 1) + "/" + (mReadSbChapterProgress.getMax() + 1));
                mReadTvPageTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The loader jumps only when the finger lifts, and only if the chosen page differs
                // from the current one, so a tap without movement causes no re-layout.
                int pagePos = mReadSbChapterProgress.getProgress();
                if (pagePos != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(pagePos);
                }
                // 隐藏提示
                mReadTvPageTip.setVisibility(View.GONE);
            }
        });

        // onTouch returns false when the tap was used to close the menu bars or the setting
        // dialog. A center tap toggles the menu, and page turns in both directions are always
        // allowed.
        mPvReadPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                return !hideReadMenu();
            }

            @Override
            public void center() {
                toggleMenu(true);
            }

            @Override
            public void cancel() {
            }

            @Override
            public boolean nextPage() {
                return true;
            }

            @Override
            public boolean prePage() {
                return true;
            }
        });
    }

    private void initBookData() {

        //二种情况 一：本地小说 二：在线小说
        if (isLocalBook) {//本地
            // Both the book record and its chapters come from the local database; the record
            // replaces the placeholder bean from setData.
            mCollBook = CollBookHelper.getsInstance().findBookById(bookId);
            bookChapterList = BookChapterHelper.getsInstance().findBookChaptersInRx(bookId);
            if (bookChapterList != null && bookChapterList.size() > 0) {
                for (int i = 0; i < bookChapterList.size(); i++) {
                    TxtChapter chapter = new TxtChapter();
                    chapter.setTitle(bookChapterList.get(i).getTitle());
                    chapter.setBookId(bookId);
                    chapter.setChapterId(bookChapterList.get(i).getChapterId());
                    // update_rq is stored as a string and parsed to a long only when it is
                    // non-empty; a non-numeric value makes Long.parseLong throw
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(bookChapterList.get(i).getUpdate_rq())) {
                        chapter.setUpdate_rq(Long.parseLong(bookChapterList.get(i).getUpdate_rq()));
                    }
                    mTxtChapters.add(chapter);
                }
                // Local books open with the menu toggled and the catalogue drawer open.
                toggleMenu(true);
                mReadDlSlide.openDrawer(Gravity.START);
                mRvReadCategory.setLayoutManager(new LinearLayoutManager(this));
                mReadCategoryAdapter = new ReadCategoryAdapter(this, mTxtChapters, bookChapterList);
                mRvReadCategory.setAdapter(mReadCategoryAdapter);
                // The first call highlights chapter 0, and the second call replaces that with the
                // loader's current position.
                if (mTxtChapters.size() > 0) {
                    setCategorySelect(0);
                }

                setCategorySelect(mPageLoader.getChapterPos());

                // A catalogue tap highlights the chapter, closes the drawer and jumps the loader
                // there; isSingleDownload is set so any 527 reply in the meantime is handled as a
                // single download.
                mReadCategoryAdapter.setOnItemClickListenre(pos -> {
                    isSingleDownload = true;
                    setCategorySelect(pos);
                    mReadDlSlide.closeDrawer(Gravity.START);
                    mPageLoader.skipToChapter(pos);
                });
                // The right-hand button toggles a chapter's cache file, BOOK_CACHE_PATH + bookId +
                // userID + separator + title + ".wy". For bookId "12" and userID "7" the folder is
                // "127". A missing file is downloaded; an existing one is deleted and the list
                // redrawn.
                mReadCategoryAdapter.setOnRightButtonClickListener((book, view) -> {
                    String bookIdInPath = book.getBookId() + SharedPreUtils.getInstance().getString("userID", "");
                    File file = new File(Constant.BOOK_CACHE_PATH + bookIdInPath + File.separator + book.getTitle() + ".wy");
                    if (!file.exists()) {
                        isSingleDownload = true;
                        isClickCatrgory = true;
                        singleDownLoadTitle = book.getTitle();
                        downloadContent(book.getChapterId());
                    } else {
                        file.delete();
                        mReadCategoryAdapter.notifyDataSetChanged();
                    }
                });

                // The loader gets the chapter list, and mCollBook is filled with chapters, id and
                // title before openBook, which reads that bean.
                mPageLoader.setChapterList(bookChapterList);
                mCollBook.setBookChapters(bookChapterList);
                mPageLoader.setChapterList(bookChapterList);
                mCollBook.set_id(bookId);  //设置当前的bookId
                mCollBook.setTitle(bookName);  //设置当前的bookTitle
                mPageLoader.openBook(mCollBook);
            } else {
                // With no stored chapters, the download icon is hidden and an error toast shown;
                // the loader is never opened.
                iv_startDownload.setVisibility(View.GONE);
                ToastUtils.showShort(NovelReaderActivity.this, getResources().getString(R.string.LOCAL_BOOK_ERROR));
            }
        } else {
            // Online books wait for the 212 reply, whose handler builds the catalogue through
            // setBookCategory.
            initNetCategory();
        }
    }

    /**
     * Asks for the catalogue with action getCatalogue; the reply arrives in onResponseEvent under
     * tag 212.
     */
    private void initNetCategory() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "getCatalogue");
        params.put("bookId", bookId);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 212);
    }


    /**
     * Sends a read request under tag 213 only while loadNumber is 0. The counter goes to 1 here,
     * and only a 213 reply with code 2 or 3 resets it, so calls made in between are dropped.
     */
    final void initBookContent(String chapterId) {
        // 同一时间只发起一次章节内容请求
        if (loadNumber == 0) {
            loadNumber++;
            HashMap<String, Object> params = new HashMap<>();
            params.put("ac", "read");
            params.put("bookId", bookId);
            params.put("chapterId", chapterId);
            // The uid is added only for a logged-in user; guests send the request without it.
            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            }
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 213);
        }
    }

    //开始下载章节内容
    private void downloadContent(String chapterId) {
        // Requests one chapter's text with action downChapter under tag 527. isSingleDownload, at
        // the moment the reply arrives, decides whether it is saved alone or continues the
        // download-all run.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "downChapter");
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 527);
    }

    /**
     * Sends autoBuy 1 or 0 under tag 526 for a logged-in user; the 526 reply copies the checkbox
     * state into the stored profile. Guests are sent to LoginActivity instead.
     */
    private void autoBuy(boolean isChecked) {
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ac", "saveAutoBuy");
            if (isChecked) {
                params.put("autoBuy", 1);
            } else {
                params.put("autoBuy", 0);
            }
            params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 526);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * The single-flight counter for initBookContent; it is only ever 0 or 1.
     */
    private int loadNumber = 0;

    //订阅这一章
    private void subThisChapter() {
        // Buys the current chapter under tag 215. isBuyChapter is set first, so that when the
        // chapter is fetched again after a successful purchase, openChapter moves the loader back
        // to currentChapterPos.
        isBuyChapter = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "buyBook");
        params.put("bookId", bookId);
        params.put("chapterId", currentChapterId);
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        }
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 215);
    }

    //购买多章节
    private void sunMoreChapter() {
        // The dialog receives the last chapter reply, and the flag it returns is sent unchanged
        // with action buyBookNext under tag 218. The only caller checks for a logged-in profile
        // first, which the getId call needs.
        isBuyChapter = true;
        RechargeDialog dialog = new RechargeDialog(this, chapterContentBean);
        dialog.show();
        dialog.setOnBuyMoreClickListener(flag -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ac", "buyBookNext");
            params.put("bookId", bookId);
            params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            params.put("flag", flag);
            params.put("chapterId", currentChapterId);
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 218);
            dialog.dismiss();
        });
    }

    /**
     * Reached from the confirm dialog after the 216 reply; that request is only sent for a
     * logged-in user, so the profile exists here.
     */
    private void addBookToShelf() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "addBookShelf");
        params.put("bookId", bookId);
        params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 205);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.tag != this) return;  // other screens share these types
        // Each branch matches the tag given to doPostV2. Within a branch, code 2 carries the reply
        // and event.status picks success or failure, code 3 shows a server error, and only the
        // catalogue branch reacts to code 1, by starting the loading animation.
        if (event.type == 212) {
            switch (event.code) {
                case 1:
                    mLoadView.startAnimation();
                    break;
                case 2:
                    mLoadView.stopAnimation();
                    if (event.status) {
                        // mTxtChapters is replaced by a new parsed list, which setBookCategory
                        // then hands to a new adapter. A null or empty result skips
                        // setBookCategory entirely.
                        mTxtChapters = JsonUtils.jsonToListForFastJson(event.data, TxtChapter.class);
                        if (mTxtChapters != null && mTxtChapters.size() > 0) {
                            setBookCategory(mTxtChapters);

                        }

                    } else {
                        ToastUtils.showShort(NovelReaderActivity.this, event.msg);
                    }
                    break;
                case 3:
                    mLoadView.stopAnimation();
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 526) {
            switch (event.code) {
                case 2:
                    ToastUtils.showShort(NovelReaderActivity.this, event.msg);
                    // The stored auto_buy flag is taken from the checkbox's current state, not
                    // from the reply body.
                    if (mCheckBox.isChecked()) {
                        MyApplication.getInstance().getPersonalMessageBean().setAuto_buy("1");
                    } else {
                        MyApplication.getInstance().getPersonalMessageBean().setAuto_buy("0");
                    }
                    break;
                case 3:
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    break;
            }

        } else if (event.type == 213) {
            switch (event.code) {
                case 2:
                    // The gate reopens first, so the prefetch and any later request can go through
                    // no matter how the rest of the reply turns out.
                    loadNumber = 0;
                    if (event.status) {
                        chapterContentBean = JsonUtils.jsonToObjectForFastJson(event.data, ChapterContentBean.class);
                        if (chapterContentBean != null) {
                            // isLimitFree is overwritten from every chapter reply, so the deletion
                            // in onDestroy follows the last chapter loaded.
                            isLimitFree = chapterContentBean.isLimitFree();
                            // event.isSingle is passed to openChapter as its buyType, where "1"
                            // and "2" choose the purchase button layout.
                            openChapter(event.isSingle, chapterContentBean);
                            // Prefetches the next chapter only if one exists and no download-all
                            // run is active. With 10 chapters, position 8 passes (8 <= 8) and
                            // fetches index 9; position 9 fetches nothing.
                            if (currentChapterPos <= bookChapterList.size() - 2 && !isDownloadingAll) {
                                isSingleDownload = true;
                                singleDownLoadTitle = bookChapterList.get(currentChapterPos + 1).getTitle();
                                downloadContent(bookChapterList.get(currentChapterPos + 1).getChapterId());
                            }
                        } else {
                            ToastUtils.showShort(NovelReaderActivity.this, getResources().getString(R.string.CHAPTER_ERROR));
                        }

                    } else {
                        ToastUtils.showShort(NovelReaderActivity.this, event.msg);
                    }
                    break;
                case 3:
                    loadNumber = 0;
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 527) {
            switch (event.code) {
                case 2:
                    if (event.status) {
                        ChapterContentBean chapterContentBean = JsonUtils.jsonToObjectForFastJson(event.data, ChapterContentBean.class);
                        if (chapterContentBean != null) {
                            // A single download is saved only when the reply marks the chapter as
                            // bought. Otherwise nothing is written, and the toast appears only
                            // when the download came from a catalogue tap.
                            if (isSingleDownload) {
                                if (chapterContentBean.isChapterStatus()) {
                                    saveChapter(chapterContentBean);
                                } else {
                                    if (isClickCatrgory) {
                                        isClickCatrgory = false;
                                        ToastUtils.showShort(NovelReaderActivity.this, getResources().getString(R.string.NOT_BUY_CHAPTER));
                                    }
                                }


                            } else {
                                // Before the last chapter, a bought reply advances the index,
                                // saves the chapter just received under the title at index - 1,
                                // and requests the next one. With 3 chapters, index 0 becomes 1
                                // and requests 1, then becomes 2 and requests 2, and the reply at
                                // index 2 takes the final branch. An unbought reply stops the run
                                // and resets the index to 0.
                                if (startDownLoadIndex < bookChapterList.size() - 1) {//未下载到最后一章
                                    if (chapterContentBean.isChapterStatus()) {
                                        startDownLoadIndex++;

                                        saveChapter(chapterContentBean);
                                        downloadContent(bookChapterList.get(startDownLoadIndex).getChapterId());
                                    } else {
                                        iv_startDownload.setVisibility(View.VISIBLE);
                                        progress_bar.setVisibility(View.GONE);
                                        startDownLoadIndex = 0;
                                        tv_download_status.setText(getResources().getString(R.string.DOWNLOAD_ALL));
                                        isDownloadingAll = false;
                                        ToastUtils.showShort(NovelReaderActivity.this, getResources().getString(R.string.NOT_BUY_CHAPTER1));
                                    }

                                } else {//下载到最后一章了
                                    // Reaching index size - 1 saves that chapter and ends the run:
                                    // the download bar is hidden and the index goes back to 0.
                                    if (chapterContentBean.isChapterStatus()) {
                                        startDownLoadIndex++;
                                        saveChapter(chapterContentBean);
                                    }
                                    // This runs whether or not the last chapter was bought, so an
                                    // unbought final chapter still ends the run with the finished
                                    // toast.
                                    read_ll_downloadAll.setVisibility(View.GONE);
                                    iv_startDownload.setVisibility(View.VISIBLE);
                                    progress_bar.setVisibility(View.GONE);
                                    startDownLoadIndex = 0;
                                    tv_download_status.setText(getResources().getString(R.string.DOWNLOAD_ALL));
                                    isDownloadingAll = false;
                                    ToastUtils.showShort(NovelReaderActivity.this, getResources().getString(R.string.DOWNLOAD_FINISHA));

                                }

                            }
                        }
                    } else {
                        // A false status only clears isDownloadingAll, which lets the next-chapter
                        // prefetch in the 213 branch run again.
                        isDownloadingAll = false;
                        ToastUtils.showShort(NovelReaderActivity.this, event.msg);
                    }
                    break;
                case 3:
                // Codes 3 and 4 restore the download bar but keep startDownLoadIndex, so tapping
                // download-all again resumes from the chapter that failed.
                case 4:
                    isDownloadingAll = false;
                    iv_startDownload.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);
                    tv_download_status.setText(getResources().getString(R.string.DOWNLOAD_ALL));
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    break;
            }

        } else if (event.type == 215) {
            switch (event.code) {
                case 2:
                    if (event.status) {
                        // After a successful purchase, the current chapter is requested again
                        // through the loadNumber gate, and event.zhye is written into the stored
                        // profile. A failed purchase shows the message and opens RechargeActivity.
                        initBookContent(currentChapterId);
                        PersonalMessageBean personalMessageBean = MyApplication.getInstance().getPersonalMessageBean();
                        personalMessageBean.setZhye(event.zhye);
                        MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
                    } else {
                        ToastUtils.showShort(NovelReaderActivity.this, event.msg);
                        startActivity(new Intent(NovelReaderActivity.this, RechargeActivity.class));
                    }
                    break;
                case 3:
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 218) {
            switch (event.code) {
                case 2:
                    if (event.status) {
                        // Same handling as a single-chapter purchase, except that a failure only
                        // shows the message and does not open the recharge screen.
                        initBookContent(currentChapterId);
                        PersonalMessageBean personalMessageBean = MyApplication.getInstance().getPersonalMessageBean();
                        personalMessageBean.setZhye(event.zhye);
                        MyApplication.getInstance().setPersonalMessageBean(personalMessageBean);
                    } else {
                        ToastUtils.showShort(NovelReaderActivity.this, event.msg);
                    }
                    break;
                case 3:
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 216) {
            switch (event.code) {
                case 2:
                    if (event.status) {
                        // A true status closes the screen at once. A false one offers to add the
                        // book through addBookToShelf, whose 205 reply closes the screen;
                        // cancelling closes it directly.
                        ActivityManagerUtils.getInstance().removeActivity(NovelReaderActivity.this);
                        finish();
                    } else {
                        confirmDialog = new ConfirmDialog(this);
                        confirmDialog.show();
                        confirmDialog.setOnConfirmButtonClickListener(() -> {
                            addBookToShelf();
                        });
                        confirmDialog.setOnCancelButtonClickListener(() -> {
                            ActivityManagerUtils.getInstance().removeActivity(NovelReaderActivity.this);
                            finish();
                        });
                    }
                    break;
                case 3:
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 205) {
            //添加小说到书架
            switch (event.code) {
                case 2:
                    // The screen closes after the shelf request whether it succeeds or hits a
                    // server error.
                    ActivityManagerUtils.getInstance().removeActivity(NovelReaderActivity.this);
                    finish();
                    break;
                case 3:
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    finish();
                    break;
            }
        } else if (event.type == 525) {
            // Only a server error on the reading-time report is handled, and it closes the screen.
            switch (event.code) {
                case 3:
                    ToastUtils.showShort(NovelReaderActivity.this, R.string.SERVER_ERROR);
                    finish();
                    break;
            }
        }
    }

    //设置章节信息
    private void setBookCategory(List<TxtChapter> list) {
        // Rebuilds bookChapterList from the parsed catalogue in the same order, so each index
        // matches list; update_rq is turned back into a string by appending "".
        bookChapterList.clear();

        for (int i = 0; i < list.size(); i++) {
            BookChapterBean chapterBean = new BookChapterBean();
            chapterBean.setBookId(bookId);
            chapterBean.setTitle(list.get(i).getTitle());
            chapterBean.setChapterId(list.get(i).getChapterId());
            chapterBean.setUpdate_rq(list.get(i).getUpdate_rq() + "");
            bookChapterList.add(chapterBean);
        }

        // A fresh adapter is built over both lists on every catalogue load.
        mRvReadCategory.setLayoutManager(new LinearLayoutManager(this));
        mReadCategoryAdapter = new ReadCategoryAdapter(this, list, bookChapterList);
        mRvReadCategory.setAdapter(mReadCategoryAdapter);
        if (mTxtChapters.size() > 0) {
            setCategorySelect(0);
        }
        mReadCategoryAdapter.setOnItemClickListenre(pos -> {
            isSingleDownload = true;
            setCategorySelect(pos);
            mReadDlSlide.closeDrawer(Gravity.START);
            mPageLoader.skipToChapter(pos);
        });
        mReadCategoryAdapter.setOnRightButtonClickListener((book, view) -> {
            String bookIdInPath = book.getBookId() + SharedPreUtils.getInstance().getString("userID", "");
            File file = new File(Constant.BOOK_CACHE_PATH + bookIdInPath + File.separator + book.getTitle() + ".wy");
            if (!file.exists()) {
                isSingleDownload = true;
                isClickCatrgory = true;
                singleDownLoadTitle = book.getTitle();
                downloadContent(book.getChapterId());
            } else {
                file.delete();
                mReadCategoryAdapter.notifyDataSetChanged();
            }
        });
        // Stored chapters are replaced only when the server list is longer: 50 stored and 52
        // received triggers the replace, while an equal or shorter list keeps the database as it
        // is.
        List<BookChapterBean> bookChapters = BookChapterHelper.getsInstance().findBookChaptersInRx(bookId);
        if (bookChapterList.size() > bookChapters.size()) {
            BookChapterHelper.getsInstance().removeBookChapters(bookId);
            BookChapterHelper.getsInstance().saveBookChaptersWithAsync(bookChapterList);
        }
        // As in the local path, the bean gets chapters, id and title before openBook.
        mCollBook.setBookChapters(bookChapterList);
        mPageLoader.setChapterList(bookChapterList);
        mCollBook.set_id(bookId);  //设置当前的bookId
        mCollBook.setTitle(bookName);  //设置当前的bookTitle
        mPageLoader.openBook(mCollBook);

    }

    /**
     * 设置选择项
     *
     * @param pos
     */
    final void setCategorySelect(int pos) {
        // Marks only the entry at pos. A position outside 0..size-1, such as -1, leaves nothing
        // selected.
        for (int i = 0; i < mTxtChapters.size(); i++) {
            TxtChapter chapter = mTxtChapters.get(i);
            if (i == pos) {
                chapter.setSelect(true);
            } else {
                chapter.setSelect(false);
            }
        }
        if (mReadCategoryAdapter != null) {
            mReadCategoryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Non-empty HTML is converted to plain text with Html.fromHtml and saved under the title of
     * the loader's current chapter; empty HTML shows the retry button instead.
     */
    private void openChapter(String buyType, ChapterContentBean chapterContentBean) {

        String chapterHtml = chapterContentBean.getChapterHtml();
        if (!TextUtils.isEmpty(chapterHtml)) {
            btn_repeat.setVisibility(View.GONE);
            BookSaveUtils.getInstance().saveChapterInfo(bookId, bookChapterList.get(mPageLoader.getChapterPos()).getTitle(), Html.fromHtml(chapterHtml).toString());
            // 页面仍在加载中时重新打开章节
            if (mPageLoader.getPageStatus() == 1) {
                mPvReadPage.post(() -> mPageLoader.openChapter());
            }
            // After a purchase, the loader moves back to the chapter that was bought.
            if (isBuyChapter) {
                isBuyChapter = false;
                mPageLoader.skipToChapter(currentChapterPos);
            }
            mReadCategoryAdapter.notifyDataSetChanged();
            // For an unbought chapter, its title is queued for deletion in onDestroy, the seek bar
            // is disabled and the purchase buttons are shown. buyType "1" shows a single
            // whole-book button, "2" shows the one-chapter and multi-chapter buttons, and any
            // other value leaves the labels as they were.
            if (chapterContentBean.isChapterStatus()) {//购买状态为已购状态
                ll_buttons.setVisibility(View.GONE);
            } else {//未购状态
                noBuyChapterList.add(bookChapterList.get(mPageLoader.getChapterPos()).getTitle());
                mReadSbChapterProgress.setEnabled(false);
                ll_buttons.setVisibility(View.VISIBLE);
                if (buyType.equals("1")) {//包本未购
                    btn_recharge_one.setText(getResources().getString(R.string.BUY_WHOLE_BOOK));
                    btn_recharge_more.setVisibility(View.GONE);
                } else if (buyType.equals("2")) {
                    btn_recharge_one.setText(getResources().getString(R.string.BUY_ONE_CHAPTER));
                    btn_recharge_more.setVisibility(View.VISIBLE);
                }
            }

        } else {
            btn_repeat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title comes from singleDownLoadTitle for a single download, or from index - 1 in a
     * download-all run, because the run increments startDownLoadIndex before calling this method.
     */
    private void saveChapter(ChapterContentBean chapterContentBean) {
        String chapterHtml = chapterContentBean.getChapterHtml();
        if (!TextUtils.isEmpty(chapterHtml)) {
            btn_repeat.setVisibility(View.GONE);
            if (isSingleDownload) {
                BookSaveUtils.getInstance().saveChapterInfo(bookId, singleDownLoadTitle, Html.fromHtml(chapterHtml).toString());
            } else {
                BookSaveUtils.getInstance().saveChapterInfo(bookId, bookChapterList.get(startDownLoadIndex - 1).getTitle(), Html.fromHtml(chapterHtml).toString());
            }
            mReadCategoryAdapter.notifyDataSetChanged();
        } else {
            btn_repeat.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 注册亮度观察者
     */
    private void registerBrightObserver() {
        // Unregisters first, so the observer never ends up registered twice; any failure is logged
        // and isRegistered stays false.
        try {
            if (mBrightObserver != null && !isRegistered) {
                final ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable t) {
            Log.e(TAG, "[jdoe] register mBrightObserver error! " + t);
        }
    }

    /**
     * 取消亮度观察者
     */
    private void unregisterBrightObserver() {
        // Runs only when isRegistered is true; errors are logged and not rethrown.
        try {
            if (mBrightObserver != null && isRegistered) {
                final ContentResolver cr = this.getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable t) {
            Log.e(TAG, "unregister BrightnessObserver error! " + t);
        }
    }

    /**
     * 初始化菜单动画
     */
    private void initMenuAnim() {
        // mTopInAnim being set means all four animations are already loaded.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * 切换菜单栏的可视状态
     */
    private void toggleMenu(boolean hideNavigationBar) {
        // The top bar's visibility decides the direction. Closing hides the system bars only when
        // hideNavigationBar is true, and the settings button passes false. Opening always shows
        // them.
        initMenuAnim();
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            // 关闭
            mReadAblTopMenu.startAnimation(mTopOutAnim);
            mReadLlBottomMenu.startAnimation(mBottomOutAnim);
            mReadAblTopMenu.setVisibility(View.GONE);
            mReadLlBottomMenu.setVisibility(View.GONE);
            mReadTvPageTip.setVisibility(View.GONE);
            if (hideNavigationBar)
                hideSystemBar();
        } else {
            mReadAblTopMenu.setVisibility(View.VISIBLE);
            mReadLlBottomMenu.setVisibility(View.VISIBLE);
            mReadAblTopMenu.startAnimation(mTopInAnim);
            mReadLlBottomMenu.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    /**
     * 初始化底部菜单
     */
    private void initBottomMenu() {
        //判读是否全屏
        if (ReadSettingManager.getInstance().isFullScreen()) {
            // In full screen the bottom menu is lifted by the navigation bar's height; otherwise
            // its margin goes back to 0.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            mReadLlBottomMenu.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mReadLlBottomMenu.getLayoutParams();
            params.bottomMargin = 0;
            mReadLlBottomMenu.setLayoutParams(params);
        }
    }

    /**
     * 初始化顶部菜单
     */
    private void initTopMenu() {
        // On API 19 and above the top bar is padded by the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            mReadAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * The navigation bar is hidden or shown only in full-screen mode; the status bar always
     * follows.
     */
    private void hideSystemBar() {
        StatusBarUtils.hideStableStatusBar(this);
        if (ReadSettingManager.getInstance().isFullScreen())
            StatusBarUtils.hideStableNavBar(this);
    }

    private void showSystemBar() {
        StatusBarUtils.showUnStableStatusBar(this);
        if (ReadSettingManager.getInstance().isFullScreen())
            StatusBarUtils.showUnStableNavBar(this);
    }

    /**
     * The system bars are always hidden first. The method returns true only when it closed the
     * menu bars or the setting dialog, and the touch listener uses that to consume the tap.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }

        return false;
    }

    /**
     * The label names the mode that the next tap switches to: in night mode it offers day time
     * with the morning icon.
     */
    private void toggleNightMode() {
        if (isNightMode) {
            mReadTvNightMode.setText(StringUtils.getString(R.string.DAY_TIME));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.read_menu_morning);
            mReadTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            mReadTvNightMode.setText(StringUtils.getString(R.string.AT_NIGHT));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.read_menu_night);
            mReadTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /*******************************back*******************************/

    @Override
    public void onBackPressed() {
        // Back is handled in this order: a visible menu closes only outside full screen, while in
        // full screen the press goes straight to super. Otherwise an open setting dialog is
        // dismissed, then an open drawer is closed, and only after that does super finish the
        // screen.
        if (mReadAblTopMenu.getVisibility() == View.VISIBLE) {
            // 非全屏下才收缩，全屏下直接退出
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        } else if (mReadDlSlide.isDrawerOpen(Gravity.START)) {
            mReadDlSlide.closeDrawer(Gravity.START);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 进入前台后，注册亮度监听
        registerBrightObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with release in onPause, so each resume holds the lock exactly once.
        mWakeLock.acquire();
        enterTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The read position is saved on every pause, through the loader.
        mWakeLock.release();
        // save collBook 记录
        mPageLoader.saveRecord();

        //收集用户阅读时长
        long localReadTime = System.currentTimeMillis();
        // The total is kept in milliseconds as a string and grows across sessions. A stored
        // 1,500,000 plus 400,000 elapsed gives 1,900,000.
        long basicTime = Long.parseLong(SharedPreUtils.getInstance().getString("readTime", "0"));
        long readTime = localReadTime - enterTime + basicTime;

        SharedPreUtils.getInstance().putString("readTime", readTime + "");
        // Integer division: 1,900,000 / 1000 / 60 = 31, which is above 30 and sends save30Minute
        // under tag 525. The total is not reset here, so every later pause sends it again.
        long minutes = readTime / 1000 / 60;
        if (minutes > 30) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ac", "save30Minute");
            if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            }
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 525);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // 进入后台后，取消亮度监听
        unregisterBrightObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Limited-free books lose every cached chapter file, and chapters shown unbought lose
        // theirs. Both use the same BOOK_CACHE_PATH + bookId + userID folder as the download code.
        if (isLimitFree) {
            for (int i = 0; i < bookChapterList.size(); i++) {
                String bookIndir = bookId + SharedPreUtils.getInstance().getString("userID", "");
                File file = new File(Constant.BOOK_CACHE_PATH + bookIndir + File.separator + bookChapterList.get(i).getTitle() + ".wy");
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        for (int i = 0; i < noBuyChapterList.size(); i++) {
            String bookIndir = bookId + SharedPreUtils.getInstance().getString("userID", "");
            File file = new File(Constant.BOOK_CACHE_PATH + bookIndir + File.separator + noBuyChapterList.get(i) + ".wy");
            if (file.exists()) {
                file.delete();
            }
        }

        // Undoes the receiver registration from setData before the loader closes the book.
        unregisterReceiver(mReceiver);
        mPageLoader.closeBook();
    }


    @OnClick({R.id.read_tv_category, R.id.read_tv_pre_chapter, R.id.read_tv_next_chapter, R.id.read_tv_night_mode, R.id.read_tv_setting,
            R.id.btn_recharge_more, R.id.btn_recharge_one, R.id.btn_repeat, R.id.ll_oder, R.id.tv_toolbar_title, R.id.iv_guide, R.id.read_ll_downloadAll, R.id.read_ll_clearCache,
            R.id.ll_switch_chapter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.read_tv_category:
                setCategorySelect(mPageLoader.getChapterPos());
                toggleMenu(true);
                mReadDlSlide.openDrawer(Gravity.START);
                break;
            case R.id.read_tv_pre_chapter:
                // skipPreChapter and skipNextChapter return the new chapter position, which the
                // highlight then follows.
                setCategorySelect(mPageLoader.skipPreChapter());
                break;
            case R.id.read_tv_next_chapter:
                setCategorySelect(mPageLoader.skipNextChapter());
                break;
            case R.id.read_tv_night_mode:
                // Flips the flag, then updates both the page rendering and the button label.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();
                break;
            case R.id.read_tv_setting:
                // Passing false closes the menu without hiding the system bars before the dialog
                // shows.
                toggleMenu(false);
                mSettingDialog.show();
                break;
            case R.id.btn_recharge_more:
                // Purchases need a logged-in profile. Otherwise LoginActivity starts with request
                // code 1, and onActivityResult shows a prompt when the result code is 1.
                if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                    sunMoreChapter();

                } else {
                    Intent intent = new Intent();
                    intent.putExtra("className", "NovelReaderActivity");
                    intent.setClass(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.btn_recharge_one:
                if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                    subThisChapter();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("className", "NovelReaderActivity");
                    intent.setClass(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.btn_repeat:
                // The retry button re-requests the current chapter, still through the loadNumber
                // gate.
                initBookContent(currentChapterId);
                break;
            case R.id.ll_oder:
                // Both lists are reversed together to keep their indexes aligned. The highlight is
                // mirrored: with 10 chapters, position 2 becomes 10 - 2 - 1 = 7, and the label
                // then names the order a tap would switch back to.
                Collections.reverse(mTxtChapters);
                Collections.reverse(bookChapterList);
                mPageLoader.setChapterList(bookChapterList);
                mReadCategoryAdapter.notifyDataSetChanged();
                if (isResever) {
                    isResever = false;
                    tv_oder.setText("正序");
                    mPvReadPage.setIsRever(true);
                    mPageLoader.setIsRever(true);
                    setCategorySelect(bookChapterList.size() - currentChapterPos - 1);

                } else {
                    isResever = true;
                    tv_oder.setText("倒序");
                    mPvReadPage.setIsRever(false);
                    mPageLoader.setIsRever(false);
                    setCategorySelect(currentChapterPos);

                }
                break;
            case R.id.ll_switch_chapter: {
                // 按章节区间跳转目录，每个区间100章
                SwitchChapterDialog switchChapterDialog = new SwitchChapterDialog(this, bookChapterList.size());
                switchChapterDialog.show();
                switchChapterDialog.setOnChapterAreaSwitchListenre(area -> {
                    switchChapterDialog.dismiss();
                    if (area == 0) {
                        mRvReadCategory.scrollToPosition(0);
                        ((LinearLayoutManager) mRvReadCategory.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    } else {
                        ((LinearLayoutManager) mRvReadCategory.getLayoutManager()).scrollToPositionWithOffset(area * 100, 0);
                    }
                });
                break;
            }
            case R.id.iv_guide:
                iv_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_toolbar_title://退出阅读
                // Offline, the screen closes without the shelf check. A logged-in user triggers
                // the 216 shelf query, whose reply decides how to close; guests close at once.
                if (!NetWorkUtil.isNetworkConnected(this)) {
                    ActivityManagerUtils.getInstance().removeActivity(this);
                    finish();
                    return;
                }
                if (MyApplication.getInstance().getPersonalMessageBean() != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("ac", "getIsInBookShelf");
                    params.put("bookId", bookId);
                    params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                    OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, NovelReaderActivity.this, params, 216);
                } else {
                    ActivityManagerUtils.getInstance().removeActivity(this);
                    finish();
                }

                break;
            case R.id.read_ll_downloadAll:
                // Starts at startDownLoadIndex, which is 0 unless an earlier run stopped on a
                // server error. isSingleDownload is set to false so that each 527 reply goes to
                // the run branch.
                if (bookChapterList != null && bookChapterList.size() > 0) {
                    isSingleDownload = false;
                    isDownloadingAll = true;
                    tv_download_status.setText(getResources().getString(R.string.DOWNLOADING));
                    iv_startDownload.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.VISIBLE);
                    downloadContent(bookChapterList.get(startDownLoadIndex).getChapterId());
                }


                break;
            case R.id.read_ll_clearCache:
                //清除缓存
                if (mReadCategoryAdapter != null) {
                    // Deletes every chapter file of this book for the current user. It runs only
                    // once an adapter exists, so the list can be redrawn afterwards.
                    for (int i = 0; i < bookChapterList.size(); i++) {
                        String bookIndir = bookId + SharedPreUtils.getInstance().getString("userID", "");
                        File file = new File(Constant.BOOK_CACHE_PATH + bookIndir + File.separator + bookChapterList.get(i).getTitle() + ".wy");
                        if (file.exists()) {
                            file.delete();

                        }
                    }

                    mReadCategoryAdapter.notifyDataSetChanged();
                    ToastUtils.showShort(NovelReaderActivity.this, "清除成功");
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: any returning activity that sets result 1 triggers the
        // prompt.
        if (resultCode == 1) {
            ToastUtils.showShort(NovelReaderActivity.this, "登錄成功，請購買!!!");
        }

    }


}
