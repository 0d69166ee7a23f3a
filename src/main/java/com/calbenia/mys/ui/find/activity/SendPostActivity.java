/*
 * Lets a logged-in user write a forum post: an optional title, a rich-text body with inline
 * images, and an optional linked book picked on another screen. A photo from the camera or the
 * gallery is decoded, compressed and uploaded, and the picture the server returns is inserted into
 * the editor. Sending requires a logged-in user whose nickname is set and is not the default one;
 * otherwise the user is sent to login or asked for a nickname. Replies come back as ResponseEvents
 * on the event bus and are told apart by type: 405 for an image upload, 408 for saving the post,
 * 529 for saving the nickname. In each type, code 1 starts the loading animation, code 2 stops it
 * and handles the result, and code 3 stops it and shows a server error.
 */
package com.calbenia.mys.ui.find.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.http.SslError;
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
import com.calbenia.mys.ui.login.LoginActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;
import com.calbenia.mys.utils.FileUtils;
import com.calbenia.mys.utils.ImageCompressUtils;
import com.calbenia.mys.utils.LogUtils;
import com.calbenia.mys.utils.ToastUtils;
import com.calbenia.mys.view.DialogSettingNick;
import com.calbenia.mys.view.LoadingView;
import com.calbenia.mys.view.PhotoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

