/*
 * Shows a reader's pages and turns them by touch. onTouchEvent sorts each gesture into a tap, a
 * horizontal drag or neither. It asks allowTurn whether the loader and the listener permit a turn,
 * then ends the gesture with commitTurn or cancelTurn. Both of those call settle, which starts the
 * Scroller. computeScroll copies the scroll position into mOffset and clears mDirection when the
 * scroll ends. onDraw reads mDirection, mCommitted and mOffset to pick the two pages it shows and
 * where they sit; once no turn is under way it draws only the loader's current page.
 */
package com.calbenia.mys.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calbenia.mys.utils.ReadSettingManager;

/**
 * Draws the PageLoader's current page. A tap in the middle calls center(); a tap on the left
 * third turns back, elsewhere forward; a horizontal swipe turns the page with the page mode's
 * animation, or is cancelled when the finger comes back.
 */
public class PageView extends View {
    public static final int PAGE_MODE_COVER = 0;
    public static final int PAGE_MODE_SLIDE = 1;
    public static final int PAGE_MODE_NONE = 2;
    /**
     * Which page drawLayer paints: CUR is the loader's current page, NEXT and PREV are its
     * neighbours, and SNAPSHOT is the bitmap of the page that was just left.
     */
    private static final int LAYER_CUR = 0, LAYER_NEXT = 1, LAYER_PREV = 2, LAYER_SNAPSHOT = 3;

    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Down coordinates; every later move and up is measured against them.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Set once the finger passes the touch slop on either axis; after that the gesture can no
     * longer be a tap.
     */
    private boolean mMoved;
    /**
     * True when the listener's onTouch refused the gesture; moves and the up are then ignored
     * until the next down.
     */
    private boolean mSkipTouch;
    /** 1 turning forward, -1 back, 0 no turn under way. */
    private int mDirection;
    /**
     * True once the loader has turned; CUR then shows the new page and SNAPSHOT the old one.
     */
    private boolean mCommitted;
    /** Left edge of the lower page of the two on screen (the earlier one in reading order). */
    private float mOffset;
    /** The page being left, drawn while it moves away. */
    private Bitmap mSnapshot;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The loader of this view, made on the first call; local and online books read the same files. */
    public PageLoader getPageLoader(boolean isLocal) {
        // Made lazily, so setIsRever also creates the loader if no one has asked for it yet.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this);
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setIsRever(boolean isRever) {
        getPageLoader(false).setIsRever(isRever);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropped so that commitTurn builds a new bitmap at the new size.
        mSnapshot = null;
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader == null) return;
        if (mDirection == 0) {
            mPageLoader.drawPage(canvas);
            return;
        }
        boolean forward = mDirection > 0;
        // Example, forward before commit: lower is CUR and higher is NEXT. After a forward commit
        // the old page (SNAPSHOT) is lower and the new current page is higher. Going back, PREV
        // lies below until the commit, after which the turned-to page (CUR) is lower and the old
        // page (SNAPSHOT) is higher.
        int lower = forward ? (mCommitted ? LAYER_SNAPSHOT : LAYER_CUR) : (mCommitted ? LAYER_CUR : LAYER_PREV);
        int higher = forward ? (mCommitted ? LAYER_CUR : LAYER_NEXT) : (mCommitted ? LAYER_SNAPSHOT : LAYER_CUR);
        // In slide mode the later page sits just right of the earlier one and moves with it.
        // Otherwise it stays fixed at 0 and the earlier page is drawn over it, covering or
        // uncovering it.
        if (ReadSettingManager.getInstance().getPageMode() == PAGE_MODE_SLIDE) {
            drawLayer(canvas, higher, mOffset + getWidth());
        } else {
            drawLayer(canvas, higher, 0);
        }
        // Drawn last so the earlier page lies on top in cover mode.
        drawLayer(canvas, lower, mOffset);
    }

