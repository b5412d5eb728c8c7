/*
 * Shows the signed-in member's profile (nickname, age field, gender, height and waist/hip) and
 * sends edits back to the server. onCreate queues a Volley request for the member's info, and the
 * GetInfoBean reply arrives through EventBus in onEventMainThread, which fills the fields and
 * loads the head image. Tapping a row in myClick opens an AlertView with picker wheels, and
 * onItemClick routes the choice through the Handler into the matching TextView. The TextViews hold
 * the real values: getData copies them into the string fields before each use. Saving runs
 * submitEditInfo, whose EditInfoTask posts a multipart form and re-posts the parsed EditInfoBean
 * on EventBus, which closes the screen with RESULT_OK on success.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.EditInfoBean;
import com.dalbevik.goheng.model.bean.GetInfoBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.custom.CircleImageView;
import com.dalbevik.goheng.ui.view.MyPickerView;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnDismissListener;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.tools.FileTools;
import com.dalbevik.goheng.utils.tools.SelectHeadTools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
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
 * Acts as both the item-click and dismiss listener for every AlertView it builds, so onItemClick
 * must tell the dialogs apart by reference identity.
 */
public class PersonalCenterActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {
    private LayoutInflater layoutInflater;
    private CircleImageView pCenter_head;// 头像
    private EditText pCenter_name;// 姓名
    private RelativeLayout pCenter_rl_age;// 年龄布局
    private TextView pCenter_age;// 显示年龄
    private RelativeLayout pCenter_rl_gender;
    private TextView pCenter_gender;// 显示性别
    private RelativeLayout pCenter_rl_height;
    private TextView pCenter_height;// 显示身高
    private RelativeLayout pCenter_rl_BWH;
    private TextView pCenter_waistHipline;// 显示腰臀围

    /**
     * Picker options built by initListData; each entry is the decimal text of a number so it can
     * be matched with equals against the TextView text.
     */
    private List<String> dataAge;
    private List<String> dataGender;
    private List<String> dataHeight;
    private List<String> dataWaist;
    private List<String> dataHip;

    /**
     * Each field holds the most recently built dialog of its kind; myClick replaces it on every
     * tap, and onItemClick compares the sender against these references to route the result.
     */
    private AlertView mAlertViewAge;
    private AlertView mAlertViewGender;
    private AlertView mAlertViewHeight;
    private AlertView mAlertViewWH;
    private AlertView alterBack;
    /**
     * Wheels inside the latest dialogs; onItemClick reads their current selection, so they must
     * belong to the dialog that was just confirmed.
     */
    private MyPickerView pvAge;
    private MyPickerView pvHeight;
    private MyPickerView pvWaist;
    private MyPickerView pvHip;

    private ChangeHeadImageListener changeHeadImageListener;

    /**
     * Snapshots of the on-screen text refreshed by getData; the plain fields drive picker
     * preselection and submitInfo, while the *ToWeb copies feed submitEditInfo with gender already
     * mapped to "0"/"1".
     */
    private String name, age, gender, height, waistline, hipline, memberId, userId;
    private String nameToWeb, ageToWeb, genderToWeb, heightToWeb, waistlineToWeb, hiplineToWeb;

