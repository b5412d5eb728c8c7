/*
 * Course screen with two tabs, undone and done, each a fragment in one container that is hidden
 * and shown rather than replaced. The undone fragment is added at start, or found by tag after
 * recreation, and the done fragment is created on first selection. onCheckedChanged handles every
 * tab switch.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.ui.fragment.DoneFragment;
import com.dalbevik.goheng.ui.fragment.UndoneFragment;

public class MyCourseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    private RadioGroup radioGroup;
    private RadioButton undone;
    private RadioButton done;
    private LinearLayout ll;
    private Fragment undoneFrag;
    private Fragment doneFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        setBaseBarContentVisiblity(1,1,0);
        bindViews();
        // After recreation the fragment manager has restored the added fragments, so looking them
        // up by tag avoids adding a second copy.
        if(savedInstanceState != null){
            undoneFrag = getSupportFragmentManager().findFragmentByTag("undone");
            doneFrag = getSupportFragmentManager().findFragmentByTag("done");
        }
        if(undoneFrag == null){
            undoneFrag = new UndoneFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.mCourse_ll,undoneFrag,"undone").commit();
        }
        // The listener is set before undone is checked, so if that check changes the selection it
        // goes through onCheckedChanged and shows the undone tab.
        radioGroup.setOnCheckedChangeListener(this);
        undone.setChecked(true);
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed() finishes this activity, and MainActivity is then started, so Back
        // leads to the home screen.
        super.onBackPressed();
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    private void bindViews(){
        radioGroup = (RadioGroup) findViewById(R.id.mCourse_radioGroup);
        undone = (RadioButton) findViewById(R.id.mCourse_undone);
        done = (RadioButton) findViewById(R.id.mCourse_done);
        ll = (LinearLayout) findViewById(R.id.mCourse_ll);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(undoneFrag!=null){
            ft.hide(undoneFrag);
        }
        if(doneFrag!=null ){
            ft.hide(doneFrag);
        }

        switch (checkedId){
            case R.id.mCourse_undone:
                if(undoneFrag == null){
                    undoneFrag = new UndoneFragment();
                    ft.add(R.id.mCourse_ll,undoneFrag,"undone");
                }else{
                    ft.show(undoneFrag);
                }
                break;

            case R.id.mCourse_done:
                if(doneFrag == null){
                    doneFrag = new DoneFragment();
                    ft.add(R.id.mCourse_ll,doneFrag,"done");
                }else{
                    ft.show(doneFrag);
                }
                break;
        }
        // A single commit applies the hides and the show or add together.
        ft.commit();
    }
}
