// Stand-in for the UMeng share SDK's SHARE_MEDIA: not the real library.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA }
