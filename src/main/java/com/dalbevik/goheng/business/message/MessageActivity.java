/*
 * Screen listing stored messages. onCreate binds views and creates MessagePresernter, which
 * registers itself through setPresenter. It then sets up the list with a MessageAdapter and calls
 * start, so the presenter pushes the messages back through setAdapterData. The progress dialog
 * hooks do nothing on this screen.
 */
package com.dalbevik.goheng.business.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.MessageAdapter;
import com.dalbevik.goheng.app.BaseActivity;

public class MessageActivity extends BaseActivity implements MessageContract.View {
    private MessageContract.Presenter presenter;
    private MessageAdapter messageAdapter;

    @BindView(R.id.message_rv_content)
    RecyclerView messageRvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(MessageActivity.this);
        // The instance is not kept here. Its constructor hands it back through setPresenter, and
        // the presenter.start call below depends on that.
        new MessagePresernter(MessageActivity.this, MessageActivity.this);
        messageRvContent.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        messageAdapter = new MessageAdapter();
        messageRvContent.setAdapter(messageAdapter);
        // Must come after the adapter setup, because start calls setAdapterData, which writes into
        // messageAdapter.
        presenter.start();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String msg) {
        Toast.makeText(MessageActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAdapterData(List<String> messages) {
        messageAdapter.setData(messages);
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
