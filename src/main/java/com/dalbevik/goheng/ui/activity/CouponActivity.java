/*
 * Shows the member's coupons of one type, either to browse or to pick one for payment. onCreate
 * reads the display mode and coupon type from the intent and posts memberId and type to the coupon
 * endpoint. onEventMainThread receives the CouponBean, fills the list and sets row taps according
 * to the display mode. In use mode, confirming in an AlertView returns the coupon's amount and row
 * id to the caller as the activity result and finishes. couponClick opens the coupon agreement
 * page in GloabalWebActivity.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.CouponBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.CouponAdapter;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券页面
 */
public class CouponActivity extends BaseActivity {

    private RequestQueue requestQueue;
    private ListView lv;
    private ProgressDialog pd = null;
    /**
     * The "3" default is overwritten in onCreate by the COUPON_TYPE extra, which is null when the
     * caller did not supply it.
     */
    private String couponType = "3";
    private String memberId = "";
    private LinearLayout ll_rule;
    /**
     * Compared with Constant.COUPON_SHOW and COUPON_USE in the row listener. It falls back to
     * -4000 when the extra is absent, and a row tap does something only when the value equals
     * COUPON_USE.
     */
    private int displayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setBaseBarContentVisiblity(1,1,0);

        Intent intent = getIntent();
        displayType = intent.getIntExtra("COUPON_DETAIL_TYPE", -4000);
        couponType = intent.getStringExtra("COUPON_TYPE");
        memberId = ((MyApplication) getApplication()).getMemberId();

        lv = (ListView) findViewById(R.id.coupon_lv);
        // Registered before the request is queued, so the response event has a subscriber.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        pd = new ProgressDialog(CouponActivity.this);
        pd.setMessage("正在加载中……");
        // The dialog stays up until onEventMainThread dismisses it.
        pd.show();

        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("type", couponType);
        //post请求有参
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/appProject/appCoupon/getCouponInfoByMemberId.html", new CouponBean(), params, CouponActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    @Subscribe
    public void onEventMainThread(CouponBean couponBean) {
        pd.dismiss();

        // Declared final so the row listener and the dialog callback inside it can read the list.
        final List<CouponBean.CouponEntity> coupon = couponBean.getCoupon();
        // A new adapter is built for each response, replacing any earlier rows.
        lv.setAdapter(new CouponAdapter(coupon, CouponActivity.this, R.layout.item_coupon_lv));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In show mode a tap does nothing.
                if (displayType == Constant.COUPON_SHOW) {

                } else if (displayType == Constant.COUPON_USE) {
                    // the dialog's own callback position is the button index, not the list row
                    final int couponPosition = position;
                    // The dialog has a cancel button and one confirm button. The callback treats
                    // position -1 as cancel and any other position as confirmation.
                    final AlertView alertView = new AlertView("提示", "确定使用优惠券？", "取消", new String[]{"确定"}, null, CouponActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            if (position!=-1){
                            Toast.makeText(CouponActivity.this, "使用优惠券", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(CouponActivity.this, PayDetailActivity.class);
                                // Uses the saved list row, not the dialog's button position, to
                                // pick the coupon.
                                intent.putExtra("MONEY", coupon.get(couponPosition).getAmount());
                                intent.putExtra("ROW_ID", coupon.get(couponPosition).getRowId());

                                // The intent is used only as result data: setResult hands the
                                // MONEY and ROW_ID extras to the activity that started this one
                                // for a result.
                                CouponActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            }else {
                                Toast.makeText(CouponActivity.this, "没有使用优惠券", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // setCancelable(true) also lets the dialog be dismissed without pressing a
                    // button.
                    alertView.setCancelable(true).show();
                }
            }
        });

    }

    /**
     * Opens the coupon agreement page; GloabalWebActivity receives the address under the "url"
     * key.
     */
    public void couponClick(View view) {
        Intent detail2Intent=new Intent(CouponActivity.this,GloabalWebActivity.class);
        detail2Intent.putExtra("url","http://app.fitness.example:8080/appProject/userAgreement/userCouponAgreement.htm");
        startActivity(detail2Intent);
    }
}
