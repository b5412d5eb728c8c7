/*
 * Shows the coupons that can be used for a payment and returns the chosen one to the screen that
 * launched it. onCreate reads price, couponType and a previously chosen rowId from the launching
 * intent, then asks the presenter for coupons. The answer arrives later through setData, which
 * refills the list the adapter shares and preselects the coupon whose rowId matches. Tapping a row
 * moves the adapter's checked position. Leaving by the back key puts that coupon's selCouponMoney
 * and rowId into an RESULT_OK result, or finishes without setting one when no valid position is
 * checked.
 */
package com.dalbevik.goheng.custom.paypanel.paycoupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.PayCouponAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PayCouponActivity extends BaseActivity
        implements PayCouponAdapter.OnPayCouponClickListener, PayCouponContract.View{

    @BindView(R.id.p_coupon_rv)
    RecyclerView pCouponRv;
    /**
     * The same instance is handed to the adapter in initRecycler, so setData clears and refills it
     * in place rather than replacing it.
     */
    private ArrayList<PayCouponModel.CouponsBean> list = new ArrayList<>();
    private PayCouponAdapter mPayCouponAdapter;
    /**
     * Holds -100 when the caller passes no rowId, so setData keeps position 0 unless a coupon
     * carries that id.
     */
    private int rowId;
    private PayCouponPresenter payCouponPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coupon);
        setBaseBarDisplay(BarDisplay.LM);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        double price = intent.getDoubleExtra("price", 0.0);
        int couponType = intent.getIntExtra("couponType", 0);
        rowId = intent.getIntExtra("rowId", -100);
        initRecycler(list);
        payCouponPresenter = new PayCouponPresenter(this,this);
        // The member id comes from the stored login model. Coupons come back asynchronously
        // through setData, so the list is empty until then.
        payCouponPresenter.getCoupon(4,price,couponType, SharedPreferencesUtil.getInstance().getLoginModel().getMemberId());
    }

    private void initRecycler(ArrayList<PayCouponModel.CouponsBean> list) {
        mPayCouponAdapter = new PayCouponAdapter(this, list, this);
        pCouponRv.setAdapter(mPayCouponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pCouponRv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onPayCouponClick(int position) {
        mPayCouponAdapter.setCheckPos(position);
    }

    @Override
    public void onBackPressed() {
        int checkPos = mPayCouponAdapter.getCheckPos();
        // Rejects an out-of-range or negative position. For example, with no coupons loaded the
        // size is 0 and checkPos 0 gives 0 <= 0, so the screen closes without a result.
        if (list==null||list.size()<=checkPos||checkPos<0) {
            finish();
            return;
        }
        Intent intent = new Intent();
        PayCouponModel.CouponsBean couponsBean = list.get(checkPos);
        if (couponsBean!=null){
            double selCouponMoney = couponsBean.getSelCouponMoney();
            int rowId = couponsBean.getRowId();
            intent.putExtra("selCouponMoney", selCouponMoney);
            intent.putExtra("rowId", rowId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the onBackPressed logic for the back key and returns without calling super for
        // that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int checkPos = mPayCouponAdapter.getCheckPos();
            if (list==null||list.size()<=checkPos||checkPos<0) {
                finish();
                return false;
            }
            Intent intent = new Intent();
            PayCouponModel.CouponsBean couponsBean = list.get(checkPos);
            if (couponsBean!=null){
                double selCouponMoney = couponsBean.getSelCouponMoney();
                int rowId = couponsBean.getRowId();
                intent.putExtra("selCouponMoney", selCouponMoney);
                intent.putExtra("rowId", rowId);
                setResult(RESULT_OK, intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(PayCouponContract.Presenter presenter) {

    }

    @Override
    public void toastInfo(String msg) {

    }

    @Override
    public void setData(PayCouponModel payCouponModel) {
        list.clear();
        List<PayCouponModel.CouponsBean> coupons = payCouponModel.getCoupons();
        // Defaults to the first coupon. If several coupons share the rowId, the last match wins:
        // with rowId 7 found at indexes 1 and 3, checkPos ends as 3.
        int checkPos=0;
        if (coupons!=null&&coupons.size()>0){
            for (int i = 0; i < coupons.size(); i++) {
                if(rowId==coupons.get(i).getRowId()){
                    checkPos=i;
                }
            }
            list.addAll(coupons);
        }else ToastUtil.show(this,"暂无可用优惠券");
        mPayCouponAdapter.setCheckPos(checkPos);
    }
}
