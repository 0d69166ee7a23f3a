/*
 * Exercises SendPostActivity from title to published post: picking a shelf book through
 * AddBookActivity, picking one through SearchActivity, uploading a picture, and refusing short
 * text or a logged-out send. Robolectric records started intents without running the target
 * screens, so each test starts AddBookActivity from the captured intent and hands its result back
 * with receiveResult. After posting, the first test opens MainActivity's Discovery tab to check
 * that the new post leads the newest list.
 */
package com.calbenia.mys.ui.find.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.fragment;
import static com.calbenia.mys.StandInApi.next;
import static com.calbenia.mys.StandInApi.row;
import static com.calbenia.mys.StandInApi.text;
import static com.calbenia.mys.StandInApi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;
import com.calbenia.mys.ui.MainActivity;
import com.calbenia.mys.ui.find.fragment.CommunityFragment;
import com.calbenia.mys.ui.home.activity.SearchActivity;
import com.calbenia.mys.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void aPostWithTitleShelfBookAndPictureLeadsTheNewestPosts() throws Exception {
        api.logIn("1");
        SendPostActivity send = api.start(SendPostActivity.class, null);
        // The title field is typed into only after tv_add_title is tapped.
        click(send, R.id.tv_add_title);
        type(send, R.id.et_title, "周末书单");

        click(send, R.id.tv_add_book);
        Intent pick = shadowOf(send).getNextStartedActivity();
        AddBookActivity addBook = api.start(AddBookActivity.class, pick);
        api.await(301, 2);
        RecyclerView shelf = addBook.findViewById(R.id.myRecycleView);
        // Tapping the first shelf row makes AddBookActivity set a result and finish; that result
        // is then passed back to SendPostActivity for the same pick intent.
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(addBook.isFinishing());
        shadowOf(send).receiveResult(pick, shadowOf(addBook).getResultCode(), shadowOf(addBook).getResultIntent());
        assertEquals(View.VISIBLE, send.findViewById(R.id.ll_switch_book).getVisibility());
        assertEquals("雪落江南", text(send, R.id.tv_switch_book_title));
        // The picked shelf book is book "2", whose score shows with the unit suffix; the saved
        // post later carries the same bookId.
        assertEquals("7分", text(send, R.id.tv_score_num));

        // Granting storage access up front lets the image path go straight to the album chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(send, R.id.tv_add_image);
        click(ShadowDialog.getLatestDialog(), R.id.tv_switch_album);
        Intent album = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, album.getAction());
        // Returns a file URI for a small PNG as the album result, which makes the activity upload
        // it (reply 405).
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        String pic = api.await(405, 2).pic;
        // The uploaded picture's URL must sit under the server's files path, which is built by
        // replacing the API script path in the base URL.
        assertTrue(pic, pic.startsWith(api.server.getBaseUrl().replace("/api321az.php", "/files/")));

        // The editor's page runs no script here: give it what insertImage would have left in it.
        ((RichEditor) send.findViewById(R.id.richEditor)).setHtml("推荐三本周末读完的书<img src=\"" + pic + "\" alt=\""
                + pic + "\" style=\"max-width:50%;max-height:50%;\">");
        click(send, R.id.tv_right);
        api.await(408, 2);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        JSONObject saved = api.server.store().find("posts", "title", "周末书单");
        // The stored content is wrapped in a div and keeps only the img src; the alt and style set
        // in the editor are dropped.
        assertEquals("<div>推荐三本周末读完的书<img src=\"" + pic + "\"></div>", saved.getString("content"));
        assertEquals("2", saved.getString("bookId"));

        // The Community page's newest list shows it first, with its picture.
        MainActivity main = api.start(MainActivity.class, null);
        click(main, R.id.txt_find);
        api.await(404, 2);
        View community = fragment(main.getSupportFragmentManager(), CommunityFragment.class).getView();
        community.findViewById(R.id.ll_new_post).performClick();
        api.await(404, 2);
        View first = row(community.findViewById(R.id.myRecycleView), 0);
        assertEquals("周末书单", text(first, R.id.tv_title));
        assertEquals("推荐三本周末读完的书", text(first, R.id.tv_content));
        // The picture row is shown because the saved content contains an img.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_image).getVisibility());
    }

    @Test
    public void aBookFoundBySearchComesBackThroughAddBook() throws Exception {
        api.logIn("1");
        SendPostActivity send = api.start(SendPostActivity.class, null);
        click(send, R.id.tv_add_book);
        Intent pick = shadowOf(send).getNextStartedActivity();
        AddBookActivity addBook = api.start(AddBookActivity.class, pick);
        api.await(301, 2);
        click(addBook, R.id.iv_add);
        Intent search = next(addBook, SearchActivity.class);
        // The className extra tells SearchActivity which screen asked for the book.
        assertEquals("AddBookActivity", search.getStringExtra("className"));
        // Result code 702 with the book's extras stands for a book picked in search.
        // AddBookActivity forwards it and finishes, and SendPostActivity then shows the title and
        // the author with a ": " prefix.
        shadowOf(addBook).receiveResult(search, 702, new Intent().putExtra("bookId", "3").putExtra("bookName", "小城旧事")
                .putExtra("bookScore", "7.8").putExtra("bookAuthor", "南乔"));
        assertTrue(addBook.isFinishing());
        shadowOf(send).receiveResult(pick, shadowOf(addBook).getResultCode(), shadowOf(addBook).getResultIntent());
        assertEquals("小城旧事", text(send, R.id.tv_switch_book_title));
        assertEquals(": 南乔", text(send, R.id.tv_author));
    }

    @Test
    public void aTooShortTextIsRefusedAndALoggedOutSendOpensLogin() throws Exception {
        api.logIn("1");
        SendPostActivity send = api.start(SendPostActivity.class, null);
        int posts = api.server.store().list("posts").size();
        ((RichEditor) send.findViewById(R.id.richEditor)).setHtml("太短了");
        click(send, R.id.tv_right);
        assertEquals("内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, api.server.store().list("posts").size());

        // Clearing the personal data logs the user out, so the same send button now opens
        // LoginActivity instead of checking the text.
        MyApplication.getInstance().setPersonalMessageBean(null);
        click(send, R.id.tv_right);
        next(send, LoginActivity.class);
    }

    /**
     * Writes a 40 by 30 ARGB_8888 bitmap as PNG at quality 100 into a temp file, so the album
     * result points at a real, decodable image.
     */
    private static File picture() throws Exception {
        File file = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
