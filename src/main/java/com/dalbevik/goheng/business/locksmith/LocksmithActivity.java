/*
 * Lets the user change their password. Three fields take the current password, the new one and a
 * repeat of it, and a checkbox toggles whether the new password is visible. The save click checks
 * that both new entries match before handing the current and new passwords to LocksmithPresenter,
 * which reports back through toastInfo. The presenter is created in onCreate and stores itself
 * here via setPresenter.
 */
package com.dalbevik.goheng.business.locksmith;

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

public class LocksmithActivity extends BaseActivity implements LocksmithContract.View{


    private LocksmithContract.Presenter presenter;
    @BindView(R.id.locksmith_et_nowpsw)
    EditText locksmithEtNowpsw;
    @BindView(R.id.locksmith_et_newpsw)
    EditText locksmithEtNewpsw;
    @BindView(R.id.locksmith_cb_isshow)
    CheckBox locksmithCbIsshow;
    @BindView(R.id.locksmith_et_reqpsw)
    EditText locksmithEtReqpsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locksmith);
        setBaseBarDisplay(BarDisplay.LM);
        // Binding must happen after setContentView and before the listener below, which uses
        // locksmithCbIsshow.
        ButterKnife.bind(this);
        new LocksmithPresenter(this,this);
        locksmithCbIsshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the box is checked, the new password is shown as plain text; when
                // unchecked, it is masked. Only the new-password field changes; the current and
                // repeat fields are left as they are.
                if (isChecked) {
                    locksmithEtNewpsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    locksmithEtNewpsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    @OnClick(R.id.locksmith_tv_save)
    public void onClick() {
        // The comparison is exact, so "abc1" and "abc1 " count as different, show a toast and send
        // nothing. Two empty entries match and go on to the presenter, whose format check decides.
        // presenter is non-null here because the constructor call in onCreate set it.
        if (locksmithEtNewpsw.getText().toString().equals(locksmithEtReqpsw.getText().toString())) {
            presenter.reqNext(locksmithEtNowpsw.getText().toString(), locksmithEtNewpsw.getText().toString());
        } else {
            toastInfo("密码两次输入不一致");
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
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }



    @Override
    public void setPresenter(LocksmithContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
