/*
 * Drop-down PopupWindow that lists studios from AddrToStudioBean entries with name, address and a
 * remotely loaded image. The constructor sizes the window from the Activity's visible display
 * frame, wires the list and its empty view, and casts the Activity to OnPopuItemClickListener.
 * Tapping a row dismisses the popup and reports the row position to that Activity. Tapping a row's
 * image opens StudioActivity for that studio.
 */
package com.dalbevik.goheng.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import application.MyApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.AddrToStudioBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.activity.StudioActivity;

import java.util.List;

/**
 * 搜索场馆listview popu
 * 
 */
public class SearchStudioListPopu extends PopupWindow {

	private View contentView;
	private Context context;
	private RequestQueue requestQueue;
	private List<AddrToStudioBean.StudioInfoEntity> list;
	private OnPopuItemClickListener onPopuItemClickListener;
	private final ListView lv;
	private TextView tv_empty;
	
	
	public SearchStudioListPopu(Activity context,List<AddrToStudioBean.StudioInfoEntity> list) {
		super();
		this.context = context;
		requestQueue = ((MyApplication)context.getApplication()).getmRequestQueue();
		this.list = list;
		// The hosting Activity must implement OnPopuItemClickListener, or this cast throws
		// ClassCastException.
		onPopuItemClickListener = (OnPopuItemClickListener) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.search_popu, null);
		//获取可见区域（frame.top为状态栏高度）
		Rect frame = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		 
		int w = frame.width(); // 弹窗宽度
		// Height is the visible frame height minus 88 and minus frame.top: a 1920-high frame with
		// top 72 gives 1920 - 88 - 72 = 1760.
		int h = frame.height()-88-frame.top; // 弹窗高度
		setContentView(contentView);
		setWidth(w);
		setHeight(h);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.PopupAnimation);
		MyPopuAdapter adapter = new MyPopuAdapter();
		lv = (ListView)contentView.findViewById(R.id.search_popu_lv);
		lv.setDivider(new ColorDrawable(0xff363636));
		lv.setDividerHeight(3);
		tv_empty = (TextView)contentView.findViewById(R.id.popu_empty);
		// When getCount returns 0, the list shows tv_empty instead of rows.
		lv.setEmptyView(tv_empty);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
				// Reports the row position, not a studio id, so the listener must look the entry
				// up in the same list.
				onPopuItemClickListener.onPopuItemClick(position);
			}
			
		});
	}

	/**
	 * Acts as a toggle: it shows the popup below parent, or dismisses it if already showing.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}
	
	private class MyPopuAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null or empty list counts as zero rows, so getView and getItem are never asked for
			// a position.
			return list!=null&&list.size()>0?list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView==null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_popu_search_list, null);
				viewHolder = new ViewHolder();
				viewHolder.img_bg = (ImageView) convertView.findViewById(R.id.appointment_lv_bg);
				viewHolder.name = (TextView) convertView.findViewById(R.id.appointment_name);
				viewHolder.addr = (TextView) convertView.findViewById(R.id.appointment_address);
				convertView.setTag(viewHolder);
			}else{
				// Recycled rows reuse the ViewHolder stored as the view tag, avoiding repeated
				// findViewById calls.
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.name.setText(list.get(position).getStudioName());
			viewHolder.addr.setText(list.get(position).getStudioAddr());
			// The listener is set again on every bind, because a recycled view would otherwise
			// keep the position of its earlier row.
			viewHolder.img_bg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,StudioActivity.class);
					// The studio id is sent as a String extra under the key STUDIO_ID.
					intent.putExtra("STUDIO_ID", list.get(position).getStudioId()+"");
					context.startActivity(intent);
				}
			});
			// A new ImageLoader is made for each bind, but each one shares the cache from
			// MyImageCache.getMyImageCache().
			ImageLoader imageLoader = new ImageLoader(requestQueue,
					MyImageCache.getMyImageCache());
			// Shows studio_loading while the image is fetched and err if the fetch fails.
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
					viewHolder.img_bg, R.mipmap.studio_loading, 
					R.mipmap.err);

			// The image URL is the fixed server prefix followed by the entry's image path.
			imageLoader.get("http://app.studio.example:8080/appProject/"+list.get(position).getImgpath(),
					imageListener);
			return convertView;
		}
		
		final class ViewHolder{
			public ImageView img_bg;
			public TextView name;
			public TextView addr;
		}
	}
	
	public interface OnPopuItemClickListener{
		
		public void onPopuItemClick(int id);
	}

}
