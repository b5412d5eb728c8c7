/*
 * Shows a timeline of SportTripModel.RouteInfoBean entries in a RecyclerView, choosing the row
 * layout and holder subtype from each entry's route type. getItemViewType returns getRouteType,
 * and onCreateViewHolder maps that type to a layout and holder. onBindViewHolder fills the shared
 * date, info and duration fields, then the fields specific to the type. The row at position 0 is
 * styled in red with a larger dot. setList replaces the data and addList appends to it, each
 * followed by a full refresh, and the go buttons open a map screen at the entry's coordinates.
 */
package com.dalbevik.goheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.model.SportTripModel;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PedometerAdapter extends RecyclerView.Adapter<PedometerAdapter.ItemViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * Backing data; it may be null until setList or addList supplies it, and getItemCount reports
     * zero meanwhile.
     */
    private List<SportTripModel.RouteInfoBean> list;
    private Context mContext;
    public PedometerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder=null;
        View view = null;
        switch (viewType) {
            case 0:
                view = mLayoutInflater.inflate(R.layout.adapter_pedometer_item_step, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case 1:
                view = mLayoutInflater.inflate(R.layout.adapter_pedometer_item_class, parent, false);
                viewHolder = new ItemClassViewHolder(view);
                break;
            case 3:
            case 4:
                view = mLayoutInflater.inflate(R.layout.adapter_pedometer_item, parent, false);
                viewHolder = new ItemStudioViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Both branches set colours, selection state and dot size, because a holder recycled from
        // position 0 would otherwise keep its red, enlarged style.
        if(position==0){
            holder.dateTv.setTextColor(  BaseApplication.appInstance.getResources().getColor(R.color.colorPedometer_red));
            holder.infoTv.setTextColor(  BaseApplication.appInstance.getResources().getColor(R.color.colorPedometer_red));
            holder.pointV.setSelected(true);
            // Converts dp to pixels and adds 0.5 before the int cast to round. At density 2.0, 18
            // dp gives 36.0 + 0.5 = 36.5, cast to 36 px, and the 12 dp case below gives 24 px.
            int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, mContext
                    .getResources().getDisplayMetrics()) + 0.5);
            // A fresh LinearLayout.LayoutParams replaces the dot's previous params, so the dot's
            // parent is expected to be a LinearLayout.
            holder.pointV.setLayoutParams(new LinearLayout.LayoutParams(px, px));
        }else{
            holder.dateTv.setTextColor(  BaseApplication.appInstance.getResources().getColor(R.color.colorTxtAssistant));
            holder.infoTv.setTextColor(  BaseApplication.appInstance.getResources().getColor(R.color.colorTxtAssistant));
            int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext
                    .getResources().getDisplayMetrics()) + 0.5);
            holder.pointV.setSelected(false);
            holder.pointV.setLayoutParams(new LinearLayout.LayoutParams(px, px));
        }

        SportTripModel.RouteInfoBean routeInfoBean = list.get(position);
        holder.dateTv.setText(routeInfoBean.getTitleDate());
        holder.durationTv.setText(routeInfoBean.getTimeBefore());
        LogUtil.e("--adater:"+routeInfoBean);
        // The switch keys on the same route type that getItemViewType returned, so each case gets
        // the holder subtype created for it. The instanceof checks still guard the casts.
        switch (routeInfoBean.getRouteType()) {
            case 0:
                // For step entries getName carries the step count, which is placed inside a fixed
                // sentence.
                holder.infoTv.setText("你步行了"+routeInfoBean.getName()+"步");
                break;
            case 1:
                holder.infoTv.setText(routeInfoBean.getName());
                if (holder instanceof ItemClassViewHolder) {
                    ((ItemClassViewHolder) holder).addrTv.setText(routeInfoBean.getTimeSpan());
                    ((ItemClassViewHolder)holder).goClassTv.setTag(routeInfoBean);
                    ((ItemClassViewHolder)holder).goClassTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(v.getTag() instanceof SportTripModel.RouteInfoBean){
                                SportTripModel.RouteInfoBean bean= (SportTripModel.RouteInfoBean) v.getTag();
                                // Passes the context and this entry's latitude and longitude to
                                // AppUtils.Activity_BaseMap_TO.
                                AppUtils.Activity_BaseMap_TO(mContext,bean.getLat(),bean.getLon());
                            }
                        }
                    });
                }
                break;
            case 3:
                holder.infoTv.setText(routeInfoBean.getName());
                if (holder instanceof ItemStudioViewHolder) {
                    ((ItemStudioViewHolder) holder).addrTv.setText(routeInfoBean.getTimeSpan());
                    // Type 3 rows swap the dot background for their own selector, so the
                    // setSelected state chosen above is drawn from that drawable.
                    holder.pointV.setBackgroundResource(R.drawable.select_petermeter_coach);
                }
                break;
            case 4:
                holder.infoTv.setText(routeInfoBean.getName());
                if (holder instanceof ItemStudioViewHolder) {
                    // An attendance value of 2 shows the go button and hides the text line. Any
                    // other value does the reverse and shows getProId as a minute count. Both
                    // branches set both visibilities because holders of this type are reused for
                    // rows with either value.
                    if(routeInfoBean.getIsattend()==2){
                        ((ItemStudioViewHolder) holder).addrTv.setVisibility(View.GONE);
                        ((ItemStudioViewHolder) holder).goClassTv.setVisibility(View.VISIBLE);
                        ((ItemStudioViewHolder)holder).goClassTv.setTag(routeInfoBean);
                        ((ItemStudioViewHolder)holder).goClassTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(v.getTag() instanceof SportTripModel.RouteInfoBean){
                                    SportTripModel.RouteInfoBean bean= (SportTripModel.RouteInfoBean) v.getTag();
                                    AppUtils.Activity_BaseMap_TO(mContext,bean.getLat(),bean.getLon());
                                }
                            }
                        });
                    }else {
                        ((ItemStudioViewHolder) holder).addrTv.setVisibility(View.VISIBLE);
                        ((ItemStudioViewHolder) holder).goClassTv.setVisibility(View.GONE);
                        ((ItemStudioViewHolder) holder).addrTv.setText("运动" + routeInfoBean.getProId() + "分钟");
                        holder.pointV.setBackgroundResource(R.drawable.select_petermeter_studio);
                    }
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows before data arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null
        // whenever this runs.
        return list.get(position).getRouteType();
    }

    public List<SportTripModel.RouteInfoBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, so later addList calls append into that same list.
     */
    public void setList(List<SportTripModel.RouteInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use, then appends the given entries in place and redraws every
     * row. The argument must not be null, since addAll would throw.
     */
    public void addList(List<SportTripModel.RouteInfoBean> list) {
        if(this.list==null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Base holder with the fields every layout shares, so all three row layouts must contain these
     * ids.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        View pointV;
        TextView dateTv;
        TextView infoTv;
        TextView durationTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            dateTv = (TextView) itemView.findViewById(R.id.itemt_pedometer_date_tv);
            infoTv = (TextView) itemView.findViewById(R.id.itemt_pedometer_info_tv);
            durationTv = (TextView) itemView.findViewById(R.id.itemt_pedometer_duration_tv);
            pointV = (View) itemView.findViewById(R.id.itemt_pedometer_v);
        }
    }

    /**
     * Looks up the same extra views as ItemClassViewHolder, but is a separate type so
     * onBindViewHolder can tell studio rows from class rows with instanceof.
     */
    class ItemStudioViewHolder extends ItemViewHolder {
        TextView addrTv;
        TextView goClassTv;

        public ItemStudioViewHolder(View itemView) {
            super(itemView);
            addrTv = (TextView) itemView.findViewById(R.id.itemt_pedometer_addr_tv);
            goClassTv = (TextView) itemView.findViewById(R.id.itemt_pedometer_go_tv);
        }
    }

    class ItemClassViewHolder extends ItemViewHolder {
        TextView addrTv;
        TextView goClassTv;

        public ItemClassViewHolder(View itemView) {
            super(itemView);
            addrTv = (TextView) itemView.findViewById(R.id.itemt_pedometer_addr_tv);
            goClassTv = (TextView) itemView.findViewById(R.id.itemt_pedometer_go_tv);
        }
    }
}
