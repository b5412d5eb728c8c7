/*
 * Payment screen for one order, whose kind comes from the PAY_FOR_TYPE extra: a private class paid
 * by the hour, a group class, or a private class card. onCreate reads prices and labels from the
 * intent, and the coupon row opens CouponActivity for a result that sets couponMoney and
 * couponRowId. Submit builds POST parameters for the matching order URL and reply bean and shows a
 * progress dialog. The EventBus handlers at the end take the reply beans; each closes the dialog,
 * shows the message, and leaves the screen when the status is "0".
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.common.Urls;
import com.dalbevik.goheng.model.bean.BaseBean;
import com.dalbevik.goheng.model.bean.GroupOrderBean;
import com.dalbevik.goheng.model.bean.PrivateCardOrder;
import com.dalbevik.goheng.model.bean.PrivateClassOrder;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.utils.OrderUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付详情：PAY_FOR_TYPE 为 1000 私教课线上支付、1002 购买团课、1003 购买私教课卡。
 * 显示订单内容，可选优惠券(CouponActivity)与支付方式，确认后向服务器下单。
 */
public class PayDetailActivity extends BaseActivity {
    /**
     * Request code that matches the coupon screen's result in onActivityResult.
     */
    private static final int REQUEST_COUPON = 1;

    private TextView pay_detail_coupon, pay_detail_total;
    private RadioGroup pay_detail_way;
    private RequestQueue requestQueue;
    /**
     * Created in onCreate, shown on submit and dismissed by each reply handler.
     */
    private ProgressDialog pd = null;

    /**
     * Set once in onCreate and read again by the coupon click and by submitOrder.
     */
    private int payForType;
    /**
     * A double, so text built from it shows a decimal; for example, 300 shows as "300.0元".
     */
    private double totalPrice;
    private double couponMoney = 0;
    /**
     * -1 means no coupon is chosen; both showTotal and submitOrder test for it.
     */
    private int couponRowId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        setBaseBarContentVisiblity(1, 1, 0);

        TextView pay_detail_name = (TextView) findViewById(R.id.pay_detail_name);
        TextView pay_detail_info = (TextView) findViewById(R.id.pay_detail_info);
        TextView pay_detail_price = (TextView) findViewById(R.id.pay_detail_price);
        pay_detail_coupon = (TextView) findViewById(R.id.pay_detail_coupon);
        pay_detail_total = (TextView) findViewById(R.id.pay_detail_total);
        pay_detail_way = (RadioGroup) findViewById(R.id.pay_detail_way);

        Intent intent = getIntent();
        // An unknown or missing type matches none of the branches below, leaving totalPrice at 0
        // and the labels empty.
        payForType = intent.getIntExtra(Constant.PAY_FOR_TYPE, Constant.PAY_DEFAULT);
        if (payForType == Constant.PAY_USE_MONEY) {
            int hours = intent.getIntExtra(Constant.PAY_TIME_INT, 0);
            // The per-hour price times the hours; for example, 150 × 2 = 300.
            totalPrice = intent.getIntExtra(Constant.PAY_PRICE, 0) * hours;
            pay_detail_name.setText(intent.getStringExtra(Constant.PAY_STUDIO_NAME) + "  "
                    + intent.getStringExtra(Constant.PAY_COACH_NAME));
            pay_detail_info.setText(intent.getStringExtra(Constant.PAY_DATE) + "  "
                    + intent.getStringExtra(Constant.PAY_TIME_SPAN) + "  共" + hours + "课时");
        } else if (payForType == Constant.PAY_BUY_GROUP) {
            // A group class has one fixed price, so there is no multiplication.
            totalPrice = intent.getIntExtra(Constant.PAY_GROUP_PRICE, 0);
            pay_detail_name.setText(intent.getStringExtra(Constant.PAY_STUDIO_NAME) + "  "
                    + intent.getStringExtra(Constant.PAY_GROUP_NAME));
            pay_detail_info.setText(intent.getStringExtra(Constant.PAY_STUDIO_ADDR));
        } else if (payForType == Constant.PAY_BUY_PRIVATE) {
            // The card's total comes as its own extra; the per-hour price is only displayed.
            totalPrice = intent.getIntExtra(Constant.PAY_PRIVATE_TOTAL_PRICE, 0);
            pay_detail_name.setText(intent.getStringExtra(Constant.PAY_COACH_NAME) + "  私教课卡");
            pay_detail_info.setText(intent.getStringExtra(Constant.PAY_STUDIO_ADDR) + "  共"
                    + intent.getIntExtra(Constant.PAY_PRIVATE_TOTAL_HOUR, 0) + "课时  "
                    + intent.getIntExtra(Constant.PAY_PRIVATE_PRICE, 0) + "元/课时");
        }
        // The list price before any coupon; showTotal shows the amount due.
        pay_detail_price.setText(totalPrice + "元");
        showTotal();

