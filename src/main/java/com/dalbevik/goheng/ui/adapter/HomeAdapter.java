/*
 * Lists studios on the home screen, one row per studio, with name, address, a formatted distance,
 * a promotion marker, a studio image and a horizontal strip of that studio's coaches. Each bind
 * filters the full coach list down to the coaches whose studio id matches the row, and builds a
 * nested MyBaseAdapter over that subset. Tapping the studio image opens StudioActivity, or, if the
 * row's drawer is in the activated state, only clears that state. Tapping a coach opens
 * CoachActivity. The constructors that take lists need a Context that is an Activity whose
 * Application is a MyApplication, which supplies the shared request queue.
 */
package com.dalbevik.goheng.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import application.MyApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.HomeBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.activity.CoachActivity;
import com.dalbevik.goheng.ui.activity.StudioActivity;
import com.dalbevik.goheng.ui.view.HorizontallListView;
import com.dalbevik.goheng.utils.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private HomeBean homeBean;
    private RequestQueue requestQueue;
    private Activity activity;
    private Context context;
    private List<HomeBean.StudioInfoEntity> studioInfo;
    private List<HomeBean.CoachInfoEntity> coachInfo;
    private boolean isActived = false;

    /**
     * Leaves studioInfo and requestQueue null, so getCount returns 0 and no row is ever bound.
     */
    public HomeAdapter(Context context) {
        this.context = context;
    }

    public HomeAdapter(HomeBean homeBean, Context context) {
        this.homeBean = homeBean;
        this.context = context;
        // Throws ClassCastException if context is not an Activity. This constructor leaves
        // coachInfo null, so every coach strip is empty.
        activity = (Activity) context;
        requestQueue = ((MyApplication) activity.getApplication()).getmRequestQueue();
        studioInfo = homeBean.getStudioInfo();
    }

    public HomeAdapter(List<HomeBean.StudioInfoEntity> studioInfo, List<HomeBean.CoachInfoEntity> coachInfo, Context context) {

        this.context = context;
        activity = (Activity) context;
        requestQueue = ((MyApplication) activity.getApplication()).getmRequestQueue();
        this.studioInfo = studioInfo;
        this.coachInfo = coachInfo;

    }

    @Override
    public int getCount() {
        // A null or empty studio list gives 0 rows.
        return (studioInfo != null && studioInfo.size() > 0) ? studioInfo.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return studioInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder1;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_appointment, null);
            holder1 = new ViewHolder1();
            holder1.lv = (HorizontallListView) convertView.findViewById(R.id.appointment_lv);
            holder1.img = (ImageView) convertView.findViewById(R.id.appointment_lv_bg);
            holder1.half = (ImageView) convertView.findViewById(R.id.appointment_lv_half);
            holder1.drawerLayout = (DrawerLayout) convertView.findViewById(R.id.drawer);

            holder1.name = (TextView) convertView.findViewById(R.id.appointment_name);
            holder1.addr = (TextView) convertView.findViewById(R.id.appointment_address);
            holder1.distance = (TextView) convertView.findViewById(R.id.appointment_distance);

            convertView.setTag(holder1);
        } else {
            holder1 = (ViewHolder1) convertView.getTag();
        }

        // promotionInfo "1" hides the half marker; INVISIBLE still keeps its space, so the row
        // layout does not shift.
        if ("1".equals(studioInfo.get(position).getPromotionInfo())) {
            holder1.half.setVisibility(View.INVISIBLE);
        } else {
            holder1.half.setVisibility(View.VISIBLE);
        }
        holder1.name.setText(studioInfo.get(position).getStudioName());
        holder1.addr.setText(studioInfo.get(position).getStudioAddr());
        // getDistance is parsed as whole metres, and a non-numeric string throws
        // NumberFormatException.
        int distance = Integer.parseInt(studioInfo.get(position).getDistance());
        // Values above 1000 are shown in kilometres rounded half-up to two places. For example,
        // 1234 becomes 1.234, then 1.23, giving "1.23Km". 1500 becomes 1.50, which prints as the
        // double "1.5Km". Exactly 1000 stays "1000m".
        if (distance > 1000) {
            BigDecimal bigDecimal = new BigDecimal(distance).movePointLeft(3).setScale(2, BigDecimal.ROUND_HALF_UP);
            double kilometres = bigDecimal.doubleValue();
            holder1.distance.setText(kilometres + "Km");
        } else {
            holder1.distance.setText(distance + "m");
        }

        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        ImageLoader.ImageListener listener = imageLoader.getImageListener(holder1.img,
                R.mipmap.studio_loading, R.mipmap.err);
        final String url = "http://app.example:8080/project/" + studioInfo.get(position).getImgpath();
        // The 300 by 220 arguments cap the decoded bitmap size; the listener shows studio_loading
        // until the image arrives and err if loading fails.
        imageLoader.get(url, listener, 300, 220);
        final ViewHolder1 finalHolder = holder1;
        holder1.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the drawer is in the activated state, the first tap only clears that state; a
                // later tap opens the studio.
                if (finalHolder.drawerLayout.isActivated()) {
                    finalHolder.drawerLayout.setActivated(false);
                } else {
                    Intent intent = new Intent(context, StudioActivity.class);
                    // The studio id is sent as a String.
                    intent.putExtra("STUDIO_ID", studioInfo.get(position).getStudioId() + "");
                    context.startActivity(intent);
                }
            }
        });

        // A fresh filtered list is built on every bind by scanning all coaches for a matching
        // studio id; a null coachInfo gives an empty list.
        final List<HomeBean.CoachInfoEntity> myCoachInfo = new ArrayList<>();
        for (int i = 0; coachInfo != null && i < coachInfo.size(); i++) {
            if (coachInfo.get(i).getStudioId() == studioInfo.get(position).getStudioId()) {
                myCoachInfo.add(coachInfo.get(i));
            }
        }
        // A new inner adapter over the filtered coaches is created for every bind, so a recycled
        // row never shows coaches from its previous studio.
        MyBaseAdapter<HomeBean.CoachInfoEntity> myBaseAdapter = new MyBaseAdapter<HomeBean.CoachInfoEntity>(myCoachInfo, context, R.layout.item_drawer_layout) {
            private String string;

            @Override
            public void setData(final ViewHolder viewHolder, final int position) {
                if (myCoachInfo.size() != 0) {
                    string = myCoachInfo.get(position).getNickName();
                    TextView city = (TextView) viewHolder.findViewById(R.id.test_text);
                    city.setText(string);

                    ImageView coachHead = (ImageView) viewHolder.findViewById(R.id.register_head);
                    final String url = "http://app.example:8080/project/" + myCoachInfo.get(position).getImgpath();
                    LogUtil.w("gh",url);
                    if (url == null) {
                        coachHead.setImageResource(R.mipmap.err);
                    } else {
                        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
                        ImageLoader.ImageListener listener = imageLoader.getImageListener(coachHead, R.mipmap.register_head, R.mipmap.err);
                        // Coach heads are decoded at most 200 by 200, with register_head as the
                        // placeholder and err on failure.
                        imageLoader.get(url, listener, 200, 200);
                    }
                }
            }
        };
        holder1.lv.setAdapter(myBaseAdapter);
        holder1.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CoachActivity.class);
                intent.putExtra("COACH_ID", myCoachInfo.get(position).getCoachId() + "");
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Cached in the row's tag so that recycled rows skip the findViewById lookups.
     */
    final class ViewHolder1 {
        HorizontallListView lv;
        ImageView img;
        TextView name;
        TextView addr;
        TextView distance;
        DrawerLayout drawerLayout;
        ImageView half;
    }
}
