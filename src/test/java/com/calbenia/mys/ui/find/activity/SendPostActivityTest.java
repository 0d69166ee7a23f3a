package com.calbenia.mys.ui.find.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.find.FindCommunityFragment;
import com.calbenia.mys.ui.home.activity.SearchActivity;
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.ui.login.bean.PersonalMessageBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import jp.wasabeef.richeditor.RichEditor;

/** Writing a community post (SendPostActivity, opened by CommunityFragment's tv_send_post). */
@RunWith(RobolectricTestRunner.class)
public class SendPostActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();

    @Before
    public void setUp() {
        HttpRequestUrl.getInstans().setBaseUrl_hans();
    }

    @Test
    public void aPostWithTitleShelfBookAndPictureLeadsTheNewestPosts() throws Exception {
        logIn("1");
        SendPostActivity send = Robolectric.buildActivity(SendPostActivity.class).setup().get();
        click(send, R.id.tv_add_title);
        ((EditText) send.findViewById(R.id.et_title)).setText("周末书单");

        click(send, R.id.tv_add_book);
        Intent pick = shadowOf(send).getNextStartedActivity();
        ActivityController<AddBookActivity> addBook = Robolectric.buildActivity(AddBookActivity.class, pick).setup();
        api.await(301, 2);
        RecyclerView shelf = addBook.get().findViewById(R.id.myRecycleView);
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(addBook.get().isFinishing());
        shadowOf(send).receiveResult(pick, shadowOf(addBook.get()).getResultCode(), shadowOf(addBook.get()).getResultIntent());
        assertEquals(View.VISIBLE, send.findViewById(R.id.ll_switch_book).getVisibility());
        assertEquals("雪落江南", text(send, R.id.tv_switch_book_title));
        assertEquals("7分", text(send, R.id.tv_score_num));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(send, R.id.tv_add_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch_album).performClick();
        shadowOf(getMainLooper()).idle();
        Intent album = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, album.getAction());
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        String pic = api.await(405, 2).pic;
        assertTrue(pic, pic.startsWith(api.server.getBaseUrl().replace("/api321az.php", "/files/")));

        // The editor's page runs no script here: give it what insertImage would have left in it.
        ((RichEditor) send.findViewById(R.id.richEditor)).setHtml("推荐三本周末读完的书<img src=\"" + pic + "\" alt=\""
                + pic + "\" style=\"max-width:50%;max-height:50%;\">");
        click(send, R.id.tv_right);
        api.await(408, 2);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        JSONObject saved = api.server.store().find("posts", "title", "周末书单");
        assertEquals("<div>推荐三本周末读完的书<img src=\"" + pic + "\"></div>", saved.getString("content"));
        assertEquals("2", saved.getString("bookId"));

        // The Community page's newest list shows it first, with its picture.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.txt_find);
        api.await(404, 2);
        View community = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindCommunityFragment) community = f.getChildFragmentManager().getFragments().get(1).getView();
        }
        community.findViewById(R.id.ll_new_post).performClick();
        api.await(404, 2);
        shadowOf(getMainLooper()).idle();
        View first = ((RecyclerView) community.findViewById(R.id.myRecycleView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("周末书单", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("推荐三本周末读完的书", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_image).getVisibility());
    }

    @Test
    public void aBookFoundBySearchComesBackThroughAddBook() throws Exception {
        logIn("1");
        SendPostActivity send = Robolectric.buildActivity(SendPostActivity.class).setup().get();
        click(send, R.id.tv_add_book);
        Intent pick = shadowOf(send).getNextStartedActivity();
        AddBookActivity addBook = Robolectric.buildActivity(AddBookActivity.class, pick).setup().get();
        api.await(301, 2);
        click(addBook, R.id.iv_add);
        Intent search = shadowOf(addBook).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("AddBookActivity", search.getStringExtra("className"));
        shadowOf(addBook).receiveResult(search, 702, new Intent().putExtra("bookId", "3").putExtra("bookName", "小城旧事")
                .putExtra("bookScore", "7.8").putExtra("bookAuthor", "南乔"));
        assertTrue(addBook.isFinishing());
        shadowOf(send).receiveResult(pick, shadowOf(addBook).getResultCode(), shadowOf(addBook).getResultIntent());
        assertEquals("小城旧事", text(send, R.id.tv_switch_book_title));
        assertEquals(": 南乔", text(send, R.id.tv_author));
    }

    @Test
    public void aTooShortTextIsRefusedAndALoggedOutSendOpensLogin() throws Exception {
        logIn("1");
        SendPostActivity send = Robolectric.buildActivity(SendPostActivity.class).setup().get();
        int posts = api.server.store().list("posts").size();
        ((RichEditor) send.findViewById(R.id.richEditor)).setHtml("太短了");
        click(send, R.id.tv_right);
        assertEquals("内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, api.server.store().list("posts").size());

        MyApplication.getInstance().setPersonalMessageBean(null);
        click(send, R.id.tv_right);
        assertEquals(LoginActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
    }

    private void logIn(String uid) {
        MyApplication.getInstance().setPersonalMessageBean(
                JSON.toJavaObject(api.server.store().find("users", "id", uid), PersonalMessageBean.class));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static File picture() throws Exception {
        File file = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
