/*
 * Runs the sign-up screen: it collects phone, verification code, password, nickname, gender, age,
 * height, waist/hip and a cropped avatar, then registers the account and logs in with it. Tapping
 * the code button sends a user-exists check; its ExistBean answer may start a 60-second countdown
 * and request a code, and the GetVerifyCode answer stores that code. Confirming posts a multipart
 * form from a background task, and the parsed RegisterBean triggers a login whose LoginBean answer
 * saves the session and opens the main screen. Every server answer arrives through an EventBus
 * handler chosen by bean type. The phone, password and code fields carry values from one step to
 * the next.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.ExistBean;
import com.dalbevik.goheng.model.bean.GetVerifyCode;
import com.dalbevik.goheng.model.bean.LoginBean;
import com.dalbevik.goheng.model.bean.RegisterBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.custom.CircleImageView;
import com.dalbevik.goheng.ui.view.MyPickerView;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnDismissListener;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.PhoneUtils;
import com.dalbevik.goheng.utils.tools.FileTools;
import com.dalbevik.goheng.utils.tools.SelectHeadTools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * AlertView calls onItemClick when a picker dialog's button is pressed; the dismiss callback is
 * implemented but does nothing.
 */
public class RegisterActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {

    private RadioGroup radioGroup;
    private CheckBox protocal_check;
    private TextView register_tv_birthday, register_tv_height, register_tv_WH;
    private RadioButton register_radio_male, register_radio_female;
    private CircleImageView register_photo;
    private EditText register_edit_phone, register_edit_auth, register_edit_psw, register_edit_nickname;
    private Button register_btn_auth, register_btn_confirm;
    /**
     * Set to /go/head.jpeg just before the avatar dialog opens, so the camera can write there; the
     * REQUEST_CAMERA result then crops from this same URI, because the camera's returned Intent
     * may carry no data.
     */
    private Uri photoUri = null;
    private TimeCount timeCount;
    private AlertView mAlertViewAge, mAlertViewHeight, mAlertViewWH;
    private LayoutInflater layoutInflater;
    private List<String> dataAge, dataHeight, dataWaist, dataHip;
    private MyPickerView pvAge, pvHeight, pvWaist, pvHip;
    /**
     * A fresh message is taken from the handler at the start of every registarClick. onItemClick
     * fills it in later, so the message a picker sends is the one obtained when that picker's row
     * was clicked.
     */
    private Message msg;
    /**
     * These hold picker selections as the same strings found in the data lists. They are empty
     * until something is chosen, so the preselect loops match nothing and the picker keeps its
     * default position.
     */
    private String age = "", height = "", waistline = "", hipline = "";
    /**
     * The what codes pick the target view: 0 is age, 1 is height and 2 is waist/hip. Age gets the
     * 岁 suffix and height gets cm, so a selection of "25" shows as "25岁".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    register_tv_birthday.setText(msg.obj.toString() + "岁");
                    break;
                case 1:
                    register_tv_height.setText(msg.obj.toString() + "cm");
                    break;
                case 2:
                    register_tv_WH.setText(msg.obj.toString());
                    break;
            }
        }
    };
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    /**
     * Stored when a request is sent, so the login after registration reuses the exact phone and
     * password that were registered.
     */
    private String password = "";
    private String mobilePhoneNo = "";
    /**
     * Empty until a code response with status "0" arrives. Confirm compares the typed code against
     * this value.
     */
    private String verifyCode = "";
    /**
     * Holds 男 or 女 and is kept in step by the radio group listener. Confirm encodes it as "0" for
     * 男 and "1" for anything else.
     */
    private String gender = "男";
    private String nickname = "";
    /**
     * Set only after a crop result is decoded successfully. Confirm refuses to submit while it is
     * null.
     */
    private Bitmap uploadBitmap = null;
    /**
     * Built on the UI thread in the confirm branch, then read by RegisterTask on its worker
     * thread.
     */
    private Map<String, String> registerParams;

