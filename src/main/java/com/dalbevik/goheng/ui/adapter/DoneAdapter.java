/*
 * Shows completed class bookings in a list, one row per booking, with the class kind, studio, date
 * and time span, order number, a comment button and a complaint button. getView reuses inflated
 * rows through a ViewHolder stored in the row's tag. On each bind it cancels the coach-photo
 * request left from the row's earlier position, then fills the row from the item at the current
 * position. The comment button either reports an attendance confirmation to the listener given to
 * setDonePrivateClassListener or opens SendCommentActivity. The complaint button opens
 * ComplaintCoachActivity, targeting the coach or the studio depending on the row kind.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.DoneBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.activity.ComplaintCoachActivity;
import com.dalbevik.goheng.ui.activity.SendCommentActivity;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.List;

public class DoneAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The adapter keeps the caller's list itself, not a copy, so edits to that list appear after
     * the adapter is told the data changed.
     */
    List<DoneBean.PrivateClassInfoEntity> privateClassInfo;
    private RequestQueue requestQueue;

    //已上课确认的回调
    public interface DonePrivateClassListener{
        /**
         * Receives the row's subleague number and its position, so the receiver can confirm
         * attendance and update that entry.
         */
        void donePrivateClass(String subLeagueNum,int pos);
    }
    /**
     * This must be set before the user taps the comment button on a row whose isClass is "0",
     * because the click handler calls it without a null check.
     */
    private DonePrivateClassListener donePrivateClassListener;
    public void setDonePrivateClassListener(DonePrivateClassListener donePrivateClassListener) {
        this.donePrivateClassListener = donePrivateClassListener;
    }


    /**
     * Context must be non-null, since LayoutInflater.from needs it; requestQueue is used only to
     * load coach photos for private-class rows.
     */
    public DoneAdapter(List<DoneBean.PrivateClassInfoEntity> privateClassInfo, Context context, RequestQueue requestQueue) {

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.privateClassInfo = privateClassInfo;
        this.requestQueue = requestQueue;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getView and getItem are never asked for a
        // position.
        return (privateClassInfo != null && privateClassInfo.size() > 0) ? privateClassInfo.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return privateClassInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final int type ;
        final int finalId;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params of the item layout's root, so
            // the list view applies its own defaults.
            convertView = layoutInflater.inflate(R.layout.item_frag_done_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.icon_img = (ImageView) convertView.findViewById(R.id.icon_img);
            viewHolder.coach_img = (ImageView) convertView.findViewById(R.id.coach_img);
            viewHolder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
            viewHolder.site = (TextView) convertView.findViewById(R.id.site);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.orderNum = (TextView) convertView.findViewById(R.id.orderNum);
            viewHolder.comment = (TextView) convertView.findViewById(R.id.comment_tv);
            viewHolder.complain = (TextView) convertView.findViewById(R.id.complain_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still have a coach-photo load running for its old position;
        // cancelling it stops that late response from overwriting this row's image.
        if (viewHolder.imageRequest != null) {
            viewHolder.imageRequest.cancelRequest();
            viewHolder.imageRequest = null;
        }

        //0 团课  1 私教
        if ("1".equals(privateClassInfo.get(position).getType())) {//私教
            // Only type "1" rows fetch a coach photo and store the request in the holder, so it
            // can be cancelled when the row is rebound.
            viewHolder.icon_img.setImageResource(R.mipmap.private_icon);
            viewHolder.type_tv.setText("私教健身课");
            // A new ImageLoader is built on every bind, but all of them share the MyImageCache
            // instance, so photos already fetched are served from that cache.
            ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.coach_img,
                    R.mipmap.register_head, R.mipmap.err);
            // The request URL is a fixed server base path followed by the item's imgpath.
            String url = "http://app.example:8080/project/" + privateClassInfo.get(position).getImgpath();
            viewHolder.imageRequest = imageLoader.get(url, listener);

            // type is read later by the complaint click: 1 sends Constant.COMPLAIN_COACH and 2
            // sends Constant.COMPLAIN_STUDIO.
            type = 1;

        } else {//已报名的团课
            viewHolder.icon_img.setImageResource(R.mipmap.group_icon);
            // Group rows always show the default head image, which also replaces any photo left
            // over from a recycled private-class row.
            viewHolder.coach_img.setImageResource(R.mipmap.register_head);

            viewHolder.type_tv.setText(privateClassInfo.get(position).getNickName());
            type = 2;
        }
        viewHolder.site.setText(privateClassInfo.get(position).getStudioName());
        // The time text is the class date followed by the time span in full-width parentheses; for
        // example, date D and span S give "D（S）".
        viewHolder.time.setText(privateClassInfo.get(position).getClassDate() + "（" + privateClassInfo.get(position).getTimeSpan() + "）");
        viewHolder.orderNum.setText(privateClassInfo.get(position).getOrderNum());

        //评价状态  0 未评价，点击进行评价 1 已评价，不可点击
        if ("1".equals(privateClassInfo.get(position).getCommentStatus())) {
            // A disabled view does not deliver clicks, so the listener attached below does nothing
            // on already-commented rows.
            viewHolder.comment.setEnabled(false);
            viewHolder.comment.setClickable(false);
            viewHolder.comment.setText("已评价");
        } else {

            // When no comment has been made yet, the label depends on isClass: "0" means
            // attendance is not yet confirmed, and any other value offers commenting.
            if ("0".equals(privateClassInfo.get(position).getIsClass())){
                viewHolder.comment.setClickable(true);
                viewHolder.comment.setEnabled(true);
                viewHolder.comment.setText("我已上课");

            }else {
                viewHolder.comment.setClickable(true);
                viewHolder.comment.setEnabled(true);
                viewHolder.comment.setText("立即评价");
            }


        }

        // The listener is replaced on every bind and captures the current position, so a recycled
        // row never acts on its previous item; isClass is read again at click time.
        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未确认上课则进行已上课确认，否则进入评论界面
                if ("0".equals(privateClassInfo.get(position).getIsClass())){
                    String subleagueNum = privateClassInfo.get(position).getSubleagueNum();

                    LogUtil.w("pos","进行我已上课确认  subleagueNum:"+subleagueNum+"-- pos:"+position);
                    donePrivateClassListener.donePrivateClass(subleagueNum,position);
                }else {
                    // ORDER_ID carries the subleague number, and GROUP_ID carries the coach id
                    // turned into a String.
                    Intent intent = new Intent(context, SendCommentActivity.class);
                    intent.putExtra("FROM", true);
                    intent.putExtra("ORDER_ID",privateClassInfo.get(position).getSubleagueNum());
                    intent.putExtra("GROUP_ID", privateClassInfo.get(position).getCoachId() + "");
                    context.startActivity(intent);
                }

            }
        });


        // The coach id is captured at bind time and sent as COMPLAIN_ID whether the complaint
        // targets a coach or a studio.
        finalId = privateClassInfo.get(position).getCoachId();

        //投诉,点击直接跳转，后不可点击
        if ("1".equals(privateClassInfo.get(position).getComplaintStatus())) {

            viewHolder.complain.setClickable(false);
            viewHolder.complain.setEnabled(false);
            viewHolder.complain.setText("已投诉");
        } else {
            viewHolder.complain.setEnabled(true);
            viewHolder.complain.setClickable(true);
            viewHolder.complain.setText("我要投诉");
        }

        // The complaint intent sends the same site text and the same date-and-span text shown in
        // the row, plus the subleague number as the order.
        viewHolder.complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ComplaintCoachActivity.class);
                intent.putExtra("COMPLAIN", type == 1?Constant.COMPLAIN_COACH:Constant.COMPLAIN_STUDIO);
                intent.putExtra("COMPLAIN_ID", finalId);
                intent.putExtra("COMPLAIN_SITE", privateClassInfo.get(position).getStudioName());
                intent.putExtra("COMPLAIN_TIME", privateClassInfo.get(position).getClassDate()
                        + "（" + privateClassInfo.get(position).getTimeSpan() + "）");
                intent.putExtra("COMPLAIN_ORDER", privateClassInfo.get(position).getSubleagueNum());
                context.startActivity(intent);
            }
        });


        return convertView;
    }


    /**
     * Cached in each row's tag; imageRequest holds the coach-photo load still running, so the next
     * bind can cancel it.
     */
    private final class ViewHolder {
        ImageView icon_img;
        ImageView coach_img;
        TextView type_tv;
        TextView site;
        TextView time;
        TextView orderNum;
        TextView comment;
        TextView complain;
        ImageLoader.ImageContainer imageRequest;
    }


}
