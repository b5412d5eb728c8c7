/*
 * Drop-down popup that lists address names and reports the tapped index to the Activity that
 * created it. The constructor casts that Activity to OnPopuItemClickListener, so the Activity must
 * implement the interface or construction fails. showPopupWindow toggles the popup under an anchor
 * view.
 */
package com.dalbevik.goheng.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbevik.goheng.R;

import java.util.List;

/**
 * 地址搜索结果 popu：列出地址名，点击后回调 context 的 OnPopuItemClickListener
 */
public class SearchPopu extends PopupWindow {

	private OnPopuItemClickListener onPopuItemClickListener;

	public SearchPopu(Activity context, List<String> list) {
		super();
		onPopuItemClickListener = (OnPopuItemClickListener) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.search_popu, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		ListView lv = (ListView) contentView.findViewById(R.id.search_popu_lv);
		TextView tv_empty = (TextView) contentView.findViewById(R.id.popu_empty);
		// When the list is empty, the popu_empty text shows instead.
		lv.setEmptyView(tv_empty);
		lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup closes before the callback runs. The index passed is the position in
				// the list given to the constructor.
				dismiss();
				onPopuItemClickListener.onPopuItemClick(position);
			}
		});
	}

	public void showPopupWindow(View parent) {
		// This toggles: a second call while the popup is showing hides it instead of showing it
		// again.
		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}

	public interface OnPopuItemClickListener {
		void onPopuItemClick(int position);
	}
}
