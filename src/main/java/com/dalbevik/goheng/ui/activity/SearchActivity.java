/*
 * Lets the user choose a place and then lists the studios there in a popup. The place can come
 * from hot areas fetched from the server, from a locally stored search history, or from typed
 * text. onCreate loads the saved history into addrs, which backs both the history list and the
 * duplicate check in searchClick, and posts the hot-area request whose HotAddrBean result fills
 * the tag view. Every place choice goes through requestStudioList. Its AddrToStudioBean result is
 * kept in studioInfo and shown by SearchStudioListPopu, and onPopuItemClick reads studioInfo by
 * position to open StudioActivity. One ProgressDialog is shown before each request and dismissed
 * by the matching subscriber or error listener.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.dao.SearchDataOperator;
import com.dalbevik.goheng.model.bean.AddrToStudioBean;
import com.dalbevik.goheng.model.bean.HotAddrBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.MyBaseAdapter;
import com.dalbevik.goheng.ui.adapter.ViewHolder;
import com.dalbevik.goheng.ui.popup.SearchStudioListPopu;
import com.dalbevik.goheng.custom.MyListView;
import com.dalbevik.goheng.ui.view.tag.OnItemClick;
import com.dalbevik.goheng.ui.view.tag.SearchTipsGroupView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索类
 */
public class SearchActivity extends BaseActivity implements SearchStudioListPopu.OnPopuItemClickListener {

    private ImageView search_back;
    private EditText search_et;
    private Button search;
    private SearchTipsGroupView searchTag;
    private MyListView search_lv;
    private RelativeLayout search_rl_mid, search_rl_clickdelete;
    private LinearLayout search_ll_mid, search_ll_title;
    /**
     * Search history shown in search_lv. The same list instance is handed to MyAdapter, so
     * changing this list and then calling notifyDataSetChanged is what refreshes the screen.
     */
    private List<String> addrs;
    /**
     * Stores the history across launches. It is closed in onDestroy, so searchClick must not reach
     * it after that.
     */
    private SearchDataOperator dbOperator;
    private MyAdapter adapter;
    private TextView myText;
    /**
     * A single dialog shared by the hot-area request and every studio request, so only one load is
     * shown at a time.
     */
    private ProgressDialog pd = null;

    private RequestQueue requestQueue;
    /**
     * Area names in the order the server returned them. Positions reported by searchTag index into
     * this list.
     */
    private List<String> listHotAddrs = new ArrayList<String>();

    private List<String> listStrPopu = new ArrayList<String>();

    private SearchStudioListPopu searchStudioListPopu;

