/*
 * Lets the user type, locate or pick a frequently used address, resolves it to coordinates through
 * a search request, and saves it to the server as a new entry or as an update of the entry passed
 * in. Pressing the right bar button runs requestForRelatedAddrs, and its reply reaches the
 * BDAddrSuggestBeanNew subscriber, which takes the first result with coordinates, shows it and at
 * once posts the insert or update. The save replies arrive in the EditAddrBean and NewAddrBean
 * subscribers, which close the screen on status "0". The device-location path and the popup
 * selection only refill the field and the shared addrBack, lngBack and latBack values.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.BDAddrSuggestBeanNew;
import com.dalbevik.goheng.model.bean.EditAddrBean;
import com.dalbevik.goheng.model.bean.NewAddrBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.popup.SearchPopu;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 新建常用地址
*
* */
public class NewAddrActivity extends BaseActivity implements BDLocationListener, OnItemClickListener, SearchPopu.OnPopuItemClickListener {
    private EditText et;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;

    /**
     * Resolved address name, kept together with lngBack and latBack; each search resets it to an
     * empty string.
     */
    private String addrBack;
    /**
     * -100 marks "no coordinate yet": for latitude it lies outside the valid range of -90 to 90,
     * and each send path checks against it before posting.
     */
    private double lngBack = -100, latBack = -100;
    /**
     * Results of the last search; a popup position is an index into this list.
     */
    private List<BDAddrSuggestBeanNew.AddrInfoEntity> bdAddrInfo;

    private LocationClient locationClient;
    private LocationClientOption option;
    private AlertView locAlert;
    private String userId;

