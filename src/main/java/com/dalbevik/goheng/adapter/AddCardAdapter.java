/*
 * Shows purchasable membership cards in a RecyclerView and tracks which card the user picked. Each
 * card's cashBack value serves as its view type: 0 inflates the VIP layout and any other value
 * inflates the diamond layout. Tapping a row stores its position in index, reports the card's
 * money and id to the onChooseListener, and redraws all rows so that only the chosen row shows the
 * selected image. Rows appear only after setBeanList is called; while the list is null the adapter
 * reports 0 items.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.PurchaseCardModel;

import java.util.List;

/**
 * 页面描述：AddCardAdapter  新增会员卡片
 */
public class AddCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<PurchaseCardModel.InfoBean> beanList;
    private onChooseListener chooseListener;
    private Context context;
    /**
     * Position of the selected card. -1 means none is selected, so every row starts with the
     * unselected image. setBeanList leaves this value unchanged, so the same position stays marked
     * against a new list.
     */
    private int index = -1;

    public AddCardAdapter(onChooseListener chooseListener, Context context) {
        this.chooseListener = chooseListener;
        this.context = context;
    }

    /**
     * Returns the position that was last tapped, or -1 if none was tapped.
     */
    public int getIndex() {
        return index;
    }

    public List<PurchaseCardModel.InfoBean> getBeanList() {
        return beanList;
    }

    /**
     * Stores the caller's list as given and redraws every row.
     */
    public void setBeanList(List<PurchaseCardModel.InfoBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 falls to the diamond layout, so a cashBack of 1 or of 2 both
        // give a diamond row.
        return (viewType == 0)? new AddCardVipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_card_vip,parent,false)):
                new AddCardDidmondHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_card_didmond,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PurchaseCardModel.InfoBean bean = beanList.get(position);
        // The listener captures the position and bean of this bind. Because every tap rebinds all
        // rows, each row gets a fresh listener holding its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, and then notifyDataSetChanged rebinds all rows so the
                // previously chosen row switches back. Example: tapping row 2 after row 0 sets
                // index to 2; on rebind, row 0 loads p_card_choose_false and row 2 loads
                // p_card_choose_true.
                index = position;
                chooseListener.onchoose(bean.getMoney(),bean.getCardId());
                notifyDataSetChanged();
            }
        });
        // Both holder kinds get the same discount, name, price and validity text; only the diamond
        // holder also shows the description. Example: discount 8, money "99" and validDay 30 show
        // as "8折", "99元" and "有效期: 30天".
        if (holder instanceof AddCardVipHolder) {
            if(index == position){
                Glide.with(context).load(R.drawable.p_card_choose_true).into(((AddCardVipHolder) holder).addCardVipIvChoose);

            }else {
                Glide.with(context).load(R.drawable.p_card_choose_false).into(((AddCardVipHolder) holder).addCardVipIvChoose);

            }
            ((AddCardVipHolder) holder).vipTvDiscount.setText(bean.getDiscount()+"折");
            ((AddCardVipHolder) holder).vipTvName.setText(bean.getCardTypeName());
            ((AddCardVipHolder) holder).vipTvPrice.setText(bean.getMoney()+"元");
            ((AddCardVipHolder) holder).vipTvDate.setText("有效期: "+bean.getValidDay()+"天");
        } else if (holder instanceof AddCardDidmondHolder) {
            if(index == position){
                Glide.with(context).load(R.drawable.p_card_choose_true).into(((AddCardDidmondHolder) holder).addCardDidmondIvChoose);
            }else {
                Glide.with(context).load(R.drawable.p_card_choose_false).into(((AddCardDidmondHolder) holder).addCardDidmondIvChoose);

            }
            ((AddCardDidmondHolder) holder).diamondTvDiscount.setText(bean.getDiscount()+"折");
            ((AddCardDidmondHolder) holder).diamondTvName.setText(bean.getCardTypeName());
            ((AddCardDidmondHolder) holder).diamondTvPrice.setText(bean.getMoney()+"元");
            ((AddCardDidmondHolder) holder).diamondTvDate.setText("有效期: "+bean.getValidDay()+"天");
            ((AddCardDidmondHolder) holder).diamondTvDesc.setText(bean.getDesc());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setBeanList is called.
        return beanList == null?0:beanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean's cashBack. This assumes beanList is set,
        // which holds whenever getItemCount is above 0.
        return beanList.get(position).getCashBack();
    }

    /**
     * Holder for VIP rows. ButterKnife.bind fills the annotated fields through
     * AddCardVipHolder_ViewBinding.
     */
    static class AddCardVipHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_tv_discount)
        TextView vipTvDiscount;
        @BindView(R.id.vip_tv_name)
        TextView vipTvName;
        @BindView(R.id.vip_tv_price)
        TextView vipTvPrice;
        @BindView(R.id.vip_tv_date)
        TextView vipTvDate;
        @BindView(R.id.add_card_vip_iv_choose)
        ImageView addCardVipIvChoose;
        public AddCardVipHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for diamond rows. It adds the description view to the fields the VIP holder has.
     */
    static class AddCardDidmondHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.diamond_tv_discount)
        TextView diamondTvDiscount;
        @BindView(R.id.diamond_tv_name)
        TextView diamondTvName;
        @BindView(R.id.diamond_tv_date)
        TextView diamondTvDate;
        @BindView(R.id.diamond_tv_price)
        TextView diamondTvPrice;
        @BindView(R.id.add_card_didmond_iv_choose)
        ImageView addCardDidmondIvChoose;
        @BindView(R.id.didamond_tv_desc)
        TextView diamondTvDesc;
        public AddCardDidmondHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Called on a tap with the card's money string and its card id.
     */
    public interface onChooseListener{
        void onchoose(String money,int cardId);
    }
}
