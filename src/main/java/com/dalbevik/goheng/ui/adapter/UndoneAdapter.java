/*
 * Binds a list of class bookings to list rows, each shown either as a private class (type "1") or
 * a group class. getView reuses row views through a ViewHolder kept in the view tag. It hides
 * every optional section, then shows only those for the row's type. Private rows open the coach
 * screen and offer cancellation through a confirm dialog, which hands the order number and row
 * position to a CancelPrivateClassListener. Group rows open the group class detail screen in
 * display mode. The adapter keeps the caller's list by reference, so changes the caller makes to
 * that list are what later getView calls read.
 */
package com.dalbevik.goheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.UndoneBean;
import com.dalbevik.goheng.ui.activity.CoachActivity;
import com.dalbevik.goheng.ui.activity.GroupClassDetailActivity;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.List;

public class UndoneAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private List<UndoneBean.PrivateClassInfoEntity> privateClassInfo;
	/**
	 * Must be set through setCancelPrivateClassListener before any private row's cancel is
	 * confirmed, because the dialog callback calls it directly.
	 */
	private CancelPrivateClassListener cancelPrivateClassListener;
	private DonePrivateClassListener donePrivateClassListener;



	public void setCancelPrivateClassListener(
			CancelPrivateClassListener cancelPrivateClassListener) {
		this.cancelPrivateClassListener = cancelPrivateClassListener;
	}

	public void setDonePrivateClassListener(
			DonePrivateClassListener donePrivateClassListener) {
		this.donePrivateClassListener = donePrivateClassListener;
	}

	public UndoneAdapter(
			List<UndoneBean.PrivateClassInfoEntity> privateClassInfo, Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.privateClassInfo = privateClassInfo;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0, so the list view shows no rows for either.
		return (privateClassInfo != null && privateClassInfo.size() > 0) ? privateClassInfo
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Only valid for positions from 0 to getCount() - 1 on a non-null list.
		return privateClassInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only fresh rows are inflated and searched for their child views; recycled rows take the
		// holder from their tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_frag_undone_lv, null);
			holder = new ViewHolder();
			holder.icon_img = (ImageView) convertView
					.findViewById(R.id.icon_img);
			holder.type_tv = (TextView) convertView.findViewById(R.id.type_tv);
			holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.site = (TextView) convertView.findViewById(R.id.site);
			holder.coachName = (TextView) convertView
					.findViewById(R.id.coachName);
			holder.orderNum = (TextView) convertView
					.findViewById(R.id.orderNum);
			holder.seeCoach = (TextView) convertView.findViewById(R.id.seeCoach);
			holder.coach_ll = (LinearLayout) convertView.findViewById(R.id.coach_ll);
			holder.group_ll = (LinearLayout) convertView.findViewById(R.id.group_ll);
			holder.cancel_tv = (TextView) convertView.findViewById(R.id.cancel_tv);
			holder.group_rl = (RelativeLayout) convertView.findViewById(R.id.group_rl);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled row may still carry the visibility of a row of the other type, so all three
		// sections are hidden before each branch shows its own.
		holder.group_ll.setVisibility(View.GONE);
		holder.group_rl.setVisibility(View.GONE);
		holder.coach_ll.setVisibility(View.GONE);


		// Any type other than "1", including null, takes the group branch.
		if ("1".equals(privateClassInfo.get(position).getType())){
			holder.group_ll.setVisibility(View.VISIBLE);
			holder.coach_ll.setVisibility(View.VISIBLE);
			holder.seeCoach.setText("查看教练");
			holder.type_tv.setText("私教健身课");
			holder.icon_img.setImageResource(R.mipmap.private_icon);

			holder.date_tv.setText(privateClassInfo.get(position).getClassDate());
			holder.time_tv.setText(privateClassInfo.get(position).getTimeSpan());
			holder.site.setText(privateClassInfo.get(position).getStudioName());
			holder.coachName.setText(privateClassInfo.get(position).getNickName());
			holder.orderNum
					.setText(privateClassInfo.get(position).getOrderNum());
			holder.cancel_tv.setText("取消");
			holder.seeCoach.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, CoachActivity.class);
					// Concatenating with an empty string sends the coach id as a String extra,
					// whatever type the getter returns.
					intent.putExtra("COACH_ID",
							privateClassInfo.get(position).getCoachId() + "");
					context.startActivity(intent);
				}
			});
			// Copy of the row position for the dialog callback, whose own position parameter is
			// the clicked dialog button and hides the row position.
			int Pos = position;
			holder.cancel_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AlertView("提示", "确定取消此课程吗？", "取消",
							new String[]{"确定"}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
						@Override
						public void onItemClick(Object o, int position) {
							// -1 is the dialog's cancel button
							if (position != -1) {
								Toast.makeText(context, "确定取消", Toast.LENGTH_SHORT).show();
								LogUtil.w("mypos", "点击取消的位置：" + Pos);
								// The order number is read from the list when the user confirms,
								// not when the row was bound.
								String OrderNum = privateClassInfo.get(Pos).getOrderNum();
								cancelPrivateClassListener.cancelPrivateClass(OrderNum, Pos);
							} else {
								Toast.makeText(context, "放弃取消", Toast.LENGTH_SHORT).show();
							}
						}
					}).setCancelable(true).show();
				}
			});
			// Only orders with status "0" can be cancelled. Set after the listener, which would
			// make the view clickable again.
			holder.cancel_tv.setClickable("0".equals(privateClassInfo.get(position).getStatus()));

		}else {
			holder.group_rl.setVisibility(View.VISIBLE);
			holder.coach_ll.setVisibility(View.GONE);
			holder.seeCoach.setText("团课详情");
			// Group rows put the nick name in the type slot in place of a fixed label; coachName
			// is left unset because coach_ll stays hidden.
			holder.type_tv.setText(privateClassInfo.get(position).getNickName());
			holder.icon_img.setImageResource(R.mipmap.group_icon);
			holder.date_tv.setText(privateClassInfo.get(position).getClassDate());
			holder.time_tv.setText(privateClassInfo.get(position).getTimeSpan());
			holder.site.setText(privateClassInfo.get(position).getStudioName());
			holder.orderNum
					.setText(privateClassInfo.get(position).getOrderNum());
			holder.seeCoach.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, GroupClassDetailActivity.class);
					intent.putExtra("CARD_DETAIL_MODE", Constant.CARD_DETAIL_MODE_DISPLAY);
					intent.putExtra("GROUP_STUDIO_ID",
							privateClassInfo.get(position).getStudioId());
					// For group rows the entity's coach id is what the detail screen receives as
					// GROUP_LEAGUE_ID.
					intent.putExtra("GROUP_LEAGUE_ID",
							privateClassInfo.get(position).getCoachId());
					context.startActivity(intent);
				}
			});

		}

		return convertView;
	}
	
	public interface CancelPrivateClassListener {
		/**
		 * Receives the order number of the cancelled class and the row index it was shown at.
		 */
		public void cancelPrivateClass(String order, int Pos);
	}
	
	public interface DonePrivateClassListener {
		public void donePrivateClass(View view, String order);
	}
	

	/**
	 * Holds each row's child views after one lookup, so rebinding a recycled row needs no
	 * findViewById calls.
	 */
	private final class ViewHolder {
		ImageView icon_img;
		TextView type_tv;
		TextView date_tv;
		TextView time_tv;
		TextView site;
		TextView coachName;
		TextView orderNum;
		TextView seeCoach;
		LinearLayout coach_ll;
		LinearLayout group_ll;
		RelativeLayout group_rl;
		TextView cancel_tv;
		TextView done_tv;

	}
}
