/*
 * Turns settings actions into navigation. It opens the feedback, message and about screens, shows
 * the terms page in a web screen through AppUtils, and on sign-out clears stored user data before
 * returning to the main screen. Every action starts a new activity from the stored context.
 */
package com.dalbevik.goheng.business.setting;

import android.content.Context;
import android.content.Intent;

import com.dalbevik.goheng.business.about.AboutActivity;
import com.dalbevik.goheng.business.feedback.FeedBackActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.message.MessageActivity;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

public class SettingPresenter implements SettingContract.Presenter {

    private Context context;
    private SettingContract.View view;

    public SettingPresenter(Context context, SettingContract.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void reqFeedBack() {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void reqMessage() {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void reqTerms() {
        // Opens the terms page in the app's web screen, with the second argument used as its
        // title.
        AppUtils.Activity_BaseWeb_TO(context, "http://terms.example:9996/images/html/explain/register.html", "服务条款");
    }

    @Override
    public void reqCleanCache() {
        // Only shows a toast; the cache itself is cleared elsewhere.
        view.toastInfo("清除缓存");
    }

    @Override
    public void reqAbout() {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void reqExitAccount() {
        // Stored user data is cleared before the main screen starts, so it opens in a signed-out
        // state.
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        sharedPreferencesUtil.clearUserSP();
        Intent intent = new Intent(context, MainActivity.class);
        // Tags the intent with index "exit" for the main screen to read.
        intent.putExtra("index", "exit");
        context.startActivity(intent);
    }

    @Override
    public void start() {

    }
}
