/*
 * Inherits all behaviour from the Umeng social library's WXCallbackActivity and adds no members of
 * its own.
 */
package com.dalbevik.goheng.weixin.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
