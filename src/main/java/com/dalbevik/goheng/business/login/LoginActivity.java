/*
 * Shows a login screen with two modes, SMS code and password, which share one second input field.
 * The current mode lives in loginMode, is saved to the instance state bundle and is reapplied by
 * switchLoginMode in onCreate. Clicks all go through onClick: the mode tabs change loginMode, the
 * code button starts the countdown and asks LoginPresenter for a code, and the login button passes
 * the phone, the second field and loginMode to the presenter. The presenter picks the request from
 * that mode.
 */
package com.dalbevik.goheng.business.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.business.findpassword.FindPasswordActivity;
import com.dalbevik.goheng.business.registered.RegisteredActivity;
import com.dalbevik.goheng.custom.MyCountDownTimer;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * These are the values held in loginMode and saved under "LOGIN_MODE", and they are passed to
     * LoginPresenter.reqLogin as its type, which switches on these same constants.
     */
    public static final int SMS = 10;
    public static final int PSW = 11;
    @BindView(R.id.login_xclose_img)
    ImageView loginXcloseImg;
    @BindView(R.id.login_sms_tv)
    TextView loginSmsTv;
    @BindView(R.id.login_psw_tv)
    TextView loginPswTv;
    @BindView(R.id.login_edit_phone)
    EditText loginEditPhone;
    @BindView(R.id.login_edit_psw)
    EditText loginEditPsw;

    /**
     * Starts as SMS on a fresh launch and is replaced by the saved value when the activity is
     * recreated.
     */
    private int loginMode = SMS;

    @BindView(R.id.login_tv_code)
    TextView loginTvCode;
    @BindView(R.id.login_forget_tv)
    TextView loginForgetTv;
    @BindView(R.id.login_registe_tv)
    TextView loginRegisteTv;

    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;


    private LoginPresenter mPresenter;
    /**
     * Built in onCreate around loginTvCode; START is called only from the code button branch of
     * onClick.
     */
    private MyCountDownTimer myCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // 修改系统状态栏
        setBaseBarDisplay(BarDisplay.NON);
        // Binding must happen before switchLoginMode below, because that method uses the bound
        // fields.
        ButterKnife.bind(this);
        // 布局与旧版 ui/ 登录页共用：隐藏旧版的忘记密码、注册（其 loginClick 不在本页）
        findViewById(R.id.login_tv_forget).setVisibility(View.GONE);
        findViewById(R.id.login_registe).setVisibility(View.GONE);
        if (savedInstanceState != null) {
            // Reads back the value written by the one-argument onSaveInstanceState, so the same
            // tab is shown after recreation.
            loginMode = savedInstanceState.getInt("LOGIN_MODE");
            LogUtil.d("loginMode:" + loginMode + "--------------");
        }
        // Runs on every creation so the tabs, buttons and keyboard type match loginMode; it also
        // clears the second field.
        switchLoginMode(loginMode);


        Resources resources = getResources();
        // The timer changes loginTvCode's text and colour, using the btn_code string, two colour
        // strings and the countdown integer resource.
        myCountDownTimer = new MyCountDownTimer(loginTvCode, resources.getString(R.string.btn_code), "#3B3B3B", "#FF3E55", resources.getInteger(R.integer.countdown));
        // Created last, once the views and timer exist; its constructor calls start(), which may
        // open MainActivity and finish this activity at once when a user id is already stored.
        mPresenter = new LoginPresenter(this, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This persistable overload only logs; the mode itself is stored only by the one-argument
        // overload below.
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtil.d("onSaveInstanceState loginMode:" + loginMode + "--------------");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("LOGIN_MODE", loginMode);
    }

    // 转换一下模式
    private void switchLoginMode(int loginMode) {
        // The default branch repeats the SMS layout, so any value other than PSW shows the SMS
        // form.
        switch (loginMode) {
            case SMS:
                //替换输入框
                loginSmsTv.setSelected(true);
                loginPswTv.setSelected(false);
                //显示获取验证按钮
                loginTvCode.setVisibility(View.VISIBLE);
                //隐藏忘记密码、手机号注册
                loginForgetTv.setVisibility(View.GONE);
                loginRegisteTv.setVisibility(View.GONE);
                //处理虚拟键盘的数字键盘
                loginEditPsw.setInputType(InputType.TYPE_CLASS_NUMBER);

                // Clearing the field on every switch keeps text typed in one mode from being
                // carried into the other.
                loginEditPsw.setText("");
                break;
            case PSW:
                loginSmsTv.setSelected(false);
                loginPswTv.setSelected(true);
                loginTvCode.setVisibility(View.GONE);
                loginForgetTv.setVisibility(View.VISIBLE);
                loginRegisteTv.setVisibility(View.VISIBLE);

                // Combining TYPE_CLASS_TEXT with the password variation gives a text keyboard and
                // masks the characters.
                loginEditPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                loginEditPsw.setText("");
                break;
            default:
                loginSmsTv.setSelected(true);
                loginPswTv.setSelected(false);
                loginTvCode.setVisibility(View.VISIBLE);
                loginForgetTv.setVisibility(View.GONE);
                loginRegisteTv.setVisibility(View.GONE);
                //处理虚拟键盘的数字键盘
                loginEditPsw.setInputType(InputType.TYPE_CLASS_NUMBER);

                loginEditPsw.setText("");
                break;

        }
    }


    @OnClick({R.id.login_xclose_img, R.id.login_sms_tv, R.id.login_psw_tv
            , R.id.login_forget_tv, R.id.login_registe_tv, R.id.login_btn_login
            , R.id.login_tv_code})
    public void onClick(View view) {
        Intent intent;
        // Each id handled here must also be listed in the @OnClick annotation above, or this
        // method is never called for it.
        switch (view.getId()) {
            case R.id.login_xclose_img:
                finish();
                break;
            case R.id.login_sms_tv:
                // The field is set before the views are updated because onSaveInstanceState and
                // the login button read loginMode, not the selected tab.
                loginMode = SMS;
                //模式切换
                switchLoginMode(loginMode);

                break;
            case R.id.login_psw_tv:
                loginMode = PSW;
                //模式切换
                switchLoginMode(loginMode);

                break;
            case R.id.login_tv_code:
                //获取验证码的流程
                LogUtil.d("-------------++++++++++++++++++++++");
                // The countdown starts only for a number that the presenter will send.
                if (ConvertUtil.isMobileNO(loginEditPhone.getText().toString())) {
                    myCountDownTimer.START();
                }
                // reqAuthCode is called in either case; for an empty or invalid number it only
                // shows a toast and sends nothing.
                mPresenter.reqAuthCode(loginEditPhone.getText().toString());
                break;
            case R.id.login_forget_tv:
                intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.login_registe_tv:
                // 跳转到注册界面
                intent = new Intent(LoginActivity.this, RegisteredActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn_login:
                // The second field holds either the code or the password, and loginMode tells the
                // presenter which one it is.
                mPresenter.reqLogin(loginEditPhone.getText().toString(), loginEditPsw.getText().toString(), loginMode);

                break;

            default:
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // TODO: 加载等待

    }

    @Override
    public void dismissProgressDialog() {
        // TODO: 取消加载等待框

    }

    @Override
    public void toastInfo(String msg) {
        // A null message is dropped without showing anything.
        if (msg != null) {
            ToastUtil.show(LoginActivity.this, msg);
        }

    }


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // TODO: 中间控制器 实现

    }

    //点击Edittext(或是其它)之外的地方 软件盘消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b;
        // Only touches that no child view consumed reach here; when a view has focus, the keyboard
        // is hidden and the result of hideSoftInputFromWindow is returned instead of the default
        // handling.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            b = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            b = super.onTouchEvent(event);
        }
        return b;
    }
}
