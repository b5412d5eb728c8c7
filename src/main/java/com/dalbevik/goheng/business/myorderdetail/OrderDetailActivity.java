/*
 * Shows one order's detail, picked by the orderType and proId intent extras, and offers cancel or
 * refund, pay again or book again, and share actions. onCreate reads the extras, binds the views,
 * sets the listeners, then attaches a presenter and requests the detail. showData fills the screen
 * and sets the two action buttons' labels and visibility from the pay status. The click handler
 * reads that status back from the displayed text to choose an action. After a pay-again, finish()
 * returns RESULT_OK so the order list reloads. The header turns white once the content scrolls
 * past 50 dp.
 */
package com.dalbevik.goheng.business.myorderdetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.custom.ObservableScrollView;
import com.dalbevik.goheng.model.OrderDetailModel;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.share.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OrderDetailActivity extends Activity implements OrderDetailContract, ShareUtil.ShareResultListener {
    @BindView(R.id.imgHeaderBack)
    ImageView imgHeaderBack;
    @BindView(R.id.imgHeaderShare)
    ImageView imgHeaderShare;
    @BindView(R.id.vHeader)
    View vHeader;
    @BindView(R.id.txtPayMoney)
    TextView txtPayMoney;
    @BindView(R.id.txtPayDiscountMoney)
    TextView txtPayDiscountMoney;
    @BindView(R.id.txtPayOrdreMoney)
    TextView txtPayOrdreMoney;
    @BindView(R.id.txtActivityNameFlag)
    TextView txtActivityNameFlag;
    @BindView(R.id.txtActivityName)
    TextView txtActivityName;
    @BindView(R.id.txtActivityTimeFlag)
    TextView txtActivityTimeFlag;
    @BindView(R.id.txtActivityTime)
    TextView txtActivityTime;
    @BindView(R.id.txtActivityAddressFlag)
    TextView txtActivityAddressFlag;
    @BindView(R.id.txtActivityAddress)
    TextView txtActivityAddress;
    @BindView(R.id.txtActivityNumberFlag)
    TextView txtActivityNumberFlag;
    @BindView(R.id.txtActivityNumber)
    TextView txtActivityNumber;
    @BindView(R.id.txtSubscribeName)
    TextView txtSubscribeName;
    @BindView(R.id.txtSubscribePhone)
    TextView txtSubscribePhone;
    @BindView(R.id.txtOrderId)
    TextView txtOrderId;
    @BindView(R.id.txtOrderTime)
    TextView txtOrderTime;
    @BindView(R.id.txtCancelOrder)
    TextView txtCancelOrder;
    @BindView(R.id.txtSubOrder)
    TextView txtSubOrder;
    @BindView(R.id.vActivity)
    View vActivity;
    @BindView(R.id.vSubscribe)
    View vSubscribe;
    @BindView(R.id.vOther)
    View vOther;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.vHeaderLine)
    View vHeaderLine;
    @BindView(R.id.svContent)
    ObservableScrollView svContent;
    @BindView(R.id.vActivityNumber)
    View vActivityNumber;
    @BindView(R.id.txtPayStatus)
    TextView txtPayStatus;
    @BindView(R.id.vAddress)
    View vAddress;
    @BindView(R.id.txtAddressName)
    TextView txtAddressName;
    @BindView(R.id.txtAddressPhone)
    TextView txtAddressPhone;
    @BindView(R.id.txtAddressAddr)
    TextView txtAddressAddr;
    @BindView(R.id.txtAddressStatus)
    TextView txtAddressStatus;

    /**
     * Holds the last model passed to showData; while it is null a share tap does nothing.
     */
    private OrderDetailModel orderDetailModel;

    /**
     * One listener serves the back, share, cancel and sub-order buttons, all wired in initView.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txtCancelOrder:
                    // The status is read from the text showData wrote, so the action always
                    // matches the label on screen; text outside the six known values leaves value
                    // at -1, which no case handles.
                    String payStatus = txtPayStatus.getText().toString();
                    /**
                     * 已取消
                     已支付
                     已退订
                     待支付
                     退订中
                     逾期没有参加活动
                     */
                    int value = -1;
                    // Maps the status text to a code from 0 to 5; for example "已支付" gives 2, which
                    // starts a cancelSubscribeOrder request below.
                    switch (payStatus) {
                        case "待支付":
                            value = 0;
                            break;
                        case "已取消":
                            value = 1;
                            break;
                        case "已支付":
                            value = 2;
                            break;
                        case "退订中":
                            value = 3;
                            break;
                        case "已退订":
                            value = 4;
                            break;
                        case "逾期没有参加活动":
                            value = 5;
                            break;
                    }
                    //取消订单
                    switch (value) {
                        // Only codes 0 and 2 send a request, and these are the only statuses for
                        // which showData leaves this button visible.
                        case 0:
                            // Passes proId before orderType, while the code 2 call passes
                            // orderType first; keep each argument order as it is when editing.
                            present.cancleOrder(proId, orderType);
                            break;
                        case 1:
                            break;
                        case 2:
                            present.cancelSubscribeOrder(orderType, proId);
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                    }

                    break;
                case R.id.txtSubOrder:
                    // Same text-to-code mapping as the cancel branch; both must stay in step with
                    // the status cases in showData.
                    payStatus = txtPayStatus.getText().toString();
                    /**
                     * 已取消
                     已支付
                     已退订
                     待支付
                     退订中
                     逾期没有参加活动
                     */
                    value = -1;
                    switch (payStatus) {
                        case "待支付":
                            value = 0;
                            break;
                        case "已取消":
                            value = 1;
                            break;
                        case "已支付":
                            value = 2;
                            break;
                        case "退订中":
                            value = 3;
                            break;
                        case "已退订":
                            value = 4;
                            break;
                        case "逾期没有参加活动":
                            value = 5;
                            break;
                    }
                    //再次支付或再次预订
                    switch (value) {
                        case 0:
                            // Starts payment with the displayed real amount; isRefresh is set
                            // right after, so closing this screen later reports RESULT_OK to the
                            // list.
                            present.againPay(OrderDetailActivity.this, proId, orderType, txtPayMoney.getText().toString());
                            isRefresh = true;
                            break;
                        case 1:
                            Intent intent = new Intent(OrderDetailActivity.this, MainActivity.class);
                            // Codes 1 and 2 both open the main screen with this button's tag as
                            // the "index" extra, the same extra the list's again button sends.
                            intent.putExtra("index", (String) v.getTag());
                            startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(OrderDetailActivity.this, MainActivity.class);
                            intent.putExtra("index", (String) v.getTag());
                            startActivity(intent);
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                    }
                    break;
                case R.id.imgHeaderBack:
                    finish();
                    break;
                case R.id.imgHeaderShare:
                    // Before the detail has loaded the tap is ignored; a loaded model without
                    // share info gets a toast instead.
                    if (orderDetailModel != null) {
                        OrderDetailModel.ShareInfoBean shareInfo = orderDetailModel.getShareInfo();
                        if (shareInfo != null) {
                            // This activity is both the context and the result listener, so all
                            // three share callbacks below end up here.
                            ShareUtil util = ShareUtil.newInstance(OrderDetailActivity.this, OrderDetailActivity.this);
                            util.share(shareInfo.getTitel(), shareInfo.getContent(), shareInfo.getUrl());
                        } else {
                            ToastUtil.show(OrderDetailActivity.this, "暂时无法分享");
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Taken from the intent, not the model, and compared in showData against the strings "1" to
     * "5".
     */
    private String orderType;
    private String proId;
    /**
     * Set only by the pay-again action; decides whether finish() sets RESULT_OK.
     */
    private boolean isRefresh;

    private OrderDetailPersenter present;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orderdetail);
        orderType = getIntent().getStringExtra("orderType");
        proId = getIntent().getStringExtra("proId");
        // finish() only schedules closing, so the rest of onCreate still runs, including the
        // detail request with these values.
        if (TextUtils.isEmpty(orderType) || TextUtils.isEmpty(proId)) {
            toastInfo("订单信息出错，请重试..");
            finish();
        }
        ButterKnife.bind(this);
        // Only the share callbacks use it, and only to dismiss it when showing.
        progressDialog = new ProgressDialog(this);
        initView();
        // Views are bound and listeners set before the request, so showData can write to every
        // field when the reply arrives.
        present = new OrderDetailPersenter();
        present.attachView(this);
        present.getOrderDetail(orderType, proId);
    }

    public void initView() {
        svContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The scroll offset is converted before the threshold test. A result of 51 gives
                // the white header, dark back icon and divider; 50 or less restores the
                // transparent header with white icon and title.
                int dp_y = AppUtils.px2dip(OrderDetailActivity.this, y);
                if (dp_y > 50) {
                    vHeader.setBackgroundColor(Color.WHITE);
                    vHeaderLine.setVisibility(View.VISIBLE);
                    imgHeaderBack.setImageResource(R.drawable.p_back_black);
                    txtHeaderTitle.setTextColor(Color.BLACK);
                } else {
                    vHeader.setBackgroundColor(Color.TRANSPARENT);
                    vHeaderLine.setVisibility(View.GONE);
                    imgHeaderBack.setImageResource(R.drawable.p_back_white);
                    txtHeaderTitle.setTextColor(Color.WHITE);

                }
            }
        });
        imgHeaderBack.setOnClickListener(onClickListener);
        imgHeaderShare.setOnClickListener(onClickListener);
        txtCancelOrder.setOnClickListener(onClickListener);
        txtSubOrder.setOnClickListener(onClickListener);
    }

    @Override
    public void showData(OrderDetailModel bean) {
        this.orderDetailModel = bean;
        OrderDetailModel.OrderBean model = bean.getOrder();
        txtPayMoney.setText(model.getRealMoney() + "");
        txtPayDiscountMoney.setText(model.getDiscountMoney() + "");
        txtPayOrdreMoney.setText(model.getTotalMoney() + "");
        // The click handler later reads the status back from this text, so it must hold the raw
        // status string.
        txtPayStatus.setText(model.getPayStatus());
        // Both buttons are made visible first so a repeat call starts from a known state; each
        // status case then hides or relabels them.
        txtCancelOrder.setVisibility(View.VISIBLE);
        txtSubOrder.setVisibility(View.VISIBLE);
        // getPayStatus must not be null, since switching on a null String throws
        // NullPointerException; an unknown status keeps both buttons visible with their previous
        // labels.
        switch (model.getPayStatus()) {
            case "待支付":
                txtCancelOrder.setText("取消订单");
                txtSubOrder.setText("再次支付");
                break;
            case "已取消":
                txtCancelOrder.setVisibility(View.GONE);
                txtSubOrder.setText("再次预订");
                break;
            case "已支付":
                txtCancelOrder.setText("退订");
                txtSubOrder.setText("再次购买");
                break;
            case "退订中":
                txtCancelOrder.setVisibility(View.GONE);
                txtSubOrder.setVisibility(View.GONE);
                break;
            case "已退订":
                txtCancelOrder.setVisibility(View.GONE);
                txtSubOrder.setVisibility(View.GONE);
                break;
            case "逾期没有参加活动":
                txtCancelOrder.setVisibility(View.GONE);
                txtSubOrder.setVisibility(View.GONE);
                break;
        }
        // Both optional sections start hidden. Only orderType "2" shows the address section; only
        // "1" and "5" show the number row.
        vAddress.setVisibility(View.GONE);
        vActivityNumber.setVisibility(View.GONE);
        /**
         * 1：活动类型
         * 2：商品类型,
         * 3：购买课程类型,
         * 4：预约场馆类型,
         * 5：办卡类型
         */
        switch (orderType) {
            // The same four label/value rows are reused for every order type; each case only
            // changes their labels, and the values are filled after the switch.
            case "1": //1：活动类型
                txtActivityNameFlag.setText("活动名称");
                txtActivityTimeFlag.setText("活动时间");
                txtActivityAddressFlag.setText("活动地点");
                txtActivityNumberFlag.setText("参加人数");
                vActivityNumber.setVisibility(View.VISIBLE);
                // For an activity order the number is the head count with the "人" suffix appended.
                txtActivityNumber.setText(model.getNum() + "人");
                break;
            case "2":  //2：商品类型,
                vAddress.setVisibility(View.VISIBLE);
                // Goods orders read the logistics block for the address section, so it must be
                // present for orderType "2".
                txtAddressName.setText(model.getLogistics().getName());
                txtAddressAddr.setText(model.getLogistics().getAddr());
                txtAddressPhone.setText(model.getLogistics().getPhone());
                txtAddressStatus.setText(model.getLogistics().getStatusX());

                txtActivityNameFlag.setText("商品名称");
                txtActivityTimeFlag.setText("商品数量");
                txtActivityAddressFlag.setText("商品参数");
                break;
            case "3": //3：购买课程类型
                txtActivityNameFlag.setText("教练名称");
                txtActivityTimeFlag.setText("预定时间");
                txtActivityAddressFlag.setText("场馆名称");
                break;
            case "4": //4：预约场馆类型
                txtActivityNameFlag.setText("场馆名称");
                txtActivityTimeFlag.setText("预定时间");
                txtActivityAddressFlag.setText("场馆地址");
                break;
            case "5": //5：办卡类型,
                txtActivityNameFlag.setText("个人卡名称");
                txtActivityTimeFlag.setText("购卡金额");
                txtActivityAddressFlag.setText("卡折扣");
                txtActivityNumberFlag.setText("卡有效期");
                vActivityNumber.setVisibility(View.VISIBLE);
                txtActivityNumber.setText(model.getNum());
                break;
        }
        // These values are written for every order type into whichever labels the switch above
        // chose.
        txtActivityName.setText(model.getOrderName());
        txtActivityAddress.setText(model.getAddr());
        txtActivityTime.setText(model.getTimeSpan());
        txtSubscribeName.setText(model.getMemberName());
        txtSubscribePhone.setText(model.getPhone());
        // The model's tableId is what is shown as the order number.
        txtOrderId.setText(model.getTableId() + "");
        txtOrderTime.setText(model.getTimeSpan());


    }

    @Override
    public void finish() {
        // Back taps, the header back icon and the system back all end here; without a pay-again
        // the result stays RESULT_CANCELED and the list does not reload.
        if (isRefresh) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void toastInfo(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view attached in onCreate once the activity is destroyed.
        present.detachView();
    }

    /**
     * 分享成功
     */
    @Override
    public void onShareSuccess(SHARE_MEDIA platform) {
        // Success, error and cancel each only close the progress dialog if it is showing; no
        // message is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 分享失败
     */
    @Override
    public void onShareError(SHARE_MEDIA platform, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 分享取消
     */
    @Override
    public void onShareCancel(SHARE_MEDIA platform) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
