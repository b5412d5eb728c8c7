/*
 * Shows the member's attended private classes in a pull-to-refresh list, 20 per page. onCreateView
 * sends the page-1 POST, and the pull handlers send later pages, each with a new DoneBean handed
 * to MyStringReqeust. onEventMainThread(DoneBean) gets DoneBean events from EventBus: on the first
 * success it builds the adapter, and after that it refills or extends the same list. The isFirst,
 * isRefresh, pageNo and maxPageNum fields carry state between the pull handlers and that event
 * handler. donePrivateClass, called back by the adapter, posts a class confirmation, and the
 * DoneClassConfirmBean handler then marks the row stored in donepos.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.DoneBean;
import com.dalbevik.goheng.model.bean.DoneClassConfirmBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.DoneAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类的用途：上过的课
 */
public class DoneFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, DoneAdapter.DonePrivateClassListener {
    /**
     * Set in onAttach and cleared in onDetach, so callbacks that may run after detach check it for
     * null before showing a toast.
     */
    private Activity context;
    private PullToRefreshListView lv;
    /**
     * Shown when the view is created and on each confirmation. It is dismissed by the matching
     * event handler or error listener.
     */
    private ProgressDialog pd = null;
    /**
     * 当前是否是下拉刷新
     */
    private boolean isRefresh = true;
    /**
     * The application's queue, taken from MyApplication. It carries the list and confirmation
     * requests and is also handed to the adapter.
     */
    private RequestQueue requestQueue;
    /**
     * 是否是创建这个Fragment的第一次界面现实网络请求
     */
    private boolean isFirst = true;
    /**
     * 每页显示20条
     */
    private static final int PAGE_SIZE = 20;

    private DoneAdapter adapter;

    /**
     * 当前第几页
     */
    private int pageNo = 1;
    /**
     * Null until the first successful reply. The same object is given to the adapter, then cleared
     * and refilled in place on refresh, appended on page loads, and changed at donepos on
     * confirmation, with notifyDataSetChanged called after each change.
     */
    private List<DoneBean.PrivateClassInfoEntity> privateClassInfo;
    /**
     * The server-reported record count from the last first-load or pull-down reply. maxPageNum is
     * derived from it.
     */
    private int total = 0;
    /**
     * 请求总的页数
     */
    private int maxPageNum = 0;

    /**
     * 用来存储当前点击的是哪一项
     */
    private int donepos;
    /**
     * 用户ID
     */
    private String memberId = "";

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

    /**
     * Enables pulling at both ends, sets the labels for each end, registers with EventBus once,
     * then sends the page-1 request while a progress dialog is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_undone_done, container, false);
        lv = (PullToRefreshListView) mView.findViewById(R.id.mCourse_frag_lv);
        lv.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = lv.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("放开刷新...");

        ILoadingLayout endLabels = lv.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("放开加载更多...");

        lv.setOnRefreshListener(this);
        // The guard prevents a second registration when the view is recreated while the fragment
        // stays registered; EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        requestQueue = ((MyApplication) context.getApplication()).getmRequestQueue();

        pd = new ProgressDialog(context);
        pd.setMessage("正在加载中……");
        pd.show();

        memberId = ((MyApplication) context.getApplication()).getMemberId();


        // Only failures are handled here. A success arrives as a DoneBean event, which dismisses
        // the dialog itself.
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/fitnessProject/appPrivateClassOrder/listMyHavedClass.html", new DoneBean(), getParams(), context, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                if (context != null) {
                    Toast.makeText(context, "我已上上课失败列表", Toast.LENGTH_SHORT).show();
                }

            }
        });

        requestQueue.add(stringRequest);
        requestQueue.start();


        return mView;

    }

    /**
     * Builds the POST parameters from the current memberId and pageNo at call time, so callers
     * must adjust pageNo before calling; for example pageNo 3 gives "pageNo"="3" and
     * "pageSize"="20".
     */
    public Map<String, String> getParams() {


        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", memberId);
        map.put("pageSize", "" + PAGE_SIZE);
        map.put("pageNo", "" + pageNo);

        return map;


    }

