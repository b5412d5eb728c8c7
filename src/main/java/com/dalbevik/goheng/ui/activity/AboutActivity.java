/*
 * About screen that shows the installed version name, and its myClick handler opens the store page
 * for rating, reports invoicing as unavailable, offers to dial the listed phone number and checks
 * for updates. The update check shows a progress dialog and posts a request built with a
 * VersionUpdate bean. The handler subscribed to VersionUpdate on EventBus dismisses the dialog,
 * compares the server's Android version with the installed one, and either confirms the app is
 * current or opens the store page. Registering with EventBus in onCreate is what lets that result
 * reach this screen.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.VersionUpdate;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.utils.DialogUtils.GoDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

    private TextView about_version;
    private TextView tv_phone;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    private int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.item_ex_rep_child, null);
        List<String> dateList = new ArrayList<>();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setBaseBarContentVisiblity(1, 1, 0);
        tv_phone = (TextView) findViewById(R.id.about_phone);
        about_version = (TextView) findViewById(R.id.about_version);
        try {
            // Flag 0 asks for no extra package data, since only versionName is used; if the lookup
            // fails the version label keeps whatever text the layout gave it.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            about_version.setText("Go横"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        // Created once and reused for every update check: shown before the request is queued and
        // dismissed when the VersionUpdate arrives.
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        new MyAsycnTask().execute("er", "dsfdas", "djfkads");
    }

    public void myClick(View v) {
        switch (v.getId()) {
            // 给我们评分
            case R.id.about_grade:
                try {
                    // The market scheme is handled by an installed store app; when none can open
                    // it, startActivity throws and the catch shows a toast instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您手机没有安装应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            // 发票申请
            case R.id.about_invoice:
                Toast.makeText(this, "暂未开通", Toast.LENGTH_SHORT).show();
                break;
            // 联系电话
            case R.id.about_contact:
                // The number dialed is the phone label's current text, read at click time; it is
                // final so the dialog button's listener can capture it.
                final String tel = tv_phone.getText().toString();
                GoDialog dialDialog = new GoDialog();
                dialDialog.setMessage(tel, -1);
                dialDialog.setLeftClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }, "取消")
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // the user places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }, "拨打");
                dialDialog.show(getSupportFragmentManager(), "logout");
                break;
            // 检查升级
            case R.id.about_checkUpdate:
                pd.show();
                // The version endpoint takes no form fields, so the map stays empty.
                Map<String, String> params = new HashMap<>();
                StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                        "http://app.studio.example:8080/studioProject/studioCoachVersionUpdateAction/userversion.html",
                        new VersionUpdate(), params, this);
                requestQueue.add(stringRequest);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for each VersionUpdate posted to EventBus and reads only the first
     * version entry, so the list must hold at least one. The check is plain string equality: a
     * server "1.2" against an installed "1.3" still counts as different and opens the store page.
     */
    @Subscribe
    public void onEventMainThread(VersionUpdate event) {
        pd.dismiss();
        VersionUpdate.VersionEntity versionEntity = event.getVersion().get(0);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            if (versionEntity.getAndroid_version().equals(versionName)) {
                Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }else{
                try {
                    Uri uri_update = Uri.parse("market://details?id=" + getPackageName());
                    Intent updateintent = new Intent(Intent.ACTION_VIEW, uri_update);
                    updateintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(updateintent);
                } catch (Exception e) {
                    Toast.makeText(this, "您手机没有安装应用市场", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if this app's own package cannot be looked up.
            Toast.makeText(this,"未发现应用",Toast.LENGTH_SHORT).show();
        }
    }

    class MyAsycnTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns false only when the first argument is the empty string; onCreate passes a
         * non-empty one.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            if ("".equals(params[0])) {
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }
}
