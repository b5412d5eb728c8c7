/*
 * Shows a bottom sheet that lists cards for purchase and shows the price of the card the user
 * picks. When pay is tapped, it reports that card's price and id to an onPayListener.
 * onCreateDialog builds the views and the AddCardAdapter, so setData must be called after the
 * dialog has been created. A second text opens a page explaining the cards.
 */
package com.dalbevik.goheng.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.AddCardAdapter;
import com.dalbevik.goheng.model.PurchaseCardModel;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.LogUtil;

/***
 * 添加新卡
 */
public class AddCardDialogFragment extends DialogFragment implements View.OnClickListener {
    RecyclerView addcardDialogRvList;
    TextView addcardDialogTvPrice;
    TextView addcardDialogTvExplain;
    TextView addcardDialogTvPay;
    private AddCardAdapter addCardAdapter;
    /**
     * Set by either onAttach overload and cleared in onDetach. It is handed to the adapter and the
     * layout manager when the dialog is built.
     */
    private Context context;
    private onPayListener payListener;

    public static AddCardDialogFragment newInstance(onPayListener payListener) {
        AddCardDialogFragment f = new AddCardDialogFragment();
        f.setPayListener(payListener);
        return f;
    }

    private void setPayListener(onPayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.payBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_card_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.payBottomDialogAni);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three fifths of the display height in integer arithmetic. For example, a 1920 pixel
        // display gives 1920 * 3 / 5 = 1152 pixels.
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        window.setAttributes(lp);
        addcardDialogRvList = (RecyclerView) dialog.findViewById(R.id.addcard_dialog_rv_list);
        addcardDialogTvPrice = (TextView) dialog.findViewById(R.id.addcard_dialog_tv_price);
        addcardDialogTvExplain = (TextView) dialog.findViewById(R.id.addcard_dialog_tv_explain);
        addcardDialogTvPay = (TextView) dialog.findViewById(R.id.addcard_dialog_tv_pay);
        // Each choice in the list rewrites the price label with a yuan sign in front of the price
        // string, so "12.00" becomes "￥12.00". The card id passed here is not used.
        addCardAdapter = new AddCardAdapter(new AddCardAdapter.onChooseListener() {
            @Override
            public void onchoose(String price, int cardId) {
                addcardDialogTvPrice.setText("￥" + price);
            }
        }, context);
        addcardDialogRvList.setLayoutManager(new LinearLayoutManager(context));
        addcardDialogRvList.setAdapter(addCardAdapter);
        addcardDialogTvExplain.setOnClickListener(this);
        addcardDialogTvPay.setOnClickListener(this);
        return dialog;
    }

    /**
     * Logs the model and hands its info list to the adapter. The adapter only exists after
     * onCreateDialog, so calling this earlier meets a null adapter.
     */
    public void setData(PurchaseCardModel data) {
        LogUtil.e(data.toString());
        addCardAdapter.setBeanList(data.getInfo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addcard_dialog_tv_explain:
                AppUtils.Activity_BaseWeb_TO(getActivity(), "http://app.example:9997/images/html/explain/selfCard.html", "使用说明");
                break;
            case R.id.addcard_dialog_tv_pay:
                // An adapter index of -1 means nothing is selected. Pay does nothing until a card
                // is picked, and it also does nothing if no listener was given. Otherwise the
                // money and card id of the bean at that index are passed on.
                if (addCardAdapter.getIndex() != -1 && payListener != null) {
                    payListener.onPay(addCardAdapter.getBeanList().get(addCardAdapter.getIndex()).getMoney(), addCardAdapter.getBeanList().get(addCardAdapter.getIndex()).getCardId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the selected card's money string and its id. It is the only way this dialog reports
     * a purchase choice.
     */
    public interface onPayListener {
        /**
         * 支付
         *
         * @param price  支付金额
         * @param cardId 选择的卡id
         */
        void onPay(String price, int cardId);
    }
}
