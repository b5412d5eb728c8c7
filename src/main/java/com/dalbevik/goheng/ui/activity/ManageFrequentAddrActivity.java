/*
 * Lists the signed-in user's saved addresses and lets the user delete one or mark one as default.
 * Each action is a POST through the application's Volley queue, carrying the user id taken from
 * the application. The list is fetched in onResume, so it reloads whenever the screen returns to
 * the foreground, for example after NewAddrActivity. The adapter calls onDeleteClick and
 * onSetDefaultClick with a row position, which is kept in deletePos. The matching EventBus
 * handlers read it to update addrInfo locally and refresh the adapter, so each reply is applied to
 * whichever position was stored last.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.AddrsBeanNew;
import com.dalbevik.goheng.model.bean.DeleteAddrBean;
import com.dalbevik.goheng.model.bean.SetDefaultAddrBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.ManageAddrAdapter;
import com.dalbevik.goheng.utils.LogUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理常用地址
 */
public class ManageFrequentAddrActivity extends BaseActivity implements ManageAddrAdapter.OnDeleteClickListener,ManageAddrAdapter.OnSetDefaultClickListener{
    private ListView lv;
    private ManageAddrAdapter adapter;
    private List<Boolean> listRadio = new ArrayList<>();
    /**
     * This list is also the adapter's data, so editing it locally and calling notifyDataSetChanged
     * updates the rows without a new fetch.
     */
    private List<AddrsBeanNew.AddrInfoEntity> addrInfo;
    private SparseBooleanArray sba = new SparseBooleanArray();
    private String userId;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    /**
     * Row position of the most recent delete or set-default request; both result handlers read it.
     */
    private int deletePos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_frequent_addr);
        setBaseBarContentVisiblity(1,1,0);
        MyApplication myApplication = (MyApplication) getApplication();
        // Read once in onCreate; every request below sends this value.
        userId = myApplication.getUserId_2();
        lv = (ListView) findViewById(R.id.manage_lv);
        sba.put(2,true);

        EventBus.getDefault().register(this);
        requestQueue = myApplication.getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //调用接口
        pd.show();
        // The dialog is shown before this request and dismissed by the AddrsBeanNew handler.
        Map<String,String> params =new HashMap<String,String>();
        params.put("userId",userId);

        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://app.service.example:8080/demoProject/appMemberInfo/listOftenAddByUserId.html",
                new AddrsBeanNew(),
                params,
                this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    @Subscribe
    public void onEventMainThread(AddrsBeanNew addrsBean){
        pd.dismiss();
        // Only the first status entry is read. Status "0" replaces the adapter with a new one
        // built on the fresh list; any other status shows the server message and keeps the current
        // list.
        AddrsBeanNew.StatusInfoEntity statusInfoEntity = addrsBean.getStatusInfo().get(0);
        String status = statusInfoEntity.getStatus();
        if("0".equals(status)){
            addrInfo = addrsBean.getAddrInfo();
            adapter = new ManageAddrAdapter(addrInfo,this);
            lv.setAdapter(adapter);
        }else{
            Toast.makeText(ManageFrequentAddrActivity.this, addrsBean.getStatusInfo().get(0).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void manageClick(View view){
        Intent intent = new Intent(this,NewAddrActivity.class);
        startActivity(intent);
    }

    /**
     * Adapter callback for a row's delete action. It stores the row position for the result
     * handler, then posts the delete request.
     */
    @Override
    public void onDeleteClick(int position) {
        LogUtil.w("gh","addr delete  接口回调了");
        deletePos = position;
        pd.show();

        Map<String,String> params =new HashMap<String,String>();
        params.put("userId",userId);
        // The address id is converted to text for the form map, and position must be a valid index
        // into addrInfo.
        params.put("addrId",addrInfo.get(position).getAddrId()+"");

        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://app.service.example:8080/demoProject/appMemberInfo/deleteOftenAddr.html",
                new DeleteAddrBean(),
                params,
                this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    @Subscribe
    public void onEventMainThread(DeleteAddrBean deleteAddrBean){
        pd.dismiss();
        DeleteAddrBean.DelAddrInfoEntity delAddrInfoEntity = deleteAddrBean.getDelAddrInfo().get(0);
        String status = delAddrInfoEntity.getStatus();
        if("0".equals(status)){
            //成功
            addrInfo.remove(deletePos);
            adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(ManageFrequentAddrActivity.this, delAddrInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSetDefaultClick(int position) {
        pd.show();
        // The stored position tells the handler which row became the default.
        deletePos = position;
        Map<String,String> params =new HashMap<String,String>();
        params.put("userId",userId);
        params.put("addrId",addrInfo.get(position).getAddrId()+"");
        // "0" is sent as the default flag, matching the handler, where "0" marks the default row
        // and "1" marks every other row.
        params.put("isDefault","0");

        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://app.service.example:8080/demoProject/appMemberInfo/settingDefaultAddr.html",
                new SetDefaultAddrBean(),
                params,
                this);
        requestQueue.add(stringRequest);
    }

    @Subscribe
    public void onEventMainThread(SetDefaultAddrBean setDefaultAddrBean){
        pd.dismiss();
        SetDefaultAddrBean.UpdateAddrInfoEntity updateAddrInfoEntity = setDefaultAddrBean.getUpdateAddrInfo().get(0);
        String status = updateAddrInfoEntity.getStatus();
        if("0".equals(status)){
            // Example: with three rows and deletePos 1, the flags end as "1", "0", "1". Every row
            // is cleared first, so only one row stays default.
            for(int i=0;i<addrInfo.size();i++){
                addrInfo.get(i).setIsDefault("1");
            }
            addrInfo.get(deletePos).setIsDefault("0");
            adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(this,updateAddrInfoEntity.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
