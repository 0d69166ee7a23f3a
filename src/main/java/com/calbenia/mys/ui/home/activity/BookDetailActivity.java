/*
 * Shows one book's detail screen and routes the user's actions on it to server calls and other
 * screens. Each request goes through OkGoManager.doPostV2 with an "ac" action name and a numeric
 * type, and the reply returns as a ResponseEvent to onResponseEvent, which branches on that type.
 * Loading starts in initData: request 204 fetches the book, and its reply fills the views in
 * setBookMessage, which then sends request 228 for related books using the category it just
 * stored. Login state comes from MyApplication's personal message bean, and the comment, rating
 * and bookshelf actions send the user to LoginActivity while it is null.
 */
package com.calbenia.mys.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.ui.home.adapter.BookDetailCommentAdapter;
import com.calbenia.mys.ui.home.adapter.ReadOtherAdapter;
import com.calbenia.mys.ui.home.bean.BookDetailBean;
import com.calbenia.mys.ui.home.bean.ReadOtherBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.mine.activity.PersonalCenterActivity;
import com.calbenia.mys.ui.mine.bean.ShareMessageBean;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.StatusBarUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.ConfirmDialog;
import com.calbenia.mys.view.DialogComment;
import com.calbenia.mys.view.DialogSettingNick;
import com.calbenia.mys.view.GlideRoundTransform;
import com.calbenia.mys.view.LoadingView;
import com.calbenia.mys.view.MakeScoreDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:书籍详情页..
 */
public class BookDetailActivity extends BaseActivity {