    private void bindViews() {
        register_photo = (CircleImageView) findViewById(R.id.register_photo);
        register_edit_phone = (EditText) findViewById(R.id.register_edit_phone);
        register_edit_auth = (EditText) findViewById(R.id.register_edit_auth);
        register_btn_auth = (Button) findViewById(R.id.register_btn_auth);
        register_edit_psw = (EditText) findViewById(R.id.register_edit_psw);
        register_edit_nickname = (EditText) findViewById(R.id.register_edit_nickname);
        register_radio_male = (RadioButton) findViewById(R.id.register_radio_male);
        register_radio_female = (RadioButton) findViewById(R.id.register_radio_female);
        register_tv_birthday = (TextView) findViewById(R.id.register_tv_birthday);
        register_tv_height = (TextView) findViewById(R.id.register_tv_height);
        register_tv_WH = (TextView) findViewById(R.id.register_tv_WH);
        register_btn_confirm = (Button) findViewById(R.id.register_btn_confirm);
        protocal_check = (CheckBox) findViewById(R.id.register_protocal_check);
        radioGroup = (RadioGroup) findViewById(R.id.register_radioGroup);
        // Any checked id other than the male button counts as female, including a cleared group,
        // which reports -1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.register_radio_male) {
                    gender = "男";
                } else {
                    gender = "女";
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setBaseBarContentVisiblity(1, 1, 0);
        layoutInflater = LayoutInflater.from(this);
        bindViews();
        initListData();
        // Total of 60000 ms with a 1000 ms interval, so the code button label counts down in whole
        // seconds for one minute.
        timeCount = new TimeCount(60000, 1000);
        // Registration is what routes the beans posted by MyStringReqeust and RegisterTask to the
        // onEventMainThread overloads below.
        EventBus.getDefault().register(this);
        // Every Volley request from this screen goes through the application's shared queue.
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
    }