    private void drawLayer(Canvas canvas, int layer, float x) {
        canvas.save();
        canvas.translate(x, 0);
        // Clipping to one page keeps a page shifted by x from spilling into the other page's area.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        if (layer == LAYER_CUR) {
            mPageLoader.drawPage(canvas);
        } else if (layer == LAYER_SNAPSHOT) {
            canvas.drawBitmap(mSnapshot, 0, 0, null);
        } else {
            mPageLoader.drawNeighbour(canvas, layer == LAYER_NEXT);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageLoader == null) return false;
        // Measured from the previous down; on ACTION_DOWN the value is unused.
        float dx = event.getX() - mDownX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mDirection = 0;
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                mSkipTouch = mTouchListener != null && !mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSkipTouch) break;
                // The direction is decided only once, when the slop is first passed. A mostly
                // vertical start sets mMoved without a turn, so that gesture does nothing.
                if (!mMoved && (Math.abs(dx) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop)) {
                    mMoved = true;
                    // A leftward drag (dx < 0) turns forward and starts with the current page at
                    // 0. A rightward drag turns back and starts with the previous page off screen
                    // at -width.
                    if (Math.abs(dx) > mTouchSlop && allowTurn(dx < 0)) {
                        mDirection = dx < 0 ? 1 : -1;
                        mCommitted = false;
                        mOffset = dx < 0 ? 0 : -getWidth();
                    }
                }
                if (mDirection != 0 && ReadSettingManager.getInstance().getPageMode() != PAGE_MODE_NONE) {
                    // Forward: offset = min(0, dx), so dragging left by 300 puts the current page
                    // at -300 and it can't move right of 0. Back: offset = max(0, dx) - width, so
                    // dragging right by 300 puts the previous page at 300 - width. With no
                    // animation mode the offset is never updated and the turn happens on release.
                    mOffset = mDirection > 0 ? Math.min(0, dx) : Math.max(0, dx) - getWidth();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSkipTouch) break;
                if (!mMoved) {
                    tap(event.getX(), event.getY());
                } else if (mDirection != 0) {
                    // The turn goes through only if the finger ends on the side it started toward;
                    // a finger that came back past the down point, or exactly to it, cancels.
                    if (mDirection > 0 ? dx < 0 : dx > 0) {
                        commitTurn();
                    } else {
                        cancelTurn();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A turn already committed is left to finish its settle.
                if (mDirection != 0 && !mCommitted) cancelTurn();
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        int w = getWidth(), h = getHeight();
        // The middle ninth of the view: the central third on both axes.
        if (x > w / 3f && x < w * 2 / 3f && y > h / 3f && y < h * 2 / 3f) {
            if (mTouchListener != null) mTouchListener.center();
            return;
        }
        // With w = 1080, x < 360 turns back; every other tap outside the middle ninth turns
        // forward, including the middle column's top and bottom.
        boolean forward = x >= w / 3f;
        if (allowTurn(forward)) {
            mDirection = forward ? 1 : -1;
            mOffset = forward ? 0 : -w;
            commitTurn();
        }
    }

    private boolean allowTurn(boolean forward) {
        // The listener's nextPage or prePage is asked only when the loader can turn; with no
        // listener the loader alone decides.
        if (!mPageLoader.canTurn(forward)) return false;
        return mTouchListener == null || (forward ? mTouchListener.nextPage() : mTouchListener.prePage());
    }

    /** Turns the page in the loader, then lets the page left behind slide away. */
    private void commitTurn() {
        boolean forward = mDirection > 0;
        // With no animation, or before layout when the width is 0, the turn is done at once with
        // no snapshot.
        if (ReadSettingManager.getInstance().getPageMode() == PAGE_MODE_NONE || getWidth() == 0) {
            mDirection = 0;
            mPageLoader.turn(forward);
            invalidate();
            return;
        }
        // The bitmap is reused across turns; onSizeChanged drops it when the size changes.
        if (mSnapshot == null) {
            mSnapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Captured before turn() so that it holds the page being left.
        mPageLoader.drawPage(new Canvas(mSnapshot));
        mPageLoader.turn(forward);
        mCommitted = true;
        // Forward: the old page slides out to -width. Back: the turned-to page slides in to 0.
        settle(forward ? -getWidth() : 0);
    }

    private void cancelTurn() {
        if (mTouchListener != null) mTouchListener.cancel();
        // Sends the moving page back: forward returns the current page to 0, back returns the
        // previous page to -width.
        settle(mDirection > 0 ? 0 : -getWidth());
    }

    private void settle(int target) {
        int distance = target - (int) mOffset;
        // The duration scales with the distance: a full width takes 400 ms, so 540 px of a 1080 px
        // view takes 200 ms. Math.max keeps a zero width from dividing by zero.
        mScroller.startScroll((int) mOffset, 0, distance, 0, Math.abs(distance) * 400 / Math.max(1, getWidth()));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            // With mDirection at 0, the next onDraw shows only the current page.
            if (mScroller.isFinished()) mDirection = 0;
            invalidate();
        }
    }

    public interface TouchListener {
        /** Called on each touch down; false consumes the whole gesture. */
        boolean onTouch();

        void center();

        void cancel();

        /** Whether a turn forward may go ahead. */
        boolean nextPage();

        boolean prePage();
    }
}
