/*
 * Shows a paged list of the comments written by the user whose id arrives in the "userId" intent
 * extra. initData stores the id, builds the adapter and requests page 1. Pull-to-refresh and
 * load-more both go through initCommentList, and onResponseEvent appends each reply's rows to
 * commentListBeans. That list is shared with the adapter, and pageIndex is shared by the listeners
 * and the reply handler. Tapping a row opens BookDetailActivity with that comment's book id.
 */
package com.calbenia.mys.ui.mine.activity;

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
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.ui.mine.adapter.MyMoreCommentAdapter;
import com.calbenia.mys.ui.mine.bean.MyMoreCommentBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMoreCommentActivity extends BaseActivity {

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

    /**
     * Backing list given to the adapter when it is built. Every loaded page is appended here, and
     * the item-click handler reads rows from it by position.
     */
    private List<MyMoreCommentBean.CommentListBean> commentListBeans;
    private MyMoreCommentAdapter myMoreCommentAdapter;
    private static final String TAG = MyMoreCommentActivity.class.getSimpleName();
    /**
     * Page most recently requested, starting at 1. Load-more raises it before sending, and a
     * failed request lowers it again.
     */
    private int pageIndex = 1;
    private String userId;

    /**
     * Removes this screen from ActivityManagerUtils before finishing, which pairs with the
     * addActivity call in initData.
     */
    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.MY_COMMENT));
        // The network check only chooses the starting views. The first request is sent regardless,
        // and a code 2 reply shows the list again.
        if (NetWorkUtil.isNetworkConnected(this)) {
            rel_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        } else {
            rel_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }

        // A missing extra gives null here, and the request then carries a null uid.
        userId = getIntent().getStringExtra("userId");
        initAdapter();
        initCommentList(pageIndex);

    }

    private void initAdapter() {
        commentListBeans = new ArrayList<>();
        myMoreCommentAdapter = new MyMoreCommentAdapter(this, commentListBeans);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(myMoreCommentAdapter);
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        // Refresh resets pageIndex to 1 and clears the list, notifying the adapter before the
        // request so no old rows stay on screen. finishRefresh(2000) asks the header to close
        // after 2000 ms.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(2000);
            pageIndex = 1;
            commentListBeans.clear();
            myMoreCommentAdapter.notifyDataSetChanged();
            initCommentList(pageIndex);
        });
        // Example: after page 2 has loaded, load-more sets pageIndex to 3 and asks for page 3.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(2000);
            pageIndex++;
            initCommentList(pageIndex);
        });
        // The position indexes commentListBeans, the same list the adapter displays.
        myMoreCommentAdapter.setOnItemClickListener(position -> {
            Intent intent=new Intent();
            intent.putExtra("bookId",commentListBeans.get(position).getBookId());
            intent.setClass(MyMoreCommentActivity.this, BookDetailActivity.class);
            startActivity(intent);
        });
    }

    private void initCommentList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ac", "getUsrCommentList");
        params.put("uid", userId);
        params.put("page", page);
        // 517 tags this request; onResponseEvent accepts only replies with that type, so the two
        // values must match.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 517);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        if (responseEvent.type == 517) {
            switch (responseEvent.code) {
                // Code 2 is treated as a reply from the server, so the no-network image is hidden
                // before the body is checked.
                case 2:
                    smartRefreshLayout.finishRefresh();
                    rel_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    if (responseEvent.status) {
                        MyMoreCommentBean myMoreCommentBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, MyMoreCommentBean.class);
                        if (myMoreCommentBean != null) {
                            if (myMoreCommentBean.getCommentList() != null && myMoreCommentBean.getCommentList().size() > 0) {
                                // Example: if responseEvent.pages is 4, only the reply to page 4
                                // switches load-more off.
                                if (pageIndex == responseEvent.pages) {
                                    smartRefreshLayout.setNoMoreData(true);
                                } else {
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                                iv_no_data.setVisibility(View.GONE);
                                // The new page is appended to the rows already shown. Refresh
                                // cleared the list beforehand, so page 1 starts from empty.
                                commentListBeans.addAll(myMoreCommentBean.getCommentList());
                                myMoreCommentAdapter.setCommentListBeans(commentListBeans);
                            } else {
                                // An empty page ends paging and shows the no-data image only when
                                // no earlier page added rows.
                                iv_no_data.setVisibility(commentListBeans.isEmpty() ? View.VISIBLE : View.GONE);
                                smartRefreshLayout.setNoMoreData(true);
                            }
                        }

                    } else {
                        // A false status shows the server's message, stops paging and shows the
                        // no-data image.
                        ToastUtils.showShort(MyMoreCommentActivity.this, responseEvent.msg);
                        smartRefreshLayout.setNoMoreData(true);
                        iv_no_data.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                case 4:
                    // Example: a failed load-more for page 3 sets pageIndex back to 2, so the next
                    // load-more asks for page 3 again. A failure on page 1 leaves it at 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // Codes 3 and 4 hide the list and show the no-network image along with a
                    // server-error toast.
                    rel_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(MyMoreCommentActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }

    /**
     * This layout must hold every id bound above plus rel_back, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_more_comment;
    }

    /**
     * Returns true. onResponseEvent is an event-bus subscriber, so the screen needs bus
     * registration to get its replies.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
