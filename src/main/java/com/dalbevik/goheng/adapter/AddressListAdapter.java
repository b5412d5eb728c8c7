/*
 * Lists saved addresses in swipeable rows and forwards row actions to one onAddressClick callback,
 * which tells them apart by an action code. Edit sends the row position with action 1. Delete
 * sends the address rowId with action 2. Tapping the row body sends the rowId with action 3, but
 * only for addresses whose status is not "0". setInfoBeen replaces the data and redraws the list;
 * every row uses the same swipe layout id.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.AddressModel;

import java.util.List;

/**
 * 页面描述：AddressListAdapter  地址列表适配器
 */
public class AddressListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>{

    private List<AddressModel.InfoBean> infoBeen;
    /**
     * Receiver of row actions, set through setClick.
     */
    private onAddressClick click ;

    public void setInfoBeen(List<AddressModel.InfoBean> infoBeen) {
        this.infoBeen = infoBeen;
        notifyDataSetChanged();
    }

    public List<AddressModel.InfoBean> getInfoBeen() {
        return infoBeen;
    }

    public void setClick(onAddressClick click) {
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        AddressViewHolder holder = (AddressViewHolder) viewHolder;
        final AddressModel.InfoBean bean = infoBeen.get(position);
        // Name and phone number share one line, separated by two spaces.
        holder.addressItemTvName.setText(bean.getName()+"  "+bean.getMobilePhone());
        holder.addressItemTvAddress.setText(bean.getAddress());
        holder.addressItemIvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 1 passes the list position, while actions 2 and 3 pass the address rowId.
                // The meaning of the id argument therefore depends on the action code.
                if (click != null)
                    click.onclick(position,1);
            }
        });
        holder.addressItemTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onclick(bean.getRowId(),2);
            }
        });

        // equals is called on the status, so the status must not be null. Status "0" shows the
        // choose mark and removes the row-body listener, so a recycled holder keeps no tap handler
        // from an earlier bind. Any other status hides the mark, shows the edit icon and makes the
        // row body tappable.
        if(bean.getAdressStatus().equals("0")){
            holder.addressItemIvChoose.setVisibility(View.VISIBLE);
            holder.addressItemLlLayout.setOnClickListener(null);
        }else {
            holder.addressItemIvChoose.setVisibility(View.GONE);
            holder.addressItemIvEdit.setVisibility(View.VISIBLE);
            holder.addressItemLlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onclick(bean.getRowId(),3);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return infoBeen == null?0:infoBeen.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same swipe layout id.
        return R.id.address_list_sl_layout;
    }

    /**
     * Holder for one address row, filled by ButterKnife through AddressViewHolder_ViewBinding.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.address_item_tv_delete)
        TextView addressItemTvDelete;
        @BindView(R.id.address_item_iv_choose)
        ImageView addressItemIvChoose;
        @BindView(R.id.address_item_tv_name)
        TextView addressItemTvName;
        @BindView(R.id.address_item_tv_address)
        TextView addressItemTvAddress;
        @BindView(R.id.address_item_iv_edit)
        ImageView addressItemIvEdit;
        @BindView(R.id.address_item_ll_layout)
        LinearLayout addressItemLlLayout;
        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * id is the row position for action 1, and the address rowId for actions 2 and 3.
     */
    public interface onAddressClick{
        void onclick(int id,int action);
    }
}