    /**
     * Taken fresh from the handler in myClick on each tap and filled in by onItemClick for the
     * dialog that tap opened.
     */
    private Message msg;
    /**
     * what codes: 0 name, 1 age, 2 gender, 3 height, 4 the "waist/hip" text; obj carries the text
     * to show.
     */
    private Handler handler = new Handler() {
        // 选择框的结果通过handler更新到界面
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    pCenter_name.setText(msg.obj.toString());
                    break;
                case 1:
                    pCenter_age.setText(msg.obj.toString());
                    break;
                case 2:
                    pCenter_gender.setText(msg.obj.toString());
                    break;
                case 3:
                    pCenter_height.setText(msg.obj.toString());
                    break;
                case 4:
                    pCenter_waistHipline.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }

        };
    };
    private RequestQueue requestQueue;
    /**
     * Set when any edit reply arrives, whether it reports success or failure.
     */
    private boolean isSubmit = false;// 判断是否已经提交过
    /**
     * Shown during the first load and each submit; dismissed by the two EventBus handlers, the
     * empty-name checks and EditInfoTask.onPostExecute.
     */
    private ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        setBaseBarContentVisiblity(1, 1, 1);

        layoutInflater = LayoutInflater.from(this);
        bindViews();
        // Runs before any server data arrives, so the snapshot and the log below reflect only the
        // layout's initial text.
        getData();
        LogUtil.w("pc", name + "--" + age + "--" + gender + "--" + height + "--" + waistline + "--" + hipline);
        // Must run before any picker opens, since myClick hands these lists to setData.
        initListData();

        // Registered before the request is queued so the @Subscribe handlers are in place when a
        // reply is posted.
        EventBus.getDefault().register(this);

        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        pd = new ProgressDialog(PersonalCenterActivity.this);
        pd.setMessage("正在加载中……");
        pd.show();

        // memberId is the only parameter of the info query; userId is kept for the later update.
        memberId = ((MyApplication) getApplication()).getMemberId();
        userId = ((MyApplication) getApplication()).getUserId_2();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        // The reply to this request is handled in onEventMainThread(GetInfoBean).
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://api.example:8080/project/appMemberInfo/listMemberInfoByMemberId.html", new GetInfoBean(), params,
                PersonalCenterActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.start();

    }

    /**
     * Handles the info reply on the main thread. Status "0" in the first info entry means success:
     * the first memberInfo entry fills each field, gender "0" shows 男 and anything else 女, and the
     * head image URL is the server base plus imgpath, loaded with register_head as placeholder and
     * err on failure. Any other status clears every field. Either way getData runs last so the
     * snapshot fields match the screen, which picker preselection depends on.
     */
    @Subscribe
    public void onEventMainThread(GetInfoBean getInfoBean) {
        pd.dismiss();
        if ("0".equals(getInfoBean.getInfo().get(0).getStatus())) {
            pCenter_name.setText(getInfoBean.getMemberInfo().get(0).getNickName());
            // Puts the cursor after the loaded nickname.
            pCenter_name.setSelection(pCenter_name.length());
            pCenter_age.setText(getInfoBean.getMemberInfo().get(0).getBornDate());
            pCenter_gender.setText("0".equals(getInfoBean.getMemberInfo().get(0).getGender()) ? "男" : "女");
            // Concatenating with "" turns the height value into text whatever its type.
            pCenter_height.setText("" + getInfoBean.getMemberInfo().get(0).getHeight());
            // Expected in "waist/hip" form, which getData splits on "/".
            pCenter_waistHipline.setText(getInfoBean.getMemberInfo().get(0).getWaist());

            ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
            ImageLoader.ImageListener imageListener = ImageLoader
                    .getImageListener(pCenter_head, R.mipmap.register_head, R.mipmap.err);
            String url = "http://api.example:8080/project/" + getInfoBean.getMemberInfo().get(0).getImgpath();// 服务器地址
            imageLoader.get(url, imageListener);
        } else {
            Toast.makeText(PersonalCenterActivity.this, "获取信息信息失败", Toast.LENGTH_SHORT).show();
            pCenter_name.setText("");
            pCenter_age.setText("");
            pCenter_gender.setText("");
            pCenter_height.setText("");
            pCenter_waistHipline.setText("");
        }
        getData();
    }

    /**
     * Handles the edit reply posted by EditInfoTask. On status "0" it stores the returned imgpath
     * as the head URL in MyApplication, returns RESULT_OK with the external-storage path of
     * head.jpg under "fileStr", and finishes. Any other status only shows a toast and leaves the
     * screen open for another try.
     */
    @Subscribe
    public void onEventMainThread(EditInfoBean editInfoBean) {
        pd.dismiss();
        isSubmit = true;
        if ("0".equals(editInfoBean.getInfo().get(0).getStatus())) {
            Toast.makeText(PersonalCenterActivity.this, "更改信息成功", Toast.LENGTH_SHORT).show();
            String imgpath = editInfoBean.getInfo().get(0).getImgpath();
            ((MyApplication) getApplication()).setHeadUrl(imgpath);
            String fileStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";

            // setResult hands this intent to whichever activity started this one for a result; the
            // class named here does not redirect it.
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("fileStr", fileStr);
            setResult(RESULT_OK, i);
            finish();
        } else {
            Toast.makeText(PersonalCenterActivity.this, "更改信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static interface ChangeHeadImageListener {
        public void onChangeHeadImage(Bitmap bitmap);
    }

    /**
     * Required by OnDismissListener; dismissals need no handling.
     */
    @Override
    public void onDismiss(Object o) {
    }

    /**
     * 对话框
     */
    @Override
    public void onItemClick(Object o, int position) {
        // The code treats position -1 as the cancel button. The gender dialog uses 女 as its cancel
        // button and 男 as its only other button, so -1 means 女 and any other position 男. In the
        // picker dialogs -1 (取消) drops the choice.
        if (o == mAlertViewGender) {
            if (position != -1) {
                msg.obj = "男";
                msg.what = 2;
                handler.sendMessage(msg);
            } else {
                msg.obj = "女";
                msg.what = 2;
                handler.sendMessage(msg);
            }
        } else if (o == mAlertViewAge) {
            if (position != -1) {
                msg.obj = pvAge.getCurrentSelect();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } else if (o == mAlertViewHeight) {
            if (position != -1) {
                msg.obj = pvHeight.getCurrentSelect();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        } else if (o == mAlertViewWH) {
            if (position != -1) {
                // Joined as "waist/hip", the same format getData splits; e.g. wheels on 70 and 90
                // give "70/90".
                msg.obj = pvWaist.getCurrentSelect() + "/" + pvHip.getCurrentSelect();
                msg.what = 4;
                handler.sendMessage(msg);
            }
        } else if (o == alterBack) {
            // Any position other than -1 saves via submitEditInfo; -1 dismisses the dialog and
            // closes this activity through ActivityManager by its simple class name.
            if (position != -1)
                submitEditInfo();
            else {
                alterBack.dismiss();
                ActivityManager.close(this.getClass().getSimpleName());
            }
        }

    };

    /**
     * Closes only the first showing dialog found, checked in the order age, gender, height,
     * waist/hip.
     */
    public void dismissAlertView() {
        // 关闭正在显示的选择框
        if (mAlertViewAge != null && mAlertViewAge.isShowing()) {
            mAlertViewAge.dismiss();
        } else if (mAlertViewGender != null && mAlertViewGender.isShowing()) {
            mAlertViewGender.dismiss();
        } else if (mAlertViewHeight != null && mAlertViewHeight.isShowing()) {
            mAlertViewHeight.dismiss();
        } else if (mAlertViewWH != null && mAlertViewWH.isShowing()) {
            mAlertViewWH.dismiss();
        }
    }

    // 监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // The back key is routed to onBackPressed and consumed by returning true, so default
        // handling does not also run; other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed(); /* 调用自定义方法 */
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event); /* 调用默认方法 */
        }
        return b;
    }

    /**
     * 点击监听返回键
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open picker dialog; only when none is showing does it finish,
        // without saving.
        if ((mAlertViewAge != null && mAlertViewAge.isShowing())
                || (mAlertViewGender != null && mAlertViewGender.isShowing())
                || (mAlertViewHeight != null && mAlertViewHeight.isShowing())
                || (mAlertViewWH != null && mAlertViewWH.isShowing())) {
            dismissAlertView();// 关闭弹出界面
        } else {
            finish();
        }
    }

    /**
     * 点击提交修改信息完成
     */
    public void submitInfo() {
        // Volley form of the save: sends the plain snapshot with gender 男 as "0" and anything else
        // "1", waist as "waist/hip", and no image; the reply is handled as an EditInfoBean. An
        // empty name stops before any request.
        pd.show();
        Map<String, String> params = new HashMap<>();
        getData();
        // Only the empty string blocks here, unlike submitEditInfo, which also rejects null and
        // "null".
        if ("".equals(name)) {
            pd.dismiss();
            Toast.makeText(PersonalCenterActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            params.put("memberId", memberId);
            params.put("nickName", name);
            params.put("userId", userId);
            params.put("gender", "男".equals(gender) ? "0" : "1");
            params.put("height", height);
            params.put("waist", waistline + "/" + hipline);
            params.put("bornDate", age);
            StringRequest stringRequest = new MyStringReqeust(
                    Request.Method.POST,
                    "http://api.example:8080/project/appMemberInfo/updateMemberInfoByMemberId.html",
                    new EditInfoBean(), params, this);
            requestQueue.add(stringRequest);
            requestQueue.start();
        }
    }

    /*-----以表单方式提交(带头像文件)------------*/
    private Map<String, String> editInfoParams = new HashMap<>();

    /**
     * Multipart save used by onRightClick and the back dialog. The ids are reloaded from
     * MyApplication, and the values go into editInfoParams under the exact keys postForm reads by
     * name. Example: screen text 女, 165 and "70/90" gives gender "1", height "165" and waist
     * "70/90".
     */
    public void submitEditInfo() {
        pd.show();
        getData();
        if (name == null || "".equals(name) || "null".equals(name)) {
            pd.dismiss();
            Toast.makeText(PersonalCenterActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            memberId = ((MyApplication) getApplication()).getMemberId();
            userId = ((MyApplication) getApplication()).getUserId_2();
            editInfoParams.put("memberId", memberId);
            editInfoParams.put("nickName", nameToWeb);
            editInfoParams.put("userId", userId);
            editInfoParams.put("gender", genderToWeb);
            editInfoParams.put("height", heightToWeb);
            editInfoParams.put("waist", waistlineToWeb + "/" + hiplineToWeb);
            editInfoParams.put("bornDate", ageToWeb);
            new EditInfoTask().execute();
        }

    }

    /**
     * Runs postForm off the main thread. onPostExecute treats a null or empty body as failure;
     * otherwise it parses the JSON with Gson and posts the EditInfoBean to EventBus, so
     * onEventMainThread(EditInfoBean) decides success by status even after the "提交完毕" toast.
     */
    class EditInfoTask extends AsyncTask<Void, Integer, String> {

        /**
         * Nothing to prepare; submitEditInfo has already shown pd.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {
            String url = "http://api.example:8080/project/appMemberInfo/updateMemberInfoByMemberId.html";
            return postForm(url, editInfoParams);
        }

        @Override
        protected void onPostExecute(String resp) {
            pd.dismiss();
            if (TextUtils.isEmpty(resp)) {
                Toast.makeText(PersonalCenterActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(PersonalCenterActivity.this, "提交完毕", Toast.LENGTH_SHORT).show();
                LogUtil.w("gh", "编辑信息后获得：" + resp.toString());
                EditInfoBean editInfoBean = new Gson().fromJson(resp, EditInfoBean.class);
                EventBus.getDefault().post(editInfoBean);
            }
        }

    }

    /**
     * Copies the five on-screen values into the snapshot fields. Gender 男 maps to "0", 女 to "1",
     * and anything else, empty included, to "0". Splitting on "/": "70/90" gives waist 70 and hip
     * 90, "70" gives waist 70 and hip "", and empty text gives [""], so both are "".
     */
    public void getData() {
        name = pCenter_name.getText().toString();
        age = pCenter_age.getText().toString();
        nameToWeb = pCenter_name.getText().toString();
        ageToWeb = pCenter_age.getText().toString();
        gender = pCenter_gender.getText().toString();
        if ("男".equals(gender)) {
            genderToWeb = "0";
        } else if ("女".equals(gender)) {
            genderToWeb = "1";
        } else {
            genderToWeb = "0";
        }
        height = pCenter_height.getText().toString();
        heightToWeb = pCenter_height.getText().toString();
        String[] waist_hip = pCenter_waistHipline.getText().toString().split("/");
        waistline = waist_hip[0];
        hipline = waist_hip.length > 1 ? waist_hip[1] : "";
        waistlineToWeb = waist_hip[0];
        hiplineToWeb = waist_hip.length > 1 ? waist_hip[1] : "";
    }


    /**
     * Upper bounds are exclusive: ages 10 to 99 (90 entries), heights 120 to 229 (110), waist and
     * hip 10 to 229 (220 each).
     */
    public void initListData() {
        dataAge = new ArrayList<String>();
        for (int i = 10; i < 100; i++) {
            dataAge.add("" + i);
        }

        dataGender = new ArrayList<String>();
        dataGender.add("男");
        dataGender.add("女");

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


    // ---------要处理的数据
    private Uri photoUri = null;

    /**
     * Takes a fresh Message first so onItemClick can fill it for the dialog this tap opens. Each
     * picker case builds a new AlertView and preselects the entry equal to the current snapshot;
     * with no match the picker keeps its default selection.
     */
    public void myClick(View v) {
        msg = handler.obtainMessage();
        switch (v.getId()) {
            case R.id.pCenter_head:
                // 设置头像
                LogUtil.w("pc", "头像设置");
                // The head image needs external storage; the capture target /go/head.jpeg is
                // created through FileTools, and failure aborts with a toast before the chooser
                // opens.
                if (!FileTools.hasSdcard()) {
                    Toast.makeText(this, "没有找到SD卡，请检查SD卡是否存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    photoUri = FileTools.getUriByFileDirAndFileName("/go", "head.jpeg");
                } catch (IOException e) {
                    Toast.makeText(this, "创建文件失败。", Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectHeadTools.openDialog(PersonalCenterActivity.this, photoUri);
                break;

            case R.id.pCenter_rl_age:
                // 显示当前的年龄
                mAlertViewAge = new AlertView("提示", "请选择年龄", "取消", null,
                        new String[] { "完成" }, this, AlertView.Style.Alert, this).setCancelable(true);

                ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.picker_one, null);
                pvAge = (MyPickerView) extView.findViewById(R.id.pickerOne1);
                pvAge.setData(dataAge);
                for (int i = 0; i < dataAge.size(); i++) {
                    // Compared with the snapshot from the last getData; e.g. "25" matches index 15
                    // because the list starts at 10.
                    if (age.equals(dataAge.get(i))) {
                        LogUtil.w("pc", "age = data.get(i)");
                        pvAge.setSelected(i);
                        break;
                    }
                }

                TextView pickerUnit = (TextView) extView.findViewById(R.id.pickerOne_tv);
                pickerUnit.setText("岁");

                mAlertViewAge.addExtView(extView).show();
                break;

            case R.id.pCenter_rl_gender:
                // 显示当前的性别
                mAlertViewGender = new AlertView("请选择男女", null, "女", new String[] { "男" }, null,
                        PersonalCenterActivity.this, AlertView.Style.Alert, this).setCancelable(true);
                mAlertViewGender.show();
                break;

            case R.id.pCenter_rl_height:
                // 显示当前的身高---实现自定义pickerView显示
                mAlertViewHeight = new AlertView("提示", "请选择身高", "取消", null, new String[] { "完成" },
                        PersonalCenterActivity.this, AlertView.Style.Alert, this).setCancelable(true);
                ViewGroup extView2 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.picker_one, null);
                pvHeight = (MyPickerView) extView2.findViewById(R.id.pickerOne1);
                pvHeight.setData(dataHeight);
                for (int i = 0; i < dataHeight.size(); i++) {
                    // E.g. height "170" matches index 50 because the list starts at 120.
                    if (height.equals(dataHeight.get(i))) {
                        pvHeight.setSelected(i);
                        break;
                    }
                }

                mAlertViewHeight.addExtView(extView2).show();
                break;

            case R.id.pCenter_rl_BWH:
                // 显示当前的腰围臀围---实现自定义pickerView显示
                mAlertViewWH = new AlertView("提示", "请选择腰臀围", "取消", null, new String[] { "完成" }, this,
                        AlertView.Style.Alert, this).setCancelable(true);
                ViewGroup extView3 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.picker_wh, null);
                pvWaist = (MyPickerView) extView3.findViewById(R.id.pickerTwo1);
                pvHip = (MyPickerView) extView3.findViewById(R.id.pickerTwo2);
                pvWaist.setData(dataWaist);
                pvHip.setData(dataHip);
                // Waist and hip are preselected independently; "70/90" selects index 60 on both
                // lists' scale for waist and index 80 for hip.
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


            default:
                break;
        }
    }

    /**
     * Head image flow in three steps. The camera writes to photoUri, so data is often null and
     * only logged; a good shot goes to cropping at size 160. The album returns a content URI in
     * data, which also goes to cropping. The crop result is read from /go/small.jpg rather than
     * from data, decoded and shown; postForm uploads the same file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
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
                // Crops the file the camera wrote to; the return skips the rest of the method.
                if (resultCode == RESULT_OK) {
                    // 照片已添加到指定文件夹中
                    SelectHeadTools.startPhotoZoom(this, photoUri, 160);
                    return;
                } else {
                    LogUtil.w("gh", "没有拍照");
                }
                break;

            case SelectHeadTools.REQUEST_ALBUM:
                if (data == null) {
                    LogUtil.w("gh", "相册放回data结果为空");
                } else {
                    LogUtil.w("gh", "相册放回data结果不为空");
                }
                // 相册放回的data是uri
                if (data != null && resultCode == RESULT_OK) {
                    SelectHeadTools.startPhotoZoom(PersonalCenterActivity.this, data.getData(), 160);
                    return;
                }
                break;

            case SelectHeadTools.REQUEST_CROP:
                // A null data or cancelled crop returns early and leaves the current head image.
                if (data != null && resultCode != RESULT_CANCELED) {
                    if (data != null && resultCode == RESULT_OK) {
                        Uri uritempFile = null;
                        try {
                            uritempFile = FileTools.getUriByFileDirAndFileName("/go", "small.jpg");
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        // Without the file URI nothing can be read, so the head view stays as it
                        // was.
                        if (uritempFile == null) {
                            break;
                        }
                        try {
                            InputStream in = getContentResolver().openInputStream(uritempFile);
                            try {
                                Bitmap head_img = BitmapFactory.decodeStream(in);
                                pCenter_head.setImageBitmap(head_img);
                            } finally {
                                // Closed in finally so the stream is released even if decoding
                                // throws.
                                in.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                } else {
                    LogUtil.w("gh", "在剪裁的时候选择了取消");
                    return;
                }
        }
    }

    /**
     * Must run after setContentView, since the ids are looked up in that layout; getData and the
     * handler use these views.
     */
    private void bindViews() {
        pCenter_head = (CircleImageView) findViewById(R.id.pCenter_head);
        pCenter_name = (EditText) findViewById(R.id.pCenter_name);
        pCenter_rl_age = (RelativeLayout) findViewById(R.id.pCenter_rl_age);
        pCenter_age = (TextView) findViewById(R.id.pCenter_age);
        pCenter_rl_gender = (RelativeLayout) findViewById(R.id.pCenter_rl_gender);
        pCenter_gender = (TextView) findViewById(R.id.pCenter_gender);
        pCenter_rl_height = (RelativeLayout) findViewById(R.id.pCenter_rl_height);
        pCenter_height = (TextView) findViewById(R.id.pCenter_height);
        pCenter_rl_BWH = (RelativeLayout) findViewById(R.id.pCenter_rl_BWH);
        pCenter_waistHipline = (TextView) findViewById(R.id.pCenter_waistHipline);
    }

    /**
     * Sends a multipart POST in browser-compatible mode with a fixed boundary, adding the seven
     * text fields by key in UTF-8 when the map is non-empty. It also adds a "file" part:
     * /go/small.jpg when it exists, otherwise an empty text part. On HTTP 200 it returns the body
     * with its lines joined; any other status returns "", and an exception returns null.
     * onPostExecute treats both as failure.
     */
    public String postForm(String url, Map<String, String> param) {
        HttpPost httpRequest = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpRequest = new HttpPost(MyApplication.url(url));
            String BOUNDARY = "*****";
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, BOUNDARY, null);

            // 将提交的参数添加到实体中
            if (param != null && !param.isEmpty()) {
                Charset charset = Charset.forName("UTF-8");
                multipartEntity.addPart("memberId", new StringBody(param.get("memberId"), charset));
                multipartEntity.addPart("nickName", new StringBody(param.get("nickName"), charset));
                multipartEntity.addPart("userId", new StringBody(param.get("userId"), charset));
                multipartEntity.addPart("gender", new StringBody(param.get("gender"), charset));
                multipartEntity.addPart("height", new StringBody(param.get("height"), charset));
                multipartEntity.addPart("waist", new StringBody(param.get("waist"), charset));
                multipartEntity.addPart("bornDate", new StringBody(param.get("bornDate"), charset));
            }
            // 加入文件参数
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/go/small.jpg";
            File file = new File(path);
            if (file == null || !file.exists()) {
                // The "file" part is always sent, empty when no cropped image exists.
                multipartEntity.addPart("file", new StringBody(""));
            } else {
                multipartEntity.addPart("file", new FileBody(file));
            }
            httpRequest.setEntity(multipartEntity);
            // 发起请求 并得到响应
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            int stateCode = httpResponse.getStatusLine().getStatusCode();
            StringBuffer sb = new StringBuffer();
            if (stateCode == 200) {
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    InputStream is = httpEntity.getContent();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String tempLine;
                    // readLine drops line breaks, so a multi-line JSON body is joined into one
                    // string before Gson parses it.
                    while ((tempLine = br.readLine()) != null) {
                        sb.append(tempLine);
                    }
                    br.close();
                }
            } else {
                // 异常处理
                Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
            }
            // Releases the request after the body has been read.
            httpRequest.abort();
            return sb.toString();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A new DefaultHttpClient is made on each call, so its connection manager is shut down
            // here every time.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * The bar's right-side action saves through the multipart path.
     */
    @Override
    public void onRightClick() {
        submitEditInfo();
    }
}
