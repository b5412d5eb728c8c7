/*
 * Keeps one private SharedPreferences file as a singleton created on first use from
 * BaseApplication's instance, and stores login fields, a JSON list of push messages and other
 * plain values. Reads return an empty string or -1 for a missing key. Login state is derived from
 * that -1: a stored userId counts as logged in. getLoginModel and clearUserSP both work over the
 * same nine LOGIN_RESULT keys, so a key added to one belongs in the other as well.
 */
package com.dalbevik.goheng.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.model.LoginModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具类（单例）
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "goheng_sp";

    /**
     * Created on the first getInstance call; the synchronized method makes concurrent first calls
     * build only one instance.
     */
    private static SharedPreferencesUtil instance;

    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil(BaseApplication.getAppInstance());
        }
        return instance;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but the new value is visible to reads through
        // this same SharedPreferences at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 没有值时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * 没有值时返回 -1
     */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }


    /**
     * 推送收到的消息文字，按收到的先后
     */
    public List<String> getMessages() {
        // An absent key gives the empty default, for which Gson returns null instead of a list,
        // hence the fallback to a new empty list.
        List<String> messages = new Gson().fromJson(getString(SPKey.Messages), new TypeToken<List<String>>() {
        }.getType());
        return messages == null ? new ArrayList<String>() : messages;
    }

    public void addMessage(String message) {
        // Appends at the end so the list keeps arrival order, then rewrites the whole list as
        // JSON; e.g. a stored ["a"] plus "b" is saved as ["a","b"].
        List<String> messages = getMessages();
        messages.add(message);
        putString(SPKey.Messages, new Gson().toJson(messages));
    }

    /**
     * 是否已登录：保存过 userId 即为已登录
     */
    public boolean isLogin() {
        // The check rests on -1 being getInt's default, so a userId actually saved as -1 would
        // also read as logged out.
        return getInt(SPKey.LOGIN_RESULT.userId) != -1;
    }

    /**
     * 由保存的登录信息组装 LoginModel，未登录时返回 null
     */
    public LoginModel getLoginModel() {
        if (!isLogin()) {
            return null;
        }
        LoginModel loginModel = new LoginModel();
        // Each field falls back to an empty string or -1 when its key is missing, so a partly
        // saved login still builds a model with those defaults.
        loginModel.setMemberId(getInt(SPKey.LOGIN_RESULT.memberId));
        loginModel.setNickName(getString(SPKey.LOGIN_RESULT.nickName));
        loginModel.setUserId(getInt(SPKey.LOGIN_RESULT.userId));
        loginModel.setImgpath(getString(SPKey.LOGIN_RESULT.imgpath));
        loginModel.setMobilePhoneNo(getString(SPKey.LOGIN_RESULT.mobilePhoneNo));
        loginModel.setGender(getString(SPKey.LOGIN_RESULT.gender));
        loginModel.setAutopragh(getString(SPKey.LOGIN_RESULT.autopragh));
        loginModel.setAge(getString(SPKey.LOGIN_RESULT.age));
        loginModel.setHeight(getInt(SPKey.LOGIN_RESULT.height));
        return loginModel;
    }

    /**
     * 退出登录：清除用户信息
     */
    public void clearUserSP() {
        // Removes only the login keys, keeping the message list and other values; commit(), unlike
        // apply() in putString, finishes the write before returning.
        sp.edit()
                .remove(SPKey.LOGIN_RESULT.memberId)
                .remove(SPKey.LOGIN_RESULT.nickName)
                .remove(SPKey.LOGIN_RESULT.userId)
                .remove(SPKey.LOGIN_RESULT.imgpath)
                .remove(SPKey.LOGIN_RESULT.mobilePhoneNo)
                .remove(SPKey.LOGIN_RESULT.gender)
                .remove(SPKey.LOGIN_RESULT.autopragh)
                .remove(SPKey.LOGIN_RESULT.age)
                .remove(SPKey.LOGIN_RESULT.height)
                .commit();
    }
}
