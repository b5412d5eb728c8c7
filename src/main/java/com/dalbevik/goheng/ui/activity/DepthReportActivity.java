/*
 * Shows the depth report screen by inflating its layout when the activity is created, with no
 * other logic or state.
 */
package com.dalbevik.goheng.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalbevik.goheng.R;

public class DepthReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depth_report);
    }
}