        pay_detail_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent couponIntent = new Intent(PayDetailActivity.this, CouponActivity.class);
                couponIntent.putExtra(Constant.COUPON_DISPLAY_TYPE, Constant.COUPON_USE);
                // Group orders ask for group coupons; both private kinds ask for private coupons.
                couponIntent.putExtra(Constant.COUPON_TYPE,
                        payForType == Constant.PAY_BUY_GROUP ? Constant.COUPON_GROUP : Constant.COUPON_PRIVATE);
                startActivityForResult(couponIntent, REQUEST_COUPON);
            }
        });
        findViewById(R.id.pay_detail_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

        // Registered so the reply handlers below are called.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在提交中……");
    }

    /**
     * The amount due is never negative; for example, 300 - 50 = 250.0, while a 400 coupon on a 300
     * order gives 0.0.
     */
    private double getPayMoney() {
        return Math.max(totalPrice - couponMoney, 0);
    }

    private void showTotal() {
        // For example, a 50 coupon shows "-50.0元".
        pay_detail_coupon.setText(couponRowId == -1 ? "选择优惠券" : "-" + couponMoney + "元");
        pay_detail_total.setText(getPayMoney() + "元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result changes nothing, so any earlier coupon stays.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
            // If an extra is absent, the defaults 0 and -1 act as "no coupon".
            couponMoney = data.getDoubleExtra("MONEY", 0);
            couponRowId = data.getIntExtra("ROW_ID", -1);
            showTotal();
        }
    }

    /**
     * Fields shared by all kinds go in first, then each kind adds its own ids, chooses its URL,
     * and chooses the bean type its reply arrives as.
     */
    private void submitOrder() {
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", ((MyApplication) getApplication()).getMemberId());
        // Sends the amount after the coupon as text, such as "250.0".
        params.put("amount", getPayMoney() + "");
        // An empty string, not -1, is sent when no coupon is chosen.
        params.put("couponId", couponRowId == -1 ? "" : couponRowId + "");
        // Any choice other than the Alipay button, including no choice, sends the WeChat pay type.
        params.put("payType", (pay_detail_way.getCheckedRadioButtonId() == R.id.pay_detail_ali
                ? Constant.ALI_PAY : Constant.WEIXIN_PAY) + "");
        String url;
        BaseBean bean;
        if (payForType == Constant.PAY_USE_MONEY) {
            String coachId = intent.getStringExtra(Constant.PAY_COACH_ID);
            params.put("studioId", intent.getStringExtra(Constant.PAY_STUDIO_ID));
            params.put("coachId", coachId);
            params.put("hour", intent.getIntExtra(Constant.PAY_TIME_INT, 0) + "");
            params.put("timeSpan", intent.getStringExtra(Constant.PAY_TIME_SPAN));
            params.put("classDate", intent.getStringExtra(Constant.PAY_DATE));
            // The order number is built from the coach id and the private order prefix; the card
            // branch does the same with its own coach id.
            params.put("orderNum", OrderUtils.generateOrderId(coachId, Constant.ORDER_P));
            url = Urls.PRIVATE_CLASS_ORDER;
            bean = new PrivateClassOrder();
        } else if (payForType == Constant.PAY_BUY_GROUP) {
            String leagueId = intent.getStringExtra(Constant.PAY_GROUP_ID);
            params.put("studioId", intent.getStringExtra(Constant.PAY_STUDIO_ID));
            params.put("leagueId", leagueId);
            params.put("isLeagueCoupon", intent.getStringExtra(Constant.PAY_IS_VIP));
            // For group orders, the league id is the base of the order number.
            params.put("orderNum", OrderUtils.generateOrderId(leagueId, Constant.ORDER_G));
            url = Urls.GROUP_CLASS_ORDER;
            bean = new GroupOrderBean();
        } else if (payForType == Constant.PAY_BUY_PRIVATE) {
            String coachId = intent.getStringExtra(Constant.PAY_COACH_ID);
            params.put("coachId", coachId);
            params.put("totalHour", intent.getIntExtra(Constant.PAY_PRIVATE_TOTAL_HOUR, 0) + "");
            params.put("orderNum", OrderUtils.generateOrderId(coachId, Constant.ORDER_P));
            url = Urls.PRIVATE_CARD_ORDER;
            bean = new PrivateCardOrder();
        } else {
            // With an unknown type, nothing is sent and the dialog is not shown.
            return;
        }
        // Shown before the request is queued, so the dialog is up by the time any reply arrives.
        pd.show();
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, url, bean, params, this);
        requestQueue.add(stringRequest);
    }

    /**
     * Shared by all three handlers, so the dialog and the message are handled the same way for
     * each order kind.
     */
    private void onOrderResult(String status, String message) {
        pd.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Only status "0" closes the screen; any other status keeps it open with the dialog gone,
        // so the user can submit again.
        if ("0".equals(status)) {
            finish();
        }
    }

    /**
     * Each handler reads the first Info entry, so it needs the reply to hold at least one.
     */
    @Subscribe
    public void onEventMainThread(PrivateClassOrder order) {
        onOrderResult(order.getInfo().get(0).getStatus(), order.getInfo().get(0).getMessage());
    }

    @Subscribe
    public void onEventMainThread(GroupOrderBean order) {
        onOrderResult(order.getInfo().get(0).getStatus(), order.getInfo().get(0).getMessage());
    }

    @Subscribe
    public void onEventMainThread(PrivateCardOrder order) {
        onOrderResult(order.getInfo().get(0).getStatus(), order.getInfo().get(0).getMessage());
    }
}
