/*
 * Application start-up and version checking. onCreate saves the static instance, builds
 * PedometerUtils, registers with the WeChat API, and initializes the QN SDK and the Umeng share
 * platforms. checkUpdate sends a type 7 request through LoginApi on an IO thread and delivers the
 * result on the main thread to updateObserve. updateObserve caches the hot search keys in shared
 * preferences and compares the installed versionCode with the server's android_code. When the
 * installed version is lower, it shows an update dialog, unless the user already dismissed a
 * non-forced prompt during this process run.
 */
package com.dalbevik.goheng.app;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalbevik.goheng.custom.step.utils.PedometerUtils;
import com.dalbevik.goheng.model.UpdateModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.LoginApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNResultCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseApplication extends Application {

    /**
     * Set in onCreate, so it is null until the Application has been created.
     */
    public static BaseApplication appInstance;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String WB_APP_KEY = "YOUR_WB_APP_KEY";
    private static final String WB_APP_SECRET = "YOUR_WB_APP_SECRET";
    private static final String WB_APP_REDIRECT_URL = "http://sns.whalecloud.com";

    private IWXAPI iwxapi;
    private boolean isRepeatUpdate = false;
    /**
     * Kept only in memory, so a dismissed non-forced prompt is shown again after the process
     * restarts.
     */
    private boolean isClickCancelUpdate = false;//是否点击取消了更新
    private ResponseMaster<UpdateModel> updateObserve = new ResponseMaster<UpdateModel>() {
        @Override
        public void onSuccess(UpdateModel baseResponse) {
            if(baseResponse != null){
                String hot_search_keys = baseResponse.getHot_search_keys();
                SharedPreferencesUtil.getInstance().putString(SPKey.Hot_Search,hot_search_keys);
            }
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(BaseApplication.this.getPackageName(), 0);
                int versionCode = packageInfo.versionCode;
                int controlCode = baseResponse.getAndroid_code();
                // Example: installed 5, server 6, androidisupdate "0" and no earlier cancel shows
                // the dialog once; after "later", further checks only log. With "1", the dialog
                // shows on every check.
                if(versionCode < controlCode){
                    boolean isForce = "1".equals(baseResponse.getAndroidisupdate());
                    //如果是强制更新，那么无论用户是否取消更新都进行更新,否则用户取消更新的那次应用运行用了就无需进行更新了
                    isRepeatUpdate = isForce || !isClickCancelUpdate;
                    LogUtil.d("需要更新，"+isForce);
                    if(isRepeatUpdate){
                        showUpdateDialog(isForce);
                    }else{
                        LogUtil.d("用户点击了取消更新，此次运行就无需提示更新");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup of the app's own package only prints the stack trace and shows
                // no dialog.
                e.printStackTrace();
            }

        }
        @Override
        public void showToast(String msg) {
            LogUtil.d("更新接口错误");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;

        // The instance is not stored; only what its constructor does with this context remains.
        new PedometerUtils(this);
        initWXApi();
        initQN();
        initUM();
    }

    //注册到微信
    private void initWXApi() {
        // The true argument asks the WeChat SDK to check the app signature; registerApp then
        // registers the app id with the WeChat client.
        iwxapi = WXAPIFactory.createWXAPI(this,WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }

    private void initQN(){
        QNApiManager manager = QNApiManager.getApi(this);
        // The callback ignores the result code, so an init failure produces nothing visible.
        manager.initSDK("YOUR_QN_APP_ID", new QNResultCallback() {
            @Override
            public void onCompete(int i) {
            }
        });
    }

    private void initUM(){
        Config.DEBUG = true;
        // The share API is obtained with this context before the platform keys below are set.
        UMShareAPI.get(this);
        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(WB_APP_KEY, WB_APP_SECRET,WB_APP_REDIRECT_URL);
    }

    //为了获取application
    public static BaseApplication getAppInstance(){
        return appInstance;
    }

    public IWXAPI getIwxapi(){
        return iwxapi;
    }

    public static String getWxAppId(){
        return WX_APP_ID;
    }

    /**
     * Returns at once; the answer arrives later in updateObserve on the main thread, and each call
     * makes a new request.
     */
    public void checkUpdate() {
        LoginApi loginApi = NetWorkMaster.getLoginApi();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type",7);
        String paramString = RequestUtil.getParamString(params);
        loginApi.update(paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateObserve);
    }

    private void showUpdateDialog(final boolean isForceToUpdate){
        String positiveStr = "立即更新";
        String negativeStr = "以后再说";
        // For a forced update the negative button exits instead of postponing.
        if(isForceToUpdate){
            negativeStr = "退出应用";
        }
        // An application context has no activity window, so the dialog is given a system-alert
        // window type below before show().
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getApplicationContext());
        builder.setMessage("发现新版本，请点击更新")
                .setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        update();
                    }
                })
                .setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(isForceToUpdate){
                            // Ends the whole process at once without finishing activities.
                            System.exit(0);
                        }else{
                            isClickCancelUpdate = true;
                            dialog.cancel();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        //点击空白处无响应
        alert.setCancelable(false);
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alert.show();

    }

    //更新应用
    private void update(){
        try {
            // The market URI opens this package's store page; if nothing handles it, startActivity
            // throws, and the catch shows a toast instead.
            Uri uri_update = Uri.parse("market://details?id=" + getPackageName());
            Intent updateIntent = new Intent(Intent.ACTION_VIEW, uri_update);
            //从Application启动需要新任务
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(updateIntent);
        } catch (Exception e) {
            Toast.makeText(this,"您手机没有安装应用市场",Toast.LENGTH_SHORT).show();
        }

    }

}
