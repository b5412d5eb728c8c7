/*
 * Shows one web page in a WebView with JavaScript and DOM storage turned on, keeps link navigation
 * inside the same view, and sends Back through the page history before leaving. The bar title is
 * the intent's title, or the page's own title when that is empty.
 */
package com.dalbevik.goheng.app.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;

/**
 * 网页页面：加载 extra "URL"，标题为 extra "title"（为空时用网页标题）。
 * 带 extra "rowId" 时增加该资讯的阅读数
 */
public class BaseWebActivity extends BaseActivity {

    private WebView baseWebWv;
    private WebviewPersenter persenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        setBaseBarDisplay(BarDisplay.LM);

        final String title = getIntent().getStringExtra("title");
        setMidTxt(title);

        baseWebWv = (WebView) findViewById(R.id.base_web_wv);
        WebSettings settings = baseWebWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode scales a page laid out for a wider screen
        // down to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //网页内的链接仍在本页面打开
        baseWebWv.setWebViewClient(new WebViewClient());
        baseWebWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // The title extra is captured as final so this callback can test it; the page
                // title replaces the bar text only when no title was passed.
                if (TextUtils.isEmpty(title)) {
                    setMidTxt(webTitle);
                }
            }
        });
        baseWebWv.loadUrl(getIntent().getStringExtra("URL"));

        persenter = new WebviewPersenter();
        // 没有 rowId 时为 -1，不发送
        persenter.addReadCount(getIntent().getIntExtra("rowId", -1));
    }

    @Override
    public void onBackPressed() {
        if (baseWebWv.canGoBack()) {
            baseWebWv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity runs its own teardown.
        baseWebWv.destroy();
        super.onDestroy();
    }
}
