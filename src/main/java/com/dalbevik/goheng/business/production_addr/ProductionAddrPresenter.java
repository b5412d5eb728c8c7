/*
 * Places a goods order for the screen. takeOrderProduction packs the address, goods id, total,
 * quantity, spec and logged-in member id into a map, serializes it with RequestUtil and sends it
 * through PayApi.orderActive. The request runs on the io scheduler, and its result is delivered on
 * the main thread to productionSpecObserver, which opens the pay panel on success or shows the
 * message as a toast. The Activity passed in supplies both the fragment manager and the toast
 * context.
 */
package com.dalbevik.goheng.business.production_addr;

import android.app.Activity;
import android.widget.Toast;

import com.dalbevik.goheng.custom.paypanel.PayPanelDialogFragment;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.AddressModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.PayApi;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductionAddrPresenter implements ProductionAddrContract.Presenter {

    private ProductionAddrContract.View view;

    private Activity activity;

    public ProductionAddrPresenter(Activity activity, ProductionAddrContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void takeOrderProduction(AddressModel.InfoBean addrModel, int proId, double totalPrice, int buyNum, String goodsStandards) {
        // type, orderType and couponType are fixed values sent with every order from this screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        // Requires a logged-in member in shared preferences.
        map.put("memberId", SharedPreferencesUtil.getInstance().getLoginModel().getMemberId());
        map.put("orderType", 2);
        map.put("proTableId", proId);
        map.put("totalMoney", totalPrice);
        map.put("couponType", 7);
        // addrModel must be non-null; its name, phone and address become the shipper fields.
        map.put("shipperName", addrModel.getName());
        map.put("shipperPhone", addrModel.getMobilePhone());
        map.put("addr", addrModel.getAddress());
        map.put("buyNum", buyNum);
        map.put("goodsStandards", goodsStandards);

        String requestJsonStr = RequestUtil.getParamString(map);
        PayApi payApi = NetWorkMaster.getPayApi();
        payApi.orderActive(requestJsonStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productionSpecObserver);
    }

    /**
     * Initialized together with the presenter, so it exists before any takeOrderProduction call,
     * and this one instance handles every response.
     */
    private ResponseMaster<ActiveOrderModel> productionSpecObserver = new ResponseMaster<ActiveOrderModel>() {
        @Override
        public void onSuccess(ActiveOrderModel baseResponse) {
            LogUtil.d("商品订单成功");
            //实例化支付的窗口
            PayPanelDialogFragment payPanelDialogFragment = PayPanelDialogFragment.newInstance(baseResponse, null);
            payPanelDialogFragment.show(activity.getFragmentManager(), "ddd");
        }

        @Override
        public void showToast(String msg) {
            LogUtil.d("商品订单失败：" + msg);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    };

}
