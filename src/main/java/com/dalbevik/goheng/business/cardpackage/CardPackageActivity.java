/*
 * Shows the member's cards in a list and drives two dialogs: one to buy a card and one to activate
 * a card by code. A presenter does the network work. The presenter is made in onCreate, hands
 * itself back through setPresenter and then loads the card list, which returns through showData.
 * Buying runs from the add-card dialog to presenter.onPay, then payFinish, then the payment panel,
 * whose result arrives in onPayListener. A successful payment reloads the list through
 * presenter.start. Both card dialogs are created once and reused on each click.
 */
package com.dalbevik.goheng.business.cardpackage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.CardPackageAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.custom.dialog.ActivationCardDialogFragment;
import com.dalbevik.goheng.custom.dialog.AddCardDialogFragment;
import com.dalbevik.goheng.custom.paypanel.PayPanelDialogFragment;
import com.dalbevik.goheng.custom.paypanel.PayPanelListener;
import com.dalbevik.goheng.custom.paypanel.PayWays;
import com.dalbevik.goheng.model.ActiveOrderModel;
import com.dalbevik.goheng.model.CardModel;
import com.dalbevik.goheng.model.PurchaseCardModel;
import com.dalbevik.goheng.pay.PayParamsBean;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;

/**
 * 我的卡包功能类
 */
public class CardPackageActivity extends BaseActivity implements CardPackageContract.View, PayPanelListener {

    @BindView(R.id.cardpackage_rv_list)
    RecyclerView cardpackageRvList;
    @BindView(R.id.cardpackage_iv_null)
    ImageView cardpackageIvNull;
    private CardPackageAdapter adapter;
    /**
     * Set by setPresenter during the presenter's constructor, so it is ready before onCreate
     * continues past that call.
     */
    private CardPackageContract.Presenter presenter;
    private AddCardDialogFragment addCardDialogFragment;
    private ActivationCardDialogFragment activationCardDialogFragment;
    private PayPanelDialogFragment payPanelDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);
        setBaseBarDisplay(BarDisplay.NON);
        ButterKnife.bind(this);

        // The object is kept only through setPresenter. Its constructor also starts the first
        // load, whose result is delivered on the main thread after onCreate has finished creating
        // the adapter below.
        new CardPackagePresenter(this, this);

        cardpackageRvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardPackageAdapter();
        cardpackageRvList.setAdapter(adapter);

        // The purchase dialog forwards the chosen price and card id to the presenter, which
        // creates the order and answers through payFinish.
        addCardDialogFragment = AddCardDialogFragment.newInstance(new AddCardDialogFragment.onPayListener() {
            @Override
            public void onPay(String price, int cardId) {
                presenter.onPay(price, cardId);
            }
        });
        // Clicks inside the activation dialog come here. The bind button sends the code typed into
        // the dialog, and the presenter rejects an empty code before any request is made.
        activationCardDialogFragment = ActivationCardDialogFragment.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.activation_iv_close://关闭Dialog
                        activationCardDialogFragment.dismiss();
                        break;
                    case R.id.activation_tv_bind://激活绑定
                        presenter.getActivation(activationCardDialogFragment.getCode());
                        break;
                }
            }
        });
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(CardModel cardModel) {
        // A null or empty list shows the empty image in place of the list.
        if (cardModel.getInfo() == null || cardModel.getInfo().size() == 0) {
            cardpackageIvNull.setVisibility(View.VISIBLE);
            cardpackageRvList.setVisibility(View.GONE);
        } else {
            cardpackageIvNull.setVisibility(View.GONE);
            cardpackageRvList.setVisibility(View.VISIBLE);
            adapter.setBeanList(cardModel.getInfo());
        }
    }

    @Override
    public void showCardList(PurchaseCardModel infoBean) {
        // Fills the purchase dialog that is already showing, since onClick shows it before asking
        // for the list.
        addCardDialogFragment.setData(infoBean);
    }

    @Override
    public void activationFinish() {
        activationCardDialogFragment.dismiss();
    }

    @Override
    public void payFinish(ActiveOrderModel orderModel) {
        // The purchase dialog is closed before the payment panel opens for the created order.
        addCardDialogFragment.dismiss();
        LogUtil.e(orderModel.toString());
        // A new panel is made for each order and kept in the field so onPayListener can reach it.
        payPanelDialogFragment = PayPanelDialogFragment.newInstance(orderModel, this);
        payPanelDialogFragment.show(getFragmentManager(), "pay");
    }

    @Override
    public void onPayListener(ActiveOrderModel activeOrderModel, PayParamsBean payParamsBean, PayWays payWays, boolean isSuccess, String msg) {
        LogUtil.d("我的卡包页面支付回调1");
        // On success the panel is left open here, and start reloads the member id and card list so
        // the new card appears. On failure the panel is dismissed and a toast is shown.
        if (isSuccess) {
            LogUtil.d("我的卡包页面支付回调2");
            if (payPanelDialogFragment != null) {
                LogUtil.d("我的卡包页面支付回调3");
                LogUtil.d("我的卡包页面支付回调4");
                presenter.start();
                LogUtil.d("我的卡包页面支付回调5");
            }
        } else {
            LogUtil.d("我的卡包页面支付回调6");
            payPanelDialogFragment.dismiss();
            LogUtil.d("我的卡包页面支付回调7");
            ToastUtil.show(this, "订单失败");
        }
    }

    @Override
    public void setPresenter(CardPackageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.cardpackage_iv_back, R.id.cardpackage_tv_add, R.id.cardpackage_tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardpackage_iv_back://返回
                finish();
                break;
            case R.id.cardpackage_tv_add://添加卡
                // The dialog is shown first and filled later, when showCardList receives the
                // purchasable cards.
                addCardDialogFragment.show(getFragmentManager(), "添加");
                presenter.getCardList();
                break;
            case R.id.cardpackage_tv_bind://绑定卡
                activationCardDialogFragment.show(getFragmentManager(), "绑定");
                break;
        }
    }
}
