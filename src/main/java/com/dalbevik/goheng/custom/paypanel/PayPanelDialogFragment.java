/*
 * Shows a bottom dialog that starts from an order's total, subtracts the self card amount, an
 * optional red packet and a coupon, and lets the user pick a payment way for what remains.
 * newInstance stores the order and a listener. onCreateDialog builds the window and initDialog
 * binds the views. setPanelValue then recomputes every amount from the order total, and
 * setSupportPayWays rebuilds the pay way list and its availability flags. Ticking the red packet
 * box or returning from the coupon picker calls setPanelValue again, and the pay button hands the
 * collected amounts to PayController. The result comes back through onPayFinish, which forwards it
 * to the listener or opens the order list, then closes the dialog.
 */
package com.dalbevik.goheng.custom.paypanel;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.PayPanelAdapter;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.business.myorder.MyOrderActivity;
import com.dalbevik.goheng.custom.paypanel.paycoupon.PayCouponActivity;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.LoginModel;
import com.dalbevik.goheng.pay.IPayResult;
import com.dalbevik.goheng.pay.PayController;
import com.dalbevik.goheng.pay.PayParamsBean;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 底部弹出的支付面板：红包、优惠券抵扣及支付方式选择
 */
public class PayPanelDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, IPayResult {
    /**
     * Request code for the coupon picker started from the coupon row; onActivityResult matches
     * against it.
     */
    public static final int REQ_CODE_COUPON = 1000;
    /**
     * Both sentinels are negative, so they never collide with a list position held in
     * selectedIndex. getPayWay maps NO_SELECTED to no pay way and PASS to BALANCE.
     */
    public static final int PAYWAYS_NO_SELECTED = -100;
    public static final int PAYWAYS_PASS = -101;
    //用户不选择优惠券时传递过去的优惠券id
    public static final int COUPON_ID = 0;
    private ImageView pp_close_img;
    private TextView pp_name_tv;
    private TextView pp_price_tv;
    private TextView pp_detail_tv;
    private TextView pp_redpacket_tv;
    private CheckBox pp_redpacket_cb;
    private LinearLayout pp_coupon_ll;
    private TextView pp_coupon_tv;
    private TextView pp_member_tv;
    private ListView pp_lv;
    private TextView pp_pay_tv;

    /*抵扣后需支付的价格*/
    private double price;

    /**
     * 标志：企业卡是否可用
     */
    private boolean isEnterpriseCardAvailable = false;
    private boolean isPingAnAvailable = false;
    private boolean isBalanceAvailable = false;

    /**
     * 价格是否>0，否则无需再付款
     */
    private boolean isPriceAvailable = true;

    /*支付方式item集合*/
    private ArrayList<PayWays> payWayses = new ArrayList<>();
    /**
     * Pay way ids gathered in onSaveInstanceState and stored under the key "key"; onCreateDialog
     * reads them back.
     */
    private ArrayList<Integer> integers = new ArrayList<>();
    /*支付方式的适配器*/
    private PayPanelAdapter payPanelAdapter;
    /*未选择支付方式为PAYWAYS_NO_SELECTED；无需付款时为PAYWAYS_PASS*/
    private int selectedIndex = PAYWAYS_NO_SELECTED;


    private ActiveOrderModel activeOrderModel;
    private PayPanelListener payPanelListener;

    private PayController payController;
    /**
     * Red packet amount actually applied: 0 when the box is unchecked, otherwise the smaller of
     * the remaining price and the usable red packet.
     */
    private double useRedpackgAmout = 0.00;

    //优惠券金额
    private double couponCount;
    //可以用于结算的优惠券id
    private int couponId = COUPON_ID;
    //订单中选中的优惠券
    ActiveOrderModel.CheckCouponBean checkCoupon=null;

    /**
     * Price after the self card and red packet but before any coupon, sent to the coupon picker as
     * "price".
     */
    private double priceToConponList;

    public PayPanelDialogFragment() {
    }

    /**
     * Callers must create the panel through this method. The order and listener are kept only in
     * fields, and initDialog dismisses the dialog when the order is missing.
     */
    public static PayPanelDialogFragment newInstance(ActiveOrderModel activeOrderModel, PayPanelListener payPanelListener) {
        PayPanelDialogFragment f = new PayPanelDialogFragment();
        f.setPayPanelListener(payPanelListener);
        f.setActiveOrderModel(activeOrderModel);
        return f;
    }

