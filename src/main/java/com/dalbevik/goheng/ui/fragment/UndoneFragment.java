/*
 * Shows the signed-in member's pending private-class orders in a pull-to-refresh list, ten per
 * page, and lets each row cancel its order. The view setup sends the first page request, and each
 * pull sends another, all built by getParams from memberId, pageNo and PAGE_SIZE. The two
 * @Subscribe handlers take the list and cancel results: isFirst, isRefresh and pageNo decide
 * whether a list result creates the adapter, replaces the rows or appends them. privateClassInfo
 * is the list the adapter shows, so later results change it in place and then notify the adapter.
 */
package com.dalbevik.goheng.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CancelPrivateClassBean;
import com.dalbevik.goheng.model.bean.UndoneBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.UndoneAdapter;
import com.dalbevik.goheng.utils.LogUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UndoneFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2,UndoneAdapter.CancelPrivateClassListener {
	private PullToRefreshListView lv;
	/**
	 * True for the first load and for pull-down, where a result replaces the rows; false for
	 * pull-up, where a result is appended.
	 */
	private boolean isRefresh = true;
	/**
	 * Stays true until the first successful list result, which creates the adapter; later results
	 * reuse it.
	 */
	private boolean isFirst = true;
	private Activity context;
	private UndoneAdapter adapter;
	private RequestQueue requestQueue;
	private ProgressDialog pd = null;
	private List<UndoneBean.PrivateClassInfoEntity> privateClassInfo;
	private int pageNo = 1; //页数
	private int total=0; //总数据条数
	private int maxPageNum = 0;//最大页数
	private static final int PAGE_SIZE = 10;  //每页条数
	
	
	
	private String memberId = ""; // 登录的id
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;	
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_undone_done, container, false);
		lv = (PullToRefreshListView) view.findViewById(R.id.mCourse_frag_lv);
		lv.setMode(PullToRefreshBase.Mode.DISABLED);
		// The mode ends as BOTH, so pull-down refresh and pull-up load-more are both enabled.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置lebal
		ILoadingLayout s = lv.getLoadingLayoutProxy(true, false);
		s.setPullLabel("下拉刷新...");// 下拉时显示的提示
		s.setRefreshingLabel("正在刷新...");// 刷新时的提示
		s.setReleaseLabel("放开刷新...");// 松开以后的提示
		// 设置label
		ILoadingLayout e = lv.getLoadingLayoutProxy(false, true);
		e.setPullLabel("上拉加载...");// 上拉时显示的提示
		e.setRefreshingLabel("正在加载...");// 加载时的提示
		e.setReleaseLabel("放开加载更多...");// 松开以后的提示

		// 刷新监听
		lv.setOnRefreshListener(this);
		// onCreateView can run again while the fragment stays registered until onDestroy, and
		// greenrobot EventBus throws if the same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// 网络请求初始化
		requestQueue = ((MyApplication) context.getApplication())
				.getmRequestQueue();
		pd = new ProgressDialog(context);
		pd.setMessage("正在加载中……");
		pd.show();
		MyApplication myApplication = (MyApplication) context.getApplication();
		memberId = ((MyApplication) context.getApplication()).getMemberId();
		// 执行网络请求
		StringRequest request = new MyStringReqeust(Method.POST,
				"http://app.studio.example:8080/appProject/appPrivateClassOrder/listMyWaitClass.html", new UndoneBean(),
				getParams(), context);
		requestQueue.add(request);
		requestQueue.start();	
		return view;
	}
	
	/**
	 * 列表请求参数
	 */
	public Map<String,String> getParams(){
		Map<String,String> params = new HashMap<String, String>();
		params.put("memberId", memberId);
		params.put("pageSize", PAGE_SIZE+"");
		//请求的页数
		params.put("pageNo", pageNo+"");
		return params;
	}
	
	@Subscribe
	public void onEventMainThread(UndoneBean undoneBean) {
		pd.dismiss();
		// The first info entry carries the status, and "0" means success.
		String code = undoneBean.getInfo().get(0).getStatus();
		if ("0".equals(code)) {
			if (isFirst) {
				isFirst = false;
				lv.onRefreshComplete();
				total = undoneBean.getInfo().get(0).getTotal();
				// Page count is total divided by PAGE_SIZE, rounded up: total 25 gives 2 + 1 = 3,
				// total 20 gives 2, total 0 gives 0.
				maxPageNum = total%PAGE_SIZE==0?total/PAGE_SIZE:(total/PAGE_SIZE)+1;
				privateClassInfo = undoneBean
						.getPrivateClassInfo();
				adapter = new UndoneAdapter(privateClassInfo, context);
				adapter.setCancelPrivateClassListener(this);
				lv.setAdapter(adapter);
		
			} else {
				lv.onRefreshComplete();
				if (isRefresh) {
					total = undoneBean.getInfo().get(0).getTotal();
					maxPageNum = total%PAGE_SIZE==0?total/PAGE_SIZE:(total/PAGE_SIZE)+1;
					// Clearing and refilling keeps the same list instance the adapter was built
					// with, so notifyDataSetChanged shows the new rows.
					privateClassInfo.clear();
					privateClassInfo.addAll(undoneBean.getPrivateClassInfo());
					lv.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							lv.onRefreshComplete();
						}
					}, 500);
					
				} else {
					privateClassInfo.addAll(undoneBean.getPrivateClassInfo());
				}
				adapter.notifyDataSetChanged();
			}
			
		} else {
			// On a failed status during load-more, the page counter goes back so the next pull-up
			// asks for the same page again.
			lv.onRefreshComplete();
			if (!isRefresh) {
				pageNo--;
			}
			Toast.makeText(
					context,
					undoneBean.getInfo().get(0)
							.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
		
	
	
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Delayed runnables and error listeners check context for null before showing a toast,
		// since they can run after detach.
		context = null;
		
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreateView.
		EventBus.getDefault().unregister(this);
		
		
		
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isRefresh = true;
		// A pull-down always restarts from the first page.
		pageNo = 1;
		StringRequest request = new MyStringReqeust(Method.POST,
				"http://app.studio.example:8080/appProject/appPrivateClassOrder/listMyWaitClass.html", new UndoneBean(),
				getParams(), context);
		requestQueue.add(request);
		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		isRefresh = false;
		// With pageNo 3 and maxPageNum 3, 4 > 3, so no request is sent; the toast shows and the
		// refresh completes after 500 ms. With total 0, maxPageNum is 0, so this branch is always
		// taken.
		if (pageNo+1>maxPageNum) {
			// 已是最后一页
			lv.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (context != null) {
						Toast.makeText(context, "没有数据了", Toast.LENGTH_SHORT).show();
					}
					lv.onRefreshComplete();
				}
			}, 500);
			
		} else {
			pageNo++;
			StringRequest request = new MyStringReqeust(Method.POST,
					"http://app.studio.example:8080/appProject/appPrivateClassOrder/listMyWaitClass.html", new UndoneBean(),
					getParams(), context, new Response.ErrorListener() {
						
						@Override
						public void onErrorResponse(VolleyError error) {
							// Undoes the increment above so the failed page is asked for again on
							// the next pull-up.
							pageNo--;
							lv.onRefreshComplete();
							if (context != null) {
								Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
			requestQueue.add(request);
		}
		
	}
	
	//取消课程
	private int cancelPos;
	@Override
	public void cancelPrivateClass(String orderNum,int pos) {
		// Only one pending cancel position is kept, so a second cancel before the first reply
		// overwrites it.
		this.cancelPos=pos;
		LogUtil.w("mypos", ""+cancelPos);
		pd.show();
		//根据订单编号访问接口取消课程
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderNum", orderNum);
		StringRequest request = new MyStringReqeust(Method.POST, "http://app.studio.example:8080/appProject/appPrivateClassOrder/cancelPrivateClassOrder.html", 
				new CancelPrivateClassBean(), params, context, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.w("liuerror", " 取消课程："+error.toString());
						LogUtil.w("liuerror", "取消课程："+error.getMessage());
						if (pd.isShowing()) {
							pd.dismiss();
						}
						if (context != null) {
							Toast.makeText(context, "取消课程失败", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
		requestQueue.add(request);
	}
	
	@Subscribe
	public void onEventMainThread(CancelPrivateClassBean privateClassBean){
		if (pd.isShowing()) {
			pd.dismiss();
		}
		String status = privateClassBean.getInfo().get(0).getStatus();
		if ("0".equals(status)) {
			//取消课程(列表移除对应的数据)
			LogUtil.w("mypos",""+ cancelPos);
			// Removes by the index saved in cancelPrivateClass, so it assumes the list has not
			// changed since the cancel was sent.
			privateClassInfo.remove(cancelPos);
			adapter.notifyDataSetChanged();
			
		} 
		String message = privateClassBean.getInfo().get(0).getMessage();
		LogUtil.w("mypos","" + message);
		Toast.makeText(context, ""+message, Toast.LENGTH_SHORT).show();
	}
	
	
	
	
	
}