public class SendPostActivity extends BaseActivity {
    private static final String TAG = "SendPostActivity";
    /**
     * 拍照
     */
    private static final int OPEN_CAMERA = 200;
    /**
     * 相册
     */
    private static final int OPEN_ALBUM = 100;
    /**
     * 拍照后的图片文件名
     */
    private static String takePhotoName;
    /**
     * 拍照后的图片uri
     */
    private static Uri takePhotoUri;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_add_title)
    TextView tv_add_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.iv_switch_book_cover)
    ImageView iv_switch_book_cover;
    @BindView(R.id.tv_switch_book_title)
    TextView tv_switch_book_title;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.ll_switch_book)
    LinearLayout ll_switch_book;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_score_num)
    TextView tv_score_num;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    /**
     * true while the title row is hidden and the button offers to add a title; addTitle() flips it
     * together with the row's visibility and the button's label.
     */
    private boolean isAddTitle = true;
    private LoadingView mLoadingView;
    /**
     * Stays null until a book is chosen in AddBookActivity, and is sent in the savePost map either
     * way.
     */
    private String bookId;
    /**
     * Kept from the nickname request until its 529 reply, so the cached profile is updated only
     * when the server reports success.
     */
    private String saveNickName;

    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        // Removes this screen from the list it joined in initData() before finishing.
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    /**
     * 添加标题
     */
    @OnClick(R.id.tv_add_title)
    void addTitle() {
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
     * 添加书
     */
    @OnClick(R.id.tv_add_book)
    void addBook() {

        Intent intent = new Intent();
        intent.setClass(this, AddBookActivity.class);
        // The chosen book comes back through onActivityResult under ADD_BOOK_BY_SHELF and is shown
        // by setSwitchBookMessage().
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
     * 发送
     */
    @OnClick(R.id.tv_right)
    void sendPost() {
        // Three gates run before anything is sent. With no profile, the user goes to
        // LoginActivity. With an empty or default nickname, the nickname dialog opens. Either case
        // returns without posting, so the user must tap send again afterwards.
        if (MyApplication.getInstance().getPersonalMessageBean() != null) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getPersonalMessageBean().getNicheng()) || MyApplication.getInstance().getPersonalMessageBean().getNicheng().equals("MYS用户")) {
                DialogSettingNick dialogSettingNick = new DialogSettingNick(SendPostActivity.this);
                dialogSettingNick.show();
                // The dialog hands back its EditText, and setNick() reads and sends it. The post
                // itself is not retried after the nickname is saved.
                dialogSettingNick.setOnSettingNickListener(new DialogSettingNick.OnSettingNickListener() {
                    @Override
                    public void setNcik(EditText editText) {
                        SendPostActivity.this.setNick(editText);
                    }
                });
                return;
            }
        } else {
            startActivity(new Intent(SendPostActivity.this, LoginActivity.class));
            return;
        }
        String title = et_title.getText().toString().trim();
        String html = richEditor.getHtml();
        // TextUtils.isEmpty also treats a null from getHtml() as empty, so an untouched editor
        // gets the "please input content" toast.
        if (!TextUtils.isEmpty(html)) {
            boolean hasStyle = html.contains("style");
            // Every &nbsp; entity is dropped, so runs of spaces typed in the editor collapse.
            html = html.replaceAll("&nbsp;", "");
            // Style and alt attributes are stripped only when the word "style" appears somewhere
            // in the HTML. Both patterns are non-greedy, so each match ends at the next quote.
            // Example: <p style="color:red">hi</p> becomes <p>hi</p> and is then wrapped as
            // <div><p>hi</p></div>.
            if (hasStyle) {
                String regex = " style=\"(.*?)\"";
                Pattern pat = Pattern.compile(regex);
                Matcher mat = pat.matcher(html);
                String withoutStyle = html;
                // find() only guards the replacement; replaceAll() resets the matcher and removes
                // every match, not just the first one found.
                if (mat.find()) {
                    withoutStyle = mat.replaceAll("");
                }

                String withoutAlt = withoutStyle;
                String regex2 = " alt=\"(.*?)\"";
                Pattern pat2 = Pattern.compile(regex2);
                Matcher mat2 = pat2.matcher(withoutStyle);
                if (mat2.find()) {
                    withoutAlt = mat2.replaceAll("");
                }
                html = "<div>" + withoutAlt + "</div>";
            } else {
                html = "<div>" + html + "</div>";
            }
            LogUtils.printE(TAG, "生成的html: ", html);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT_CONTENT));
            return;
        }
        // The 11 characters of the <div></div> wrapper are subtracted, so at least 10 characters
        // of markup must remain, tags included. Example: <div>hello</div> has length 16, and 16 −
        // 11 = 5 is below 10, so a "too short" toast is shown.
        if (html.length() - "<div></div>".length() < 10) {
            ToastUtils.showShort(this, getResources().getString(R.string.LESS_INPUT_NUMBER));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ac", "savePost");
        // getPersonalMessageBean() is non-null here, because the login check above returned early
        // when it was null.
        map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
        map.put("title", title);
        map.put("content", html);
        map.put("forumId", "27");
        map.put("bookId", bookId);
        // The reply arrives in onResponseEvent as type 408; only a successful status closes this
        // screen.
        OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 408);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        tv_title.setText(getResources().getString(R.string.SEND_POST));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发送");
        // The loading view is created once, here, and is used by every response branch in
        // onResponseEvent.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        initRichEdit();

    }

    /**
     * 初始化编辑器
     */
    private void initRichEdit() {
        richEditor.setEditorFontSize(15);
        richEditor.setEditorFontColor(Color.BLACK);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setBackground(getResources().getDrawable(R.drawable.edit_border_bg));
        richEditor.setPlaceholder(getResources().getString(R.string.PLEASE_INPUT));
    }


    /**
     * 发送网络请求
     * 设置昵称
     */
    private void setNick(EditText editText) {
        saveNickName = editText.getText().toString().trim();
        // An empty or all-blank nickname sends no request and shows a toast instead.
        if (!TextUtils.isEmpty(saveNickName)) {
            Map<String, Object> map = new HashMap<>();
            map.put("ac", "saveNickName");
            map.put("uid", MyApplication.getInstance().getPersonalMessageBean().getId());
            map.put("nicheng", saveNickName);
            // The reply arrives as type 529, where saveNickName is copied into the cached profile
            // on success.
            OkGoManager.getInstance().doPostV2(HttpRequestUrl.baseUrl, this, map, 529);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.PLEASE_INPUT));
        }

    }

    /**
     * 显示选择图片弹窗
     */
    private void showPhotoDialog() {
        PhotoDialog photoDialog = new PhotoDialog(SendPostActivity.this);
        photoDialog.show();
        photoDialog.setOnTakePhotoClickListener(new PhotoDialog.OnTakePhotoClickListener() {
            @Override
            public void itemClick() {
                // The camera uses permission request code 2 and the gallery uses code 1.
                // onRequestPermissionsResult maps these codes back, so a grant continues straight
                // into openCamera() or openAlbum().
                if (ContextCompat.checkSelfPermission(SendPostActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //没有取得相机权限，申请权限
                    ActivityCompat.requestPermissions(SendPostActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                } else {
                    openCamera();
                }
            }
        });
        photoDialog.setOnSwitchAlbumClickListener(new PhotoDialog.OnSwitchAlbumClickListener() {
            @Override
            public void itemClick() {
                if (ContextCompat.checkSelfPermission(SendPostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //没有取得存储权限，申请权限
                    ActivityCompat.requestPermissions(SendPostActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    openAlbum();
                }
            }
        });
    }

    /**
     * 获取权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array counts as a denial and shows a toast rather than
                // opening the picker.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.NO_CAMERA_PERMISSION));
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.NO_CAMERA_PERMISSION));
                }
                break;
            default:
                break;
        }
    }


    /**
     * 打开相机拍照
     */
    public void openCamera() {
        File direcotry = FileUtils.getCurrentAppDir(this);
        // takePhotoName and takePhotoUri are static and are set just before the camera starts.
        // onActivityResult later uses both to find the same file.
        takePhotoName = SystemClock.currentThreadTimeMillis() + ".png";
        File photopath = new File(direcotry, takePhotoName);
        // 如果文件存在则删除掉
        try {
            // Any existing file with this name is deleted, and an empty file is created for the
            // camera app to write into.
            if (photopath.exists()) {
                photopath.delete();
            }
            photopath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Below API 24 a plain file Uri is passed. From API 24 on, a content Uri from FileProvider
        // is used, and its authority string must match a provider declared with that authority.
        if (android.os.Build.VERSION.SDK_INT < 24) {
            takePhotoUri = Uri.fromFile(photopath);
        } else {
            takePhotoUri = FileProvider.getUriForFile(this, "com.calbenia.mys.FileProvider", photopath);
        }
        // 打开相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        startActivityForResult(intent, OPEN_CAMERA);
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "选择图片"),
                OPEN_ALBUM);
    }

    /**
     * 获取相册图片、拍照和选书的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case OPEN_ALBUM:
                // resultCode is not checked here; only a missing Intent or a missing Uri leads to
                // the error toast.
                if (data != null && data.getData() != null) {
                    try {
                        File file = ImageCompressUtils.compressImage(ImageCompressUtils.getBitmapFormUri(SendPostActivity.this, data.getData()));
                        uploadImage(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(this, getResources().getString(R.string.SWITCH_IMAGE_ERROR));
                    }
                } else {
                    ToastUtils.showShort(this, getResources().getString(R.string.SWITCH_IMAGE_ERROR));
                }
                break;
            case OPEN_CAMERA:
                if (resultCode == RESULT_OK) {
                    try {
                        // The photo is rotated by its recorded orientation before compression and upload.
                        int degree = ImageCompressUtils.readPictureDegree(new File(FileUtils.getCurrentAppDir(this), takePhotoName).getAbsolutePath());
                        // The rotation is read from the file's path rebuilt from takePhotoName,
                        // while the bitmap is decoded through takePhotoUri; both point at the same
                        // file. The image is rotated first, then compressed, then uploaded.
                        uploadImage(ImageCompressUtils.compressImage(rotateBitmap(ImageCompressUtils.getBitmapFormUri(SendPostActivity.this, takePhotoUri), degree)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.printE(TAG, "上传拍照图片时压缩异常: ", e.toString());
                    }
                }
                break;
            case ConfigUrl.RequestCode.ADD_BOOK_BY_SHELF:
                if (data != null) {
                    setSwitchBookMessage(data);
                }
                break;
            default:
                break;
        }


    }

    /**
     * 更换图书
     */
    private void setSwitchBookMessage(Intent data) {
        ll_switch_book.setVisibility(View.VISIBLE);
        bookId = data.getStringExtra("bookId");
        // Each extra is applied only when it is non-empty, so a field that is missing keeps
        // whatever an earlier selection showed.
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
            // The score is halved for the rating bar. Example: "8.6" shows as "8.6分" and as 4.3
            // stars. A score that is not a number makes parseFloat throw NumberFormatException.
            mRatingBar.setRating((Float.parseFloat(data.getStringExtra("bookScore"))) / 2);
        }
    }


    /**
     * 旋转矩阵
     */
    private static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        // A null bitmap is passed through as null rather than rotated.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        //按传入的角度旋转
        matrix.postRotate(alpha);
        // Rotates the whole bitmap, with filtering on, into a new bitmap. Example: a 4000×3000
        // image rotated 90 degrees comes back as 3000×4000.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * 上传帖子图片
     */
    private void uploadImage(File file) {
        // Uploads under the user's id with action uploadPostPic; the reply is handled as type 405.
        OkGoManager.getInstance().upload(MyApplication.getInstance().getPersonalMessageBean().getId(), HttpRequestUrl.baseUrl, "uploadPostPic", file, this, 405);
    }

    /**
     * 回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onResponseEvent(ResponseEvent event) {
        if (event.type == 405) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    if (event.status) {
                        // The second argument ends with a quote followed by a style attribute.
                        // When the editor puts it inside the alt attribute's quotes, it closes alt
                        // early and adds a 50% size limit. sendPost() strips alt and style again
                        // before posting.
                        richEditor.insertImage(event.pic, event.pic + "\" style=\"max-width:50%;max-height:50%;");
                    } else {
                        ToastUtils.showShort(this, event.msg);
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        } else if (event.type == 408) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, event.msg);
                    // The screen closes only when the save succeeds; on failure the draft stays so
                    // the user can try again.
                    if (event.status){
                        ActivityManagerUtils.getInstance().removeActivity(SendPostActivity.this);
                        finish();
                    }
                    break;
                case 3:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, R.string.SERVER_ERROR);
                    break;
            }
        }else if (event.type == 529) {
            switch (event.code) {
                case 1:
                    mLoadingView.startAnimation();
                    break;
                case 2:
                    mLoadingView.stopAnimation();
                    ToastUtils.showShort(this, event.msg);
                    if (event.status){
                        // Updating the cached profile lets the next tap on send pass the nickname
                        // check.
                        MyApplication.getInstance().getPersonalMessageBean().setNicheng(saveNickName);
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
    public int getLayoutId() {
        return R.layout.activity_send_post;
    }

    @Override
    public boolean useEventBus() {
        // onResponseEvent depends on the event bus to receive upload, post and nickname replies,
        // and this flag requests that registration.
        return true;
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SendPostActivity.this);
            builder.setMessage(SendPostActivity.this.getResources().getString(R.string.WEB_SAFE_CAVE));
            builder.setPositiveButton("yes", (dialog, which) -> handler.proceed());
            builder.setNegativeButton("no", (dialog, which) -> handler.cancel());
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            });
            builder.create().show();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the loading view is released here.
        if (mLoadingView != null) {
            mLoadingView = null;
        }

    }

}
