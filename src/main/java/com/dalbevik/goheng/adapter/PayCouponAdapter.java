/*
 * Lists the coupons offered at payment in a RecyclerView and marks one of them as chosen. checkPos
 * holds the chosen index, and onBindViewHolder shows the check image only on that row. setCheckPos
 * changes the index and rebinds every row so the old mark disappears. Row taps only report the
 * position to the listener; the mark moves only when setCheckPos is called.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.paypanel.paycoupon.PayCouponModel;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.ArrayList;

public class PayCouponAdapter extends RecyclerView.Adapter<PayCouponAdapter.ItemViewHolder> {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<PayCouponModel.CouponsBean> list;
    /**
     * Starts at 0, so the first coupon is checked before any tap. A value outside the list checks
     * no row.
     */
    private int checkPos = 0;
    private OnPayCouponClickListener onPayCouponClickListener;

    public PayCouponAdapter(Context context, ArrayList<PayCouponModel.CouponsBean> list, OnPayCouponClickListener onPayCouponClickListener) {
        mContext = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.onPayCouponClickListener = onPayCouponClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_pay_coupon, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PayCouponModel.CouponsBean couponsBean = list.get(position);
        // Appending "" converts the discount amount to a String for setText.
        holder.priceTv.setText(couponsBean.getDiscountAmount() + "");
        // Only "0" and "1" set a label; any other method leaves the text as it was.
        if ("0".equals(couponsBean.getCouponMethod())) {
            //优惠卷的类型（0为折扣券，1为代金券）
            holder.typeTv.setText("折扣券");
        } else if ("1".equals(couponsBean.getCouponMethod())) {
            holder.typeTv.setText("代金券");
        }
        holder.dateTv.setText(couponsBean.getExpirtionDate());
        holder.tagTv.setText(couponsBean.getCouponTypeName());
        holder.startTv.setText("起始金额：" + couponsBean.getStartMoney());
        holder.maxTv.setText("最大抵扣金额：" + couponsBean.getMaxMoney());
        // Both branches set visibility because holders are reused for other positions.
        if (position == checkPos) {
            holder.checkImg.setVisibility(View.VISIBLE);
        } else {
            holder.checkImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public void setCheckPos(int checkPos) {
        this.checkPos = checkPos;
        // Refreshes every row so that both the previously checked row and the newly checked row
        // redraw.
        notifyDataSetChanged();
    }
    public int getCheckPos() {
        return checkPos;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView priceTv;
        TextView typeTv;
        TextView dateTv;
        TextView tagTv;
        TextView startTv;
        TextView maxTv;
        ImageView checkImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            priceTv = (TextView) itemView.findViewById(R.id.p_coupon_price_tv);
            typeTv = (TextView) itemView.findViewById(R.id.p_coupon_type_tv);
            dateTv = (TextView) itemView.findViewById(R.id.p_coupon_date_tv);
            tagTv = (TextView) itemView.findViewById(R.id.p_coupon_tag_tv);
            checkImg = (ImageView) itemView.findViewById(R.id.p_coupon_img);
            maxTv = (TextView) itemView.findViewById(R.id.p_coupon_max_tv);
            startTv = (TextView) itemView.findViewById(R.id.p_coupon_start_tv);
            // The listener is read once, when the holder is built. With a null listener the rows
            // get no click handler at all, and the field is set only in the constructor.
            if (onPayCouponClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("优惠券的位置：" + getLayoutPosition());
                        // Reports the holder's position at the moment of the tap, not the position
                        // it was first bound with.
                        onPayCouponClickListener.onPayCouponClick(getPosition());
                    }
                });
            }
        }
    }

    /**
     * Receives the index of the tapped coupon in the list.
     */
    public interface OnPayCouponClickListener {
        void onPayCouponClick(int position);
    }
}
