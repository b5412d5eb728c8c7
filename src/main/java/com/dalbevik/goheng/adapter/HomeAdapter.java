/*
 * Renders a list of studio rows plus placeholder rows flagged noData. getItemViewType and getView
 * both branch on isNoData, which keeps a recycled view of one kind from being handed to the other
 * kind. The list is the caller's own object: setData and addALL edit it in place and then refresh.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.TravelingEntity;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

/**
 * 首页和场馆列表的工作室列表。点击进入工作室详情。
 * noData为true的条目是无数据占位，显示为其height(px)高的"暂无数据"。
 */
public class HomeAdapter extends BaseAdapter {
    /**
     * View type ids; getViewTypeCount has to return how many exist, here 2.
     */
    private static final int TYPE_STUDIO = 0;
    private static final int TYPE_NO_DATA = 1;

    private Context mContext;
    private List<TravelingEntity.StudiosBean> mList;

    /**
     * list按引用保存，setData和addALL都在这个列表上修改
     */
    public HomeAdapter(Context context, List<TravelingEntity.StudiosBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<TravelingEntity.StudiosBean> list) {
        // Clearing and then copying keeps the list object the caller passed in, so caller and
        // adapter go on sharing one list.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加一页，null不追加
     */
    public void addALL(List<TravelingEntity.StudiosBean> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Refreshes even when nothing was appended.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).isNoData() ? TYPE_NO_DATA : TYPE_STUDIO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TravelingEntity.StudiosBean bean = mList.get(position);
        if (bean.isNoData()) {
            // A recycled view here can only be a placeholder TextView, because this position's
            // type is TYPE_NO_DATA.
            TextView tvNoData = convertView == null ? new TextView(mContext) : (TextView) convertView;
            // The height is read from the bean, in pixels, on every bind, because a recycled
            // placeholder may carry another row's height.
            tvNoData.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bean.getHeight()));
            tvNoData.setGravity(Gravity.CENTER);
            tvNoData.setText("暂无数据");
            return tvNoData;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_sport_studio, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.sport_studio_iv_img);
            holder.tvName = (TextView) convertView.findViewById(R.id.sport_studio_tv_name);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.sport_studio_tv_address);
            holder.tvCount = (TextView) convertView.findViewById(R.id.sport_studio_tv_count);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.sport_studio_tv_money);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.sport_studio_tv_price);
            // The holder rides on the view's tag so later recycles skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image path is relative to the image server. The studio drawable is shown while
        // loading and on failure.
        ImgLoadUtil.loadImg(mContext, "http://app.example:9997/" + bean.getPath(), holder.ivImg, R.drawable.def_studio, R.drawable.def_studio);
        holder.tvName.setText(bean.getStudioName());
        // 距离单位为米，超过1km时以km显示，保留两位小数
        String distance = bean.getDistance();
        // Example: "1534" is over 1000, so 1.534 is formatted and shown with km. "1000" and below
        // stay in metres, and an empty value shows "0m". Text that is not a number makes
        // parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(distance) && Double.parseDouble(distance) > 1000) {
            holder.tvAddress.setText(ConvertUtil.format(Double.parseDouble(distance) / 1000) + "km【" + bean.getAreaName() + "】");
        } else {
            holder.tvAddress.setText((TextUtils.isEmpty(distance) ? "0" : distance) + "m【" + bean.getAreaName() + "】");
        }
        holder.tvCount.setText(bean.getSellCount() + "/人");
        holder.tvMoney.setText("¥" + ConvertUtil.format(bean.getConsumeMoney()));
        holder.tvPrice.setText(bean.getMemPrice() + "");
        // The listener is set on every bind so that a recycled row opens the studio of its current
        // bean; the listener reads bean, which is why it is final.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.Activity_StudioDetails_TO(mContext, bean.getStudioId());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvAddress;
        TextView tvCount;
        TextView tvMoney;
        TextView tvPrice;
    }
}
