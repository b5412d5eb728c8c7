/*
 * Registration screen that collects a phone number and a verification code, and passes each button
 * press to a presenter, which does the validation, network requests and navigation. The presenter
 * wires itself in through setPresenter during its own constructor, so the presenter field is
 * filled before any click handler can use it. A countdown timer on the code button starts only
 * when the entered number passes the mobile-number check.
 */
package com.dalbevik.goheng.business.registered;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.custom.MyCountDownTimer;
import com.dalbevik.goheng.utils.ConvertUtil;

/**
 * 注册页面
 * 使用MVP模式
 */

public class RegisteredActivity extends BaseActivity implements RegisteredContract.View {

    @BindView(R.id.registered_et_phone)
    EditText registeredEtPhone;
    @BindView(R.id.registered_tv_code)
    TextView registeredTvCode;
    @BindView(R.id.registered_et_code)
    EditText registeredEtCode;

    private RegisteredContract.Presenter presenter;
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        // The instance is not kept here; its constructor calls setPresenter on this view, which
        // stores it in the presenter field.
        new RegisteredPresenter(this, this);//注册MVP控制器
        setBaseBarDisplay(BarDisplay.LM);
        setMidTxt("注册");
        // Built after ButterKnife.bind so that registeredTvCode is already bound; the countdown
        // length comes from an integer resource.
        myCountDownTimer = new MyCountDownTimer(registeredTvCode
                , getResources().getString(R.string.btn_code)
                , "#3B3B3B", "#FF3E55"
                , getResources().getInteger(R.integer.countdown));
    }

    @OnClick({R.id.registered_tv_code, R.id.registered_btn_next, R.id.registered_tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registered_tv_code:
                //获取验证码，开始倒计时
                if (ConvertUtil.isMobileNO(registeredEtPhone.getText().toString())) {
                    // The timer starts only for a number that passes the format check, but the
                    // request below is sent either way, so the presenter's own check is what
                    // reports a bad number to the user.
                    myCountDownTimer.START();
                }
                presenter.reqCode(registeredEtPhone.getText().toString());
                break;
            case R.id.registered_btn_next:
                //下一步，跳设置密码
                presenter.reqNext(registeredEtPhone.getText().toString(), registeredEtCode.getText().toString());
                break;
            case R.id.registered_tv_agreement:
                //服务条款
                presenter.reqAgreement();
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
    public void toastInfo(String inFo) {
        Toast.makeText(this, inFo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(RegisteredContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
