/*
 * Presenter for the message screen. When started, it fills the view's list with the messages from
 * SharedPreferencesUtil. It answers a delete request with a toast that names the position.
 */
package com.dalbevik.goheng.business.message;

import android.content.Context;

import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

public class MessagePresernter implements MessageContract.Presenter {
    private Context context;
    private MessageContract.View view;

    public MessagePresernter(Context context, MessageContract.View view) {
        this.context = context;
        this.view = view;
        // Registers with the view during construction, so the view can call start right after
        // creating this object.
        view.setPresenter(this);
    }

    @Override
    public void deleteItem(int position) {
        view.toastInfo("删除"+"---"+position);
    }

    @Override
    public void start() {
        view.setAdapterData(SharedPreferencesUtil.getInstance().getMessages());
    }
}