    /**
     * Status "0" in the first info entry means success. Any other status shows the server message
     * and undoes a pending page increment.
     */
    @Subscribe
    public void onEventMainThread(DoneBean doneBean) {
        pd.dismiss();
        String status = doneBean.getInfo().get(0).getStatus();
        if ("0".equals(status)) {
            if (isFirst) {
                lv.onRefreshComplete();
                total = doneBean.getInfo().get(0).getTotal();

                // Ceiling division of total by PAGE_SIZE: 45 gives 45/20=2 with remainder 5, so 3
                // pages; 40 gives exactly 2; 0 gives 0 pages.
                maxPageNum = (total % PAGE_SIZE) == 0 ? (total / PAGE_SIZE) : (total / PAGE_SIZE + 1);

                privateClassInfo = doneBean.getPrivateClassInfo();
                adapter = new DoneAdapter(privateClassInfo, context, requestQueue);
                adapter.setDonePrivateClassListener(DoneFragment.this);
                lv.setAdapter(adapter);

                isFirst = false;
            } else {
                lv.onRefreshComplete();
                if (isRefresh) {
                    total = doneBean.getInfo().get(0).getTotal();
                    maxPageNum = (total % PAGE_SIZE) == 0 ? (total / PAGE_SIZE) : (total / PAGE_SIZE + 1);
                    // Clearing and refilling, instead of replacing the reference, keeps the list
                    // object the adapter was built with.
                    privateClassInfo.clear();

                    privateClassInfo.addAll(doneBean.getPrivateClassInfo());

                    // A second onRefreshComplete after 500 ms ends the pull-down animation even if
                    // the first call came while the header was still settling.
                    lv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv.onRefreshComplete();
                        }
                    }, 500);
                } else {
                    // A pull-up reply adds its page to the end of the rows already shown.
                    privateClassInfo.addAll(doneBean.getPrivateClassInfo());
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            lv.onRefreshComplete();
            // A failed pull-up already incremented pageNo, so it is rolled back and the next pull
            // asks for the same page. A pull-down has already reset pageNo to 1.
            if (!isRefresh) {
                pageNo--;
            }
            Toast.makeText(context, doneBean.getInfo().get(0).getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so no further bean events reach this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /***********************************************************
     * 下拉刷新
     * @param refreshView
     ***********************************************************/
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1 before getParams is read, so the reply replaces the whole list through
        // the isRefresh branch.
        isRefresh = true;
        pageNo = 1;

        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/fitnessProject/appPrivateClassOrder/listMyHavedClass.html", new DoneBean(), getParams(), context);
        requestQueue.add(stringRequest);


    }

    /***********************************************************
     * 上拉加载
     * @param refreshView
     ***********************************************************/
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isRefresh = false;
        // Example: with maxPageNum 3 and pageNo 3, 4>3, so no request is sent, and after 500 ms a
        // toast shows and the footer closes. With total 0, maxPageNum is 0, so pull-up never
        // requests.
        if ((pageNo + 1) > maxPageNum) {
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
            // Incremented before getParams so the request asks for the next page. The error
            // listener below decrements it again.
            pageNo++;

            //请求数据
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/fitnessProject/appPrivateClassOrder/listMyHavedClass.html", new DoneBean(), getParams(), context, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pageNo--;
                    lv.onRefreshComplete();
                    if (context != null) {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            requestQueue.add(stringRequest);


        }

    }

    /**
     * Called by the adapter. The position is stored because the confirmation event carries no
     * position, so only the latest pending confirmation is tracked.
     */
    @Override
    public void donePrivateClass(String orderNum, int donepos) {
        this.donepos = donepos;
        pd.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", orderNum);
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/fitnessProject/AppMemberPaymentAction/memberpayment.html", new DoneClassConfirmBean(), params, context, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                if (context != null) {
                    Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestQueue.add(stringRequest);

    }

    @Subscribe
    public void onEventMainThread(DoneClassConfirmBean doneClassConfirmBean) {
        pd.dismiss();
        DoneClassConfirmBean.MemberpaymentEntity memberpaymentEntity = doneClassConfirmBean.getMemberpayment().get(0);
        String status = memberpaymentEntity.getStatus();
        if ("0".equals(status)) {
            // On success, the stored row gets isClass "1" and the list is redrawn. The server
            // message is shown in every case.
            privateClassInfo.get(donepos).setIsClass("1");
            adapter.notifyDataSetChanged();
        }
        Toast.makeText(context, memberpaymentEntity.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
