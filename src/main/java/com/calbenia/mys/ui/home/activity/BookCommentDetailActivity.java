/*
 * Shows one comment with its book card and a paged list of replies, and lets the user post a
 * reply. initData reads bookId, pid and isShowBook from the intent, builds the reply list, and
 * requests page 1. Every server result comes back as a ResponseEvent on the main thread;
 * onResponseEvent routes it by request type: 220 for the list, 221 for a posted reply, 529 for a
 * saved nickname. Refresh, load-more and a successful reply all work through pageIndex and
 * listBeanList, which list responses only append to.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.adapter.BookCommentDetailCommentAdapter;
import com.calbenia.mys.ui.home.bean.BookCommentDetailCommentBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.DialogSettingNick;
import com.calbenia.mys.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookCommentDetailActivity extends BaseActivity {

    private static final String TAG = "BookCommentDetailActivity";
    @BindView(R.id.iv_head_image)
    ImageView iv_head_image;

    @BindView(R.id.tv_userName)
    TextView tv_userName;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rel_vip_level)
    RelativeLayout rel_vip_level;

    @BindView(R.id.tv_vip_level)
    TextView tv_vip_level;

    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;

    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @BindView(R.id.tv_book_title)
    TextView tv_book_title;

    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;

    @BindView(R.id.tv_score_num)
    TextView tv_score_num;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_author)
    TextView tv_author;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;

    @BindView(R.id.tv_no_comment)
    TextView tv_no_comment;

    @BindView(R.id.et_answer)
    EditText et_answer;

    @BindView(R.id.ll_book)
    LinearLayout ll_book;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    private LoadingView mLoadingView;
    /**
     * Most recent parsed list response; it stays null until the first successful page arrives, and
     * bookDetail reads its book.
     */
    private BookCommentDetailCommentBean bookCommentDetailCommentBean;
    /**
     * Replies gathered across all loaded pages; the adapter and the head-image click handler both
     * read this same list instance.
     */
    private List<BookCommentDetailCommentBean.ListBean> listBeanList;
    private BookCommentDetailCommentAdapter bookCommentDetailCommentAdapter;
    /**
     * One-based number of the last page requested. Refresh and a posted reply reset it to 1,
     * load-more raises it, and a failed list request rolls a raise back.
     */
    private int pageIndex = 1;
    private String pid;
    private String bookId;
    /**
     * Held between the nickname request and its response, so a success can copy it into the shared
     * profile.
     */
    private String saveNickName;
    /**
     * Taken from the intent, false when absent; while false the book card stays hidden whatever
     * the server returns.
     */
    private boolean isShowBook;


    @OnClick(R.id.rel_back)
    void finishCurrentView(){
        // Pairs with the addActivity call in initData, so the activity leaves that list before it
        // finishes.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick(R.id.ll_book)
    void bookDetail(){
        // Does nothing until a list response has been parsed, or when that response carried no
        // book.
        if (bookCommentDetailCommentBean == null) return;
        if(bookCommentDetailCommentBean.getBook() != null) {
            Intent intent = new Intent();
            intent.putExtra("bookId", bookCommentDetailCommentBean.getBook().getId());
            intent.putExtra("bookName",bookCommentDetailCommentBean.getBook().getTitle());
            intent.setClass(this, BookDetailActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_send_answer)
    void sendAnswer(){
        // Trimmed, so text made only of spaces counts as empty and is not posted.
        String answer = et_answer.getText().toString().trim();
        // Three outcomes: with no profile the login screen opens; with an empty nickname or the
        // default placeholder one, the nickname dialog opens and nothing is posted; otherwise
        // non-empty text is posted as request type 221.
        if(MyApplication.getInstance().getPersonalMessageBean() != null){
            if(TextUtils.isEmpty(MyApplication.getInstance().getPersonalMessageBean().getNicheng()) ||
                    MyApplication.getInstance().getPersonalMessageBean().getNicheng().equals("MYS用户")){
                DialogSettingNick dialogSettingNick = new DialogSettingNick(this);
                dialogSettingNick.show();
                // The dialog passes its own EditText, and setNick reads and posts its contents;
                // the reply typed so far stays in et_answer and is not sent.
                dialogSettingNick.setOnSettingNickListener(editText->{
                    setNick(editText);
                });
            }else {
                if(!TextUtils.isEmpty(answer)){
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("ac","saveComment");
                    map.put("pid",pid);
                    map.put("bookId",bookId);
                    map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
                    map.put("nicheng",MyApplication.getInstance().getPersonalMessageBean().getNicheng());
                    map.put("content",answer);
                    OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,
                            this,
                            map,
                            221);
                }else {
                    ToastUtils.showShort(this,getResources().getString(R.string.INPUT_COMMENT_IS_NULL));
                }
            }
        }else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comment_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText(getResources().getString(R.string.COMMENT_DETAIL));
        ActivityManagerUtils.getInstance().addActivity(this);
        if(mLoadingView == null){
            mLoadingView = new LoadingView(this);
        }
        // This check only picks the first view state; the list request below is sent either way,
        // and a failed result shows the no-network image again.
        if(NetWorkUtil.isNetworkConnected(this)){
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
        }else{
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        pid = intent.getStringExtra("pid");
        isShowBook = intent.getBooleanExtra("isShowBook",false);
        // Must run before the first request, because the list response appends to listBeanList,
        // which is created here.
        initAdapter();
        initCommentMessage(pageIndex);
    }

    private void initAdapter() {
        listBeanList = new ArrayList<>();
        bookCommentDetailCommentAdapter = new BookCommentDetailCommentAdapter(this,listBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the RecyclerView does not take part in nested scroll
        // handling.
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(bookCommentDetailCommentAdapter);
        bookCommentDetailCommentAdapter.setOnHeadImageClickListener(position -> {
            //用户ID
            Intent userIntent = new Intent();
            // The position indexes listBeanList directly, so the adapter's rows must stay in step
            // with this list.
            userIntent.putExtra("userId",listBeanList.get(position).getUsr().getId());
            userIntent.setClass(this,PersonalCenterActivity.class);
            startActivity(userIntent);
        });

        //下拉刷新与上拉加载
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        smartRefreshLayout.setFooterHeight(40f);
        // The list is cleared and the adapter told before the page-1 request, so old rows do not
        // stay next to the new ones. finishRefresh(2000) closes the header after a delay, and a
        // completed response also closes it.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(2000);
            pageIndex = 1;
            listBeanList.clear();
            bookCommentDetailCommentAdapter.notifyDataSetChanged();
            initCommentMessage(pageIndex);
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageIndex rises before the request: after page 1 has loaded, this asks for page 2,
            // and if that fails the failure branch sets it back to 1.
            refreshlayout.finishLoadMore(2000);
            pageIndex++;
            initCommentMessage(pageIndex);
        });
    }

    //获取评论数据
    private void initCommentMessage(int page){
        HashMap<String,Object> map = new HashMap<>();
        map.put("ac","getCommentList");
        map.put("pid",pid);
        map.put("bookId",bookId);
        map.put("page",page);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,
                BookCommentDetailActivity.this,
                map,
                220);
    }

    /**
     * Trims the entered name. An empty name only shows a toast; otherwise the name is kept in
     * saveNickName and posted as type 529. It is called only from the dialog sendAnswer opens once
     * a profile exists, so the profile id is available here.
     */
    private void setNick(EditText et_nick){
        saveNickName = et_nick.getText().toString().trim();
        if(!TextUtils.isEmpty(saveNickName)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("ac", "saveNickName");
            map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
            map.put("nicheng",saveNickName);
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,
                    this,
                    map,
                    529);
        }else {
            ToastUtils.showShort(this,getResources().getString(R.string.PLEASE_INPUT));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent mResponseEvent){
        // Responses addressed to other screens are ignored, so this activity handles only requests
        // it sent itself.
        if (mResponseEvent.tag != this) return;  // other screens share these types
        if(mResponseEvent.type == 220){
            // For list requests, code 1 starts the loading animation, code 2 carries the finished
            // response, and codes 3 and 4 take the failure path.
            switch (mResponseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;

                case 2:
                    smartRefreshLayout.finishRefresh();
                    mLoadingView.stopAnimation();
                    ll_main.setVisibility(View.VISIBLE);
                    iv_no_net.setVisibility(View.GONE);
                    // When status is false, load-more is stopped and the server message shown; the
                    // list is left as it was.
                    if(mResponseEvent.status){
                        bookCommentDetailCommentBean = JsonUtils.jsonToObjectForFastJson(mResponseEvent.data,
                                BookCommentDetailCommentBean.class);
                        if(bookCommentDetailCommentBean != null){
                            //没有图书时不显示图书简相关信息
                            if(isShowBook){
                                if(bookCommentDetailCommentBean.getBook() != null){
                                    ll_book.setVisibility(View.VISIBLE);
                                    setBookMessage(bookCommentDetailCommentBean.getBook());
                                }else {
                                    ll_book.setVisibility(View.GONE);
                                }
                            }else {
                                ll_book.setVisibility(View.GONE);
                            }
                            if(bookCommentDetailCommentBean.getComment() != null){
                                ll_comment.setVisibility(View.VISIBLE);
                                //评论消息
                                setCommentMessage(bookCommentDetailCommentBean.getComment());
                            }else {
                                ll_comment.setVisibility(View.GONE);
                            }

                            // A non-empty page is appended. An empty or missing page ends
                            // load-more and leaves the "no comment" view as it was.
                            if(bookCommentDetailCommentBean.getList() != null &&
                                    bookCommentDetailCommentBean.getList().size()>0){
                                // Load-more stays on until the requested page equals the reported
                                // page count: with 3 pages, loading page 2 keeps it on and loading
                                // page 3 turns it off.
                                if(pageIndex == mResponseEvent.pages){
                                    smartRefreshLayout.setNoMoreData(true);
                                }else {
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                                tv_no_comment.setVisibility(View.GONE);
                                // Appends rather than replaces; page-1 loads avoid duplicates
                                // because every caller clears the list before asking for page 1.
                                listBeanList.addAll(bookCommentDetailCommentBean.getList());
                                bookCommentDetailCommentAdapter.setBookCommentDetailCommentBeans(listBeanList);
                            }else {
                                smartRefreshLayout.setNoMoreData(true);
                            }
                        }
                    }else {
                        smartRefreshLayout.setNoMoreData(true);
                        ToastUtils.showShort(this, mResponseEvent.msg);
                    }
                    break;

                case 3:
                case 4:
                    smartRefreshLayout.finishRefresh();
                    // Rolls back a load-more raise so the next pull asks for the same page again:
                    // a failed page 3 leaves pageIndex at 2, and the next load-more requests 3
                    // once more. At 1 it stays 1.
                    if (pageIndex > 1) pageIndex--;
                    mLoadingView.stopAnimation();
                    // Any list failure hides the whole content area, even if earlier pages were
                    // already showing.
                    ll_main.setVisibility(View.GONE);
                    iv_no_net.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;

                default:
                    break;
            }
        }else if(mResponseEvent.type == 221){
            switch (mResponseEvent.code) {
                case 2:
                    ToastUtils.showShort(this,mResponseEvent.msg);
                    if(mResponseEvent.status){
                        // On success the list is cleared and page 1 fetched again, so the new
                        // reply appears; the keyboard is hidden and the input emptied.
                        pageIndex = 1;
                        listBeanList.clear();
                        bookCommentDetailCommentAdapter.notifyDataSetChanged();
                        //关闭软键盘
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        et_answer.setText("");
                        initCommentMessage(pageIndex);
                    }
                    break;

                case 3:
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;

                default:
                    break;
            }
        }else if(mResponseEvent.type == 529){
            switch (mResponseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;

                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,mResponseEvent.msg);
                    if(mResponseEvent.status){
                        MyApplication.getInstance().getPersonalMessageBean().setNicheng(saveNickName);
                    }
                    break;

                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this,R.string.SERVER_ERROR);
                    break;

                default:
                    break;
            }
        }
    }

    //展示评论消息
    private void setCommentMessage(BookCommentDetailCommentBean.CommentBean commentBean) {
        if(commentBean.getUsr() != null){
            if(!TextUtils.isEmpty(commentBean.getUsr().getHeaderPic())){
                Glide.with(this).load(commentBean.getUsr().getHeaderPic())
                        .placeholder(R.mipmap.img_logo)
                        .into(iv_head_image);
            }else {
                Glide.with(this).load(R.mipmap.img_logo)
                        .into(iv_head_image);
            }

            if(!TextUtils.isEmpty(commentBean.getTitlePic())){
                Glide.with(this).load(commentBean.getTitlePic())
                        .into(iv_vip_tag);
            }

            if(!TextUtils.isEmpty(commentBean.getNicheng())){
                // The name shown comes from the comment's own nickname field, not from the user
                // object.
                tv_userName.setText(commentBean.getNicheng());
            }

            if(!TextUtils.isEmpty(commentBean.getUsr().getVip())){
                // The level string is parsed as a number. Levels 0 to 3 change only the label.
                // Levels 4 to 7 also swap the bubble background and colour the user name. Other
                // values leave the label as it is.
                switch (Integer.parseInt(commentBean.getUsr().getVip())){
                    case 0:
                        tv_vip_level.setText("等级:用户");
                        break;
                    case 1:
                        tv_vip_level.setText("等级:才人");
                        break;
                    case 2:
                        tv_vip_level.setText("等级:美人");
                        break;
                    case 3:
                        tv_vip_level.setText("等级:贵人");
                        break;
                    case 4:
                        tv_vip_level.setText("等级:婕妤");
                        rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_jieshu);
                        tv_userName.setTextColor(getResources().getColor(R.color.cEA477B));
                        break;
                    case 5:
                        tv_vip_level.setText("等级:昭仪");
                        rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_zhaoyi);
                        tv_userName.setTextColor(getResources().getColor(R.color.cEA477B));
                        break;
                    case 6:
                        tv_vip_level.setText("等级:贵妃");
                        rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_guifei);
                        tv_userName.setTextColor(getResources().getColor(R.color.cEA477B));
                        break;
                    case 7:
                        tv_vip_level.setText("等级:皇后");
                        rel_vip_level.setBackgroundResource(R.mipmap.img_qipao_huanghou);
                        tv_userName.setTextColor(getResources().getColor(R.color.cEA477B));
                        break;
                    default:
                        break;
                }
            }
        }

        if(!TextUtils.isEmpty(commentBean.getInsert_time())){
            tv_time.setText(commentBean.getInsert_time());
        }

        if(!TextUtils.isEmpty(commentBean.getContent())){
            tv_comment_content.setText(commentBean.getContent());
        }
    }

    /**
     * Fills the book card. Cover, title, author and score are set only when present, while the
     * description at the end is set even when empty.
     */
    private void setBookMessage(BookCommentDetailCommentBean.BookBean bookBean) {
        if(!TextUtils.isEmpty(bookBean.getPic1())){
            Glide.with(this).load(bookBean.getPic1())
                    .into(iv_cover);
        }

        if(!TextUtils.isEmpty(bookBean.getTitle())){
            tv_book_title.setText(bookBean.getTitle());
        }

        if(!TextUtils.isEmpty(bookBean.getAuthor())){
            tv_author.setText(bookBean.getAuthor());
        }

        if(!TextUtils.isEmpty(bookBean.getScore())){
            // A one-character score gets ".0" added, so "8" shows as "8.0分" while "8.5" is shown
            // as given.
            if(bookBean.getScore().length() == 1){
                tv_score_num.setText(bookBean.getScore() + ".0分");
            }else {
                tv_score_num.setText(bookBean.getScore() + "分");
            }
            // The rating is half the parsed score: "8.5" gives 4.25 and "10" gives 5.0.
            mRatingBar.setRating(Float.parseFloat(bookBean.getScore())/2);
        }

        tv_content.setText(bookBean.getContent());
    }

    @Override
    public boolean useEventBus() {
        // Returns true; onResponseEvent is the subscriber that relies on event-bus delivery.
        return true;
    }
}
