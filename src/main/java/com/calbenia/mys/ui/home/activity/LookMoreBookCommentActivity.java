/*
 * Loads comments from the server one page at a time and appends each page as the user scrolls.
 * initData checks connectivity, reads bookId, builds the adapter and pull handlers, then asks for
 * page 1. initCommentList posts each request, and the reply arrives as a ResponseEvent on the main
 * thread in onResponseEvent. pageIndex and the bean list are shared by all three paths: refresh
 * resets both, load-more advances the page, and the reply handler appends rows, decides whether
 * more pages exist and rolls the page back after a failure.
 */
package com.calbenia.mys.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.http.prop.ConfigUrl;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.adapter.BookDetailMoreCommentAdapter;
import com.calbenia.mys.ui.home.bean.BookDetailMoreCommentBean;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of every comment on the book named by the "bookId" extra. A row opens the comment's
 * detail, an avatar the commenter's page.
 */
public class LookMoreBookCommentActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;
    @BindView(R.id.rel_main)
    RelativeLayout rel_main;

    private LoadingView mLoadingView;
    private BookDetailMoreCommentAdapter bookDetailMoreCommentAdapter;
    private List<BookDetailMoreCommentBean> bookDetailMoreCommentBeans;
    private String bookId;
    /**
     * Page last requested, counting from 1. The same value is compared with responseEvent.pages to
     * decide when load-more stops.
     */
    private int pageIndex = 1;

    @OnClick(R.id.rel_back)
    void finishCurrentActivity() {
        // Undoes the addActivity call made in initData before the activity closes.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.MORE_COMMENT));
        // Connectivity is checked only once, here. The request below is sent either way, and
        // onResponseEvent switches these two views again when a reply or a failure arrives.
        if (NetWorkUtil.isNetworkConnected(this)) {
            iv_no_net.setVisibility(View.GONE);
            rel_main.setVisibility(View.VISIBLE);
        } else {
            iv_no_net.setVisibility(View.VISIBLE);
            rel_main.setVisibility(View.GONE);
        }
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        bookId = getIntent().getStringExtra("bookId");
        // Must run before the first request, because the reply handler appends to the list and
        // adapter that initAdapter creates.
        initAdapter();
        initCommentList(pageIndex);
    }

    private void initAdapter() {
        bookDetailMoreCommentBeans = new ArrayList<>();
        bookDetailMoreCommentAdapter = new BookDetailMoreCommentAdapter(this, bookDetailMoreCommentBeans);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(bookDetailMoreCommentAdapter);

        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40f);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh header is told to close after 2000 ms; a reply also calls
            // finishRefresh().
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            // Old rows are dropped and redrawn before page 1 is requested, so click positions
            // never point into stale data.
            bookDetailMoreCommentBeans.clear();
            bookDetailMoreCommentAdapter.notifyDataSetChanged();
            initCommentList(pageIndex);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            // The page moves forward before the request is sent. If the request fails, codes 3 and
            // 4 step it back, so the next pull asks for the same page. Example: a failed request
            // for page 3 leaves pageIndex at 2, and the next pull requests page 3 again.
            pageIndex++;
            initCommentList(pageIndex);
        });

        //评论头像的点击
        bookDetailMoreCommentAdapter.setOnHeadImageClickListener(position -> {
            Intent intent = new Intent();
            // position indexes bookDetailMoreCommentBeans, the same list the adapter was built
            // with.
            intent.putExtra("userId", bookDetailMoreCommentBeans.get(position).getUid());
            intent.setClass(LookMoreBookCommentActivity.this, PersonalCenterActivity.class);
            startActivity(intent);
        });

        //评论的点击
        bookDetailMoreCommentAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("pid", bookDetailMoreCommentBeans.get(position).getId());
            intent.putExtra("bookId", bookId);
            intent.putExtra("isShowBook", false);
            intent.setClass(LookMoreBookCommentActivity.this, BookCommentDetailActivity.class);
            startActivity(intent);
        });
    }

    private void initCommentList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ac", "getBookCommentList");
        map.put("bookId", bookId);
        map.put("page", page);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,
                LookMoreBookCommentActivity.this,
                map,
                ConfigUrl.Type.GET_BOOK_DETAIL_MORE_COMMENT);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // Every ResponseEvent on the bus reaches this method, but only replies to this screen's
        // comment request are handled.
        if (responseEvent.type == ConfigUrl.Type.GET_BOOK_DETAIL_MORE_COMMENT) {
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    // Any reply means the network answered, so the list is shown again even if
                    // initData hid it as offline.
                    iv_no_net.setVisibility(View.GONE);
                    rel_main.setVisibility(View.VISIBLE);
                    if (responseEvent.status) {
                        List<BookDetailMoreCommentBean> beans = JsonUtils.jsonToListForFastJson(responseEvent.data, BookDetailMoreCommentBean.class);
                        if (beans != null && beans.size() > 0) {
                            // Load-more is switched off once the page just received is the last
                            // one; for example, with pages 3 it stops after page 3 arrives. The
                            // else branch turns it back on, which matters when a refresh follows
                            // an earlier last page.
                            if (pageIndex == responseEvent.pages) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            iv_no_data.setVisibility(View.GONE);
                            bookDetailMoreCommentBeans.addAll(beans);
                            bookDetailMoreCommentAdapter.setBookDetailMoreCommentBeans(bookDetailMoreCommentBeans);
                        } else {
                            // An empty page shows the no-data image only when it is page 1. On
                            // later pages it just ends paging and keeps the rows already shown.
                            if (pageIndex == 1) {
                                iv_no_data.setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        ToastUtils.showShort(this, responseEvent.msg);
                        // When status is false, the no-data image is shown and paging ends,
                        // whatever page was asked for.
                        iv_no_data.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 3:
                case 4:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    // pageIndex never drops below 1; only the step made by load-more is undone.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // Codes 3 and 4 are handled the same way: the list is hidden behind the
                    // no-network image.
                    iv_no_net.setVisibility(View.VISIBLE);
                    rel_main.setVisibility(View.GONE);
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_more_book_comment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
