/*
 * Settings screen with a switch whose checked state is kept in the SWITCH_SP preferences file,
 * plus password change and logout. onCreate reads SWITCH_STATE, which counts as on when it was
 * never stored, and every toggle writes the value straight back. settingClick opens
 * ChangePswActivity, or on logout ends the analytics profile, clears the user preferences from
 * MyApplication, starts LoginActivity and then calls ActivityManager.closeAll.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import application.MyApplication;

import com.dalbevik.goheng.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置页
 *
 */
public class SettingActivity extends BaseActivity {

    private Switch switchBtn;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setBaseBarContentVisiblity(1, 1, 0);
        // 布局与新版设置页共用：隐藏新版的消息通知……退出登录（本页不处理）
        for (int id : new int[]{R.id.setting_ll_message, R.id.setting_ll_feedback, R.id.setting_ll_terms, R.id.setting_ll_clean_cache, R.id.setting_ll_about, R.id.setting_tv_exit_account}) {
            findViewById(id).setVisibility(View.GONE);
        }

        sp = getSharedPreferences("SWITCH_SP", MODE_PRIVATE);
        // Defaults to true, so a fresh install shows the switch turned on.
        boolean stateBoolean = sp.getBoolean("SWITCH_STATE", true);
        switchBtn = (Switch) findViewById(R.id.setting_switch_push);
        switchBtn.setChecked(stateBoolean);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("SWITCH_STATE", isChecked);
                // commit writes synchronously, so the stored value matches the switch once this
                // callback returns.
                edit.commit();
            }
        });
    }

    public void settingClick(View view) {
        switch (view.getId()) {
            case R.id.setting_psw_rl:
                Intent intent = new Intent(this, ChangePswActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                // Stored user data and the analytics profile are cleared first. LoginActivity is
                // then started before ActivityManager closes the tracked activities.
                MyApplication myapp = (MyApplication) getApplication();
                SharedPreferences spUser = myapp.getSpUser();
                MobclickAgent.onProfileSignOff();
                SharedPreferences.Editor edit = spUser.edit();
                edit.clear();
                edit.commit();
                Intent login = new Intent(this, LoginActivity.class);
                startActivity(login);
                ActivityManager.closeAll();
                break;
        }
    }

}
