package com.dalbevik.goheng;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 页面描述：WBShareActivity 微博分享完回调
 */
public class WBShareActivity extends WBShareCallBackActivity{
}
