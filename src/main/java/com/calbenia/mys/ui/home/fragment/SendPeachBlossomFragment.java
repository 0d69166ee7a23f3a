/*
 * Shows a book's monthly-ticket details and lets a logged-in user send tickets for it. initData
 * reads bookId and sets up pull-to-refresh. onStart and each refresh call getMonthTicketMessage,
 * which posts a request tagged 210, and the send buttons post a request tagged 211 carrying a
 * ticket count. Results come back as ResponseEvent objects on the main thread: code 1 starts the
 * loading animation, code 2 handles a reply, and code 3 reports a server error. A successful 210
 * reply fills the views and stores mtNUM for send6, and a successful 211 reply triggers a fresh
 * 210 fetch.
 */
package com.calbenia.mys.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.home.bean.MonthTicketBean;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

public class SendPeachBlossomFragment extends BaseFragment {
  @BindView(R.id.tv_book_name)
  TextView tv_book_name;
  @BindView(R.id.tv_month_rank)
  TextView tv_month_rank;
  @BindView(R.id.iv_cover)
  ImageView iv_cover;
  @BindView(R.id.tv_residue_ticket)
  TextView tv_residue_ticket;
  @BindView(R.id.tv_author)
  TextView tv_author;
  @BindView(R.id.tv_author_say)
  TextView tv_author_say;
  @BindView(R.id.ll_author_say)
  LinearLayout ll_author_say;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.text1)
  TextView text1;
  @BindView(R.id.ll_main)
  LinearLayout ll_main;
  @BindView(R.id.iv_no_net)
  ImageView iv_no_net;
  @BindView(R.id.tv_author1)
  TextView tv_author1;

  /**
   * Taken from the "bookId" argument and sent with both request types.
   */
  private String bookId;
  /**
   * The usable ticket count as text. Only setMonthTicketMessage sets it, so it stays null until a
   * fetch succeeds, and send6 does nothing while it is null.
   */
  private String mtNUM;


  /**
   * Opens the login screen only for logged-out users; a click while logged in has no effect.
   */
  @OnClick(R.id.ll_peach_blossom)
  void peachBlossom() {
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      startActivity(new Intent(getContext(), LoginActivity.class));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_send_peach_blossom;
  }

  /**
   * The login check must come first, because sendMonthTicket reads the user id without checking
   * for null.
   */
  @OnClick(R.id.tv_send1)
  void send1() {
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      ToastUtils.showShort(getContext(), getResources().getString(R.string.NOT_LOGIN));
      return;

    }
    sendMonthTicket("1");
  }

  @OnClick(R.id.tv_send2)
  void send2() {
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      ToastUtils.showShort(getContext(), getResources().getString(R.string.NOT_LOGIN));
      return;

    }
    sendMonthTicket("2");
  }

  @OnClick(R.id.tv_send3)
  void send3() {
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      ToastUtils.showShort(getContext(), getResources().getString(R.string.NOT_LOGIN));
      return;

    }
    sendMonthTicket("3");
  }

  @OnClick(R.id.tv_send4)
  void send4() {
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      ToastUtils.showShort(getContext(), getResources().getString(R.string.NOT_LOGIN));
      return;

    }
    sendMonthTicket("4");
  }

  @OnClick(R.id.tv_send5)
  void send5() {
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      ToastUtils.showShort(getContext(), getResources().getString(R.string.NOT_LOGIN));
      return;

    }
    sendMonthTicket("5");
  }

  /**
   * Sends the whole remaining count from the last fetch. For example, if usable is 7 it sends "7",
   * and "0" is sent as is.
   */
  @OnClick(R.id.tv_send6)
  void send6() {
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      ToastUtils.showShort(getContext(), getResources().getString(R.string.NOT_LOGIN));
      return;

    }
    if (mtNUM == null) {
      return;
    }
    sendMonthTicket(mtNUM);
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Shows the content or the no-network image based on the state at setup. Any later 210 reply
    // with code 2 or 3 shows the content again.
    if (NetWorkUtil.isNetworkConnected(getContext())) {
      ll_main.setVisibility(View.VISIBLE);
      iv_no_net.setVisibility(View.GONE);
    } else {
      ll_main.setVisibility(View.GONE);
      iv_no_net.setVisibility(View.VISIBLE);
    }
    bookId = getArguments().getString("bookId");
    // Logged-out users see a login prompt with no remaining count. onStart switches both back once
    // a user is logged in.
    if (MyApplication.getInstance().getPersonalMessageBean() == null) {
      tv_residue_ticket.setVisibility(View.GONE);
      text1.setText(getResources().getString(R.string.CLICK_LOGIN));
    }
    // finishRefresh(2000) closes the spinner after 2000 ms at the latest; the 210 reply closes it
    // sooner with finishRefresh().
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      refreshLayout.finishRefresh(2000);
      getMonthTicketMessage();
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Checked on every start, so returning from LoginActivity shows the send label and the
    // remaining count.
    if (MyApplication.getInstance().getPersonalMessageBean() != null) {
      text1.setText(getResources().getString(R.string.SEND_MONTHLY_TICKET));
      tv_residue_ticket.setVisibility(View.VISIBLE);
    }
    getMonthTicketMessage();
  }

  private void getMonthTicketMessage() {

    // The uid is added only when logged in. A logged-out fetch sends just the action and bookId.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("ac", "getMT");
    hashMap.put("bookId", bookId);
    if (MyApplication.getInstance().getPersonalMessageBean() != null) {
      hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
    }
    // The 210 tag is how onResponseEvent tells this reply apart from a send reply.
    OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), hashMap, 210);
  }


  /**
   * 赠送月票
   */
  private void sendMonthTicket(String num) {
    // num is a string: "1" to "5" from the fixed buttons, or mtNUM from send6.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("ac", "savePoll");
    hashMap.put("bookId", bookId);
    hashMap.put("num", num);
    hashMap.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
    OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, getContext(), hashMap, 211);
  }


  /**
   * Delivered on the main thread, so the handler can change views directly.
   */
  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onResponseEvent(ResponseEvent responseEvent) {
    if (responseEvent.type == 210) {
      switch (responseEvent.code) {
        case 1:

          mLoadingView.startAnimation();

          break;
        case 2:
          // Closes the refresh spinner and shows the content even if initData hid it when offline.
          smartRefreshLayout.finishRefresh();
          mLoadingView.stopAnimation();
          ll_main.setVisibility(View.VISIBLE);
          iv_no_net.setVisibility(View.GONE);
          if (responseEvent.status) {
            MonthTicketBean monthTicketBean = JsonUtils.jsonToObjectForFastJson(responseEvent.data, MonthTicketBean.class);
            if (monthTicketBean != null) {
              setMonthTicketMessage(monthTicketBean);
            }
          } else {
            // When status is false, the server's message is shown and the views keep their
            // previous values.
            ToastUtils.showShort(getContext(), responseEvent.msg);
          }
          break;
        case 3:
          smartRefreshLayout.finishRefresh();

          mLoadingView.stopAnimation();
          ll_main.setVisibility(View.VISIBLE);
          iv_no_net.setVisibility(View.GONE);
          ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);

          break;
      }
    } else if (responseEvent.type == 211) {
      switch (responseEvent.code) {
        case 1:

          mLoadingView.startAnimation();

          break;
        // The server's message is shown whether or not the send worked. Only a successful send
        // re-fetches, which refreshes the rank and the remaining count.
        case 2:

          mLoadingView.stopAnimation();
          ToastUtils.showShort(getContext(), responseEvent.msg);

          if (responseEvent.status) {

            getMonthTicketMessage();

          }
          break;
        case 3:

          mLoadingView.stopAnimation();
          ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);

          break;
      }
    }
  }

  /**
   * Each field is written only when non-empty, so empty values leave the previous text in place.
   * The one exception is the author-say block, which is hidden.
   */
  @SuppressLint("SetTextI18n")
  private void setMonthTicketMessage(MonthTicketBean monthTicketBean) {
    if (!TextUtils.isEmpty(monthTicketBean.getMTNumRank() + "")) {
      // The text is the ranking label with the rank appended, for example the label followed by
      // 12.
      tv_month_rank.setText(getContext().getResources().getString(R.string.MONTHLY_TICKET_RANKING) + monthTicketBean.getMTNumRank());
    }
    if (!TextUtils.isEmpty(monthTicketBean.getPic1())) {
      Glide.with(getContext())
          .load(monthTicketBean.getPic1())
          .into(iv_cover);

    }
    if (!TextUtils.isEmpty(monthTicketBean.getTitle())) {
      tv_book_name.setText(monthTicketBean.getTitle());
    }
    if (!TextUtils.isEmpty(monthTicketBean.getAuthor())) {
      tv_author.setText(getContext().getResources().getString(R.string.AUTHOR) + ": " + monthTicketBean.getAuthor());
      // tv_author1 gets the author name followed by the SOMETHING_TO_SAY string.
      tv_author1.setText(monthTicketBean.getAuthor() + getContext().getResources().getString(R.string.SOMETHING_TO_SAY));
    }
    if (!TextUtils.isEmpty(monthTicketBean.getAuthorSay())) {
      tv_author_say.setText(monthTicketBean.getAuthorSay());
      ll_author_say.setVisibility(View.VISIBLE);
    } else {
      // A later fetch that has author text makes it visible again.
      ll_author_say.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(monthTicketBean.getUsableMTNum() + "")) {
      // Updated on each successful fetch, so send6 always uses the latest count. The shown text is
      // the label, then the count, then the ZHANG string; a count of 3 appears between the two.
      mtNUM = monthTicketBean.getUsableMTNum() + "";
      tv_residue_ticket.setText(getContext().getResources().getString(R.string.SURPLUS_MONTHLY_TICKET) + mtNUM + getContext().getResources().getString(R.string.ZHANG));
    }
  }


}
