/*
 * Address picker for the main screen. It returns an address text plus longitude and latitude as
 * the RESULT_OK extras addr, lng and lat, then finishes. A choice can come from three paths:
 * tapping one of the user's frequent addresses, which are loaded from the server on every resume;
 * picking a Baidu suggestion from the popup opened after a keyboard search; or a Baidu location
 * fix started from the locate row. Server replies arrive as beans through EventBus to the two
 * onEventMainThread handlers, which also dismiss the shared progress dialog. Each path writes
 * addrBack, lngBack and latBack before building the result intent.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.AddrsBean;
import com.dalbevik.goheng.model.bean.BDAddrSuggestBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.MyBaseAdapter;
import com.dalbevik.goheng.ui.adapter.ViewHolder;
import com.dalbevik.goheng.ui.popup.SearchPopu;
import com.dalbevik.goheng.custom.MyListView;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;
import com.dalbevik.goheng.utils.LogUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址选择界面
 */
public class AddrActivity extends BaseActivity implements OnItemClickListener, BDLocationListener, SearchPopu.OnPopuItemClickListener {

    private ImageView back;
    private LinearLayout addr_ll_title;
    private TextView addr;
    private EditText addr_search;
    private RelativeLayout addr_rl_clickLoc;
    private TextView loc_addr;
    private ImageView homeicon;
    private RequestQueue requestQueue;
    private MyListView addrsLv;
    /**
     * Frequent addresses from the last successful load. Both AddrAdapter and the list click index
     * into this field, so it has to be the same list the adapter was built with.
     */
    private List<AddrsBean.AddrInfoEntity> addrInfo;
    private AddrAdapter adapter;
    private TextView addrEmpty;
    private String userId;
    private AlertView alert;
    private LocationClientOption locClientOpt;
    private LocationClient locationClient;
    private String locAddrStr;
    /**
     * addrBack, lngBack and latBack hold the choice about to be returned; whichever path fires
     * sets all three just before the result intent copies them.
     */
    private String addrBack;
    private double lngBack;
    private double latBack;
    private AlertView locAlert;
    /**
     * Suggestions from the last search. The popup lists their names in this same order, so a popup
     * position indexes this list directly.
     */
    private List<BDAddrSuggestBean.AddrInfoEntity> bdAddrInfo;
    private ProgressDialog pd = null;
    private RelativeLayout addr_rl_clickManage;
    private TextView manage;