    /**
     * Studios from the latest search. onPopuItemClick maps popup positions against it, so it must
     * be the list the current popup was built from.
     */
    private List<AddrToStudioBean.StudioInfoEntity> studioInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setBaseBarVisiblity(View.GONE);
        // 布局与新版搜索页共用：隐藏新版的搜索框、取消和热门搜索、搜索历史（本页不处理）
        for (int id : new int[]{R.id.search_sv_content, R.id.search_tv_cancel, R.id.search_ll_index}) {
            findViewById(id).setVisibility(View.GONE);
        }
        bindViews();
        dbOperator = new SearchDataOperator(this);
        // History is loaded before the adapter is built, so the first draw already shows it.
        addrs = dbOperator.getAddrFromDB();
        adapter = new MyAdapter(addrs, this, R.layout.item_lv_addr);
        search_lv.setAdapter(adapter);
        search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into addrs because MyAdapter renders addrs in the
                // same order.
                requestStudioList(addrs.get(position));
            }
        });

        // Registered before any request is queued, so response events find a subscriber. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        MyApplication myApplication = (MyApplication) getApplication();
        requestQueue = myApplication.getmRequestQueue();//获取请求对列

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        // Stays up until the HotAddrBean subscriber or the error listener dismisses it.
        pd.show();

        String userId = myApplication.getMemberId();//获取用户ID

        Map<String, String> params = new HashMap<>();
        // The member id is the only parameter of the hot-area request.
        params.put("userId", userId);
        MyStringReqeust request = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/appProject/appMemberInfo/listHotPlaceArea.html", new HotAddrBean(), params, this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });
        requestQueue.add(request);
        requestQueue.start();
    }


    @Subscribe
    public void onEventMainThread(HotAddrBean hotaddr){
        pd.dismiss();
        List<HotAddrBean.SearchAddrEntity> searchAddr = hotaddr.getSearchAddr();
        for (int i = 0; i < searchAddr.size(); i++){
            listHotAddrs.add(searchAddr.get(i).getAreaName());
        }

        searchTag.initViews(listHotAddrs ,new OnItemClick(){
            @Override
            public void onClick(int position) {
                requestStudioList(listHotAddrs.get(position));
            }
        });
    }



    /**
     * Queues a POST for the studios at studioAddr. Its callers are the history list, the hot-area
     * tags and the search button. A failure hides the dialog and shows a network-error toast.
     */
    public void requestStudioList(String studioAddr){
        Map<String, String> params = new HashMap<>();
        params.put("studioAddr", studioAddr);
        MyStringReqeust request = new MyStringReqeust(Request.Method.POST, "http://app.fitness.example:8080/appProject/appMemberStudio/searchStudioInfoByAddr.html", new AddrToStudioBean(), params, this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(SearchActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        // Dismissed in the AddrToStudioBean subscriber or the error listener.
        pd.show();
        requestQueue.add(request);

    }

    @Subscribe
    public void onEventMainThread(AddrToStudioBean addrToStudioBean){
        pd.dismiss();
        listStrPopu.clear();
        studioInfo = addrToStudioBean.getStudioInfo();
        searchStudioListPopu = new SearchStudioListPopu(this, studioInfo);
        searchStudioListPopu.showPopupWindow(search_ll_title);
    }



    private void bindViews() {
        search_back = (ImageView) findViewById(R.id.search_back);
        search_rl_mid = (RelativeLayout) findViewById(R.id.search_rl_mid);
        search_ll_mid = (LinearLayout) findViewById(R.id.search_ll_mid);
        search_ll_title = (LinearLayout) findViewById(R.id.search_ll_title);
        search_et = (EditText) findViewById(R.id.search_et);
        search = (Button) findViewById(R.id.search);
        searchTag = (SearchTipsGroupView) findViewById(R.id.searchTag);
        search_lv = (MyListView) findViewById(R.id.search_lv);
        myText = (TextView) findViewById(R.id.myText);
        search_lv.setEmptyView(myText);
        search_rl_clickdelete = (RelativeLayout) findViewById(R.id.search_rl_clickdelete);
    }

    /**
     * Handles clicks for several views by their id.
     */
    public void searchClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_rl_mid:
                // Swaps the placeholder layout for the text field and focuses it. The isShown
                // checks make repeated taps do nothing extra.
                if (search_ll_mid.isShown()) {
                    search_ll_mid.setVisibility(View.GONE);
                }
                if (!search_et.isShown()) {
                    search_et.setVisibility(View.VISIBLE);
                    search_et.requestFocus();
                }
                break;
            case R.id.search:
                // Empty input only shows a toast. Otherwise a new string is saved to the database
                // and appended to addrs before the search runs. Searching the same place twice
                // stores it once, because contains skips the second insert.
                String str = search_et.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // 将搜索过的字符串保存到数据库
                    if (!addrs.contains(str)) {
                        dbOperator.insert(str);
                        addrs.add(str);
                        adapter.notifyDataSetChanged();
                    }
                 requestStudioList(str);
                }
                break;
            case R.id.search_rl_clickdelete:
                // The database and the in-memory list are cleared together so the shown history
                // matches what is stored.
                dbOperator.deleteData();
                addrs.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Renders history rows. setData reads the outer addrs list, which is the same list passed to
     * this constructor in onCreate.
     */
    class MyAdapter extends MyBaseAdapter<String> {

        public MyAdapter(List<String> datas, Context context, int resLayoutId) {
            super(datas, context, resLayoutId);
        }

        @Override
        public void setData(ViewHolder vh, int position) {
            TextView historyTV = (TextView) vh.findViewById(R.id.history_tv);
            historyTV.setText(addrs.get(position));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery and closes the history store, so later clicks or responses cannot
        // touch a destroyed screen.
        EventBus.getDefault().unregister(this);
        dbOperator.close();
    }



    @Override
    public void onPopuItemClick(int position) {
        Intent intent = new Intent(SearchActivity.this, StudioActivity.class);
        intent.putExtra("STUDIO_ID", studioInfo.get(position).getStudioId() + "");
        startActivity(intent);
    }

}
