/*
 * Hosts the feedback form. It binds the phone and content fields with ButterKnife and creates a
 * FeedBackPresenter, which registers itself back through setPresenter. On a submit click it hands
 * both field texts to that presenter, and results come back through toastInfo.
 */
package com.dalbevik.goheng.business.feedback;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.utils.ToastUtil;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements FeedBackContract.View {

    @BindView(R.id.feedback_et_phone)
    EditText feedbackEtPhone;
    @BindView(R.id.feedback_et_content)
    EditText feedbackEtContent;
    private FeedBackContract.Presenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setBaseBarDisplay(BarDisplay.LM);
        ButterKnife.bind(this);
        // The instance is not stored here, because the presenter's constructor calls setPresenter,
        // which fills the presenter field before any click can reach onClick.
        new FeedBackPresenter(this,this);
    }


    @OnClick(R.id.feedback_et_submit)
    public void onClick() {
        presenter.reqSubmit(feedbackEtPhone.getText().toString(), feedbackEtContent.getText().toString());
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void setPresenter(FeedBackContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
