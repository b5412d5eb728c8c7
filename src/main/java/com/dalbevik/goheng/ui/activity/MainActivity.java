/*
 * Home screen that uses a RadioGroup to switch between up to three fragments in one container. The
 * appointment fragment is added at start; the personal and body-fat fragments are created on first
 * selection, and afterwards fragments are hidden and shown rather than replaced. The body-fat tab
 * depends on the application's login status and sends a signed-out user to LoginActivity. After
 * recreation the fragment fields are re-linked by tag, and Back must be pressed twice within two
 * seconds to end the process.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import application.MyApplication;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.ui.fragment.AppointmentFragment;
import com.dalbevik.goheng.ui.fragment.PersonalFragment;
import com.dalbevik.goheng.ui.fragment.QNFragment;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity{
    private static final String name = "demo";
	private Fragment appointmentFragment;
	private Fragment personalFragment;
	private Fragment qnFragment;
	private RadioGroup group;
	private RadioButton appointment;
	private RadioButton personal;
	private RadioButton home_bodyfat;
	/**
	 * Time of the last Back press that showed the exit toast; 0 means there has been none yet.
	 */
	private long exitTime=0;

	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        setBaseBarVisiblity(View.GONE);
        // 布局与新版主页共用：隐藏新版的底部导航（运动、课程、商城、我的）
        findViewById(R.id.linearLayout).setVisibility(View.GONE);
        // On a fresh start only the appointment fragment is added. After recreation the fragment
        // manager has already restored the added fragments, so they are looked up by the same tags
        // instead of being added again. Any tab that was never opened stays null.
        if (savedInstanceState == null) {
            appointmentFragment = new AppointmentFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.home_container,appointmentFragment,"appointment").commit();
        } else {
            appointmentFragment = getSupportFragmentManager().findFragmentByTag("appointment");
            personalFragment = getSupportFragmentManager().findFragmentByTag("personal");
            qnFragment = getSupportFragmentManager().findFragmentByTag("qn");
        }
        initView();
	}

	// 保存新传入的 Intent
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		group = (RadioGroup) findViewById(R.id.home_group);
		appointment = (RadioButton) findViewById(R.id.home_appointment);
		personal = (RadioButton) findViewById(R.id.home_personal);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // 每次选中后都先隐藏所有的 fragment
                if (appointmentFragment != null) {
                    ft.hide(appointmentFragment);
                }
                if (personalFragment != null) {
                    ft.hide(personalFragment);
                }
                if (qnFragment != null) {
                    ft.hide(qnFragment);
                }

                switch (checkedId) {
                    case R.id.home_appointment:
                        // The argument is a child position in the group, used by
                        // changeRadioTextColor, not a button id.
                        changeRadioTextColor(0);
                         if (appointmentFragment != null) {
                                ft.show(appointmentFragment);
                            } else {
                                appointmentFragment = new AppointmentFragment();
                                ft.add(R.id.home_container, appointmentFragment, "appointment");
                            }
                            // commitAllowingStateLoss does not throw if the activity's state has
                            // already been saved, but the change can be lost if the activity is
                            // then recreated.
                            ft.commitAllowingStateLoss();
                        break;
                    case R.id.home_personal:
                        changeRadioTextColor(1);
                        if (personalFragment != null) {
                                ft.show(personalFragment);
                            } else {
                            personalFragment = new PersonalFragment();
                                ft.add(R.id.home_container, personalFragment, "personal");
                            }
                            ft.commitAllowingStateLoss();
                        break;

                    case R.id.home_bodyfat:
                        //如果用户已经登录，则显示体脂页面，如果没有登录，则跳转登录
                        if(((MyApplication)getApplication()).getUserLoginStatus()){
                            changeRadioTextColor(2);
                            if(qnFragment != null){
                                ft.show(qnFragment);
                            }else{
                                qnFragment = new QNFragment();
                                ft.add(R.id.home_container,qnFragment,"qn");
                            }
                            ft.commitAllowingStateLoss();
                        }else{
                            Intent i = new Intent(MainActivity.this,LoginActivity.class);
                            startActivity(i);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 改变RadioButton里面文字的颜色
     * @param index
     */
    private void changeRadioTextColor(int index){
        // Example: index 2 sets every child to rgb(150,148,146), then sets child 2 to
        // rgb(255,110,46). Every child of the group must be a RadioButton or the cast fails.
        for(int i=0;i<group.getChildCount();i++){
            RadioButton rb = (RadioButton) group.getChildAt(i);
            rb.setTextColor(Color.rgb(150,148,146));
        }
        RadioButton rb = (RadioButton) group.getChildAt(index);
        rb.setTextColor(Color.rgb(255,110,46));
    }

    //双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: with exitTime 0, a press at 10000 ms gives a gap over 2000, so it stores
            // 10000 and shows the toast. A press at 11500 gives a gap of 1500 and exits, while a
            // press at 12500 would show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                exitTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT)
                        .show();
            } else {
            	exitApp();
            }
            // Returning true consumes Back, so the default handling never finishes the activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    public void exitApp(){
    	// Analytics is told about the shutdown first, because the process is killed right after.
    	MobclickAgent.onKillProcess(this);
    	android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
