/*
 * Shows a web page in an in-app WebView under a title bar. The caller passes the page address and
 * title as the "httpUrl" and "title" intent extras. initData reads them, sets the title, installs
 * the client and loads the page. The activity registers itself with ActivityManagerUtils when it
 * starts and removes itself when the back bar is tapped.
 */
package com.calbenia.mys.ui.login;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbenia.mys.R;
import com.calbenia.mys.ui.base.BaseActivity;
import com.calbenia.mys.utils.ActivityManagerUtils;

public class PolicyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rel_title_bar)
    RelativeLayout rel_title_bar;

    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Removes the activity from the shared activity list before finishing, which keeps that list
     * in step with the screens actually open.
     */
    @OnClick(R.id.rel_back)
    void finishCurrentView() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        Intent intent = getIntent();
        String httpUrl = intent.getStringExtra("httpUrl");
        String title = intent.getStringExtra("title");
        tv_title.setText(title);
        // The client is set before loadUrl so that the first load already goes through it.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.loadUrl(httpUrl);
    }

    /**
     * Each override here only delegates to WebViewClient's default behaviour. Navigation, SSL
     * errors and load errors are therefore handled exactly as the base client handles them.
     */
    WebViewClient mWebViewClient = new WebViewClient() {

        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

}
