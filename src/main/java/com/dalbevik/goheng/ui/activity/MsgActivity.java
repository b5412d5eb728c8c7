/*
 * Messages screen whose system-notification row opens NotificationActivity when tapped.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalbevik.goheng.R;

public class MsgActivity extends BaseActivity {

    private RelativeLayout rl_sys_notifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        setBaseBarContentVisiblity(1,1,0);
        rl_sys_notifi = (RelativeLayout) findViewById(R.id.rl_sys_notifi);
        // Inside the anonymous listener, this refers to the listener, so MsgActivity.this supplies
        // the Context for the Intent.
        rl_sys_notifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MsgActivity.this,NotificationActivity.class);
                startActivity(intent);
            }
        });
    }
}
