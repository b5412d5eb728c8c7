/*
 * Fills bill rows through MyBaseAdapter: for each position it reads the matching bill entry from
 * the list given at construction and writes its studio name, order number, coach nickname and
 * amount into four text views.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CheckBillBean;

import java.util.List;

public class CheckBillAdapter extends MyBaseAdapter<CheckBillBean.BillInfoEntity> {
    private List<CheckBillBean.BillInfoEntity> billInfo;
    private Context context;

    public CheckBillAdapter(List<CheckBillBean.BillInfoEntity> list, Context context, int layoutId) {
        super(list, context, layoutId);
        // Kept so setData can index entries by row position; the same list is also handed to the
        // base class.
        billInfo = list;
        this.context = context;
    }

    @Override
    public void setData(ViewHolder viewHolder, int i) {
        TextView site = (TextView) viewHolder.findViewById(R.id.check_bill_site_tv),
                orderNum = (TextView) viewHolder.findViewById(R.id.orderNum_tv),
                coachName = (TextView) viewHolder.findViewById(R.id.check_bill_coachName_tv),
                prices = (TextView) viewHolder.findViewById(R.id.price);
        site.setText(billInfo.get(i).getStudioName());
        orderNum.setText(billInfo.get(i).getOrderNum());
        coachName.setText(billInfo.get(i).getNickName());
        // Appending "" turns the amount into text; if the amount is numeric, passing it bare to
        // setText would be read as a string resource id.
        prices.setText(billInfo.get(i).getAmount() + "");
    }
}
