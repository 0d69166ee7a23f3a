// Stand-in for SmartRefreshLayout: a container that runs its refresh and load-more listeners and keeps their state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private BallPulseFooter footer;
    private float footerHeight = 60;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableLoadMore = true;

    private final Runnable endRefresh = () -> refreshing = false;
    private final Runnable endLoadMore = () -> {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshFooter(BallPulseFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(loading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerPixels(), Gravity.BOTTOM));
    }

    /** Height in dp. */
    public void setFooterHeight(float height) {
        footerHeight = height;
        if (footer != null) {
            footer.getLayoutParams().height = footerPixels();
            footer.requestLayout();
        }
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /** Starts a refresh as a pull down would; false while one is running. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        removeCallbacks(endRefresh);
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a pull up would; false while busy, disabled or out of data. */
    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData || !enableLoadMore) {
            return false;
        }
        removeCallbacks(endLoadMore);
        loading = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        // As with autoRefresh, this listener is called at once, with no footer animation first.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public void finishRefresh() {
        endRefresh.run();
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(endRefresh, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(endLoadMore, delayed);
    }

    private int footerPixels() {
        return Math.round(footerHeight * getResources().getDisplayMetrics().density);
    }
}