    private void setActiveOrderModel(ActiveOrderModel activeOrderModel) {
        this.activeOrderModel = activeOrderModel;
    }

    private void setPayPanelListener(PayPanelListener payPanelListener) {
        this.payPanelListener = payPanelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //保存支付方式id，重建Dialog时恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("PayPanelDialogFragment的onSaveInstanceState");
        for (int i = 0; i < payWayses.size(); i++) {
            integers.add(payWayses.get(i).getId());
        }
        outState.putIntegerArrayList("key", integers);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.d(savedInstanceState == null ? "---PayPanelDialogFragment onCreateDialog Bundle 空" : "PayPanelDialogFragment onCreateDialog Bundle不为空");
        //重建Dialog时savedInstanceState不为空
        if (savedInstanceState != null) {
            LogUtil.d("PayPanelDialogFragment onCreateDialog Bundle不为空");
            payWayses.clear();
            PayWays[] values = PayWays.values();
            ArrayList<Integer> keys = (ArrayList<Integer>) savedInstanceState.get("key");

            for (int i = 0; i < keys.size(); i++) {
                for (int j = 0; j < values.length; j++) {
                    if (values[j].getId() == keys.get(i)) {
                        payWayses.add(values[j]);
                    }
                }
            }
        }

        Dialog dialog = new Dialog(getActivity(), R.style.payBottomDialog);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pay_dialog);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        // 设置宽度为屏宽, 靠近屏幕底部。
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.payBottomDialogAni);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Views are looked up only after setContentView, because findViewById on the dialog needs
        // the inflated layout.
        initDialog(dialog);

        return dialog;
    }

    private void initDialog(Dialog dialog) {
        pp_close_img = (ImageView) dialog.findViewById(R.id.pp_close_img);
        pp_name_tv = (TextView) dialog.findViewById(R.id.pp_name_tv);
        pp_price_tv = (TextView) dialog.findViewById(R.id.pp_price_tv);
        pp_detail_tv = (TextView) dialog.findViewById(R.id.pp_detail_tv);
        pp_redpacket_tv = (TextView) dialog.findViewById(R.id.pp_redpacket_tv);
        pp_redpacket_cb = (CheckBox) dialog.findViewById(R.id.pp_redpacket_cb);
        pp_coupon_ll = (LinearLayout) dialog.findViewById(R.id.pp_coupon_ll);
        pp_coupon_tv = (TextView) dialog.findViewById(R.id.pp_coupon_tv);
        pp_member_tv = (TextView) dialog.findViewById(R.id.pp_member_tv);
        pp_lv = (ListView) dialog.findViewById(R.id.pp_lv);
        pp_pay_tv = (TextView) dialog.findViewById(R.id.pp_pay_tv);
        //当异常进入的时候直接关闭 Fragment
        if (activeOrderModel == null || activeOrderModel.getOrderNum() == null || activeOrderModel.getTotalMoney() <= 0) {
            LogUtil.d("订单数据为空，不显示弹窗");
            ToastUtil.show(BaseApplication.appInstance, "订单错误,请重试");
            dismiss();
            return;
        }
        // The coupon the order arrives with is applied on first display; later recomputes use the
        // coupon passed in instead.
        checkCoupon = activeOrderModel.getCheckCoupon();

        /*控件赋值*/
        setPanelValue(activeOrderModel,checkCoupon);

        // The adapter receives the balance label and the enterprise card remaining and deducted
        // counts as ready-made strings.
        payPanelAdapter = new PayPanelAdapter(payWayses, "余额：" + activeOrderModel.getMemberBlance(), "剩余" + activeOrderModel.getSurplusSportsCount() + "次,本次扣除" + activeOrderModel.getEnterpriseSubNum() + "次");
        pp_lv.setAdapter(payPanelAdapter);
        pp_lv.setFocusable(false);

        /*注册点击事件*/
        pp_close_img.setOnClickListener(this);
        pp_detail_tv.setOnClickListener(this);
        pp_coupon_ll.setOnClickListener(this);
        // Listeners are attached after the adapter exists, because onCheckedChanged calls
        // payPanelAdapter.setSelectedIndex.
        pp_redpacket_cb.setOnCheckedChangeListener(this);
        pp_lv.setOnItemClickListener(this);
        pp_pay_tv.setOnClickListener(this);
    }

    /**
     * 计算会员卡、红包、优惠券抵扣后的价格，并给控件赋值
     */
    private void setPanelValue(ActiveOrderModel activeOrderModel, ActiveOrderModel.CheckCouponBean checkCoupon) {
        pp_name_tv.setText(activeOrderModel.getMemberName());
        // Every call starts again from the order total, so repeated calls with the same inputs
        // give the same result and deductions never stack. Example: a total of 100 less a self
        // card amount of 30 leaves 70. With the box ticked and 50 of usable red packet, 50 is used
        // and 20 remains. A 25 coupon then shows -¥20 and the price becomes 0.
        price = activeOrderModel.getTotalMoney();
        // The price line is cleared and rebuilt so the amount is drawn at twice the normal text
        // size between the two labels.
        pp_price_tv.setText("");
        SpannableString ss = new SpannableString("" + activeOrderModel.getTotalMoney());
        ss.setSpan(new RelativeSizeSpan(2.0f), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pp_price_tv.append("共");
        pp_price_tv.append(ss);
        pp_price_tv.append("元");

        double usableSelfCardAmount = activeOrderModel.getUsableSelfCardAmount();
        pp_member_tv.setText("-¥" + usableSelfCardAmount);
        // Subtracts the self card amount, passing half-up rounding and a scale of 2 to
        // ConvertUtil.getDecimal.
        price = ConvertUtil.getDecimal(price - usableSelfCardAmount, BigDecimal.ROUND_HALF_UP, 2);

        //根据勾选状态计算红包抵扣金额
        double usableRedPackage = activeOrderModel.getUsableRedPackage();
        if (!pp_redpacket_cb.isChecked()) {
            useRedpackgAmout = 0;
        } else {
            // If the red packet covers the whole remainder, only the remainder is used and the
            // price drops to 0. Otherwise the full usable amount is taken.
            if (price <= usableRedPackage) {
                useRedpackgAmout = price;
                price = 0;
            } else {
                useRedpackgAmout = usableRedPackage;
                price = ConvertUtil.getDecimal(price - useRedpackgAmout, BigDecimal.ROUND_HALF_UP, 2);
            }
        }
        pp_redpacket_tv.setText("-¥" + useRedpackgAmout);

        //使用优惠券
        if (price > 0) {
            priceToConponList = price;
            pp_coupon_ll.setEnabled(true);

            if (checkCoupon != null) {
                couponCount = checkCoupon.getSelCouponMoney();
                couponId = checkCoupon.getRowId();
                // When the coupon exceeds the price, the row shows only the price, but couponCount
                // keeps the full coupon value, and that is what pay sends as the discount. The
                // subtraction here passes ROUND_UP, unlike the half-up rounding above.
                if (price <= couponCount) {
                    pp_coupon_tv.setText("-¥" + price);
                    price = 0;
                } else {
                    price = ConvertUtil.getDecimal(price - couponCount, BigDecimal.ROUND_UP, 2);
                    pp_coupon_tv.setText("-¥" + couponCount);
                }
            } else {
                couponCount = 0;
                couponId = COUPON_ID;
                pp_coupon_tv.setText("请点击选择优惠券");
            }
        } else {
            pp_coupon_ll.setEnabled(false);
            couponCount = 0;
            couponId = COUPON_ID;
            pp_coupon_tv.setText("无需使用优惠券");
        }

        pp_pay_tv.setText("确认支付" + price + "元");
        // The pay way list and flags are rebuilt from the final price, after all deductions.
        setSupportPayWays(activeOrderModel, price);
    }

    private void setSupportPayWays(ActiveOrderModel activeOrderModel, double price) {
        int orderType = activeOrderModel.getOrderType();
        // The list is rebuilt from scratch on every call, in the order BALANCE, ENTERPRISE (left
        // out for order type 2), ALI, WX. PINGAN is never added here.
        payWayses.clear();
        payWayses.add(PayWays.BALANCE);
        if (orderType != 2) {       //订单类型2不支持企业卡支付
            payWayses.add(PayWays.ENTERPRISE);
        }
        payWayses.add(PayWays.ALI);
        payWayses.add(PayWays.WX);

        // A zero price marks payment as passed, so getPayWay later yields BALANCE without the user
        // picking a row.
        if (price > 0) {
            isPriceAvailable = true;
        } else {
            isPriceAvailable = false;
            selectedIndex = PAYWAYS_PASS;
        }

        // The enterprise card is selectable unless getIsEnterpriseCard() reads as "1" or the order
        // type is 2.
        isEnterpriseCardAvailable = !"1".equals("" + activeOrderModel.getIsEnterpriseCard()) && orderType != 2;
        BigDecimal priceDecimal = new BigDecimal(price);
        BigDecimal balanceDecimal = new BigDecimal(activeOrderModel.getMemberBlance());
        // Balance is usable only if it is above zero and not below the price. For example, a price
        // of 30 with a balance of 20 gives false, and a price of 0 with a balance of 5 gives true.
        isBalanceAvailable = priceDecimal.compareTo(balanceDecimal) > 0 || balanceDecimal.compareTo(new BigDecimal(0)) <= 0 ? false : true;
        isPingAnAvailable = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("支付面板点击选择：" + position);
        // With nothing to pay, a tap keeps PAYWAYS_PASS and only shows a hint.
        if (!isPriceAvailable) {
            selectedIndex = PAYWAYS_PASS;
            ToastUtil.show(BaseApplication.appInstance, "无需选择支付方式，请直接支付");
        } else {
            // position indexes payWayses directly, so the adapter rows must follow the list order.
            // An unavailable way shows a toast and leaves the current selection unchanged.
            PayWays payWays = payWayses.get(position);
            if (payWays == PayWays.BALANCE && !isBalanceAvailable) {
                ToastUtil.show(BaseApplication.appInstance, "余额不足，请选择其他支付方式");
            } else if (payWays == PayWays.PINGAN && !isPingAnAvailable) {
                ToastUtil.show(BaseApplication.appInstance, "暂不支持平安信用卡支付");
            } else if (payWays == PayWays.ENTERPRISE && !isEnterpriseCardAvailable) {
                ToastUtil.show(BaseApplication.appInstance, "企业卡剩余次数不足，请选择其他支付方式");
            } else {
                selectedIndex = position;
                payPanelAdapter.setSelectedIndex(selectedIndex);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pp_close_img:
                dismiss();
                break;
            case R.id.pp_coupon_ll:
                Intent intent = new Intent(getActivity(), PayCouponActivity.class);
                // The coupon picker receives the pre-coupon price and the current coupon id, which
                // is COUPON_ID when none is chosen.
                intent.putExtra("price", priceToConponList);
                intent.putExtra("rowId", couponId);

                /*订单类型转换为优惠券的订单类型*/
                int couponType = 0;
                switch (activeOrderModel.getOrderType()) {
                    case 1:
                        couponType=5;
                        break;
                    case 2:
                        couponType=7;
                        break;
                    case 3:
                        couponType=6;
                        break;
                    case 4:
                        couponType=1;
                        break;
                    case 5:
                        couponType=4;
                        break;
                }
                intent.putExtra("couponType", couponType);
                startActivityForResult(intent, REQ_CODE_COUPON);
                break;
            case R.id.pp_pay_tv:
                // selectedIndex is turned into a pay way here. If none is chosen, pay shows a
                // toast instead of paying.
                pay(activeOrderModel, getPayWay(selectedIndex), price);
                break;
        }
    }

    private PayWays getPayWay(int selectedIndex) {
        return selectedIndex == PAYWAYS_NO_SELECTED ? null : selectedIndex == PAYWAYS_PASS ? PayWays.BALANCE : payWayses.get(selectedIndex);
    }

    private void pay(ActiveOrderModel activeOrderModel, PayWays payWays, double price) {
        if (payWays != null) {
            // Gathers the amounts computed by setPanelValue (price, coupon id and amount, red
            // packet used) together with card and order data from the order into the request for
            // PayController.
            PayParamsBean payParamsBean = new PayParamsBean();
            payParamsBean.setProOrderId(activeOrderModel.getProId());
            payParamsBean.setOrderNum(activeOrderModel.getOrderNum());
            LoginModel loginModel = SharedPreferencesUtil.getInstance().getLoginModel();
            // Phone, member id and description are set only when the user is logged in; otherwise
            // they stay unset.
            if (SharedPreferencesUtil.getInstance().isLogin()) {
                payParamsBean.setPhonenum(loginModel.getMobilePhoneNo());
                payParamsBean.setMemberId(loginModel.getMemberId());
                payParamsBean.setDescription("运动+");
            }
            payParamsBean.setSelfCardId(activeOrderModel.getSelfCardId());
            payParamsBean.setUsableSelfCardAmount(activeOrderModel.getUsableSelfCardAmount());
            payParamsBean.setRealPrice(price);
            payParamsBean.setRowId(couponId);
            payParamsBean.setCouponDiscountAmount(couponCount);
            payParamsBean.setIsUsableRedPackage(useRedpackgAmout);
            payParamsBean.setEnterpriseCardId(activeOrderModel.getEnterpriseCardId());
            payParamsBean.setEnterpriseSubNum(activeOrderModel.getEnterpriseSubNum());
            payParamsBean.setOrderType(activeOrderModel.getOrderType());
            payController = PayController.getInstance();
            // Passing this registers the fragment as the IPayResult, so the outcome returns
            // through onPayFinish.
            payController.pay(getActivity(), activeOrderModel, payParamsBean, payWays, this);

        } else {
            ToastUtil.show(BaseApplication.appInstance, "请选择支付方式");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("++++++++++++++++++++++++支付窗口销毁，onDestroy");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //勾选是否使用红包后，选择重置
        selectedIndex = PAYWAYS_NO_SELECTED;
        payPanelAdapter.setSelectedIndex(selectedIndex);
        // Passing null drops the chosen coupon, so the price is recomputed without it, and the
        // coupon row prompts for a choice again when money remains.
        setPanelValue(activeOrderModel, null);
    }

    @Override
    public void onPayFinish(ActiveOrderModel activeOrderModel, PayParamsBean mPayParamsBean, PayWays payways, boolean isSuccess, String msg) {
        LogUtil.d("PayPanelDialogFragment 支付结果：" + msg + 1);
        payController.releaseRes();
        LogUtil.d("PayPanelDialogFragment 支付结果 2");
        //由用户来控制success和failture的不同操作，再统一处理finish操作
        if (payPanelListener != null) {
            LogUtil.d("PayPanelDialogFragment 支付结果 3");
            payPanelListener.onPayListener(activeOrderModel, mPayParamsBean, payways, isSuccess, msg);
            LogUtil.d("PayPanelDialogFragment 支付结果 4");
        } else {
            LogUtil.d("PayPanelDialogFragment 支付结果 5");
            //没有回调时跳转我的订单
            startActivity(new Intent(getActivity(), MyOrderActivity.class));
        }
        LogUtil.d("PayPanelDialogFragment 支付结果 6");
        // dismissAllowingStateLoss is used because the result can arrive after the activity has
        // saved its state, when a plain dismiss would throw. Any other failure is only logged.
        try {
            LogUtil.d("关闭支付PayPanelFragment窗口");
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.d("关闭支付PayPanelFragment窗口  关闭异常");
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker keeps the current coupon.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQ_CODE_COUPON:
                    // Missing extras fall back to an amount of 0 and COUPON_ID. Because the bean
                    // passed on is never null, setPanelValue treats that as a zero-value coupon
                    // rather than as no coupon.
                    couponCount = data.getDoubleExtra("selCouponMoney", 0);
                    couponId = data.getIntExtra("rowId", COUPON_ID);
                    ActiveOrderModel.CheckCouponBean checkCouponBean = new ActiveOrderModel.CheckCouponBean();
                    checkCouponBean.setRowId(couponId);
                    checkCouponBean.setSelCouponMoney(couponCount);
                    setPanelValue(activeOrderModel, checkCouponBean);
                    break;
                default:
                    LogUtil.d("没有选择优惠券");
            }
        }
    }
}