    /**
     * Shared callback for both AlertViews, told apart by reference, and a position of -1 is
     * ignored. The location alert returns the stored addrBack, lngBack and latBack as the result
     * and closes the screen.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (o == alert) {
            if (position != -1) {
                alert.dismiss();
            }
        } else if (o == locAlert) {
            if (position != -1) {
                locAlert.dismiss();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("addr", addrBack);
                intent.putExtra("lng", lngBack);
                intent.putExtra("lat", latBack);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Back first closes whichever alert is showing and drops its reference, so a later back press
     * is not caught by a stale alert; only with no alert showing does the screen close.
     */
    @Override
    public void onBackPressed() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
            alert = null;
        } else if (locAlert != null && locAlert.isShowing()) {
            locAlert.dismiss();
            locAlert = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_addr);
        setBaseBarVisiblity(View.GONE);
        bindViews();
        userId = ((MyApplication) getApplication()).getUserId_2();
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
    }

    /**
     * Reloads on every resume, not just on creation, so coming back from the frequent-address
     * manager shows its changes; the progress dialog shown here is dismissed by the AddrsBean
     * handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pd.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://app.studio.example:8080/studioProject/appMemberInfo/listOftenAddByUserId.html",
                new AddrsBean(), params, this);
        requestQueue.add(stringRequest);
        // Volley's start stops any running dispatchers and starts fresh ones on this queue.
        requestQueue.start();
    }

    /**
     * Only the first status entry is read. Status "0" means success: the list field is replaced
     * and a new adapter is built over it. Any other status toasts the server's message and leaves
     * the previous list in place.
     */
    @Subscribe
    public void onEventMainThread(AddrsBean addrsBean) {
        pd.dismiss();
        AddrsBean.StatusInfoEntity statusInfoEntity = addrsBean.getStatusInfo().get(0);
        if ("0".equals(statusInfoEntity.getStatus())) {
            addrInfo = addrsBean.getAddrInfo();
            adapter = new AddrAdapter(addrInfo, AddrActivity.this, R.layout.item_lv_addr);
            addrsLv.setAdapter(adapter);
        } else {
            Toast.makeText(this, statusInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same status convention as the address load. On success with at least one
     * suggestion, their names open a popup anchored to the search box, and an empty or missing
     * list shows a not-found toast. For example, three suggestions give popup rows 0 to 2, and
     * tapping row 1 returns the second suggestion's name and coordinates.
     */
    @Subscribe
    public void onEventMainThread(BDAddrSuggestBean bdAddrSuggestBean) {
        pd.dismiss();
        BDAddrSuggestBean.InfoEntity infoEntity = bdAddrSuggestBean.getInfo().get(0);
        if ("0".equals(infoEntity.getStatus())) {
            bdAddrInfo = bdAddrSuggestBean.getAddrInfo();
            List<String> stringList = new ArrayList<>();
            if (bdAddrInfo != null && bdAddrInfo.size() > 0) {
                for (int i = 0; i < bdAddrInfo.size(); i++) {
                    stringList.add(bdAddrInfo.get(i).getName());
                }
                SearchPopu searchPopu = new SearchPopu(AddrActivity.this, stringList);
                searchPopu.showPopupWindow(addr_search);
            } else {
                Toast.makeText(AddrActivity.this, "没有搜索到相应地址", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, infoEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPopuItemClick(int position) {
        // The position is used directly as an index into bdAddrInfo, matching the order the names
        // were added to the popup.
        BDAddrSuggestBean.AddrInfoEntity addrInfoEntity = bdAddrInfo.get(position);
        addrBack = addrInfoEntity.getName();
        lngBack = addrInfoEntity.getLocation().getLng();
        latBack = addrInfoEntity.getLocation().getLat();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("addr", addrBack);
        intent.putExtra("lng", lngBack);
        intent.putExtra("lat", latBack);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Rows read their text from the activity's addrInfo field rather than the list passed to the
     * superclass; onEventMainThread sets both to the same list just before attaching the adapter.
     */
    class AddrAdapter extends MyBaseAdapter<AddrsBean.AddrInfoEntity> {
        public AddrAdapter(List<AddrsBean.AddrInfoEntity> list, Context context, int layoutId) {
            super(list, context, layoutId);
        }

        @Override
        public void setData(ViewHolder holder, int pos) {
            TextView tv = (TextView) holder.findViewById(R.id.history_tv);
            // Every row gets the same grey text. The icon is made INVISIBLE rather than GONE, so
            // it still takes up its space and the rows stay aligned.
            tv.setTextColor(Color.rgb(140, 140, 146));
            tv.setText(addrInfo.get(pos).getAddr());
            ImageView img = (ImageView) holder.findViewById(R.id.img);
            img.setVisibility(View.INVISIBLE);
        }
    }

    private void bindViews() {
        back = (ImageView) findViewById(R.id.back);
        addr_ll_title = (LinearLayout) findViewById(R.id.addr_ll_title);
        addr = (TextView) findViewById(R.id.addr);
        addr_search = (EditText) findViewById(R.id.addr_search);
        // Only the keyboard's search action is handled: it hides the keyboard and, for non-empty
        // text, posts the text as studioAddr to the suggestion endpoint, whose reply reaches the
        // BDAddrSuggestBean handler. Returning true consumes the action even when the text is
        // empty, and any other action returns false and keeps its default handling.
        addr_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("studioAddr", v.getText().toString());
                        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                                "http://app.studio.example:8080/studioProject/appMemberStudio/listBaiduSearchResult.html",
                                new BDAddrSuggestBean(), params, AddrActivity.this);
                        requestQueue.add(stringRequest);
                    } else {
                        Toast.makeText(AddrActivity.this, "搜索不能为空", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        homeicon = (ImageView) findViewById(R.id.homeicon);
        addr_rl_clickLoc = (RelativeLayout) findViewById(R.id.addr_rl_clickLoc);
        loc_addr = (TextView) findViewById(R.id.loc_addr);
        addrsLv = (MyListView) findViewById(R.id.addrsLv);
        addrEmpty = (TextView) findViewById(R.id.addrEmpty);
        // The empty view shows whenever the list has no adapter or no rows, which covers the time
        // before the first load finishes.
        addrsLv.setEmptyView(addrEmpty);
        addrsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Frequent addresses carry longitude and latitude as text, so they are parsed to
                // doubles here; Double.parseDouble throws NumberFormatException on non-numeric
                // text.
                addrBack = addrInfo.get(position).getAddr();
                lngBack = Double.parseDouble(addrInfo.get(position).getLng());
                latBack = Double.parseDouble(addrInfo.get(position).getLat());
                Intent intent = new Intent(AddrActivity.this, MainActivity.class);
                intent.putExtra("addr", addrBack);
                intent.putExtra("lng", lngBack);
                intent.putExtra("lat", latBack);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        addr_rl_clickManage = (RelativeLayout) findViewById(R.id.addr_rl_clickManage);
        manage = (TextView) findViewById(R.id.manage);
    }

    /**
     * Click handler that takes the tapped view and picks its action by the view's id; ids not
     * listed do nothing.
     */
    public void addrClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addr_ll_title:
                // Cancelable notice that only the Beijing area is open; its button clicks go
                // through onItemClick.
                alert = new AlertView("提示", "当前仅开通北京地区", null,
                        new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
                alert.show();
                break;
            case R.id.addr_rl_clickLoc:
                // 定位当前地址
                if (locationClient != null) {
                    locationClient.unRegisterLocationListener(this);
                    locationClient.stop();
                }
                locationClient = new LocationClient(this);
                locationClient.registerLocationListener(this);
                locClientOpt = new LocationClientOption();
                // Sets battery-saving mode, Baidu's bd09ll longitude/latitude coordinates, and
                // address lookup, so the fix carries district and street names.
                locClientOpt.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                locClientOpt.setCoorType("bd09ll");
                locClientOpt.setIsNeedAddress(true);
                locationClient.setLocOption(locClientOpt);
                locationClient.start();
                break;
            case R.id.addr_rl_clickManage:
                Intent intent = new Intent(this, ManageFrequentAddrActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The first non-null fix ends the screen. The returned text is the district followed directly
     * by the street with no separator: district "Haidian" and street "Zhichun Road" give
     * "HaidianZhichun Road". The street number and full address string are only logged, and a null
     * fix just asks the user to locate again.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            locAddrStr = bdLocation.getAddrStr();
            String street = bdLocation.getStreet();
            String district = bdLocation.getDistrict();
            String streetNumber = bdLocation.getStreetNumber();
            LogUtil.w("loc", "addrStr:" + locAddrStr + "--street:" + street + "--district:" + district);
            lngBack = bdLocation.getLongitude();
            latBack = bdLocation.getLatitude();
            addrBack = district + street;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("addr", addrBack);
            intent.putExtra("lng", lngBack);
            intent.putExtra("lat", latBack);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "请重新定位", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }
}
