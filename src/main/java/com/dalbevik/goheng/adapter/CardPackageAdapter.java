/*
 * Shows card offers in a RecyclerView, choosing one of three row layouts per item. getItemViewType
 * maps each bean to type 1, 2 or 3, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills that holder's four TextViews from the same bean. The list arrives
 * through setBeanList, which also asks the view to redraw every row.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.CardModel;

import java.util.List;

public class CardPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returns the list field itself, so changes made through it are not shown until the adapter is
     * notified.
     */
    public List<CardModel.InfoBean> getBeanList() {
        return beanList;
    }

    /**
     * Replaces the whole list and redraws all rows; a null list shows zero rows because
     * getItemCount treats it as empty.
     */
    public void setBeanList(List<CardModel.InfoBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    private List<CardModel.InfoBean> beanList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // The codes come only from getItemViewType, which returns just 1, 2 or 3, so one of these
        // cases always assigns holder.
        switch (viewType) {
            case 1:
                holder = new DidmondViewHolder(layoutInflater.inflate(R.layout.adapter_card_didmond, parent, false));
                break;
            case 2:
                holder = new VipViewHolder(layoutInflater.inflate(R.layout.adapter_card_vip, parent, false));
                break;
            case 3:
                holder = new EnterpriseViewHolder(layoutInflater.inflate(R.layout.adapter_card_enterprise, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class was fixed by getItemViewType for this same position, so the
        // instanceof branch matches the bean. Discount and valid days get unit suffixes and money
        // gets a currency prefix, except on enterprise rows, where money is shown with a count
        // suffix instead.
        CardModel.InfoBean bean = beanList.get(position);
        if (holder instanceof DidmondViewHolder) {

        ((DidmondViewHolder) holder).diamondTvDiscount.setText(bean.getDiscount() + "折");

        ((DidmondViewHolder) holder).diamondTvDate.setText(bean.getValidDay() + "天");

        ((DidmondViewHolder) holder).diamondTvPrice.setText("￥"+bean.getMoney());

        ((DidmondViewHolder) holder).diamondTvName.setText(bean.getCardTypeName());

        } else if (holder instanceof VipViewHolder) {

        ((VipViewHolder) holder).vipTvDiscount.setText(bean.getDiscount() + "折");

        ((VipViewHolder) holder).vipTvDate.setText(bean.getValidDay() + "天");

        ((VipViewHolder) holder).vipTvPrice.setText("￥"+bean.getMoney());

        ((VipViewHolder) holder).vipTvName.setText(bean.getCardTypeName());

        } else if (holder instanceof EnterpriseViewHolder) {

        ((EnterpriseViewHolder) holder).enterpriseTvDiscount.setText(bean.getDiscount() + "折");

        ((EnterpriseViewHolder) holder).enterpriseTvDate.setText(bean.getValidDay() + "天");

        ((EnterpriseViewHolder) holder).enterpriseTvPrice.setText(bean.getMoney() + "次");

        ((EnterpriseViewHolder) holder).enterpriseTvName.setText(bean.getCardTypeName());


        }
    }


    @Override
    public int getItemViewType(int position) {
        // Type 3 when cardType is "2", else type 2 when cashBack is "0", else type 1. For example
        // cardType "1" with cashBack "0" gives 2, and cashBack "10" gives 1; a null cardType, or a
        // null cashBack on a non-"2" card, throws at equals.
        return beanList.get(position).getCardType().equals("2") ? 3 : beanList.get(position).getCashBack().equals("0")?2:1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setBeanList is
        // called.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Type 1 holder; its fields are package-private so the binding class in the same package can
     * assign them during ButterKnife.bind.
     */
    static class DidmondViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.diamond_tv_discount)
        TextView diamondTvDiscount;
        @BindView(R.id.diamond_tv_date)
        TextView diamondTvDate;
        @BindView(R.id.diamond_tv_price)
        TextView diamondTvPrice;
        @BindView(R.id.diamond_tv_name)
        TextView diamondTvName;

        public DidmondViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class VipViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.vip_tv_discount)
        TextView vipTvDiscount;
        @BindView(R.id.vip_tv_price)
        TextView vipTvPrice;
        @BindView(R.id.vip_tv_date)
        TextView vipTvDate;
        @BindView(R.id.vip_tv_name)
        TextView vipTvName;

        public VipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EnterpriseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.enterprise_tv_discount)
        TextView enterpriseTvDiscount;
        @BindView(R.id.enterprise_tv_price)
        TextView enterpriseTvPrice;
        @BindView(R.id.enterprise_tv_date)
        TextView enterpriseTvDate;
        @BindView(R.id.enterprise_tv_name)
        TextView enterpriseTvName;


        public EnterpriseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
