/*
 * Paged bill list for the current member. onCreate sets up a pull-to-refresh list with both ends
 * active and requests page 1 of PAGE_SIZE rows; each CheckBillBean reply reaches onEventMainThread
 * through EventBus. The first reply computes the page count and builds the adapter; later replies
 * replace the list after a pull-down or append to it after a pull-up, depending on the shared
 * isRefresh flag and pageNo counter.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CheckBillBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.CheckBillAdapter;
import com.dalbevik.goheng.utils.LogUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看账单
 */
public class CheckBillActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{
    private RequestQueue requestQueue;
    /**
     * isRefresh tells the next reply to replace (pull-down) or append (pull-up); isFirst marks the
     * initial load's reply, which builds the adapter.
     */
    private boolean isRefresh=true;
    private boolean isFirst=true;
    private List<CheckBillBean.BillInfoEntity> billInfo;
    private CheckBillAdapter adapter;
    private ProgressDialog pd = null;
    private String memberId;
    private static final int PAGE_SIZE=20;
    private int pageNo=1;
    private int total=0;
    /**
     * Stays 0 until the first reply, so a pull-up before it gets the no-data message.
     */
    private int maxPageNum=0;
    private PullToRefreshListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_bill);

        setBaseBarContentVisiblity(1, 1, 0);

        lv=(PullToRefreshListView) findViewById(R.id.check_bill_lv);
        // BOTH enables pull-down at the header and pull-up at the footer; the two label proxies
        // below set the text for each end.
        lv.setMode(PullToRefreshBase.Mode.BOTH);

        ILoadingLayout startLabels = lv
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = lv
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("放开加载更多...");// 上拉达到一定距离时，显示的提示

        lv.setOnRefreshListener(this);

        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        pd.show();

        MyApplication app = (MyApplication) getApplication();
        memberId=app.getMemberId();

        StringRequest request = new MyStringReqeust(Request.Method.POST, "http://app.example:8080/appProject/appBill/listBillInfoByMemberId.html", new CheckBillBean(), getCoachParams(), this);
        requestQueue.add(request);
        requestQueue.start();
    }

    @Subscribe
    public void onEventMainThread(CheckBillBean checkBillBean) {
        pd.dismiss();
        if(isFirst){
            LogUtil.w("ee","第一次进入数据");
            total=checkBillBean.getInfo().get(0).getTotal();
            // Rounds up: total 45 gives 45 % 20 = 5, so 2 + 1 = 3 pages; total 40 gives exactly 2.
            maxPageNum= total%PAGE_SIZE==0?total/PAGE_SIZE:total/PAGE_SIZE+1;
            billInfo= checkBillBean.getBillInfo();
            LogUtil.w("ee","--pageNo:"+pageNo+"--size:"+billInfo.size());
            // The adapter is given billInfo itself; later replies change that same list with clear
            // and addAll, then call notifyDataSetChanged, instead of replacing it.
            adapter=new CheckBillAdapter(billInfo,this,R.layout.item_checkbill_lv);
            lv.setAdapter(adapter);
            isFirst=false;
        }else{
            lv.onRefreshComplete();
            if(isRefresh){//刷新
                LogUtil.w("ee","刷新返回数据");
                billInfo.clear();
                LogUtil.w("ee","刷新返回数据,全部清除"+billInfo.size());
                billInfo.addAll(checkBillBean.getBillInfo());
                LogUtil.w("ee","--pageNo:"+pageNo+"--size:"+billInfo.size());
                LogUtil.w("ee","刷新返回数据,当前总长度："+billInfo.size());
                lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                }, 500);
            }else{//加载更多
                LogUtil.w("ee","当前页数："+pageNo);
                billInfo.addAll(checkBillBean.getBillInfo());
                LogUtil.w("ee","加载返回数据,当前总长度："+billInfo.size());
            }
            adapter.notifyDataSetChanged();
            LogUtil.w("ee","通知adapter改变");
        }
    }

    /**
     * Reads pageNo at call time, so callers set pageNo before building the request.
     */
    private Map<String, String> getCoachParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("pageSize", PAGE_SIZE+"");
        params.put("pageNo", pageNo+"");

        return params;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isRefresh=true;
        // Reset before getCoachParams so page 1 is requested; the reply then replaces the whole
        // list.
        pageNo =1;
        MyStringReqeust request=new MyStringReqeust(Request.Method.POST, "http://app.example:8080/appProject/appBill/listBillInfoByMemberId.html", new CheckBillBean(), getCoachParams(), this);

        requestQueue.add(request);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isRefresh=false;
        // With maxPageNum 3 and pageNo 3, 4 > 3, so no request is sent; the toast and
        // onRefreshComplete are posted 500 ms later to end the pull.
        if(pageNo+1>maxPageNum){
            lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CheckBillActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    lv.onRefreshComplete();
                }
            }, 500);
        }else{
            // Incremented before getCoachParams so the request asks for the next page, which the
            // reply appends.
            pageNo++;
            MyStringReqeust request=new MyStringReqeust(Request.Method.POST, "http://app.example:8080/appProject/appBill/listBillInfoByMemberId.html", new CheckBillBean(), getCoachParams(), this);
            requestQueue.add(request);
        }
    }
}