    private static final String TAG = "BookDetailActivity";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ll_free)
    LinearLayout ll_free;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @BindView(R.id.iv_book_bg)
    ImageView iv_book_bg;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_author)
    TextView tv_author;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_wordCount)
    TextView tv_wordCount;

    @BindView(R.id.tv_read_number)
    TextView tv_read_number;

    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;

    @BindView(R.id.tv_score_num)
    TextView tv_score_num;

    @BindView(R.id.ll_showAll)
    LinearLayout ll_showAll;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_last_title)
    TextView tv_last_title;

    @BindView(R.id.tv_update_date)
    TextView tv_update_date;

    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.tv_fans)
    TextView tv_fans;

    @BindView(R.id.tv_peachBlossom)
    TextView tv_peachBlossom;

    @BindView(R.id.tv_reward)
    TextView tv_reward;

    @BindView(R.id.tv_lookMoreComment)
    TextView tv_lookMoreComment;

    @BindView(R.id.view_lookMoreComment)
    View view_lookMoreComment;

    @BindView(R.id.ll_read_other)
    LinearLayout ll_read_other;

    @BindView(R.id.myRecycleView_otherBook)
    RecyclerView myRecycleView_otherBook;

    @BindView(R.id.countdownView)
    CountdownView countdownView;

    @BindView(R.id.ll_author_other)
    LinearLayout ll_author_other;

    @BindView(R.id.iv_author_other_cover)
    ImageView iv_author_other_cover;

    @BindView(R.id.tv_author_other_title)
    TextView tv_author_other_title;

    @BindView(R.id.tv_author_other_status)
    TextView tv_author_other_status;

    @BindView(R.id.tv_author_other_count)
    TextView tv_author_other_count;

    @BindView(R.id.tv_author_other_type)
    TextView tv_author_other_type;

    @BindView(R.id.tv_author_other_author)
    TextView tv_author_other_author;

    @BindView(R.id.view_other_author)
    View view_other_author;

    @BindView(R.id.tv_startRead)
    TextView tv_startRead;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.iv_no_net)
    ImageView iv_no_net;

    private LoadingView mLoadingView;
    /**
     * bookId comes from the launching intent and goes into most requests and outgoing intents;
     * bookName starts from the intent and is replaced by the server title once the detail loads.
     */
    private String bookId, bookName;
    /**
     * Holds the nickname between sending request 529 and its reply, because the reply handler
     * copies this value into the logged-in user's bean.
     */
    private String saveNickName;        //保存用户申请的昵称

    /**
     * Replaced by the bean's own comment list in setBookMessage, so a later clear() also empties
     * bookDetailBean's comments; click lambdas read this field at click time and so index the list
     * currently shown.
     */
    private List<BookDetailBean.CommentsBean> commentsBeanList;  //热门评论的list
    private BookDetailCommentAdapter bookDetailCommentAdapter;

    /**
     * Reassigned to each non-empty 228 result; the item click listener reads the field, so
     * positions match the list last handed to the adapter.
     */
    private List<ReadOtherBean> readOtherBeanList;               //看了的人还看过
    private ReadOtherAdapter readOtherAdapter;

    /**
     * Kept as a field so the cancel lambda can dismiss the same dialog it was registered on.
     */
    private ConfirmDialog confirmDialog;
    private DialogComment dialogComment;
    /**
     * Null until the first successful 204 reply; the author search, read and more-comments
     * handlers check it before using it.
     */
    private BookDetailBean bookDetailBean;
    /**
     * Category (fl1) from the last detail reply, sent as the filter for the related-books request
     * 228.
     */
    private String bookType;

    /**
     * Id of the author's other book from the last detail reply, opened by clickAuthorOther; it
     * keeps its old value when a later reply has no such book.
     */
    private String authorOtherBookId;

    /**
     * Set only by a successful 523 reply, which initShare requests only for a logged-in user;
     * shareBook does nothing while it is null.
     */
    private ShareMessageBean shareMessageBean;
    private CallbackManager facebookCallbackManager;
    private ShareDialog facebookShareDialog;

    @OnClick(R.id.rel_back)
    void finishCurrentView(){
        // Removes this screen from the registry it joined in initData before finishing.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @OnClick({R.id.iv_make_score})
    void makeScore(){
        // Rating needs a logged-in user, because the request sends the user id.
        if(MyApplication.getInstance().getPersonalMessageBean() == null) {
            startActivity(new Intent(BookDetailActivity.this, LoginActivity.class));
            return;
        }
        MakeScoreDialog dialog=new MakeScoreDialog(this);
        dialog.show();
        // The score the dialog reports goes out unchanged as request 208; its reply only shows a
        // toast with the server message.
        dialog.setOnMakeSocreClickListener(score->{
            HashMap<String,Object> map=new HashMap<>();
            map.put("ac","saveMarking");
            map.put("bookId",bookId);
            map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
            map.put("score",score);
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,208);
        });
    }

    /**
     * Searches for other books by this book's author; does nothing until the detail has loaded.
     */
    @OnClick({R.id.ll_author}) void searchAuthorBook(){
        if (bookDetailBean == null) return;
        Intent intent=new Intent();
        // SearchActivity receives the author name to search for and the name of this class as its
        // caller.
        intent.putExtra("SEARCH_AUTHOR_BOOK",bookDetailBean.getAuthor());
        intent.putExtra("className","BookDetailActivity");
        intent.setClass(BookDetailActivity.this,SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Same author search as searchAuthorBook, started from the "look more" link.
     */
    @OnClick({R.id.tv_look_more_other})
    void searchAuthorBook1(){
        if (bookDetailBean != null) {
            Intent intent=new Intent();
            intent.putExtra("SEARCH_AUTHOR_BOOK",bookDetailBean.getAuthor());
            intent.putExtra("className","BookDetailActivity");
            intent.setClass(BookDetailActivity.this,SearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Opens the reader with the catalogue drawer open, using the id and name this screen holds.
     */
    @OnClick({R.id.ll_catalogue})
    void catalogue(){
        Intent intent=new Intent();
        intent.putExtra("bookId",bookId);
        intent.putExtra("bookName",bookName);
        intent.putExtra("isOpenDrawLayout",true);
        intent.setClass(this,NovelReaderActivity.class);
        startActivity(intent);
    }

    /**
     * The fans, peach blossom and reward entries all open RewardActivity and differ only in the
     * type extra: 0 here, 1 and 2 below.
     */
    @OnClick({R.id.ll_fans})
    void fansClick(){
        Intent intent=new Intent();
        intent.putExtra("type",0);
        intent.putExtra("bookId",bookId);
        intent.putExtra("bookName",bookName);
        intent.setClass(this,RewardActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_peachBlossom})
    void sendPeachBlossom(){
        Intent intent=new Intent();
        intent.putExtra("type",1);
        intent.putExtra("bookId",bookId);
        intent.putExtra("bookName",bookName);
        intent.setClass(this,RewardActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_reward})
    void reward(){
        Intent intent=new Intent();
        intent.putExtra("type",2);
        intent.putExtra("bookId",bookId);
        intent.putExtra("bookName",bookName);
        intent.setClass(this,RewardActivity.class);
        startActivity(intent);
    }

    /**
     * Undoes the one-line, end-ellipsized synopsis set up in initData so the full text shows, and
     * hides the button that did it.
     */
    @OnClick({R.id.ll_showAll})
    void showAll(){
        ll_showAll.setVisibility(View.GONE);
        tv_content.setSingleLine(false);
        tv_content.setEllipsize(null);
    }

    @OnClick({R.id.ll_comment})
    void comment(){
        if(MyApplication.getInstance().getPersonalMessageBean() != null){
            if(!TextUtils.isEmpty(MyApplication.getInstance().getPersonalMessageBean().getNicheng()) && !MyApplication.getInstance().getPersonalMessageBean().getNicheng().equals("MYS用户")){
                dialogComment = new DialogComment(this);
                dialogComment.show();
                dialogComment.setOnSendCommentListener(editText -> applyComment(editText));
            }else{
                DialogSettingNick dialogSettingNickName = new DialogSettingNick(this);
                dialogSettingNickName.show();
                dialogSettingNickName.setOnSettingNickListener(editText -> setNick(editText));
            }
        }else{
            startActivity(new Intent(BookDetailActivity.this, LoginActivity.class));
        }
    }

    /**
     * Builds a link share from the URL of the 523 reply and shows the Facebook dialog only when it
     * reports it can show link content; the result arrives through the callback registered in
     * initShare.
     */
    @OnClick({R.id.tv_share})
    void shareBook(){
        if (shareMessageBean != null) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareMessageBean.getUrl()))
                    .build();
            // facebookShareDialog exists here because shareMessageBean can only be set after
            // initShare created the dialog.
            if (facebookShareDialog.canShow(ShareLinkContent.class)) {
                facebookShareDialog.show(this, content);
            }
        }
    }

    /**
     * Without a network only a toast is shown; with one, the reader opens once the detail has
     * loaded.
     */
    @OnClick({R.id.ll_read})
    void read(){
        if(NetWorkUtil.isNetworkConnected(this)){
            if (bookDetailBean != null) {
                Intent intent=new Intent();
                intent.putExtra("bookId",bookId);
                intent.putExtra("bookName",bookName);
                // Limited-free reading is flagged from the same remaining-seconds value that shows
                // the countdown, e.g. 120 seconds left gives isLimitFree true and 0 gives false.
                if(bookDetailBean.getRemainSecond() >0){
                    intent.putExtra("isLimitFree",true);
                }else{
                    intent.putExtra("isLimitFree",false);
                }
                intent.setClass(this,NovelReaderActivity.class);
                startActivity(intent);
            }
        }else{
            ToastUtils.showShort(this, getResources().getString(R.string.SERVER_ERROR));
        }
    }

    /**
     * Adding to the shelf is a two-step exchange: request 216 asks whether the book is already
     * there, and only a negative answer leads to the confirm dialog and request 205.
     */
    @OnClick({R.id.ll_pull_to_bookshelf})
    void pullToBookshelf(){
        if(MyApplication.getInstance().getPersonalMessageBean() != null) {
            isExistBookShelf();
        }else{
            startActivity(new Intent(BookDetailActivity.this, LoginActivity.class));
        }
    }

    @OnClick({R.id.tv_change_read_other})
    void changeOtherRead(){
        getReadOther();
    }

    /**
     * Opens a new instance of this same screen for the author's other book; onResponseEvent's tag
     * check keeps each instance to its own replies.
     */
    @OnClick({R.id.ll_author_other_click})
    void clickAuthorOther(){
        Intent intent=new Intent();
        intent.putExtra("bookId",authorOtherBookId);
        intent.setClass(this,BookDetailActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tv_lookMoreComment})
    void lookMoreComment(){
        if(bookDetailBean != null){
            Intent intent=new Intent();
            intent.putExtra("bookId",bookDetailBean.getId());
            intent.setClass(this,LookMoreBookCommentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    /**
     * Returning true registers this activity on the event bus, which is how onResponseEvent
     * receives request replies.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        StatusBarUtils.transparencyBar(this);
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }

        // When offline only the no-network image is shown; bookId, the adapters and the share
        // dialog are then never set up.
        boolean networkConnected = NetWorkUtil.isNetworkConnected(this);
        if(networkConnected){
            ll_main.setVisibility(View.VISIBLE);
            iv_no_net.setVisibility(View.GONE);
            Intent intent = getIntent();
            bookId = intent.getStringExtra("bookId");
            bookName = intent.getStringExtra("bookName");

            // Adapters must exist before the detail request, since its reply hands lists to them
            // in setBookMessage.
            initAdapter();
            initBookDetailMessage();

            // Same as TruncateAt.END: ends the synopsis with an ellipsis until showAll removes it.
            tv_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            initShare();
        }else{
            ll_main.setVisibility(View.GONE);
            iv_no_net.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the vertical comment list and the horizontal related-books list, their click
     * handlers and pull-to-refresh.
     */
    private void initAdapter() {
        //书籍评论
        commentsBeanList = new ArrayList<>();
        bookDetailCommentAdapter = new BookDetailCommentAdapter(BookDetailActivity.this,commentsBeanList);
        myRecycleView.setLayoutManager(new LinearLayoutManager(BookDetailActivity.this));
        // Nested scrolling is off so the comment list scrolls with the page inside the refresh
        // layout instead of on its own.
        myRecycleView.setNestedScrollingEnabled(false);
        myRecycleView.setAdapter(bookDetailCommentAdapter);

        //看了又看
        readOtherBeanList = new ArrayList<>();
        readOtherAdapter = new ReadOtherAdapter(BookDetailActivity.this,readOtherBeanList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BookDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myRecycleView_otherBook.setLayoutManager(linearLayoutManager);
        myRecycleView_otherBook.setAdapter(readOtherAdapter);
        // A related book opens another instance of this screen for that book's id.
        readOtherAdapter.setOnItemClickListener(position -> {
            Intent intent=new Intent();
            intent.putExtra("bookId", readOtherBeanList.get(position).getId());
            intent.setClass(BookDetailActivity.this,BookDetailActivity.class);
            startActivity(intent);
        });

        //评论头像的点击
        bookDetailCommentAdapter.setOnHeadImageClickListener(position -> {
            Intent intent=new Intent();
            intent.putExtra("userId", commentsBeanList.get(position).getUid());
            intent.setClass(BookDetailActivity.this,PersonalCenterActivity.class);
            startActivity(intent);
        });

        //评论的点击
        bookDetailCommentAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("pid", commentsBeanList.get(position).getId());
            intent.putExtra("bookId", bookId);
            intent.putExtra("isShowBook", false);
            intent.setClass(BookDetailActivity.this, BookCommentDetailActivity.class);
            startActivity(intent);
        });

        // Refresh empties the shown comments and asks for the detail again; finishRefresh(2000)
        // ends the refresh indicator after 2000 ms whether or not the reply has arrived.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(2000);
            commentsBeanList.clear();
            bookDetailCommentAdapter.notifyDataSetChanged();
            initBookDetailMessage();
        });

        smartRefreshLayout.setEnableLoadMore(true);
    }

    //获取书籍详情的数据
    private void initBookDetailMessage(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac", "getBookIndex");
        hashMap.put("bookId", bookId);

        if(MyApplication.getInstance().getPersonalMessageBean() != null){
            hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        }

        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 204);
    }

    /**
     * Creates the Facebook callback manager and share dialog and registers toasts for success,
     * cancel and error, then asks for the share URL (523) if a user is logged in.
     */
    private void initShare(){
        facebookCallbackManager = CallbackManager.Factory.create();
        facebookShareDialog = new ShareDialog(this);
        facebookShareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtils.showShort(BookDetailActivity.this, getResources().getString(R.string.SHARE_SUCCESS));
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(BookDetailActivity.this, getResources().getString(R.string.SHARE_CANCEL));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.showShort(BookDetailActivity.this, getResources().getString(R.string.SHARE_FAIL));
            }
        });
        if(MyApplication.getInstance().getPersonalMessageBean() != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("ac","getShareUrl");
            map.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,this,map,523);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Request 228; the fl1 filter is the category that setBookMessage stored from the detail
     * reply.
     */
    private void getReadOther(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac", "readerOthers");
        hashMap.put("fl1", bookType);
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 228);
    }

    //将小说添加到书架
    private void addBookToShelf(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac", "addBookShelf");
        hashMap.put("bookId", bookId);
        hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 205);
    }

    //查询一本小说是否存在于书架上
    private void isExistBookShelf(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ac", "getIsInBookShelf");
        hashMap.put("bookId", bookId);
        hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 216);
    }

    //设置用户昵称
    private void setNick(EditText editText) {
        saveNickName = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(saveNickName)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ac", "saveNickName");
            hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            hashMap.put("nicheng", saveNickName);
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 529);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT));
        }
    }

    //请求接口发送评论
    private void applyComment(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ac", "saveComment");
            hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            hashMap.put("bookId", bookId);
            hashMap.put("nicheng", MyApplication.getInstance().getPersonalMessageBean().getNicheng());
            hashMap.put("content", editText.getText().toString().trim());
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, hashMap, 206);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.INPUT_COMMENT_IS_NULL));
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(final ResponseEvent responseEvent) {
        if (responseEvent.tag != this) return;  // other screens share these types
        if (responseEvent.type == 204) {
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (responseEvent.status) {
                        // The detail JSON becomes the bean that the guarded click handlers wait
                        // for, and setBookMessage fills the screen from it.
                        bookDetailBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, BookDetailBean.class);
                        setBookMessage();
                    }else{
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if(responseEvent.type == 228){
            switch (responseEvent.code) {
                case 2:
                    if (responseEvent.status) {
                        // An empty or missing list hides the whole related-books section instead
                        // of showing an empty row.
                        List<ReadOtherBean> readOtherBeans = JsonUtils.jsonToListForFastJson(responseEvent.data, ReadOtherBean.class);
                        if(readOtherBeans != null && readOtherBeans.size() > 0){
                            ll_read_other.setVisibility(View.VISIBLE);
                            readOtherBeanList = readOtherBeans;
                            readOtherAdapter.setReadOtherBeanList(readOtherBeanList);
                        }else{
                            ll_read_other.setVisibility(View.GONE);
                        }
                    }else{
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                case 3:
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if(responseEvent.type == 205){
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, responseEvent.msg);
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if(responseEvent.type == 206){
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, responseEvent.msg);
                    // After a successful comment the shown comments are cleared and the detail
                    // fetched again, so the new comment arrives with the refreshed list.
                    if (responseEvent.status) {
                        commentsBeanList.clear();
                        bookDetailCommentAdapter.notifyDataSetChanged();
                        initBookDetailMessage();
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if(responseEvent.type == 208){
            switch (responseEvent.code) {
                case 2:
                    ToastUtils.showShort(this, responseEvent.msg);
                    break;
                case 3:
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if(responseEvent.type == 216){
            switch (responseEvent.code) {
                case 2:
                    // A true status means the book is already on the shelf; false asks the user to
                    // confirm adding it.
                    if (responseEvent.status) {
                        ToastUtils.showShort(this, getResources().getString(R.string.BOOK_SHELF_EXIST));
                    }else{
                        confirmDialog = new ConfirmDialog(this);
                        confirmDialog.show();
                        confirmDialog.setOnConfirmButtonClickListener(()-> addBookToShelf());
                        confirmDialog.setOnCancelButtonClickListener(()-> confirmDialog.dismiss());
                    }
                    break;
                case 3:
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if(responseEvent.type == 523){
            if (responseEvent.code == 2 && responseEvent.status) {
                shareMessageBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, ShareMessageBean.class);
            }
        }else if(responseEvent.type == 529){
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, responseEvent.msg);
                    if(responseEvent.status){
                        // The saved nickname goes into the in-memory user bean so the next comment
                        // passes the nickname check in comment() and is sent with it.
                        MyApplication.getInstance().getPersonalMessageBean().setNicheng(saveNickName);
                        dialogComment = new DialogComment(this);
                        dialogComment.show();
                        dialogComment.setOnSendCommentListener(editText -> applyComment(editText));
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }
    }

    /**
     * Copies the detail bean into the views, skipping any empty text field so the view keeps what
     * it had, then sends request 228 for related books.
     */
    private void setBookMessage() {
        if(bookDetailBean.isInBookShelf()){
            tv_startRead.setText(getResources().getString(R.string.RECENT_READ));
        }else{
            tv_startRead.setText(getResources().getString(R.string.START_READ));
        }

        // The countdown takes milliseconds, so seconds are multiplied by 1000, e.g. 90 seconds
        // starts it at 90000.
        if(bookDetailBean.getRemainSecond()>0){
            ll_free.setVisibility(View.VISIBLE);
            countdownView.start(bookDetailBean.getRemainSecond()*1000);
        }else{
            ll_free.setVisibility(View.GONE);
        }

        // Must be stored before getReadOther at the end of this method, which sends it as the
        // filter.
        bookType = bookDetailBean.getFl1();

        if (!TextUtils.isEmpty(bookDetailBean.getPic1())) {
            Glide.with(this).load(bookDetailBean.getPic1()).transform(new GlideRoundTransform(this,5)).into(iv_cover);
            Glide.with(this).load(bookDetailBean.getPic1()).transform(new GlideRoundTransform(this,5)).into(iv_book_bg);
        }

        if (!TextUtils.isEmpty(bookDetailBean.getFl1())) {
            tv_number.setText(bookDetailBean.getFl1());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getTitle())) {
            tv_name.setText(bookDetailBean.getTitle());
            // The server title replaces the intent's bookName for later reader and reward intents.
            bookName = bookDetailBean.getTitle();
        }

        if (!TextUtils.isEmpty(bookDetailBean.getAuthor())) {
            tv_author.setText(": "+bookDetailBean.getAuthor());
            tv_author_other_author.setText(bookDetailBean.getAuthor());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getZt())) {
            tv_status.setText(": "+bookDetailBean.getZt());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getType())) {
            tv_type.setText(": "+bookDetailBean.getType());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getWordCount())) {
            tv_wordCount.setText(bookDetailBean.getWordCount());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getRd())) {
            tv_read_number.setText(": "+bookDetailBean.getRd());
        }

        // A one-character score gets ".0" added, e.g. "8" shows "8.0分" and "8.5" shows "8.5分"; the
        // stars show half the score, so 8 gives rating 4.0. Float.parseFloat throws if the score
        // is not a number.
        if (!TextUtils.isEmpty(bookDetailBean.getScore())) {
            if(bookDetailBean.getScore().length() == 1){
                tv_score_num.setText(bookDetailBean.getScore() + ".0分");
            }else{
                tv_score_num.setText(bookDetailBean.getScore() + "分");
            }
            mRatingBar.setRating(Float.parseFloat(bookDetailBean.getScore())/2);
        }

        if (!TextUtils.isEmpty(bookDetailBean.getContent())) {
            tv_content.setText(bookDetailBean.getContent());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getLast_title())) {
            tv_last_title.setText(bookDetailBean.getLast_title());

        }

        if (!TextUtils.isEmpty(bookDetailBean.getUpdate_rq())) {
            tv_update_date.setText(bookDetailBean.getUpdate_rq());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getReward())) {
            tv_fans.setText(bookDetailBean.getReward());
        }

        if (!TextUtils.isEmpty(bookDetailBean.getMTNum())) {
            tv_peachBlossom.setText(bookDetailBean.getMTNum());
        }

        if(!TextUtils.isEmpty(bookDetailBean.getRewardTotal())){
            // Totals of one million or more show as "100W+", e.g. "1250000"; "999999" is shown as
            // is. Integer.parseInt throws on text that is not a whole number.
            if(Integer.parseInt(bookDetailBean.getRewardTotal()) >= 1000000){
                tv_reward.setText("100W+");
            }else{
                tv_reward.setText(bookDetailBean.getRewardTotal());
            }
        }

        // A non-empty list goes to the adapter and shows the "look more" link; otherwise the
        // no-data text shows and the field keeps its earlier list, which refresh and a new comment
        // have already cleared.
        if(bookDetailBean.getComments() != null && bookDetailBean.getComments().size() > 0){
            commentsBeanList = bookDetailBean.getComments();
            bookDetailCommentAdapter.setCommentsBeanList(commentsBeanList);
            tv_no_data.setVisibility(View.GONE);
            tv_lookMoreComment.setVisibility(View.VISIBLE);
            view_lookMoreComment.setVisibility(View.VISIBLE);
        }else{
            tv_no_data.setVisibility(View.VISIBLE);
            tv_lookMoreComment.setVisibility(View.GONE);
            view_lookMoreComment.setVisibility(View.GONE);
        }

        // The author's-other-book card and its divider show only when the reply includes that
        // book; its id is kept for clickAuthorOther.
        if(bookDetailBean.getAuthorOther() != null){
            view_other_author.setVisibility(View.VISIBLE);
            ll_author_other.setVisibility(View.VISIBLE);
            authorOtherBookId = bookDetailBean.getAuthorOther().getId();
            if(!TextUtils.isEmpty(bookDetailBean.getAuthorOther().getPic1())){
                Glide.with(this).load(bookDetailBean.getAuthorOther().getPic1()).into(iv_author_other_cover);
            }
            if(!TextUtils.isEmpty(bookDetailBean.getAuthorOther().getTitle())){
                tv_author_other_title.setText(bookDetailBean.getAuthorOther().getTitle());
            }
            if(!TextUtils.isEmpty(bookDetailBean.getAuthorOther().getZt())){
                tv_author_other_status.setText(bookDetailBean.getAuthorOther().getZt());
            }
            if(!TextUtils.isEmpty(bookDetailBean.getAuthorOther().getWordCount())){
                tv_author_other_count.setText(bookDetailBean.getAuthorOther().getWordCount());
            }
            if(!TextUtils.isEmpty(bookDetailBean.getAuthorOther().getType())){
                tv_author_other_type.setText(bookDetailBean.getAuthorOther().getType());
            }
        }else{
            view_other_author.setVisibility(View.GONE);
            ll_author_other.setVisibility(View.GONE);
        }

        // Sent last so the request uses the category stored above.
        getReadOther();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mLoadingView != null){
            mLoadingView = null;
        }
    }
}
