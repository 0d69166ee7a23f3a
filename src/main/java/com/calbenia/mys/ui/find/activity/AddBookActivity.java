/*
 * Lets the user pick one book, either from their shelf list or through SearchActivity, and returns
 * its details to the caller with result code 701 under the same seven extra keys. initData
 * registers the activity, sets up the list and pull-to-refresh, and posts a shelf request tagged
 * 301. The reply arrives as a ResponseEvent on the main thread and drives the loading animation,
 * the list contents and the no-data image. Without a logged-in user it opens LoginActivity and
 * finishes every tracked activity.
 */
package com.calbenia.mys.ui.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.http.prop.ConfigUrl;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.book.bean.BookShelfBean;
import com.calbenia.mys.ui.find.adapter.AddBookShelfAdapter;
import com.calbenia.mys.ui.home.activity.SearchActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:添加书籍，从书架或搜索中选出一本书并返回
 */

public class AddBookActivity extends BaseActivity {
    /**
     * Also sent to SearchActivity as the "className" extra to identify this screen.
     */
    private final static String TAG = "AddBookActivity";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    private AddBookShelfAdapter addBookShelfAdapter;
    /**
     * Replaced by the server list on success and handed to the adapter again. Item clicks index
     * into this field, so it has to stay the same list the adapter shows.
     */
    private List<BookShelfBean> bookShelfBeanList;
    private LoadingView mLoadingView;

    @OnClick(R.id.rel_back)
    void finishCurrentActivity() {
        // Removing the activity before finish keeps ActivityManagerUtils in step with the
        // addActivity call in initData.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(R.id.iv_add)
    void addBook() {
        Intent intent = new Intent();
        intent.putExtra("className", TAG);
        intent.setClass(this, SearchActivity.class);
        // The chosen book comes back through onActivityResult under this request code.
        startActivityForResult(intent, ConfigUrl.RequestCode.ADD_BOOK_BY_SEARCH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.ADD_BOOK));
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setBackgroundResource(R.mipmap.img_search);
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        initAdapter();
        // Loads the shelf right away, so the list fills without a pull-to-refresh.
        initBookShelf();
    }

    private void initAdapter() {
        bookShelfBeanList = new ArrayList<>();
        this.addBookShelfAdapter = new AddBookShelfAdapter(this, bookShelfBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(addBookShelfAdapter);
        // position indexes bookShelfBeanList, which the adapter also displays, so the extras
        // describe the tapped row.
        addBookShelfAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("bookId", bookShelfBeanList.get(position).getId());
            intent.putExtra("bookName", bookShelfBeanList.get(position).getTitle());
            intent.putExtra("bookCover", bookShelfBeanList.get(position).getPic1());
            intent.putExtra("bookAuthor", bookShelfBeanList.get(position).getAuthor());
            intent.putExtra("bookScore", bookShelfBeanList.get(position).getScore());
            intent.putExtra("bookStatus", bookShelfBeanList.get(position).getZt());
            intent.putExtra("bookType", bookShelfBeanList.get(position).getFlmc());
            setResult(701, intent);
            ActivityManagerUtils.getInstance().removeActivity(this);
            finish();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(2000) closes the refresh indicator after 2000 ms even if no reply has
            // come; the response handler also closes it when the reply arrives.
            refreshLayout.finishRefresh(2000);
            initBookShelf();
        });
    }

    private void initBookShelf() {
        // The shelf request needs the user's id, so without a personal message bean the user is
        // sent to log in instead.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ac", "getBookShelf");
            params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            // The final argument 301 tags this request; onResponseEvent acts only on events
            // carrying that type.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 301);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // finishAllActivity also closes this activity, because initData registered it before
            // this call.
            ActivityManagerUtils.getInstance().finishAllActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // Every ResponseEvent reaches this subscriber, so events for other requests are skipped by
        // type.
        if (responseEvent.type == 301) {
            switch (responseEvent.code) {
                // Code 1 starts the loading animation; codes 2 and 3 stop it and close the refresh
                // indicator; any other code is ignored.
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    if (responseEvent.status) {
                        List<BookShelfBean> beanList = JsonUtils.jsonToListForFastJson(responseEvent.data, BookShelfBean.class);
                        // A null or empty list leaves the previous list and the no-data image as
                        // they were.
                        if (beanList != null && beanList.size() > 0) {
                            iv_no_data.setVisibility(View.GONE);
                            bookShelfBeanList = beanList;
                            addBookShelfAdapter.setBookShelfBeanList(bookShelfBeanList);
                        }
                    } else {
                        // When status is false, the no-data image is shown along with the server's
                        // msg text.
                        iv_no_data.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    smartRefreshLayout.finishRefresh();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted when data is present; a return with no data leaves this
        // activity open.
        if (requestCode == ConfigUrl.RequestCode.ADD_BOOK_BY_SEARCH && data != null) {
            Intent intent = new Intent();
            // The search result's extras are read as strings and forwarded under the same keys
            // used by the shelf-list path, so the caller reads both paths the same way.
            intent.putExtra("bookName", data.getStringExtra("bookName"));
            intent.putExtra("bookId", data.getStringExtra("bookId"));
            intent.putExtra("bookCover", data.getStringExtra("bookCover"));
            intent.putExtra("bookAuthor", data.getStringExtra("bookAuthor"));
            intent.putExtra("bookScore", data.getStringExtra("bookScore"));
            intent.putExtra("bookStatus", data.getStringExtra("bookStatus"));
            intent.putExtra("bookType", data.getStringExtra("bookType"));
            setResult(701, intent);
            ActivityManagerUtils.getInstance().removeActivity(this);
            finish();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
