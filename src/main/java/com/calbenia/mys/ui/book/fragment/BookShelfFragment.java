/*
 * Shows the signed-in user's server-side bookshelf in a grid with pull-to-refresh, opens a book's
 * detail page on tap, and removes a book after a confirm dialog on long press. Requests go out
 * through OkGoManager tagged 301 (load shelf) or 302 (delete). Their progress and results come
 * back as ResponseEvent posts to onResponseEvent, which drives the loading animation, the empty
 * and no-network images and the adapter's list. A successful delete triggers a new shelf load.
 */
package com.calbenia.mys.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.book.adapter.BookShelfAdapter;
import com.calbenia.mys.ui.book.bean.BookShelfBean;
import com.calbenia.mys.ui.home.activity.BookDetailActivity;
import com.calbenia.mys.utils.JsonUtils;
import com.calbenia.mys.utils.NetWorkUtil;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.RemoveBookDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookShelfFragment extends BaseFragment {
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.myGridView)
	GridView myGridView;
	@BindView(R.id.iv_no_data)
	ImageView iv_no_data;
	@BindView(R.id.iv_no_net)
	ImageView iv_no_net;
	@BindView(R.id.rel_main)
	RelativeLayout rel_main;
	/**
	 * Replaced by the parsed server list on each non-empty load. The click and long-click lambdas
	 * read this field at event time.
	 */
	private List<BookShelfBean> bookShelfBeanList;
	private BookShelfAdapter bookShelfAdapter;




	@Override
	public int getLayoutId() {
		return R.layout.fragment_book_shelf;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Connectivity is checked only once, here. Later visibility changes come from the response
		// handler.
		if (NetWorkUtil.isNetworkConnected(getContext())){
			rel_main.setVisibility(View.VISIBLE);
			iv_no_net.setVisibility(View.GONE);
		}else {
			rel_main.setVisibility(View.GONE);
			iv_no_net.setVisibility(View.VISIBLE);
		}

		// The adapter and list must exist before the first load, because the response handler
		// writes into both.
		initAdapter();
		initBookShelf();
	}

	private void initAdapter(){
		bookShelfBeanList = new ArrayList<>();
		bookShelfAdapter = new BookShelfAdapter(getContext(),bookShelfBeanList,getActivity());
		myGridView.setAdapter(bookShelfAdapter);
		myGridView.setOnItemClickListener((parent, view, position, id) -> {
			Intent intent = new Intent();
			intent.putExtra("bookId",bookShelfBeanList.get(position).getId());
			intent.putExtra("bookName",bookShelfBeanList.get(position).getTitle());
			intent.setClass(getContext(), BookDetailActivity.class);
			startActivity(intent);
		});
		// Returning true marks the long press as consumed, so the grid does not also treat it as a
		// tap.
		myGridView.setOnItemLongClickListener((parent, view, position, id) -> {
			RemoveBookDialog removeBookDialog = new RemoveBookDialog(getContext());
			removeBookDialog.show();
			removeBookDialog.setOnCancelButtonClickListener(() ->{
				removeBookDialog.dismiss();
			});
			removeBookDialog.setOnConfirmButtonClickListener(() -> {
				// The position is resolved against the current list only when the user confirms.
				deleteBook(bookShelfBeanList.get(position).getShujia_id());
				removeBookDialog.dismiss();
			});
			return true;
		});

		smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
			// finishRefresh(2000) closes the pull indicator after 2000 ms even if no answer comes;
			// a finished or failed response closes it sooner. The grid is emptied before reloading
			// so stale books are not shown in the meantime.
			refreshLayout.finishRefresh(2000);
			if (bookShelfBeanList != null){
				bookShelfBeanList.clear();
				bookShelfAdapter.setBookShelfBeanList(bookShelfBeanList);
			}
			initBookShelf();
		});
	}



	private void initBookShelf(){
		HashMap<String, Object> params = new HashMap<>();
		params.put("ac","getBookShelf");
		// Without a signed-in user the request is sent with no uid.
		if (MyApplication.getInstance().getPersonalMessageBean() != null){
			params.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
		}
		// 301 is echoed back as event.type, which is how onResponseEvent tells shelf loads from
		// deletes.
		OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,getContext(),params,301);
	}

	private void deleteBook(String shujia_id){
		// Deleting needs a uid, so with no signed-in user only a login prompt is shown.
		if (MyApplication.getInstance().getPersonalMessageBean() != null){
			HashMap<String, Object> params = new HashMap<>();
			params.put("ac","deleteBookMore");
			params.put("uid",MyApplication.getInstance().getPersonalMessageBean().getId());
			params.put("bookIds",shujia_id);
			OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl,getContext(),params,302);
		}else {
			ToastUtils.showShort(getContext(),getContext().getResources().getString(R.string.PLEASE_LOGIN));
		}
	}

	/**
	 * Returning true lets onResponseEvent receive the ResponseEvent posts this fragment relies on.
	 */
	@Override
	public boolean useEventBus() {
		return true;
	}

	/**
	 * MainThread mode runs this handler on the UI thread, so it can touch views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onResponseEvent(ResponseEvent event){
		if (event.type == 301) {
			switch (event.code) {
				// Code 1 only starts the loading animation; code 2 carries the finished response
				// with status, data and msg; code 3 is a failed request.
				case 1:
					mLoadingView.startAnimation();
					break;
				case 2:
					smartRefreshLayout.finishRefresh();
					mLoadingView.stopAnimation();
					if (event.status) {
						List<BookShelfBean> beans = JsonUtils.jsonToListForFastJson(event.data, BookShelfBean.class);
						if (beans != null && beans.size() > 0) {
							rel_main.setVisibility(View.VISIBLE);
							iv_no_data.setVisibility(View.GONE);
							iv_no_net.setVisibility(View.GONE);
							// Clears the previous list before the field is pointed at the freshly
							// parsed beans.
							bookShelfBeanList.clear();
							bookShelfBeanList = beans;
							bookShelfAdapter.setBookShelfBeanList(bookShelfBeanList);
						} else {
							rel_main.setVisibility(View.VISIBLE);
							iv_no_data.setVisibility(View.VISIBLE);
							iv_no_net.setVisibility(View.GONE);
							bookShelfBeanList.clear();
							bookShelfAdapter.setBookShelfBeanList(bookShelfBeanList);
						}
					} else {
						rel_main.setVisibility(View.VISIBLE);
						iv_no_data.setVisibility(View.VISIBLE);
						iv_no_net.setVisibility(View.GONE);
						ToastUtils.showShort(getContext(), event.msg);
					}
					break;
				case 3:
					smartRefreshLayout.finishRefresh();
					mLoadingView.stopAnimation();
					// A failed request hides the whole grid area and shows the no-network image.
					rel_main.setVisibility(View.GONE);
					iv_no_net.setVisibility(View.VISIBLE);
					ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
					break;
			}
		}else if (event.type == 302){
			switch (event.code) {
				case 1:
					mLoadingView.startAnimation();
					break;
				case 2:
					mLoadingView.stopAnimation();
					ToastUtils.showShort(getContext(),event.msg);
					// Only a successful delete reloads the shelf; the server message is shown in
					// either case.
					if (event.status){
						initBookShelf();
					}
					break;
				case 3:
					mLoadingView.stopAnimation();
					ToastUtils.showShort(getContext(), R.string.SERVER_ERROR);
					break;
			}
		}
	}
}
