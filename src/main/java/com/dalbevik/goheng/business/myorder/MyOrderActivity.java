/*
 * Shows the member's orders as a three-tab list and routes the list's clicks to the detail screen,
 * the main screen, or a cancel request. The tab position is the index sent to the presenter and
 * the index that comes back in showData. The presenter is created in onCreate and registers itself
 * through setPresenter. Its constructor then loads tab 0 and shows the progress dialog, so the
 * dialog must already exist by then. Pull-to-refresh, tab changes, a cancel and a RESULT_OK return
 * from the detail screen all reload the selected tab.
 */
package com.dalbevik.goheng.business.myorder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.MyOrderAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.business.main.MainActivity;
import com.dalbevik.goheng.business.myorderdetail.OrderDetailActivity;
import com.dalbevik.goheng.model.MyOrderModel;
import com.dalbevik.goheng.utils.ToastUtil;

public class MyOrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, MyOrderContract.View, View.OnClickListener {

    @BindView(R.id.myorder_rv_list)
    RecyclerView myorderRvList;
    @BindView(R.id.myorder_tl_tab)
    TabLayout myorderTlTab;
    @BindView(R.id.myorder_srl_refresh)
    SwipeRefreshLayout myorderSrlRefresh;

    /**
     * Marks detail-screen launches, so onActivityResult reloads the list only for results coming
     * back from that screen.
     */
    private final int REQUESTCODE = 1100;

    private MyOrderAdapter adapter;
    private MyOrderContract.Presenter presenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setBaseBarDisplay(BarDisplay.LM);
        setBaseBarBackgroundColor(R.color.colorTitleBarRed);
        ButterKnife.bind(this);
        // Created before the presenter because the presenter's constructor calls
        // showProgressDialog; that method skips a null dialog, so the first load would get no
        // spinner.
        progressDialog = new ProgressDialog(this);
        //初始化Persenter
        new MyOrderPersenter(this, this);
        //设置recyclerview布局属性
        myorderRvList.setLayoutManager(new LinearLayoutManager(this));
        // The activity is the adapter's second argument; onClick below handles the row view ids
        // and reads the data each view carries in its tag.
        adapter = new MyOrderAdapter(this, this);
        myorderRvList.setAdapter(adapter);
        //设置tablayout属性
        myorderTlTab.addTab(myorderTlTab.newTab().setText("全部"));
        myorderTlTab.addTab(myorderTlTab.newTab().setText("可使用"));
        myorderTlTab.addTab(myorderTlTab.newTab().setText("待支付"));
        // Registered after the tabs are added, because adding the first tab selects it and would
        // otherwise fire onTabSelected and load tab 0 a second time.
        myorderTlTab.setOnTabSelectedListener(this);
        //下拉刷新当前页数据
        myorderSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whichever tab is selected; the swipe spinner is stopped by showData or,
                // on error, by dismissProgressDialog.
                presenter.getData(myorderTlTab.getSelectedTabPosition());
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        //获取当前页数据
        presenter.getData(position);
        // getData is asynchronous and delivers its result on the main thread, so the dialog shown
        // after the call is still up before any result can dismiss it.
        showProgressDialog();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Also ends pull-to-refresh, so the presenter's error path (toast plus dismiss) stops both
        // spinners.
        myorderSrlRefresh.setRefreshing(false);
    }

    @Override
    public void toastInfo(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showData(int index, MyOrderModel model) {
        // Drops results for a tab that is no longer selected. For example, tap tab 1 and then tab
        // 2: a reply tagged 1 is ignored while tab 2 is selected, but the dialog is still
        // dismissed.
        if (index == myorderTlTab.getSelectedTabPosition()) {
            //设置数据
            adapter.setBeanList(model.getInfo());
            myorderSrlRefresh.setRefreshing(false);
        }
        dismissProgressDialog();
    }


    @Override
    public void setPresenter(MyOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Back opens the main screen explicitly and closes this one, rather than returning to
        // whatever screen was below.
        dismissProgressDialog();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vOrderContent:
                String strValue = (String) v.getTag();
                //订单类型#订单id
                String[] strValue2 = strValue.split("#");
                if (strValue2.length == 2) {
                    Intent detailIntent = new Intent(MyOrderActivity.this, OrderDetailActivity.class);
                    detailIntent.putExtra("orderType", strValue2[0]);
                    detailIntent.putExtra("proId", strValue2[1]);
                    // Started for a result so a RESULT_OK from the detail screen reloads the
                    // current tab.
                    startActivityForResult(detailIntent, REQUESTCODE);
                }
                break;
            case R.id.myorder_tv_again:
                Intent intent = new Intent(MyOrderActivity.this, MainActivity.class);
                intent.putExtra("index", (String) v.getTag());
                startActivity(intent);
                break;
            case R.id.myorder_tv_cancle:
                // The cancel button's tag is its row position. The order type string must be
                // numeric or parseInt throws. The selected tab is passed so the presenter reloads
                // it after a successful cancel.
                int position = (Integer) v.getTag();
                String type = adapter.getBeanList().get(position).getOrderType();
                presenter.cancle(adapter.getBeanList().get(position).getOrderId(), Integer.parseInt(type), myorderTlTab.getSelectedTabPosition());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a detail screen closed without setting a result returns
        // RESULT_CANCELED and the list stays as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE:
                    presenter.getData(myorderTlTab.getSelectedTabPosition());
                    break;

                default:
                    break;
            }
        }
    }
}
