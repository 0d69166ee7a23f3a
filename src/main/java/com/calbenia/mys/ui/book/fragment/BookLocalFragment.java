/*
 * Shows the books stored on the device that have at least one stored chapter, and opens the reader
 * for a tapped book. initData builds the RecyclerView and its adapter once, over an empty list.
 * Each onResume reloads every saved book, drops those with no chapters, switches the empty-state
 * image on or off and passes the result to the adapter. The tap handler reads the list field when
 * the tap happens, so it always indexes the list that onResume last installed.
 */
package com.calbenia.mys.ui.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbenia.mys.R;
import com.calbenia.mys.db.entity.BookChapterBean;
import com.calbenia.mys.db.entity.CollBookBean;
import com.calbenia.mys.db.helper.BookChapterHelper;
import com.calbenia.mys.db.helper.CollBookHelper;
import com.calbenia.mys.ui.base.BaseFragment;
import com.calbenia.mys.ui.book.adapter.MyLocalBookAdapter;
import com.calbenia.mys.ui.home.activity.NovelReaderActivity;

import java.util.ArrayList;
import java.util.List;

public class BookLocalFragment extends BaseFragment {
	@BindView(R.id.myRecycleView)
	RecyclerView myRecycleView;
	@BindView(R.id.iv_no_data)
	ImageView iv_no_data;


	private MyLocalBookAdapter myLocalBookAdapter;
	private static final String TAG = "BookLocalFragment";
	/**
	 * Replaced as a whole in initAdapter and onResume rather than only changed in place; the click
	 * lambda reads this field at tap time, not at creation.
	 */
	private List<CollBookBean> collBookBeanList = new ArrayList<>();



	@Override
	public int getLayoutId() {
		return R.layout.fragment_book_local;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		collBookBeanList.clear();
		collBookBeanList = CollBookHelper.getsInstance().findAllBooks();
		if (collBookBeanList != null && collBookBeanList.size() > 0){
			// drop books that have no stored chapters
			for (int i = 0;i<collBookBeanList.size();i++){
				List<BookChapterBean> beanList = BookChapterHelper.getsInstance().findBookChaptersInRx(collBookBeanList.get(i).get_id());
				if (beanList == null || beanList.size() <=0){
					// Removing at i shifts later books down by one, so i is decremented to check
					// the same slot again. For [A, B, C] with B chapterless, B is removed at i=1,
					// i drops to 0 and the loop moves back to 1, which now holds C.
					collBookBeanList.remove(i);
					i--;
				}
 			}
			if (collBookBeanList != null && collBookBeanList.size() > 0){
				iv_no_data.setVisibility(View.GONE);
				myLocalBookAdapter.setCollBookBeans(collBookBeanList);
			}else {
				iv_no_data.setVisibility(View.VISIBLE);
				myLocalBookAdapter.setCollBookBeans(collBookBeanList);
			}
		}else {
			// Reached when the helper returns null or no books. A fresh empty list keeps both the
			// adapter and the tap handler off a null field.
			iv_no_data.setVisibility(View.VISIBLE);
			collBookBeanList = new ArrayList<>();
			myLocalBookAdapter.setCollBookBeans(collBookBeanList);
		}
	}

	private void initAdapter(){
		collBookBeanList = new ArrayList<>();
		myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
		myLocalBookAdapter = new MyLocalBookAdapter(getContext(),collBookBeanList);
		myRecycleView.setAdapter(myLocalBookAdapter);
		// The position indexes collBookBeanList as it stands at tap time. The isLocalBook extra is
		// set to true only on this launch path.
		myLocalBookAdapter.setOnItemClickListener(position ->{
			Intent intent = new Intent();
			intent.putExtra("bookId",collBookBeanList.get(position).get_id());
			intent.putExtra("bookName",collBookBeanList.get(position).getTitle());
			intent.putExtra("isLocalBook",true);
			intent.setClass(getContext(), NovelReaderActivity.class);
			startActivity(intent);
		} );
	}
}
