/*
 * Runs the card-package network requests for the view and passes each result back on the main
 * thread. Every request builds a parameter map, turns it into one string with
 * RequestUtil.getParamString, runs on the io scheduler and delivers to a ResponseMaster, whose
 * showToast passes error messages to the view. The member id that start reads from shared
 * preferences is shared by every request that sends it, so start must run before them. The
 * constructor calls start right after registering with the view.
 */
package com.dalbevik.goheng.business.cardpackage;

import android.content.Context;
import android.text.TextUtils;

import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.CardModel;
import com.dalbevik.goheng.model.PurchaseCardModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.api.MyOtherApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.BaseResponse;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.pay.PayApi;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardPackagePresenter implements CardPackageContract.Presenter {
    private CardPackageContract.View view;
    private Context context;
    /**
     * Stays -1 until start reads the logged-in member id. start runs again after a successful
     * payment and reads the id afresh.
     */
    private int memberId = -1;


    public CardPackagePresenter(Context context, CardPackageContract.View view) {
        this.context = context;
        this.view = view;
        // Registers with the view first, so the view holds this presenter before any result comes
        // back.
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
        SharedPreferencesUtil spp = SharedPreferencesUtil.getInstance();
        memberId = spp.getInt(SPKey.LOGIN_RESULT.memberId);
        // getData reads memberId, so it must follow the line above.
        getData();
    }

    @Override
    public void reqAdd() {

    }

    @Override
    public void getData() {
        MineApi mineApi = NetWorkMaster.getMineApi();
        HashMap<String, Object> map = new HashMap<>();
        // The type value selects the server action. This request lists the member's cards and
        // passes the whole model to showData, which handles an empty list.
        map.put("type", 4);
        map.put("memberId", memberId);
        String param = RequestUtil.getParamString(map);
        mineApi.cardList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<CardModel>() {
                    @Override
                    public void onSuccess(CardModel baseResponse) {
                        LogUtil.e(baseResponse.toString());
                        view.showData(baseResponse);
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                });
    }

    @Override
    public void getCardList() {
        MineApi mineApi = NetWorkMaster.getMineApi();
        HashMap<String, Object> map = new HashMap<>();
        // This request sends no member id. The purchasable cards go to the view to fill the
        // purchase dialog.
        map.put("type", 5);
        String param = RequestUtil.getParamString(map);
        mineApi.purchaseCardList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<PurchaseCardModel>() {
                    @Override
                    public void onSuccess(PurchaseCardModel baseResponse) {
                        view.showCardList(baseResponse);
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                });
    }

    @Override
    public void getActivation(String code) {
        // TextUtils.isEmpty is true for both null and "", so neither kind of code reaches the
        // server.
        if (TextUtils.isEmpty(code)) {
            view.toastInfo("未输入卡号");
        } else {
            MyOtherApi myOtherApi = NetWorkMaster.getMyOtherApi();
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("memberId", memberId);
            map.put("ativationCode", code);
            String param = RequestUtil.getParamString(map);
            myOtherApi.activite(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseMaster<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            view.toastInfo(baseResponse.getMessage());
                            // On success the server message is shown and the activation dialog is
                            // closed; the card list is not reloaded here.
                            view.activationFinish();
                        }

                        @Override
                        public void showToast(String msg) {
                            view.toastInfo(msg);
                        }
                    });

        }
    }

    @Override
    public void onPay(String money, int cardId) {
        PayApi payApi = NetWorkMaster.getPayApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("memberId", memberId);
        map.put("orderType", 5);
        map.put("proTableId", cardId);
        // The price stays the string the purchase dialog passed in, and cardId is sent as
        // proTableId.
        map.put("totalMoney", money);
        map.put("couponType", 6);
        String param = RequestUtil.getParamString(map);
        payApi.orderActive(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseMaster<ActiveOrderModel>() {
                    @Override
                    public void onSuccess(ActiveOrderModel baseResponse) {
                        // The created order goes to payFinish, which opens the payment panel for
                        // it.
                        view.payFinish(baseResponse);
                    }

                    @Override
                    public void showToast(String msg) {
                        view.toastInfo(msg);
                    }
                });
    }
}
