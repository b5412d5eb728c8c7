/*
 * Shows the private-coaching card offered by the coach whose id arrives as PAY_COACH_ID, and lets
 * the member buy it. onCreate binds views, attaches click listeners, registers on EventBus and
 * posts coachId to the card-info endpoint. onEventMainThread takes the first CoachInfoEntity,
 * computes the total price and fills the card and price views. The buy button forwards those
 * values to PayDetailActivity, but only after a response has set coachInfoEntity. The card's own
 * use button is hidden when the views are bound.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.CardDetailBean;
import com.dalbevik.goheng.request.MyStringReqeust;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCardDetailActivity extends BaseActivity implements View.OnClickListener {

    private RequestQueue requestQueue;
    private ProgressDialog pd = null;
    /**
     * Container of the card summary views; findPrivate looks its children up inside this subtree.
     */
    private RelativeLayout cardDetail_privateCard;
    private LinearLayout cardDetail_ll_price_private;
    private RelativeLayout cardDetail_bottom_btn;
    //----------------------------------------私教卡一级控件 start---------------------------------------
    private TextView private_count;
    private TextView private_coachName;
    private TextView private_site;
    private Button private_use;
    //----------------------------------------私教卡二级控件 start---------------------------------------
    private TextView cardDetail_private_price;
    //----------------------------------------私教卡三级控件 start---------------------------------------
    private TextView cardDetail_notice;
    private Button cardDetail_buy;
    private Intent intent;
    private String coachId = "";
    /**
     * Holds the course price times the hour count. It stays 0 until a response with at least one
     * entity arrives.
     */
    private int totalPay = 0;
    /**
     * Stays null until the first non-empty response, and the buy branch checks it before opening
     * the payment screen.
     */
    private CardDetailBean.CoachInfoEntity coachInfoEntity;
    private TextView group_site;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_card_detail);
        setBaseBarContentVisiblity(1,1,0);

        intent = getIntent();
        // This is also the value forwarded as PAY_COACH_ID when buying, and it is null if the
        // caller left it out.
        coachId = intent.getStringExtra("PAY_COACH_ID");

        // Views are bound before setListener, because setListener needs private_use and
        // cardDetail_buy to be set.
        bindViews();
        setListener();
        EventBus.getDefault().register(this);

        //初始化请求队列
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(CourseCardDetailActivity.this);
        pd.setMessage("正在加载中……");

        Map<String, String> params = new HashMap<>();
        params.put("coachId", coachId);

        //post请求有参
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/appProject/appPrivateClass/getCardInfo.html", new CardDetailBean(), params, CourseCardDetailActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    @Subscribe
    public void onEventMainThread(CardDetailBean cardDetailBean) {
        // A null or empty list leaves the layout's placeholder text and coachInfoEntity untouched,
        // so buying stays inert.
        List<CardDetailBean.CoachInfoEntity> infoEntities = cardDetailBean.getCoachInfo();
        if (infoEntities == null || infoEntities.isEmpty()) {
            return;
        }
        // Only the first entity is shown, even if the server returns several.
        coachInfoEntity = infoEntities.get(0);

        // This is int arithmetic: for example, coursePrice 200 and hour 10 give totalPay 2000,
        // shown as "2000".
        totalPay = coachInfoEntity.getCoursePrice() * coachInfoEntity.getHour();
        cardDetail_private_price.setText(totalPay + "");
        cardDetail_notice.setText(coachInfoEntity.getClassDesc());

        //私教卡显示
        private_count.setText(coachInfoEntity.getTotalHour() + "");
        private_coachName.setText(coachInfoEntity.getNickName());
        private_site.setText(coachInfoEntity.getStudioAddr());

    }

    private void bindViews() {
        //----------------------------------------私教卡一级控件 start---------------------------------------
        cardDetail_privateCard = (RelativeLayout) findViewById(R.id.cardDetail_privateCard);
        // The card container is resolved first because findPrivate searches only inside it.
        findPrivate(cardDetail_privateCard);
        cardDetail_ll_price_private = (LinearLayout) findViewById(R.id.cardDetail_ll_price_private);
        //----------------------------------------私教卡二级控件 start---------------------------------------

        cardDetail_notice = (TextView) findViewById(R.id.cardDetail_notice);
        cardDetail_private_price = (TextView) findViewById(R.id.cardDetail_private_price);

        //----------------------------------------私教卡三级控件 start---------------------------------------
        cardDetail_bottom_btn = (RelativeLayout) findViewById(R.id.cardDetail_bottom_btn);
        cardDetail_buy = (Button) findViewById(R.id.cardDetail_buy);
    }


    /**
     * Both buttons route to this activity's onClick, which dispatches on the view id.
     */
    public void setListener() {
        private_use.setOnClickListener(this);
        cardDetail_buy.setOnClickListener(this);
    }

    //私教卡控件查找
    private void findPrivate(RelativeLayout rl) {
        private_count = (TextView) rl.findViewById(R.id.private_count_tv);
        private_coachName = (TextView)rl.findViewById(R.id.private_coachName_tv);
        private_site = (TextView) rl.findViewById(R.id.private_site_tv);
        private_use = (Button) rl.findViewById(R.id.private_use_btn);

        // The use button is hidden with GONE, so it takes no clicks unless something makes it
        // visible again.
        private_use.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardDetail_buy:
                // Without this check a tap before the response arrives would read a null entity,
                // so such a tap is ignored.
                if (coachInfoEntity != null) {
                    //跳转到支付页面
                    Intent payIntent = new Intent(CourseCardDetailActivity.this, PayDetailActivity.class);
                    payIntent.putExtra("PAY_FOR_TYPE", Constant.PAY_BUY_PRIVATE);
                    payIntent.putExtra("PAY_COACH_ID", coachId);
                    // PAY_PRIVATE_HOUR carries the per-hour course price, while
                    // PAY_PRIVATE_TOTAL_PRICE carries the computed totalPay.
                    payIntent.putExtra("PAY_PRIVATE_TOTAL_HOUR", coachInfoEntity.getTotalHour());
                    payIntent.putExtra("PAY_PRIVATE_HOUR", coachInfoEntity.getCoursePrice());
                    payIntent.putExtra("PAY_PRIVATE_TOTAL_PRICE", totalPay);
                    payIntent.putExtra("PAY_STUDIO_ADDR", coachInfoEntity.getStudioAddr());
                    payIntent.putExtra("PAY_COACH_NAME", coachInfoEntity.getNickName());

                    startActivity(payIntent);
                }
                break;
            // Opens TakeOrderActivity with no extras. This branch runs only if the hidden use
            // button is shown and tapped.
            case R.id.private_use_btn:
                //跳转到约私教课页面
                Intent coachIntent=new Intent(CourseCardDetailActivity.this,TakeOrderActivity.class);
                startActivity(coachIntent);
                break;


            default:
                break;
        }
    }
}
