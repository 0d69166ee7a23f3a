/*
 * Lets the user compose a forum post with an optional title, a rich-text HTML body, uploaded
 * images and one linked book, then submits it. Images come from the camera or the gallery after a
 * runtime permission check. They are rotated by their recorded orientation, compressed and
 * uploaded, and the returned picture URL is inserted into the editor. Picking a book starts
 * another activity whose result fills the book card and sets bookId. Upload and save progress
 * returns as ResponseEvents on the main thread tagged 405 for images and 408 for the post, which
 * drive the loading view and close the screen after a successful save.
 */
package com.calbenia.mys.ui.find.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.http.HttpRequestUrl;
import com.calbenia.mys.http.OkGoManager;
import com.calbenia.mys.http.ResponseEvent;
import com.calbenia.mys.http.prop.ConfigUrl;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.FileUtils;
import com.calbenia.mys.utils.ImageCompressUtils;
import com.calbenia.mys.utils.LogUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.LoadingView;
import com.calbenia.mys.view.PhotoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 新建帖子
 * 帖子标题
 * 帖子内容
 */
public class SendTopicActivity extends BaseActivity {
    /**
     * Tag passed to LogUtils.printE for every log line of this screen.
     */
    private final static String TAG = SendTopicActivity.class.getSimpleName();

    /**
     * These view fields are filled by ButterKnife from the layout that getLayoutId returns.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_add_title)
    TextView tv_add_title;
    @BindView(R.id.richEditor)
    RichEditor richEditor;

    @BindView(R.id.ll_switch_book)
    LinearLayout ll_switch_book;
    @BindView(R.id.iv_switch_book_cover)
    ImageView iv_switch_book_cover;
    @BindView(R.id.tv_switch_book_title)
    TextView tv_switch_book_title;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_score_num)
    TextView tv_score_num;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * True means the next tap on tv_add_title shows the title row; it starts true, so the first
     * tap shows it.
     */
    private boolean isAddTitle = true;
    /**
     * Null until a book is picked in AddBookActivity; sendPost puts it into the request as is, so
     * a post with no book carries a null bookId.
     */
    private String bookId;


