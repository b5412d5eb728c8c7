/*
 * Shows the mall layout in the base frame, with the left and middle bar sections visible and the
 * bar black.
 */
package com.dalbevik.goheng.ui.activity;

import android.os.Bundle;

import com.dalbevik.goheng.R;

/**
 * 体脂秤商城
 */
public class BodyFatMallActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_fat_mall);

        setBaseBarContentVisiblity(1, 1, 0);
    }
}
