/*
 * Loads push-notification entries from the server into a pull-to-refresh list and opens an entry's
 * link in a web screen when it is tapped. onCreate shows a progress dialog and calls
 * requestNotification, and the NotificationBean subscriber handles the reply by ending the
 * refresh, hiding the dialog and rebuilding the adapter from jpushList. A pull-down repeats the
 * same request. jpushList is the state the click handler reads, so taps made before a successful
 * reply only show a retry message.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.NotificationBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.NotifiAdapter;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.PullToRefreshUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*
* 功能：通知 */
public class NotificationActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView lv;
    private NotifiAdapter adapter;
    private ProgressDialog pd = null;
    private RequestQueue requestQueue;

    /**
     * Stays null until the first successful reply and is replaced wholesale on each refresh.
     */
    private List<NotificationBean.JpushEntity> jpushList = null;
    private ImageView emptyIgm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setBaseBarContentVisiblity(1, 1, 0);
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);

        lv = (PullToRefreshListView) findViewById(R.id.notifi_lv);
        // Only pull-down is enabled, so no gesture triggers the pull-up callback.
        lv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        PullToRefreshUtil.setPullLabel(lv);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (jpushList != null && jpushList.size() > 0) {
                    // The refresh header takes position 0, so subtracting one gives the index into
                    // jpushList; e.g. tapping the first row gives position 1 and index 0.
                    String url = jpushList.get(position - 1).getUrl();
                    LogUtil.w("notifi", "通知链接地址；" + url);
                    if (url != null && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(NotificationActivity.this, GloabalWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        Toast.makeText(NotificationActivity.this, "链接错误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(NotificationActivity.this, "没有数据，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        lv.setOnRefreshListener(this);

        //请求数据
        pd.setMessage("正在加载中……");
        pd.show();
        requestNotification();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * 通知
     *
     * */
    @Subscribe
    public void onEventMainThread(NotificationBean notificationBean) {
        // Called on the first load too, where no pull happened, so the refresh state is reset in
        // both cases.
        lv.onRefreshComplete();
        if (pd.isShowing()) {
            pd.dismiss();
        }
        // Expects at least one info entry; "0" means success, and any other status leaves the old
        // list in place.
        String status = notificationBean.getInfo().get(0).getStatus();
        if ("0".equals(status)) {//请求成功
            jpushList = notificationBean.getJpush();

            // A new adapter is built on every successful reply instead of updating the existing
            // one.
            adapter = new NotifiAdapter(jpushList, this, R.layout.item_notifica_lv);
            lv.setAdapter(adapter);

            //测试
            for (int i = 0; i < jpushList.size(); i++) {
                LogUtil.w("goheng", jpushList.get(i).toString() + "\n");
            }

        } else {
            Toast.makeText(NotificationActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
        }

    }

    /*
     * 请求通知
     *
     * */
    private void requestNotification() {
        Map<String, String> params = new HashMap<>();
        params.put("jpushtype", "1");
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://app.example:8080/serverProject/checklogin/returnJpushInfo.html", new NotificationBean(),
                params, this);
        requestQueue.add(stringRequest);
        // start() on a Volley queue stops its running dispatchers and starts new ones, and every
        // request here repeats this.
        requestQueue.start();
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestNotification();
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
