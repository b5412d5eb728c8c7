/*
 * Screen where the user sets a password after an earlier phone-and-code step, either to register
 * or to reset a forgotten password. It reads the phone number, code and a forget flag from the
 * launching Intent and lets a checkbox toggle whether the password is visible. The confirm button
 * passes the typed text to the presenter's matching request. The presenter is built in onCreate
 * and hands itself back through setPresenter, which must happen before any click uses it.
 */
package com.dalbevik.goheng.business.setpsw;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;

public class SetPswActivity extends BaseActivity implements SetPswContract.View {

    @BindView(R.id.setpsw_et_psw)
    EditText setpswEtPsw;
    @BindView(R.id.setpsw_cb_isshow)
    CheckBox setpswCbIsshow;
    private SetPswContract.Presenter presenter;

    private String phoneNum;
    private String code;
    private boolean isForget = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        ButterKnife.bind(this);
        // The constructor calls setPresenter on this view, which fills the presenter field; that
        // is why the new object is not stored here.
        new SetPswPresenter(this, this);
        setBaseBarDisplay(BarDisplay.LM);
        setMidTxt("设置密码");
        // Missing extras leave phoneNum and code null, and isForget falls back to false, which
        // selects the registration path on confirm.
        phoneNum = getIntent().getStringExtra("phoneNum");
        code = getIntent().getStringExtra("code");
        isForget = getIntent().getBooleanExtra("isForget", false);
        setpswCbIsshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the text in plain form through HideReturnsTransformationMethod;
                // unchecked masks it again with PasswordTransformationMethod.
                if (b) {
                    setpswEtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    setpswEtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick(R.id.setpsw_bt_sure)
    public void onClick() {
        // Both branches send the same three values (phone number, code, typed password); only the
        // presenter call and thus the server endpoint differ.
        if (isForget) {
            presenter.reqNextForget(phoneNum, code, setpswEtPsw.getText().toString());
        } else {
            presenter.reqNext(phoneNum, code, setpswEtPsw.getText().toString());
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(SetPswContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