    /**
     * Original address text passed in when editing, compared later with the resolved name to
     * detect that nothing changed.
     */
    private String addrIntent;
    /**
     * -1, also the default when the extra is absent, means a new address is being created; any
     * other value makes the search reply send an update for this id.
     */
    private int addrIdIntent = -1;
    private String isDefaultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_addr);
        setBaseBarContentVisiblity(1, 1, 1);
        userId = ((MyApplication) getApplication()).getUserId_2();

        et = (EditText) findViewById(R.id.new_et);

        Intent intent = getIntent();
        addrIntent = intent.getStringExtra("addr");
        addrIdIntent = intent.getIntExtra("addrId", -1);
        isDefaultIntent = intent.getStringExtra("isDefault");
        if (addrIntent != null && addrIntent.length() > 0) {
            et.setText(addrIntent);
        }

        // Registration lets the @Subscribe methods below receive the reply beans.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
    }

    /*
    * 获取百度解析地址，经纬度（输入地址
    *
    * */
    @Subscribe
    public void onEventMainThread(BDAddrSuggestBeanNew bdAddrSuggestBean) {
        pd.dismiss();

        /**
         * 判断百度返回的状态码，决定是否获取相应数据
         */
        List<BDAddrSuggestBeanNew.InfoEntity> info = bdAddrSuggestBean.getInfo();
        // Reads the status of the first info entry, so the reply must carry at least one; "0"
        // means success, and any other value shows that entry's message instead.
        String status = info.get(0).getStatus();
        if ("0".equals(status)) {
            bdAddrInfo = bdAddrSuggestBean.getAddrInfo();
            List<String> searchedAddrList = new ArrayList<>();
            if (bdAddrInfo != null && bdAddrInfo.size() > 0) {
                // Scans results in order and keeps only the first one that has a location; e.g. if
                // entry 0 has none and entry 1 has one, entry 1's name and coordinates are used.
                for (int i = 0; i < bdAddrInfo.size(); i++) {
                    BDAddrSuggestBeanNew.AddrInfoEntity.LocationEntity location = bdAddrInfo.get(i).getLocation();
                    if (location != null) {
                        //取第一个有坐标的地址
                        latBack = location.getLat();//纬度latitude
                        lngBack = location.getLng();//经度longitude
                        addrBack = bdAddrInfo.get(i).getName();//中文地址
                        break;
                    }
                }
                // The sentinels are still -100 here when no result had a location, because the
                // search reset them before sending.
                if (latBack != -100 && latBack != -100 && !"".equals(addrBack) && addrBack != null) {
                    et.setText(addrBack);
                    et.setSelection(addrBack.length());

                    if (addrIdIntent != -1) {//修改地址
                        // The field now holds addrBack, so this compares the original address with
                        // the resolved name; an identical name sends nothing.
                        if (addrIntent.equals(et.getText().toString())) {
                            Toast.makeText(this, "没有更改地址信息", Toast.LENGTH_SHORT).show();
                        } else {
                            String addr = et.getText().toString();
                            if (latBack != -100 && lngBack != -100 && addr != null && addr.length() > 0) {
                                /**
                                 * 请求服务器数据，参数：userId,addrId,addr,inCity,isDefault,lat,lng
                                 */
                                Map<String, String> params = new HashMap<>();
                                params.put("userId", userId);
                                params.put("addrId", "" + addrIdIntent);
                                params.put("addr", addr);
                                params.put("inCity", "bj");
                                // The default flag is passed back unchanged from the starting
                                // intent.
                                params.put("isDefault", isDefaultIntent);
                                params.put("lat", "" + latBack);
                                params.put("lng", "" + lngBack);
                                StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                                        "http://app.example:8080/serverProject/appMemberInfo/updateOftenAddr.html",
                                        new EditAddrBean(), params, this);
                                requestQueue.add(stringRequest);
                            } else {
                                Toast.makeText(this, "位置错误,请重新设置", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {//新建
                        if (latBack != -100 && lngBack != -100 && addrBack != null && addrBack.length() > 0) {
                            /**
                             * 请求服务器数据参数，addr，userId,inCity,lat,lng
                             */
                            Map<String, String> params = new HashMap<>();
                            params.put("addr", addrBack);
                            params.put("userId", userId);
                            params.put("inCity", "bj");
                            params.put("lat", "" + latBack);
                            params.put("lng", "" + lngBack);
                            // New addresses are always sent with isDefault set to "1".
                            params.put("isDefault", "1");
                            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                                    "http://app.example:8080/serverProject/appMemberInfo/insertOftenAddr.html",
                                    new NewAddrBean(), params, this);
                            requestQueue.add(stringRequest);
                        } else {
                            Toast.makeText(this, "位置错误,请重新设置", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, "此位置不存在，请重新填写", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Clears the input when the search returned no results.
                et.setText("");
                Toast.makeText(this, "没有搜索到相应地址", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, info.get(0).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 从popupwindow中选中一个地址，显示
     *
     * */
    @Override
    public void onPopuItemClick(int position) {
        // The chosen entry must have a location, because its coordinates are read directly.
        BDAddrSuggestBeanNew.AddrInfoEntity addrInfoEntity = bdAddrInfo.get(position);
        BDAddrSuggestBeanNew.AddrInfoEntity.LocationEntity location = addrInfoEntity.getLocation();
        lngBack = location.getLng();
        latBack = location.getLat();
        addrBack = addrInfoEntity.getName();//中文地址
        // Only fills the field and the shared values; nothing is sent until the next search and
        // its reply.
        et.setText(addrBack);
        et.setSelection(addrBack.length());
    }

    /*
    * 输入地址请求百度地址
    *
    * */
    public void requestForRelatedAddrs() {
        // Resets the shared result before searching, so the reply handler cannot reuse coordinates
        // from an earlier search or location fix.
        lngBack = -100;
        latBack = -100;
        addrBack = "";
        pd.show();
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard using the window token of whichever view currently has focus.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        if (!TextUtils.isEmpty(et.getText().toString())) {
            Map<String, String> params = new HashMap<>();
            params.put("studioAddr", et.getText().toString());
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                    "http://app.example:8080/serverProject/appMemberStudio/listBaiduSearchResult.html",
                    new BDAddrSuggestBeanNew(), params, this);
            requestQueue.add(stringRequest);
        } else {
            // Empty input dismisses the dialog just shown and sends no request.
            pd.dismiss();
            Toast.makeText(this, "搜索不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /*搜索输入的地址*/
    @Override
    public void onRightClick() {
        requestForRelatedAddrs();
    }

    /*编辑地址*/
    @Subscribe
    public void onEventMainThread(EditAddrBean editAddrBean) {
        pd.dismiss();
        EditAddrBean.UpdateAddrInfoEntity updateAddrInfoEntity = editAddrBean.getUpdateAddrInfo().get(0);
        // Status "0" closes the screen, and the server message is shown in every case.
        if ("0".equals(updateAddrInfoEntity.getStatus())) {
            finish();
        }
        Toast.makeText(this, updateAddrInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /*新建地址*/
    @Subscribe
    public void onEventMainThread(NewAddrBean newAddrBean) {
        pd.dismiss();

        NewAddrBean.AddAddrInfoEntity addAddrInfoEntity = newAddrBean.getAddAddrInfo().get(0);
        // Same rule as the edit reply: "0" finishes the activity, and the message always appears.
        if ("0".equals(addAddrInfoEntity.getStatus())) {
            finish();
        }
        Toast.makeText(this, addAddrInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /*
    * 用户选择使用当前位置
    *
    * */
    public void newClick(View view) {
        switch (view.getId()) {
            case R.id.new_ll_loc:
                pd.show();
                // Detaches and stops any earlier client, so a repeated tap does not leave two
                // listeners delivering fixes.
                if (locationClient != null) {
                    locationClient.unRegisterLocationListener(this);
                    locationClient.stop();
                }
                locationClient = new LocationClient(this);
                locationClient.registerLocationListener(this);
                option = new LocationClientOption();
                option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                // bd09ll coordinates plus address details let onReceiveLocation read the district,
                // street and street number.
                option.setCoorType("bd09ll"); //设置坐标类型
                option.setIsNeedAddress(true);
                locationClient.setLocOption(option);
                locationClient.start();
                break;
        }
    }

    /*
    * 百度定位的回调方法
    *
    * */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        pd.dismiss();
        if (bdLocation != null) {
            // Stops after the first fix because a single position is enough to fill the field.
            locationClient.stop();
            //定位信息
            String district = bdLocation.getDistrict();//州/县
            String street = bdLocation.getStreet();//街道
            String streetNumber = bdLocation.getStreetNumber();//门牌号
            lngBack = bdLocation.getLongitude();
            latBack = bdLocation.getLatitude();
            // Builds the shown address from district, street and number only; e.g. district "A",
            // street "B" and number "12" give "AB12".
            addrBack = district+street+streetNumber;

            et.setText(addrBack);
            et.setSelection(et.getText().length());

        } else {
            Toast.makeText(this, "请重新定位", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onItemClick(Object o, int i) {
        // Reacts only to the location alert; index -1 is skipped, and any other choice dismisses
        // it and puts addrBack back into the field.
        if (o == locAlert) {
            if (i != -1) {
                locAlert.dismiss();
                et.setText(addrBack);
                et.setSelection(et.getText().length());
            }
        }
    }
    @Override
    public void onBackPressed() {
        // A showing location alert absorbs the back press; the screen closes only when no alert is
        // showing.
        if(locAlert != null && locAlert.isShowing()){
            locAlert.dismiss();
            locAlert = null;
        }else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so it no longer delivers fixes to a destroyed activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
            locationClient = null;
        }
    }
}
