// Stand-in for the UMeng share SDK's PlatformConfig: not the real library.
package com.umeng.socialize;

/** The share platforms' app keys; the stand-in shares nowhere, so it only takes them. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
