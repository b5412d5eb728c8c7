/*
 * Stores the text of incoming JPush pushes for later display. A custom message contributes its
 * message extra and a received notification its alert text, each handed to the shared-preferences
 * helper's addMessage. Broadcasts with any other action store nothing.
 */
package com.dalbevik.goheng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import cn.jpush.android.api.JPushInterface;

public class MyPushMsgReceicer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 自定义消息的文字在 EXTRA_MESSAGE，通知的文字在 EXTRA_ALERT；留给消息页显示
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            SharedPreferencesUtil.getInstance().addMessage(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            SharedPreferencesUtil.getInstance().addMessage(intent.getStringExtra(JPushInterface.EXTRA_ALERT));
        }
    }
}
