/*
 * Fills coupon rows through MyBaseAdapter: each row's card background is picked from the coupon's
 * type, and its expiry date and amount are shown as text. Both constructors keep the same list for
 * indexing by position.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends MyBaseAdapter<CouponBean.CouponEntity> {
    private List<CouponBean.CouponEntity> list;
    private int type;
    public CouponAdapter(List<CouponBean.CouponEntity> list, Context context, int resId) {
        super(list, context, resId);
        this.list = list;
    }

    public CouponAdapter(List<CouponBean.CouponEntity> list, Context context, int resId,int type) {
        super(list, context, resId);
        this.list = list;
        this.type = type;
    }

    @Override
    public void setData(ViewHolder viewHolder, int i) {
        TextView tv_deadline = (TextView) viewHolder.findViewById(R.id.coupon_deadline);
        RelativeLayout card = (RelativeLayout) viewHolder.findViewById(R.id.coupon_card);
        // Only the exact string "0" selects the coupon_p background, and any other value,
        // including null, selects coupon_g; putting the constant first keeps a null type from
        // throwing.
        if ("0".equals(list.get(i).getCouponType())) {
            card.setBackgroundResource(R.mipmap.coupon_p);
        } else {
            card.setBackgroundResource(R.mipmap.coupon_g);
        }

        TextView money = (TextView) viewHolder.findViewById(R.id.coupon_money);
        tv_deadline.setText(list.get(i).getExpirationDate());
        // Appending "" makes the amount plain text rather than a possible int resource id.
        money.setText(list.get(i).getAmount() + "");

    }
}
