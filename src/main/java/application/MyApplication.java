/*
 * Holds the app-wide Volley queue, whose HTTP stack passes every request URL through url(), and
 * reads the signed-in user's fields from one private preferences file, each getter falling back to
 * a default when its key is absent.
 */
package application;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.common.Constant;

/**
 * Application of the older ui/ screens: the Volley request queue and the logged-in user kept in
 * the USER_SP preferences (written by LoginActivity and RegisterActivity).
 */
public class MyApplication extends BaseApplication {
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mRequestQueue = getmRequestQueue();
    }

    /**
     * Builds the queue on the first call only; onCreate calls it so the queue exists from startup.
     */
    public RequestQueue getmRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return url(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    /** With the goheng.server property (a base URL ending in /) set, it takes the place of the url's scheme, host and port. */
    public static String url(String url) {
        String base = System.getProperty("goheng.server");
        return base == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+/", base);
    }

    //用户信息文件
    public SharedPreferences getSpUser() {
        return getSharedPreferences(Constant.USER_SP, Context.MODE_PRIVATE);
    }

    public boolean getUserLoginStatus() {
        return getSpUser().getBoolean(Constant.SP_LOGIN_STATUS, false);
    }

    public String getUserId_2() {
        return getSpUser().getString(Constant.SP_USER_ID, Constant.SP_DEFAULT_USER_ID);
    }

    public String getMemberId() {
        // The id is stored as an int; appending "" returns its decimal text.
        return getSpUser().getInt(Constant.SP_MEMBER_ID, Constant.SP_DEFAULT_MEMBER_ID) + "";
    }

    public String getUserPhoneNum() {
        return getSpUser().getString(Constant.SP_USER_PHONE, Constant.SP_DEFAULT_USER_PHONE);
    }

    public String getHeadUrl() {
        return getSpUser().getString(Constant.SP_USER_HEAD, "");
    }

    public void setHeadUrl(String headUrl) {
        // commit() writes synchronously and returns once the value is stored.
        getSpUser().edit().putString(Constant.SP_USER_HEAD, headUrl).commit();
    }

    public String getUserGender() {
        return getSpUser().getString(Constant.SP_USER_GENDER, Constant.SP_DEFAULT_USER_GENDER);
    }

    public String getUserAge() {
        return getSpUser().getString(Constant.SP_USER_AGE, Constant.SP_DEFAULT_USER_AGE);
    }

    public int getUserHeight() {
        // 170 is returned when no height has been saved.
        return getSpUser().getInt(Constant.SP_USER_HEIGHT, 170);
    }
}
