/*
 * Opens the UMeng share panel for a web link and passes the outcome to an optional
 * ShareResultListener. Instances come from newInstance and hold the Activity and listener. share
 * builds a UMWeb with title and description, limits the panel to five platforms and attaches
 * shareListener, which maps UMeng's result, error and cancel callbacks onto the listener's
 * success, error and cancel methods.
 */
package com.dalbevik.goheng.utils.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：弹出分享面板，分享网页链接
 */
public class ShareUtil {

    /**
     * The share panel is opened on this Activity, which the instance keeps for its whole life.
     */
    private Activity activity;
    private ShareResultListener resultListener;

    /**
     * 分享结果回调
     */
    public interface ShareResultListener {
        void onShareSuccess(SHARE_MEDIA platform);

        void onShareError(SHARE_MEDIA platform, Throwable t);

        void onShareCancel(SHARE_MEDIA platform);
    }

    private ShareUtil(Activity activity, ShareResultListener resultListener) {
        this.activity = activity;
        this.resultListener = resultListener;
    }

    public static ShareUtil newInstance(Activity activity, ShareResultListener resultListener) {
        return new ShareUtil(activity, resultListener);
    }

    /**
     * @param title   标题
     * @param content 描述
     * @param url     链接
     */
    public void share(String title, String content, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // The panel offers only the five platforms listed, in that order.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .open();
    }

    /**
     * onStart is left empty, so nothing is reported when sharing begins.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each callback checks for null, so passing a null listener to newInstance discards
            // the results.
            if (resultListener != null) {
                resultListener.onShareSuccess(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (resultListener != null) {
                resultListener.onShareError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (resultListener != null) {
                resultListener.onShareCancel(platform);
            }
        }
    };
}
