/*
 * Drives the first step of password recovery: the user enters a phone number, requests a
 * verification code, and then moves on with the phone and code. Both buttons go through one click
 * handler to a FindPasswordPresenter, which registers itself through setPresenter during onCreate.
 * A MyCountDownTimer tied to the code button runs the resend countdown. It is started only for a
 * well-formed number and stopped in onDestroy.
 */
package com.dalbevik.goheng.business.findpassword;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.custom.MyCountDownTimer;
import com.dalbevik.goheng.utils.ConvertUtil;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity implements FindPasswordContract.View {

    @BindView(R.id.findpsw_et_code)
    EditText findpswEtCode;
    @BindView(R.id.findpsw_et_phone)
    EditText findpswEtPhone;
    @BindView(R.id.findpsw_btn_code)
    Button findpswBtnCode;

    private FindPasswordContract.Presenter presenter;
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        // The presenter is not stored here, because its constructor passes itself back through
        // setPresenter before any click handler can run.
        new FindPasswordPresenter(this,this);
        setBaseBarDisplay(BarDisplay.LM);
        setMidTxt("找回密码");
        Resources res = getResources();
        // The timer gets the code button, its idle label from resources, two color strings and a
        // countdown length read from integer resources.
        myCountDownTimer = new MyCountDownTimer(findpswBtnCode,res.getString(R.string.btn_code),"#3B3B3B",
                "#FF3E55",res.getInteger(R.integer.countdown));
    }


    @OnClick({R.id.findpsw_btn_code, R.id.findpsw_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.findpsw_btn_code:
                // reqCode checks the phone format and toasts a malformed one; the countdown starts
                // only for a number that it sends.
                if (TextUtils.isEmpty(findpswEtPhone.getText().toString())) {
                    // An empty phone is caught here, so the presenter is not called for it.
                    toastInfo("请输入手机号");
                } else {
                    if (ConvertUtil.isMobileNO(findpswEtPhone.getText().toString())) {
                        myCountDownTimer.START();
                    }
                    presenter.reqCode(findpswEtPhone.getText().toString());
                }
                break;
            case R.id.findpsw_btn_next:
                // No check is made here, because FindPasswordPresenter.checkNext validates both
                // fields before the next screen opens.
                presenter.reqNext(findpswEtPhone.getText().toString(), findpswEtCode.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(FindPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard is needed because the field stays null until onCreate assigns it.
        if (myCountDownTimer != null) {
            myCountDownTimer.STOP();
        }
    }
}
