/*
 * Shows a sign-up screen whose button sends a logged-in user to ChooseScanActivity and anyone else
 * to LoginActivity. The right bar button is labelled as a close button but starts MainActivity.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import application.MyApplication;

import com.dalbevik.goheng.R;

/*
*
* 功能：参与报名 */
public class PicEventActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_event);
        setBaseBarContentVisiblity(1,1,1);

        setRightTxt("关闭");
    }

    /*
    * 返回主页
    *
    * */
    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    public void picClick(View view){
        switch (view.getId()){
            case  R.id.pic_baoming:
                // Login status is read from the application object on each tap, so logging in and
                // returning makes the next tap go to scanning.
                if(((MyApplication)getApplication()).getUserLoginStatus()){
                    Intent intent = new Intent(this,ChooseScanActivity.class);
                    startActivity(intent);
                }else {
                    Intent loginIntent = new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }

                break;
        }
    }
}
