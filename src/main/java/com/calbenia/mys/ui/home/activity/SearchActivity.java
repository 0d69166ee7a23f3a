/*
 * Searches books by keyword on the server and shows the results as a paged list. Until the first
 * accepted search, a grid of recommended books from the server is shown instead. Each request goes
 * through OkGoManager.doPostV2 with an 'ac' action and a numeric tag: 409 for a search page, 219
 * for recommendations. Replies come back as ResponseEvent objects to onResponseEvent, which routes
 * them by that tag. pageIndex and addBookBeanList are shared by the search button,
 * pull-to-refresh, load-more and the reply handler: search and refresh reset them, load-more
 * advances the page and replies append rows. Tapping a result either hands the book back to a
 * caller named AddBookActivity with result code 702, or opens BookDetailActivity.
 */
package com.calbenia.mys.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.find.adapter.AddBookAdapter;
import com.calbenia.mys.ui.find.bean.AddBookBean;
import com.calbenia.mys.ui.home.adapter.RecommendAdapter;
import com.calbenia.mys.ui.home.bean.SearchRecommendBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";

    @BindView(R.id.et_search_content)
    EditText et_search_content;   //搜索内容
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;   //书籍列表
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;    //暂无数据
    @BindView(R.id.myGridView)
    GridView myGridView;    //推荐
    @BindView(R.id.rel_search_detail)
    RelativeLayout rel_search_detail;    //搜索详情
    @BindView(R.id.ll_search_recommend)
    LinearLayout ll_search_recommend;  //搜索推荐
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        // Undoes the addActivity call made in initData before the activity closes.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(R.id.tv_search)
    void search() {
        // A new search always starts at page 1 and drops the previous keyword's rows;
        // addBookBeanList stays null until initAdapter has run, hence the check.
        pageIndex = 1;
        if (addBookBeanList != null) {
            addBookBeanList.clear();
            addBookAdapter.notifyDataSetChanged();
        }
        String searchContent = et_search_content.getText().toString().trim();    //搜索关键字
        // If the trimmed text is empty, initAddBookList only shows a hint, so the list stays
        // cleared and nothing is sent.
        initAddBookList(pageIndex, searchContent);
    }

    /**
     * Page requested most recently: set to 1 by search and refresh, raised by load-more, and
     * lowered by one when a page request fails.
     */
    private int pageIndex = 1;
    private AddBookAdapter addBookAdapter;
    private List<AddBookBean> addBookBeanList;
    private List<SearchRecommendBean> searchRecommendBeanList;
    private RecommendAdapter recommendAdapter;
    /**
     * Taken from the 'className' extra; only the value AddBookActivity makes a tapped result go
     * back to the caller instead of opening its details.
     */
    private String className;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        Intent intent = getIntent();
        className = intent.getStringExtra("className");
        String search_book_or_author = intent.getStringExtra("SEARCH_AUTHOR_BOOK");   //按照作者名或者书籍名搜索
        // A title or author passed in by the caller fills the box and starts a page-1 search at
        // once; recommendations below are requested either way.
        if (!TextUtils.isEmpty(search_book_or_author)) {
            et_search_content.setText(search_book_or_author);
            initAddBookList(pageIndex,search_book_or_author);
        }
        initAdapter();
        getSearchDefault();   //获取搜索推荐内容
    }

    //初始化适配器
    private void initAdapter() {
        //推荐
        searchRecommendBeanList = new ArrayList<>();
        // Both adapters wrap lists that the reply handler fills later; recommendations are
        // requested only from initData, so this list is filled once per activity.
        recommendAdapter = new RecommendAdapter(this, searchRecommendBeanList);
        myGridView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(position -> {
            //跳转至书籍详情
            Intent intent = new Intent();
            intent.putExtra("bookId",searchRecommendBeanList.get(position).getId());
            intent.setClass(this,BookDetailActivity.class);
            startActivity(intent);
        });

        //搜索书籍适配器
        addBookBeanList = new ArrayList<>();
        addBookAdapter = new AddBookAdapter(this, addBookBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setAdapter(addBookAdapter);
        addBookAdapter.setOnItemClickListener(position -> {
            // The literal is compared first, so a null className simply takes the else branch.
            if ("AddBookActivity".equals(className)){
                //返回添加书籍页面，并将选中书籍的信息返回
                Intent intent = new Intent();
                intent.putExtra("bookId",addBookBeanList.get(position).getId());
                intent.putExtra("bookName",addBookBeanList.get(position).getTitle());
                intent.putExtra("bookCover",addBookBeanList.get(position).getPic1());  //封面
                intent.putExtra("bookAuthor",addBookBeanList.get(position).getAuthor());  //作者
                intent.putExtra("bookScore",addBookBeanList.get(position).getScore()); //评分
                intent.putExtra("bookStatus",addBookBeanList.get(position).getZt()); //状态
                intent.putExtra("bookType",addBookBeanList.get(position).getFlmc()); //类型
                // Result code 702 carries the book's id, title, cover, author, score, state and
                // category, so the caller can show it without another request; the activity then
                // leaves the registry and closes.
                setResult(702,intent);
                ActivityManagerUtils.getInstance().removeActivity(SearchActivity.this);
                SearchActivity.this.finish();
            }else {
                Intent intent = new Intent();
                intent.putExtra("bookId",addBookBeanList.get(position).getId());
                intent.putExtra("bookName",addBookBeanList.get(position).getTitle());
                intent.setClass(SearchActivity.this,BookDetailActivity.class);
                startActivity(intent);
            }
        });

        //刷新加载
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {   //刷新
            // Schedules the header to close after 2000 ms; a reply closes it earlier through
            // finishRefresh().
            smartRefreshLayout.finishRefresh(2000);
            // Refresh acts like the search button: page 1, empty list, box text read again.
            pageIndex = 1;
            addBookBeanList.clear();
            addBookAdapter.notifyDataSetChanged();
            String searchContent = et_search_content.getText().toString().trim();    //搜索关键字
            initAddBookList(pageIndex, searchContent);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {  //加载
            // Load-more is closed only by this 2000 ms timer, because the reply handler never
            // calls finishLoadMore.
            smartRefreshLayout.finishLoadMore(2000);
            // Example: with pages 1 and 2 shown, pageIndex becomes 3 and page 3 is requested with
            // the text currently in the box.
            pageIndex += 1;
            String searchContent = et_search_content.getText().toString().trim();    //搜索关键字
            initAddBookList(pageIndex, searchContent);
        });
    }

    //获取搜索推荐内容
    private void getSearchDefault() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ac", "getSearchDefault");
        // No parameters besides the action; tag 219 routes the reply to the recommendation branch.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, paramsMap, 219);
    }

    //搜索书籍列表接口
    private void initAddBookList(int pageIndex, String searchBook) {
        if (TextUtils.isEmpty(searchBook)) {
            ToastUtils.showShort(SearchActivity.this, getResources().getString(R.string.INPUT_NO_SEARCH_CONTENT));
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ac", "selectBook");
        paramsMap.put("page", pageIndex);
        paramsMap.put("keywords", searchBook);
        // The page number and keyword go as 'page' and 'keywords'; tag 409 routes the reply to the
        // search branch.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, paramsMap, 409);
    }

    /**
     * Runs on the main thread, so it can touch views. event.type is the tag given to doPostV2 and
     * event.code the request stage: 2 means a reply arrived, 3 and 4 are treated as failure;
     * event.status then tells whether the server accepted the call.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.type == 409) {
            //搜索书籍列表
            switch (event.code) {
                case 2:   //获取成功
                    smartRefreshLayout.finishRefresh();
                    if (event.status) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // The first accepted reply shows the results and hides the recommendation
                        // block; nothing in this class shows the block again.
                        ll_search_recommend.setVisibility(View.GONE);    //隐藏搜索推荐
                        List<AddBookBean> addBookBeans = JsonUtils.jsonToListForFastJson(event.data, AddBookBean.class);
                        if (addBookBeans == null || addBookBeans.size() <= 0) {   //没有更多数据
                            // An empty page stops load-more and leaves the rows already shown in
                            // place.
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            // event.pages is the total page count: with pages 4, pageIndex 4 turns
                            // load-more off while pageIndex 2 keeps it on.
                            if (pageIndex == event.pages){///判断当前页是否为最后一页
                                smartRefreshLayout.setNoMoreData(true);
                            }else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden only when rows arrive.
                            imm.hideSoftInputFromWindow(et_search_content.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            iv_no_data.setVisibility(View.GONE);
                            // Rows are appended, so each load-more page follows the earlier ones;
                            // search and refresh empty the list first.
                            addBookBeanList.addAll(addBookBeans);
                            addBookAdapter.setAddBookBeans(addBookBeanList);
                        }
                    } else {
                        // A rejected call also stops load-more and shows the server's message.
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(this, event.msg);
                    }
                    break;
                case 3:   //获取失败
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // Stepping back keeps load-more on the failed page: a failure on page 3 sets
                    // pageIndex to 2, and the next load-more asks for 3 again.
                    if (pageIndex > 1) pageIndex -= 1;
                    ToastUtils.showShort(SearchActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 219) {
            switch (event.code) {
                case 2:   //获取成功
                    if (event.status) {
                        List<SearchRecommendBean> searchRecommendBeans = JsonUtils.jsonToListForFastJson(event.data, SearchRecommendBean.class);
                        if (searchRecommendBeans != null && searchRecommendBeans.size() > 0) {
                            // Recommendations are appended, never replaced, and an empty reply
                            // changes nothing.
                            searchRecommendBeanList.addAll(searchRecommendBeans);
                            recommendAdapter.setRecommendBook(searchRecommendBeanList);
                        }
                    } else {
                        ToastUtils.showShort(this, event.msg);
                    }
                    break;
                case 3:   //获取失败
                    ToastUtils.showShort(SearchActivity.this, R.string.SERVER_ERROR);
                    break;
            }
        }

    }

}
