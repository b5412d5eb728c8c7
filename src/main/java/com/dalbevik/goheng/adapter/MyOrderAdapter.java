/*
 * Shows a list of orders in a RecyclerView, one row per bean handed to setBeanList, which also
 * refreshes the whole list. Each row shows or hides its cancel and again buttons according to the
 * pay status. The icon comes from one of two typed arrays indexed by order type, and the status
 * label comes from a string array indexed by pay status. One click listener from the constructor
 * is set on the row, cancel and again views, and the tags on those views carry the data a handler
 * reads.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.dalbevik.goheng.model.MyOrderModel;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Null until setBeanList is called; getItemCount treats null as an empty list.
     */
    private List<MyOrderModel.InfoBean> beanList;
    private View.OnClickListener onClickListener;

    public MyOrderAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Returns the list last passed to setBeanList, the same instance the adapter reads from.
     */
    public List<MyOrderModel.InfoBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<MyOrderModel.InfoBean> beanList) {
        this.beanList = beanList;
        // Redraws every row, because the new list may differ in both size and content.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the row's XML layout params apply.
        return new MyOrederViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_myorder_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // position is always below getItemCount, so beanList is non-null here.
        MyOrderModel.InfoBean bean = beanList.get(position);
        // Pay status "0" shows the cancel button and any other value hides it. Because rows are
        // recycled, both branches must set visibility. The status is compared through equals on
        // getPayStatus, so a null status throws.
        if (holder instanceof MyOrederViewHolder){
            //判断哪些东西隐藏或者显示
            if (bean.getPayStatus().equals("0")){
                ((MyOrederViewHolder) holder).myorderTvCancle.setVisibility(View.VISIBLE);
            }else{
                ((MyOrederViewHolder) holder).myorderTvCancle.setVisibility(View.GONE);
            }
            // Same pattern for the again button, which is visible only for status "5".
            if (bean.getPayStatus().equals("5")){
                ((MyOrederViewHolder) holder).myorderTvAgain.setVisibility(View.VISIBLE);
            }else{
                ((MyOrederViewHolder) holder).myorderTvAgain.setVisibility(View.GONE);
            }
            TypedArray obtainTypedArray;
            // Statuses "4", "1" and "3" take their icons from the icon_myorder_cancle array, and
            // every other status uses icon_myorder.
            if (bean.getPayStatus().equals("4") || bean.getPayStatus().equals("1") || bean.getPayStatus().equals("3")){
                obtainTypedArray = context.getResources().obtainTypedArray(R.array.icon_myorder_cancle);
            }else{
                obtainTypedArray = context.getResources().obtainTypedArray(R.array.icon_myorder);
            }
            // Order type is one-based: type "1" reads array index 0 and type "3" reads index 2. A
            // non-numeric type throws NumberFormatException.
            int type = Integer.parseInt(bean.getOrderType());

            // getResourceId falls back to 0 when the index holds no resource. On the next line the
            // status label index is the parsed pay status itself, so "5" reads element 5 of
            // pay_status. The tags that follow give the cancel view the row position, the again
            // view the order type, and the row the order type and id joined by "#", for example
            // "2#17".
            Glide.with(context).load(obtainTypedArray.getResourceId(type - 1, 0)).into(((MyOrederViewHolder) holder).myorderIvIcon);
            ((MyOrederViewHolder) holder).myorderTvStatus.setText(context.getResources().getStringArray(R.array.pay_status)[Integer.parseInt(bean.getPayStatus())]);
            ((MyOrederViewHolder) holder).myorderTvName.setText(bean.getName());
            ((MyOrederViewHolder) holder).myorderTvAddress.setText(bean.getAddr());
            ((MyOrederViewHolder) holder).myorderTvTime.setText(bean.getLikeDate());
            ((MyOrederViewHolder) holder).myorderTvPrice.setText(bean.getPrice() + "");
            ((MyOrederViewHolder) holder).myorderTvCancle.setTag(position);
            ((MyOrederViewHolder) holder).myorderTvAgain.setTag(bean.getOrderType());
            ((MyOrederViewHolder) holder).vOrderContent.setTag(bean.getOrderType() + "#" + bean.getOrderId());
            ((MyOrederViewHolder) holder).vOrderContent.setOnClickListener(onClickListener);
            ((MyOrederViewHolder) holder).myorderTvCancle.setOnClickListener(onClickListener);
            ((MyOrederViewHolder) holder).myorderTvAgain.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so onBindViewHolder is never called.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are filled by ButterKnife.bind
     * in the constructor and are left non-private so the binding class can assign them.
     */
    static class MyOrederViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.vOrderContent)
        View vOrderContent;
        @BindView(R.id.myorder_iv_icon)
        ImageView myorderIvIcon;
        @BindView(R.id.myorder_tv_name)
        TextView myorderTvName;
        @BindView(R.id.myorder_tv_address)
        TextView myorderTvAddress;
        @BindView(R.id.myorder_tv_time)
        TextView myorderTvTime;
        @BindView(R.id.myorder_tv_status)
        TextView myorderTvStatus;
        @BindView(R.id.myorder_tv_price)
        TextView myorderTvPrice;
        @BindView(R.id.myorder_tv_share)
        TextView myorderTvShare;
        @BindView(R.id.myorder_tv_again)
        TextView myorderTvAgain;
        @BindView(R.id.myorder_tv_comments)
        TextView myorderTvComments;
        @BindView(R.id.myorder_tv_cancle)
        TextView myorderTvCancle;

        public MyOrederViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
