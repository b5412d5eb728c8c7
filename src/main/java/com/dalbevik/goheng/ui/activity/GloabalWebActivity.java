/*
 * Opens the address passed in the "url" extra in a WebView built in code and placed in the base
 * content frame. JavaScript is on, and the bar title follows the page title. Back steps through
 * the page history before leaving the screen.
 */
package com.dalbevik.goheng.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dalbevik.goheng.R;

/**
 * 通用网页页面：在 WebView 中打开 "url"，标题取网页标题
 */
public class GloabalWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseBarContentVisiblity(1, 1, 0);
        // Created in code and added to the base_content frame, filling it in both directions.
        webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.base_content)).addView(webView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this view rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called whenever a page reports its title, so the title changes as the user
                // navigates.
                setMyTitle(title);
            }
        });
        webView.loadUrl(getUrl());
    }

    /**
     * 要打开的地址
     */
    protected String getUrl() {
        // Protected, so a subclass can supply its own address; if the extra is missing, this
        // returns null.
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        // Steps back within the page history first, and only closes the screen when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
