/*
 * Shows the user agreement page by handing its URL to the web activity base.
 */
package com.dalbevik.goheng.ui.activity;

import com.dalbevik.goheng.common.Urls;

/**
 * 用户协议页面
 */
public class ProtocalActivity extends GloabalWebActivity {

    @Override
    protected String getUrl() {
        return Urls.USER_AGREEMENT;
    }
}
