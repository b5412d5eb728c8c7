/*
 * Activity with no code of its own; its behaviour comes entirely from the inherited
 * WXCallbackActivity.
 */
package com.dalbevik.goheng.ui.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