    /**
     * Answer to the user-exists check. The code treats status "0" as a number that may register:
     * it starts the countdown and asks for a verification code for the same mobilePhoneNo. The
     * server message is shown whatever the status, and only the first list entry is read.
     */
    @Subscribe
    public void onEventMainThread(ExistBean existBean) {
        pd.dismiss();
        String status = existBean.getCheckExistUser().get(0).getStatus();
        if ("0".equals(status)) {
            timeCount.start();
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobilePhoneNo", mobilePhoneNo);
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                    "http://app.example:8080/appProject/appUser/createVerfiy.html",
                    new GetVerifyCode(), params, RegisterActivity.this);
            requestQueue.add(stringRequest);
        }
        Toast.makeText(RegisterActivity.this, existBean.getCheckExistUser().get(0).getMessage(), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Answer to the code request. On status "0" the returned code is kept in verifyCode for the
     * confirm check; any other status leaves the previous value in place.
     */
    @Subscribe
    public void onEventMainThread(GetVerifyCode getVerifyCode) {
        pd.dismiss();
        String status = getVerifyCode.getResiger().get(0).getStatus();
        if ("0".equals(status)) {
            verifyCode = getVerifyCode.getResiger().get(0).getVerifyCode();
            LogUtil.w("gh", "注册验证码已获取");
        }
        Toast.makeText(RegisterActivity.this, getVerifyCode.getResiger().get(0).getMessage(), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Reached from RegisterTask.onPostExecute through EventBus. On status "0" the progress dialog
     * is shown again and a login is sent with the stored phone and password, so success ends in
     * the LoginBean handler.
     */
    @Subscribe
    public void onEventMainThread(RegisterBean registerBean) {
        pd.dismiss();
        String status = registerBean.getResiger().get(0).getStatus();
        if ("0".equals(status)) {
            pd.show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobilePhoneNo", mobilePhoneNo);
            params.put("password", password);
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                    "http://app.example:8080/appProject/appUser/checkAppLogin.html", new LoginBean(),
                    params, RegisterActivity.this);
            requestQueue.add(stringRequest);
        }
        Toast.makeText(RegisterActivity.this, registerBean.getResiger().get(0).getMessage(), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * On a successful login it writes the session keys, with both head flags reset to false, and
     * commits them synchronously. It then starts MainActivity and finishes this screen, so Back
     * does not return to registration.
     */
    @Subscribe
    public void onEventMainThread(LoginBean loginBean) {
        pd.dismiss();
        LoginBean.CheckAppLoginEntity cale = loginBean.getCheckAppLogin().get(0);
        String status = cale.getStatus();
        if ("0".equals(status)) {
            SharedPreferences spUser = ((MyApplication) getApplication()).getSpUser();
            SharedPreferences.Editor edit = spUser.edit();
            edit.putBoolean("LOGIN_STATUS", true);
            edit.putString("USER_ID", cale.getUserId());
            edit.putInt("MEMBER_ID", cale.getMemberId());
            edit.putString("SP_USER_PHONE", cale.getMobilePhoneNo());
            edit.putString("SP_USER_HEAD", cale.getImgpath());
            edit.putBoolean("SP_USER_HEAD_SHOWED", false);
            edit.putBoolean("SP_USER_CHANGE_INFO", false);
            edit.commit();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        Toast.makeText(RegisterActivity.this, cale.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared click handler that dispatches on the clicked view's id. Every click replaces msg,
     * even for rows that do not use it.
     */
    public void registarClick(View v) {
        msg = handler.obtainMessage();
        switch (v.getId()) {
            case R.id.register_photo:
                // The avatar needs external storage, because both the camera target and the crop
                // output live under /go there.
                if (!FileTools.hasSdcard()) {
                    Toast.makeText(RegisterActivity.this, "没有找到SD卡，请检查SD卡是否存在", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        photoUri = FileTools.getUriByFileDirAndFileName("/go", "head.jpeg");
                    } catch (IOException e) {
                        Toast.makeText(RegisterActivity.this, "创建文件失败。", Toast.LENGTH_SHORT).show();
                        // Leaves the switch without opening the chooser when the target file
                        // cannot be created.
                        break;
                    }
                    SelectHeadTools.openDialog(this, photoUri);
                }
                break;

            case R.id.register_btn_auth:
                // The number is saved into mobilePhoneNo only when it passes the format check, so
                // the later code request and registration use the number that was validated here.
                if (PhoneUtils.isMobileNO(register_edit_phone.getText().toString())) {
                    LogUtil.w("liu", "点击获取验证码");
                    pd.show();
                    mobilePhoneNo = register_edit_phone.getText().toString();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobilePhoneNo", mobilePhoneNo);
                    StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                            "http://app.example:8080/appProject/appUser/checkExistUser.html", new ExistBean(),
                            params, RegisterActivity.this);
                    requestQueue.add(stringRequest);
                    requestQueue.start();
                } else {
                    Toast.makeText(RegisterActivity.this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;

            // Each picker row builds a new AlertView and a new picker view per click. The loop
            // then preselects the earlier choice: age "25" matches dataAge index 15, because the
            // list starts at 10.
            case R.id.register_rl_birthday:
                mAlertViewAge = new AlertView("提示", "请选择年龄", "取消", null, new String[]{"完成"}, this,
                        AlertView.Style.Alert, this).setCancelable(true);
                ViewGroup extView1 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.picker_one, null);
                pvAge = (MyPickerView) extView1.findViewById(R.id.pickerOne1);
                pvAge.setData(dataAge);
                for (int i = 0; i < dataAge.size(); i++) {
                    if (age.equals(dataAge.get(i))) {
                        LogUtil.w("liu", "age = data.get(i)");
                        pvAge.setSelected(i);
                        break;
                    }
                }
                TextView tv = (TextView) extView1.findViewById(R.id.pickerOne_tv);
                tv.setText("岁");
                mAlertViewAge.addExtView(extView1).show();

                break;

            case R.id.register_rl_height:
                mAlertViewHeight = new AlertView("提示", "请选择身高", "取消", null, new String[]{"完成"}, this,
                        AlertView.Style.Alert, this).setCancelable(true);
                // The height picker uses the same one-column layout as age but does not change its
                // unit label.
                ViewGroup extView2 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.picker_one, null);
                pvHeight = (MyPickerView) extView2.findViewById(R.id.pickerOne1);
                pvHeight.setData(dataHeight);
                for (int i = 0; i < dataHeight.size(); i++) {
                    if (height.equals(dataHeight.get(i))) {
                        pvHeight.setSelected(i);
                        break;
                    }
                }
                mAlertViewHeight.addExtView(extView2).show();
                break;

            // The waist/hip dialog uses a two-column layout, and unlike the other two dialogs it
            // does not call setCancelable(true).
            case R.id.register_rl_wh:
                mAlertViewWH = new AlertView("提示", "请选择腰臀围", "取消", null, new String[]{"完成"}, this,
                        AlertView.Style.Alert, this);
                ViewGroup extView3 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.picker_wh, null);
                pvWaist = (MyPickerView) extView3.findViewById(R.id.pickerTwo1);
                pvHip = (MyPickerView) extView3.findViewById(R.id.pickerTwo2);
                pvWaist.setData(dataWaist);
                pvHip.setData(dataHip);
                for (int i = 0; i < dataWaist.size(); i++) {
                    if (waistline.equals(dataWaist.get(i))) {
                        pvWaist.setSelected(i);
                        break;
                    }
                }
                for (int i = 0; i < dataHip.size(); i++) {
                    if (hipline.equals(dataHip.get(i))) {
                        pvHip.setSelected(i);
                        break;
                    }
                }
                mAlertViewWH.addExtView(extView3).show();
                break;

            case R.id.register_protocal:
                Intent intent = new Intent(RegisterActivity.this, ProtocalActivity.class);
                startActivity(intent);
                break;

            // The checks run in order and only the first failure is shown. The three pickers count
            // as filled once their text views are set through the handler, and the format checks
            // run only after every emptiness check has passed.
            case R.id.register_btn_confirm:
                if (TextUtils.isEmpty(register_edit_phone.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(register_edit_auth.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!register_edit_auth.getText().toString().equals(verifyCode)) {
                    Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(register_edit_psw.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(register_edit_nickname.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(register_tv_birthday.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "年龄不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(register_tv_height.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "身高不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(register_tv_WH.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "腰臀围不能为空", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtils.isMobileNO(register_edit_phone.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "请输入合法的手机号", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtils.isSecret(register_edit_psw.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, "密码格式不正确,请输入6-16位数字和字母组合", Toast.LENGTH_SHORT).show();
                } else if (!protocal_check.isChecked()) {
                    Toast.makeText(RegisterActivity.this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                } else if (uploadBitmap == null) {
                    Toast.makeText(RegisterActivity.this, "请选择头像", Toast.LENGTH_SHORT).show();
                } else {
                    pd.show();
                    mobilePhoneNo = register_edit_phone.getText().toString();
                    password = register_edit_psw.getText().toString();
                    // The age string from the picker is sent as bornDate, for example "25".
                    String bornDate = age;
                    nickname = register_edit_nickname.getText().toString();
                    registerParams = new HashMap<String , String>();
                    registerParams.put("mobilePhoneNo", mobilePhoneNo);
                    registerParams.put("password", password);
                    registerParams.put("bornDate", bornDate);
                    registerParams.put("gender", "男".equals(gender) ? "0" : "1");
                    registerParams.put("height", height);
                    registerParams.put("nickName", nickname);
                    // Waist and hip travel as one field, for example "70/90".
                    registerParams.put("waist", waistline + "/" + hipline);
                    registerParams.put("verifyCode", register_edit_auth.getText().toString());
                    registerParams.put("status", "0");
                    // The form is sent from a background task because postForm blocks on the
                    // network; the result comes back through onPostExecute.
                    new RegisterTask().execute();
                }
                break;
        }
    }

    /**
     * While counting down, the timer disables the code button and shows the remaining seconds;
     * when it finishes, it restores the label and makes the button clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            register_btn_auth.setText("获取验证码");
            register_btn_auth.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set off on every tick, so the button stays locked for the whole
            // minute after a code request.
            register_btn_auth.setClickable(false);
            register_btn_auth.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Handles the three avatar steps. A picked album image or a captured camera photo is sent to
     * cropping at size 160, and the crop result is read back from /go/small.jpg into the avatar
     * view.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SelectHeadTools.REQUEST_ALBUM:
                if (data == null) {
                    LogUtil.w("gh", "相册放回data结果为空");
                } else LogUtil.w("gh", "相册放回data结果不为空");
                // An album result without data or without RESULT_OK does nothing, so the avatar
                // stays as it was.
                if (data != null && resultCode == RESULT_OK) {
                    SelectHeadTools.startPhotoZoom(RegisterActivity.this, data.getData(), 160);
                }
                break;

            case SelectHeadTools.REQUEST_CAMERA:
                if (data != null) {
                    if (data.hasExtra("data")) {
                        LogUtil.w("gh", "包含有data");
                    } else {
                        LogUtil.w("gh", "不包含data");
                    }
                } else {
                    LogUtil.w("gh", "调用相机后data为空,应为自己定义了存储路径的uri");
                }
                // Crops from photoUri rather than from the result Intent, because the photo was
                // written to that URI.
                if (resultCode == RESULT_OK) {
                    SelectHeadTools.startPhotoZoom(RegisterActivity.this, photoUri, 160);
                } else {
                    LogUtil.w("gh", "没有拍照");
                }
                break;

            case SelectHeadTools.REQUEST_CROP:
                // Anything except a cancel with non-null data enters this branch, but the image is
                // loaded only when the result is RESULT_OK.
                if (data != null && resultCode != RESULT_CANCELED) {
                    if (data != null && resultCode == RESULT_OK) {
                        Uri uritempFile = null;
                        try {
                            // The crop output is read from this path, and postForm uploads the
                            // same file.
                            uritempFile = FileTools.getUriByFileDirAndFileName("/go", "small.jpg");
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                        try {
                            // If the stream cannot be opened or read, the exception is logged and
                            // uploadBitmap keeps its previous value.
                            InputStream in = getContentResolver().openInputStream(uritempFile);
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            in.close();
                            uploadBitmap = bitmap;
                            register_photo.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // This break ends the crop case after a non-cancel result, so the cancel log
                    // line below runs only in the else branch.
                    break;
                } else {
                    LogUtil.w("gh", "在剪裁的时候选择了取消");
                }
                break;
        }

    }

    /**
     * Builds the picker values as strings: ages 10 to 49 (40 entries), heights 120 to 229, and
     * waist and hip 10 to 229 (220 entries each).
     */
    public void initListData() {
        dataAge = new ArrayList<String>();
        for (int i = 10; i < 50; i++) {
            dataAge.add("" + i);
        }

        dataHeight = new ArrayList<String>();
        for (int i = 120; i < 230; i++) {
            dataHeight.add("" + i);
        }

        dataWaist = new ArrayList<String>();
        dataHip = new ArrayList<String>();
        for (int i = 10; i < 230; i++) {
            dataWaist.add("" + i);
            dataHip.add("" + i);
        }
    }

    @Override
    public void onItemClick(Object obj, int position) {
        if (obj == mAlertViewAge) {
            if (position != -1) {
                age = pvAge.getCurrentSelect();
                msg.obj = age;
                msg.what = 0;
                handler.sendMessage(msg);
            }
        } else if (obj == mAlertViewHeight) {
            if (position != -1) {
                height = pvHeight.getCurrentSelect();
                msg.obj = height;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } else if (obj == mAlertViewWH) {
            if (position != -1) {
                waistline = pvWaist.getCurrentSelect();
                hipline = pvHip.getCurrentSelect();
                // The display text uses the same "waist/hip" form that is later sent as the waist
                // parameter.
                msg.obj = waistline + "/" + hipline;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }

    }

    @Override
    public void onDismiss(Object obj) {

    }

    /**
     * Runs postForm off the UI thread and parses its JSON on the UI thread. Posting the
     * RegisterBean to EventBus hands control to onEventMainThread(RegisterBean).
     */
    class RegisterTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = postForm("http://app.example:8080/appProject/appUser/registerUser.html", registerParams);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // Both a null result (an exception in postForm) and an empty one (a non-200 status)
            // end here as a submit failure.
            if (TextUtils.isEmpty(result)) {
                LogUtil.w("tag", "注册返回为空");
                Toast.makeText(RegisterActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            } else {
                LogUtil.w("tag", "注册返回：" + result.toString());
                Gson gson = new Gson();
                RegisterBean registerBean = gson.fromJson(result, RegisterBean.class);
                EventBus.getDefault().post(registerBean);
            }
        }

    }

    /**
     * Sends every registration field as a UTF-8 multipart string part with a fixed boundary. It
     * attaches the cropped avatar file when one exists and returns the response body joined
     * without line breaks. The result is the body on status 200, an empty string on any other
     * status, and null on any exception; the finally block shuts down the connection manager on
     * every path.
     */
    public String postForm(String path, Map<String, String> map) {
        HttpClient client = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(MyApplication.url(path));
            String BOUNDARY = "*****";
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, BOUNDARY, null);
            // A null or empty map sends no text parts, so only the file part can be in the form.
            if (map != null && !map.isEmpty()) {
                entity.addPart("mobilePhoneNo", new StringBody(map.get("mobilePhoneNo"), Charset.forName("UTF-8")));
                entity.addPart("password", new StringBody(map.get("password"), Charset.forName("UTF-8")));
                entity.addPart("bornDate", new StringBody(map.get("bornDate"), Charset.forName("UTF-8")));
                entity.addPart("gender", new StringBody(map.get("gender"), Charset.forName("UTF-8")));
                entity.addPart("height", new StringBody(map.get("height"), Charset.forName("UTF-8")));
                entity.addPart("nickName", new StringBody(map.get("nickName"), Charset.forName("UTF-8")));
                entity.addPart("waist", new StringBody(map.get("waist"), Charset.forName("UTF-8")));
                entity.addPart("verifyCode", new StringBody(map.get("verifyCode"), Charset.forName("UTF-8")));
                entity.addPart("status", new StringBody(map.get("status"), Charset.forName("UTF-8")));

            }

            // This is the same file the crop result writes and reads, so the upload carries the
            // avatar that is shown on screen.
            String temp = Environment.getExternalStorageDirectory().getAbsolutePath() + "/go/small.jpg";
            File file = new File(temp);
            if (file != null && file.exists()) {
                entity.addPart("file", new FileBody(file));
            }
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            int stateCode = response.getStatusLine().getStatusCode();
            StringBuffer sb = new StringBuffer();
            if (stateCode == 200) {
                HttpEntity result = response.getEntity();
                if (result != null) {
                    InputStream is = result.getContent();
                    // The body is decoded with the platform default charset, and the line breaks
                    // dropped by readLine are not added back.
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String tempLine;
                    while ((tempLine = br.readLine()) != null) {
                        sb.append(tempLine);
                    }
                    br.close();
                }
            } else {
                Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
            }
            // Aborting after the body has been read releases the request's connection before the
            // client is shut down.
            post.abort();
            return sb.toString();
        }

        catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Writes the bitmap as PNG to head.jpg in app-private storage, replacing any earlier file
     * under that name. The quality argument of 100 has no effect on lossless PNG.
     */
    public void saveImageFile(Bitmap mBitmap) {
        FileOutputStream fOut = null;
        try {
            fOut = this.openFileOutput("head.jpg",
                    MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as PNG to the given name at the external storage root, deleting any
     * existing file first. The stream is flushed and closed only when compress returns true.
     */
    public void saveImageFile(Bitmap bitmap, String fileName) {

        String fileFullName = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(fileFullName + "/" + fileName);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