    /**
     * Created once in initData and started or stopped by onResponseEvent for both uploads and the
     * save; nulled in onDestroy.
     */
    private LoadingView mLoadingView;

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        // Removing the activity from the ActivityManagerUtils list undoes the addActivity call in
        // initData before the screen closes.
        ActivityManagerUtils.getInstance().removeActivity(this);
        this.finish();
    }

    /**
     * 添加标题
     */
    @OnClick(R.id.tv_add_title)
    void addTitle() {
        // The label always names what the next tap will do, so it reads the opposite of the row's
        // current state.
        if (isAddTitle) {
            ll_title.setVisibility(View.VISIBLE);
            tv_add_title.setText("隐藏标题");
            isAddTitle = false;
        } else {
            ll_title.setVisibility(View.GONE);
            tv_add_title.setText("添加标题");
            isAddTitle = true;
        }
    }

    /**
     * 添加书籍
     */
    @OnClick(R.id.tv_add_book)
    void addBook() {
        Intent intent = new Intent();
        intent.setClass(SendTopicActivity.this, AddBookActivity.class);
        // The chosen book comes back in onActivityResult under ADD_BOOK_BY_SHELF and is applied by
        // setSwitchBookMessage.
        startActivityForResult(intent, ConfigUrl.RequestCode.ADD_BOOK_BY_SHELF);
    }

    /**
     * 添加图片
     */
    @OnClick(R.id.tv_add_image)
    void addImage() {
        showPhotoDialog();
    }

    /**
     * 发送帖子
     */
    @OnClick(R.id.tv_right)
    void sendPost() {
        // The title is read even when its row is hidden, so text typed before hiding the row is
        // still sent.
        String title = et_title.getText().toString().trim();
        String content = richEditor.getHtml();
        // The empty check runs on the raw HTML, before non-breaking spaces are removed.
        if (!TextUtils.isEmpty(content)) {
            // With every &nbsp; removed, a body of only spaces shrinks to almost nothing and then
            // fails the length check below.
            content = content.replaceAll("&nbsp;", "");
            if (content.contains("style")) {
                // The reluctant match removes each style attribute with its leading space, e.g.
                // <img src="u" style="max-width:50%"> becomes <img src="u">; this also strips the
                // size style that onResponseEvent adds to inserted images.
                String regex = " style=\"(.*?)\"";
                Pattern p = Pattern.compile(regex);  //根据我的理解，compile是编译的意思，这个编译会进行预处理，加快后的运行速度。
                Matcher m = p.matcher(content);
                String content1 = content;
                // find only tests whether a match exists; replaceAll then resets the matcher and
                // replaces every match, not just the first.
                if (m.find()) {
                    content1 = m.replaceAll("");
                }

                // alt attributes are removed the same way; this happens only on this branch, when
                // the body contains "style".
                String regex1 = " alt=\"(.*?)\"";
                Pattern p1 = Pattern.compile(regex1);
                Matcher m1 = p1.matcher(content1);
                String content2 = content1;
                if (m1.find()) {
                    content2 = m1.replaceAll("");
                }
                content = "<div>" + content2 + "</div>";
            } else {
                content = "<div>" + content + "</div>";
            }
            LogUtils.printE(TAG, "生成的html: ", content);
            // At least 10 characters must sit inside the wrapper, tags included: "<div>abc</div>"
            // is 14 long, 14 - 11 = 3, so it is rejected with the LESS_INPUT_NUMBER toast.
            if (content.length() - "<div></div>".length() >= 10) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("ac", "savePost");
                params.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
                params.put("title", title);
                params.put("content", content);
                params.put("forumId", "29");
                params.put("bookId", bookId);
                // The tag 408 marks this request's ResponseEvents so onResponseEvent can tell the
                // save apart from image uploads tagged 405.
                OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, params, 408);
            } else {
                ToastUtils.showShort(this, getResources().getString(R.string.LESS_INPUT_NUMBER));
            }
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT_CONTENT));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_post;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity is registered here and removed again in finishCurrentView or after a
        // successful save.
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.SEND_TOPIC));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发送");
        // Reuses an existing loading view if initData runs again for the same instance.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        initRichEdit();

    }

    private void initRichEdit() {
        // 编辑器字体大小
        richEditor.setEditorFontSize(15);
        // 编辑器字体颜色
        richEditor.setEditorFontColor(Color.BLACK);

        // 输入框内边距
        richEditor.setPadding(10, 10, 10, 10);

        // 设置输入框背景图
        richEditor.setBackground(getResources().getDrawable(R.drawable.edit_border_bg));

        // 设置提示
        richEditor.setPlaceholder(getResources().getString(R.string.PLEASE_INPUT));
    }

    /**
     * 展示获取图片的dialog
     */
    private void showPhotoDialog() {
        // The dialog is shown before its listeners are set; the listeners only run on later taps,
        // so the order is harmless.
        PhotoDialog dialog = new PhotoDialog(this);
        dialog.show();
        /**
         * 拍照
         */
        dialog.setOnTakePhotoClickListener(() -> {
            // The camera path asks with request code 2 and the album path with code 1;
            // onRequestPermissionsResult maps these codes back to openCamera and openAlbum.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                openCamera();
            }
        });

        /**
         * 切换到图库
         */
        dialog.setOnSwitchAlbumClickListener(() -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);//申请相册权限
            } else {
                openAlbum();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1://相册
                // An empty grantResults, as when the request is interrupted, counts as denied;
                // both denial branches show the same NO_CAMERA_PERMISSION toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    ToastUtils.showShort(this.getApplicationContext(), getResources().getString(R.string.NO_CAMERA_PERMISSION));
                }
                break;
            case 2://拍照
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.showShort(this.getApplicationContext(), getResources().getString(R.string.NO_CAMERA_PERMISSION));
                }
                break;
        }
    }

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick.
     */
    private static final int OPEN_ALBUM = 100;
    private static final int OPEN_CAMERA = 200;


    public void openCamera() {
        // An empty file is created first so the camera app writes into a known path; an
        // IOException here is only logged, and the capture still starts.
        File dir = FileUtils.getCurrentAppDir(this);
        // The name is stored because onActivityResult rebuilds the same path from it to read the
        // picture's EXIF rotation.
        takePhotoName = SystemClock.currentThreadTimeMillis() + ".png";
        File file = new File(dir, takePhotoName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 获取Uri
        if (Build.VERSION.SDK_INT < 24) {
            takePhotoUri = Uri.fromFile(file);
        } else {
            takePhotoUri = FileProvider.getUriForFile(this, "com.calbenia.mys.FileProvider", file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        startActivityForResult(intent, OPEN_CAMERA);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "选择图片"), OPEN_ALBUM);
    }

    /**
     * Both are set by openCamera and read in onActivityResult, so a camera result is only handled
     * correctly after openCamera has run in this process.
     */
    private static Uri takePhotoUri;
    private static String takePhotoName; // 拍照的图片名称

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case OPEN_CAMERA:
                // Only resultCode is checked here, because with EXTRA_OUTPUT the photo is written
                // to takePhotoUri and data may be null.
                if (resultCode == RESULT_OK) {
                    try {
                        // Both camera and album images are rotated by their recorded orientation
                        // before they are compressed and uploaded.
                        int degree = ImageCompressUtils.readPictureDegree(new File(FileUtils.getCurrentAppDir(this), takePhotoName).getAbsolutePath());
                        File file = ImageCompressUtils.compressImage(rotateBitmap(ImageCompressUtils.getBitmapFormUri(this, takePhotoUri), degree));
                        uploadImage(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.printE(TAG, "上传拍照图片时压缩异常: ", e.toString());
                    }
                }
                break;
            case OPEN_ALBUM:
                // The album case checks data instead of resultCode; a cancelled pick returns no
                // data and shows SWITCH_IMAGE_ERROR.
                if (data != null && data.getData() != null) {
                    try {
                        // The rotation for gallery images comes from the MediaStore ORIENTATION
                        // column rather than from the file's EXIF data.
                        File file = ImageCompressUtils.compressImage(rotateBitmap(ImageCompressUtils.getBitmapFormUri(this, data.getData()), readAlbumDegree(data.getData())));
                        uploadImage(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(this, getResources().getString(R.string.SWITCH_IMAGE_ERROR));
                    }
                } else {
                    ToastUtils.showShort(this, getResources().getString(R.string.SWITCH_IMAGE_ERROR));
                }
                break;
            case ConfigUrl.RequestCode.ADD_BOOK_BY_SHELF:// 添加书籍
                // A cancelled book pick arrives without data and leaves the current book card
                // unchanged.
                if (data != null) {
                    setSwitchBookMessage(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置帖子关联的书本信息
     *
     * @param data
     */
    private void setSwitchBookMessage(Intent data) {
        // The card is shown even if every extra is empty, and each text is only overwritten when
        // its extra is non-empty, so values from an earlier pick remain.
        ll_switch_book.setVisibility(View.VISIBLE);
        // bookId is read without an empty check, so a result lacking it resets bookId to null.
        bookId = data.getStringExtra("bookId");
        if (!TextUtils.isEmpty(data.getStringExtra("bookCover"))) {
            Glide.with(this).load(data.getStringExtra("bookCover")).into(iv_switch_book_cover);
        }
        if (!TextUtils.isEmpty(data.getStringExtra("bookName"))) {
            tv_switch_book_title.setText(data.getStringExtra("bookName"));
        }
        if (!TextUtils.isEmpty(data.getStringExtra("bookAuthor"))) {
            tv_author.setText(": " + data.getStringExtra("bookAuthor"));
        }
        if (!TextUtils.isEmpty(data.getStringExtra("bookStatus"))) {
            tv_status.setText(": " + data.getStringExtra("bookStatus"));
        }
        if (!TextUtils.isEmpty(data.getStringExtra("bookType"))) {
            tv_type.setText(": " + data.getStringExtra("bookType"));
        }
        if (!TextUtils.isEmpty(data.getStringExtra("bookScore"))) {
            tv_score_num.setText(data.getStringExtra("bookScore") + "分");
            // For bookScore "8.6" the label shows "8.6分" and the bar gets 4.3; a non-numeric score
            // makes parseFloat throw NumberFormatException.
            mRatingBar.setRating(Float.parseFloat(data.getStringExtra("bookScore")) / 2);
        }
    }

    private int readAlbumDegree(Uri uri) {
        Cursor cursor = null;
        try {
            // Asks the content provider only for the ORIENTATION column of the picked image.
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 0 is returned when the cursor is null, has no row, or the query throws a
        // RuntimeException, and no rotation is applied; the cursor is closed in every case.
        return 0;
    }

    /**
     * Returns null for a null bitmap; otherwise builds a filtered copy rotated by alpha degrees,
     * whose width and height swap for 90 or 270.
     */
    private static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadImage(File file) {
        // The tag 405 marks this upload's ResponseEvents; the server's picture URL arrives later
        // in onResponseEvent.
        OkGoManager.getInstance().upload(MyApplication.getInstance().getPersonalMessageBean().getId(), HttpRequestUrl.baseUrl, "uploadPostPic", file,
                this, 405);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent responseEvent) {
        // For both tags, code 1 starts the loading animation, code 2 ends it and carries the
        // result in status, and code 3 ends it with a server-error toast.
        if (responseEvent.type == 405) {
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (responseEvent.status) {
                        LogUtils.printE(TAG, "上传图片成功数据返回: ", responseEvent.pic);
                        // The alt argument carries a closing quote and a style attribute, so the
                        // inserted img tag gets an inline size limit of 50% in the editor;
                        // sendPost strips both attributes again.
                        richEditor.insertImage(responseEvent.pic,responseEvent.pic+"\" style=\"max-width:50%;max-height:50%;");
                    } else {
                        ToastUtils.showShort(this, responseEvent.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (responseEvent.type == 408) {
            switch (responseEvent.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();

                    // The server message is shown whether or not the save succeeded; only a true
                    // status closes the screen.
                    ToastUtils.showShort(this, responseEvent.msg);
                    if (responseEvent.status) {
                        ActivityManagerUtils.getInstance().removeActivity(this);
                        this.finish();
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets the loading view be collected along with the activity.
        if (mLoadingView != null) {
            mLoadingView = null;
        }
    }

    /**
     * Handles SSL errors by asking the user: yes lets the load proceed, while no or the back key
     * cancels it.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SendTopicActivity.this);
            builder.setMessage(getResources().getString(R.string.WEB_SAFE_CAVE));
            builder.setPositiveButton("yes", (dialog, which) -> handler.proceed());
            builder.setNegativeButton("no", (dialog, which) -> handler.cancel());
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                // Only the back key's ACTION_UP cancels and dismisses; returning true consumes it,
                // and any other key is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            });
            builder.create().show();
        }
    };
}
