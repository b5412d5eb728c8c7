/*
 * Shows the coach detail message screen: onCreate inflates its layout and sets the shared bar with
 * the flags 1, 1, 0.
 */
package com.dalbevik.goheng.ui.activity;

import android.os.Bundle;

import com.dalbevik.goheng.R;

public class CoachDetailMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_detail_msg);
        setBaseBarContentVisiblity(1, 1, 0);
    }
}
