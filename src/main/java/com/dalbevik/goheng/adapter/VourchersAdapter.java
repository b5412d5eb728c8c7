/*
 * Renders a user's vouchers as a RecyclerView list of cards. setInfoBeen replaces the list and
 * redraws it; until then the list is null and no rows show. Each bound card shows the discount
 * amount, coupon type, expiry date, start amount and maximum deduction. It picks its background
 * and used-state image from the status code, and its title from the coupon method code.
 */
package com.dalbevik.goheng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.VouchersModel;

import java.util.List;

public class VourchersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VouchersModel.InfoBean> infoBeen;

    public void setInfoBeen(List<VouchersModel.InfoBean> infoBeen) {
        this.infoBeen = infoBeen;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VourcherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vourchers_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is read before the type check. Since onCreateViewHolder builds only
        // VourcherViewHolder cards, the check always passes.
        VouchersModel.InfoBean bean = infoBeen.get(position);
        if (holder instanceof VourcherViewHolder) {
            ((VourcherViewHolder) holder).vouchersTvPrice.setText(bean.getDiscountAmount() + "");
            ((VourcherViewHolder) holder).vouchersTvType.setText(bean.getCouponTypeName());
            ((VourcherViewHolder) holder).vouchersTvDate.setText("有效期：" + bean.getExpirtionDate());
            ((VourcherViewHolder) holder).vouchersTvMinprice.setText("起始金额:￥" + bean.getStartMoney());
            ((VourcherViewHolder) holder).vouchersTvMaxprice.setText("最大抵扣金额:￥" + bean.getMaxMoney());
            // Status "0" gives the normal background with the used-state image hidden. Any other
            // status, such as "1", gets the cancelled background and shows the image. Both
            // branches set both properties, so a recycled card does not keep the previous
            // voucher's look.
            if (bean.getStatusX().equals("0")) {//未使用
                holder.itemView.setBackgroundResource(R.drawable.p_vouchers_bg);
                ((VourcherViewHolder) holder).vouchersImgUnuse.setVisibility(View.GONE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.p_vouchers_bg_cancle);
                ((VourcherViewHolder) holder).vouchersImgUnuse.setVisibility(View.VISIBLE);
            }
            // Method "0" titles the card as a discount coupon ("折扣券"). Every other method value
            // titles it as a cash voucher ("代金券").
            if (bean.getCouponMethod().equals("0")) {
                ((VourcherViewHolder) holder).vouchersTvName.setText("折扣券");

            } else {
                ((VourcherViewHolder) holder).vouchersTvName.setText("代金券");

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cards are drawn before setInfoBeen is called.
        return infoBeen == null ? 0 : infoBeen.size();
    }

    static class VourcherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vouchers_img_unuse)
        ImageView vouchersImgUnuse;
        @BindView(R.id.vouchers_tv_price)
        TextView vouchersTvPrice;
        @BindView(R.id.vouchers_tv_date)
        TextView vouchersTvDate;
        @BindView(R.id.vouchers_tv_type)
        TextView vouchersTvType;
        @BindView(R.id.vouchers_tv_minprice)
        TextView vouchersTvMinprice;
        @BindView(R.id.vouchers_tv_maxprice)
        TextView vouchersTvMaxprice;
        @BindView(R.id.vouchers_tv_name)
        TextView vouchersTvName;

        public VourcherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
