/*
 * Drives the appointment screen. It first gets a position, either from the logged-in user's
 * default address or from the location client. It then posts paged studio queries with that
 * position and fills a list from the replies, while a banner pager and an unread-message dot run
 * alongside. Replies for the three bean types come back to the onEventMainThread overloads, which
 * share the paging flags, the coordinate strings and the progress dialog with request() and the
 * pull-to-refresh callbacks. Bus registration and the dialog are set up in onAttach(Activity),
 * which must run before onCreateView queues requests; onDestroy releases the bus, the broadcast
 * receiver and the location client.
 */
package com.dalbevik.goheng.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.AddrsBean;
import com.dalbevik.goheng.model.bean.HomeBannerBean;
import com.dalbevik.goheng.model.bean.HomeBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.activity.AddrActivity;
import com.dalbevik.goheng.ui.activity.LoginActivity;
import com.dalbevik.goheng.ui.activity.MsgActivity;
import com.dalbevik.goheng.ui.activity.PicEventActivity;
import com.dalbevik.goheng.ui.activity.SearchActivity;
import com.dalbevik.goheng.ui.adapter.HomeAdapter;
import com.dalbevik.goheng.ui.adapter.HomeBannerAdapter;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;
import com.dalbevik.goheng.ui.view.viewpager.AutoScrollViewPager;
import com.dalbevik.goheng.utils.LogUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约课模块的fragment
 */
public class AppointmentFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, BDLocationListener, OnItemClickListener {
    /**
     * Bound to the thread that constructs the fragment, so the failure toast posted through it
     * runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Set in onAttach(Activity); every dialog, intent, request and receiver registration uses it,
     * so it is null before attach.
     */
    private Activity context;
    private PullToRefreshScrollView scrollView;
    private ListView lv;
    private AutoScrollViewPager headVP;
    private LinearLayout mHome_ll_container;
    private FrameLayout home_banner_fl;
    /**
     * One dot per banner image. A new list is assigned for each banner reply, and the page
     * listener indexes it with position % count.
     */
    private List<ImageView> points = null;

    /**
     * Holds the raw pager position, not reduced; initPoints reduces it with % count when choosing
     * the highlighted dot.
     */
    private int index = 0;//轮播图位置
    /**
     * Created and shown in onAttach. Dismissed by each reply handler, by the error listeners and
     * by onDestroy.
     */
    private ProgressDialog pd = null;
    private TextView tv_msg;//业务通知控件
    private ImageView img_msg_point;//小红点
    private LocationClient locationClient;
    private LocationClientOption option;
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Coordinates sent to the server as text. They are set by the default address, a location fix
     * or an activity result; getParams turns null into "0".
     */
    private String lonStr;
    private String latStr;

    private ImageView search;//搜索按钮
    private HomeAdapter adapter;
    private List<HomeBean.StudioInfoEntity> studioInfo;
    private List<HomeBean.CoachInfoEntity> coachInfo;
    /**
     * Sent only when isEditSearch is true.
     */
    private String studioName;//搜索的工作室名称

    /**
     * True makes the next HomeBean reply replace the lists; false makes it append, and a failed
     * request then rolls back the page increment.
     */
    private boolean isRefresh = true;
    /**
     * The first successful reply builds the adapter and computes maxPageNum. Later replies only
     * change the lists already given to the adapter.
     */
    private boolean isFirst = true;
    private boolean isEditSearch = false;//是否是搜索词搜索
    /**
     * Both pull gestures set this to false and nothing here sets it back, so only requests made
     * before the first pull show the dialog.
     */
    private boolean isNeedShowPd = true;//是否需要显示dialog
    private MyApplication app;
    private RequestQueue requestQueue;
    private static final int PAGE_SIZE = 30;//每页30条

    /**
     * 1-based page sent as pageNumber; reset to 1 on pull-down and after an address result.
     */
    private int pageNumber = 1;
    private int total = 0;
    /**
     * Computed only in the isFirst branch, so it stays 0 until the first successful reply arrives.
     */
    private int maxPageNum = 0;

    /**
     * Written only by the requestCode 10000 branch of onActivityResult.
     */
    private double lon;
    private double lat;
    private String addr;
    private RelativeLayout rl_msg;
    private TextView appoint_addr;
    private String city;
    private AlertView alert;
    private LinearLayout appoint_ll_title;
    private Button activtyBtn;//活动入口

    /**
     * Registered in onCreateView and unregistered in onDestroy, both against the attached
     * activity.
     */
    private PushMsgReceicer pushMsgReceicer = new PushMsgReceicer();//接收后台推送消息的广播
    /**
     * Gets the shared request queue, subscribes to EventBus and shows the loading dialog that the
     * first reply dismisses.
     */
    @Override
    public void onAttach(Activity activity) {
        LogUtil.w("devlog", "onAttach--activity");
        super.onAttach(activity);
        this.context = activity;
        app = (MyApplication) context.getApplication();
        // Registration happens before onCreateView queues any request, so the subscriber overloads
        // are already in place when replies arrive.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) context.getApplication()).getmRequestQueue();
        pd = new ProgressDialog(context);
        pd.setMessage("正在加载中……");
        pd.show();
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.w("devlog", "onAttach--context");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 准备接口传递的参数
     * 如果是搜索词搜索，则要求传递studioName
     */
    public Map<String, String> getParams(boolean isEditSearch) {
        Map<String, String> params = new HashMap<String, String>();
        if (isEditSearch) params.put("studioName", studioName);
        // The normalised "0" is written back to the fields. Example: latStr null, lonStr "116.3",
        // pageNumber 2 gives lat "0", lon "116.3", pageSize "30", pageNumber "2".
        if ("0".equals(latStr) || latStr == null) latStr = "0";
        if ("0".equals(lonStr) || lonStr == null) lonStr = "0";
        params.put("lon", lonStr);
        params.put("lat", latStr);
        params.put("pageSize", PAGE_SIZE + "");
        params.put("pageNumber", pageNumber + "");
        return params;
    }

    /**
     * 创建请求
     */
    public void request() {
        // pageNumber, isEditSearch and the coordinate strings are read at call time, so callers
        // must set them before calling.
        if (isNeedShowPd) pd.show();
        // Only the failure path is handled here. HomeBean is the type that the HomeBean overload
        // of onEventMainThread subscribes to.
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.example:8080/appProject/appMemberStudio/getStudioInfoByNameAndLonLat.html", new HomeBean(), getParams(isEditSearch), context, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After 1000 ms a failed load-more undoes the pageNumber++ from onPullUpToRefresh,
                // so the next pull asks for the same page. A refresh keeps page 1.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            pageNumber--;
                        }
                        scrollView.onRefreshComplete();
                    }
                }, 1000);
                pd.dismiss();
                // The failure toast goes through the handler rather than being shown directly in
                // the listener.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // 15-second timeout with zero retries, so a timed-out POST is not sent again by the queue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers on every view creation; onDestroy unregisters once.
        registerBroadcastReceiver();//注册广播
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        headVP = (AutoScrollViewPager) view.findViewById(R.id.home_viewpager);
        mHome_ll_container = (LinearLayout) view.findViewById(R.id.home_ll_container);
        home_banner_fl = (FrameLayout) view.findViewById(R.id.home_banner_fl);
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.lv);
        // BOTH enables the header and the footer. Pulling down reaches onPullDownToRefresh and
        // pulling up reaches onPullUpToRefresh.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // The (true, false) proxy sets the header labels; the (false, true) proxy below sets the
        // footer labels.
        ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("放开刷新...");
        ILoadingLayout endLabels = scrollView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("放开加载更多...");
        scrollView.setOnRefreshListener(this);

        rl_msg = (RelativeLayout) view.findViewById(R.id.msg_count_rl);
        rl_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the red dot as soon as the message screen is opened, without waiting for a
                // new broadcast.
                if (img_msg_point.isShown()) {
                    img_msg_point.setVisibility(View.GONE);
                }
                Intent intent = new Intent(context, MsgActivity.class);
                startActivity(intent);
            }
        });
        tv_msg = (TextView) view.findViewById(R.id.msg_count_tv);
        img_msg_point = (ImageView) view.findViewById(R.id.msg_img_point);
        //提示
        alert = new AlertView("提示", "当前仅开通北京地区", null, new String[]{"确定"}, null, context, AlertView.Style.Alert, this).setCancelable(true);
        appoint_addr = (TextView) view.findViewById(R.id.appoint_addr);

        search = (ImageView) view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索界面
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
            }
        });

        appoint_ll_title = (LinearLayout) view.findViewById(R.id.appoint_ll_title);
        appoint_ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an address needs a login. Request code 20000 matches the address branch
                // of onActivityResult.
                if (!app.getUserLoginStatus()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddrActivity.class);
                    startActivityForResult(intent, 20000);
                }
            }
        });

        activtyBtn = (Button) view.findViewById(R.id.appoint_activity);
        activtyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicEventActivity.class);
                startActivity(intent);
            }
        });

        lv = (ListView) view.findViewById(R.id.home_mylistview);
        //定位
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(this);

        //初始化定位参数
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        // Address lookup is enabled because onReceiveLocation shows the district, street and
        // number.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        headVP.startAutoScroll();
        //接口banner
        Map<String, String> param = new HashMap<>();
        // The banner request always sends userId "0", whether or not a user is logged in.
        param.put("userId", "0");
        StringRequest bannerRequest = new MyStringReqeust(Request.Method.POST, "http://app.example:8080/appProject/AppRotationImgAction/listRotationImg.html", new HomeBannerBean(), param, context, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(context, "Banner加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        // The studio list waits for a position. When logged in, the default-address reply either
        // calls request() or starts location; otherwise location starts at once.
        if(app.getUserLoginStatus()){
            //判断当前用户是否有默认的地址
            String userId = ((MyApplication) context.getApplication()).getUserId_2();
            Map<String, String> params = new HashMap<>();
            params.put("userId",userId);
            StringRequest stringRequest = new MyStringReqeust(Request.Method.POST, "http://app.example:8080/appProject/appMemberInfo/listOftenAddByUserId.html", new AddrsBean(), params, context, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    // If the address lookup fails, the code falls back to a location fix so the
                    // list can still load.
                    locationClient.start();
                    Toast.makeText(context, "请求默认地址加载失败", Toast.LENGTH_SHORT).show();
                }
            });
            requestQueue.add(stringRequest);
        }else{
            locationClient.start();
        }
        // Queued last; its reply goes to the HomeBannerBean subscriber, which may dismiss the
        // dialog before the list arrives.
        requestQueue.add(bannerRequest);
        return view;
    }

    /**
     * 初始化广告轮播
     */
    private void initPoster(List<HomeBannerBean.RotationImgEntity> rotationImgEntities) {
        // Sets up the pager adapter, cycling auto-scroll every 2000 ms, the dot updates on page
        // change and touch handling that pauses scrolling.
        final int count = rotationImgEntities.size();
        headVP.setAdapter(new HomeBannerAdapter(rotationImgEntities, context, requestQueue, rotationImgEntities.size()));
        // Starting far from zero leaves room to swipe left. With 4 images the start is 2000, and
        // 2000 % 4 = 0 keeps the dot index at 0.
        headVP.setCurrentItem(count * 500);//设置初始位置，乘以500以便可向两侧滑动
        headVP.setInterval(2000);
        headVP.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
        headVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All dots are reset to white, then the one at position % count turns orange.
                // Example: position 2005 with 4 images highlights dot 1.
                index = position;
                for (int i = 0; i < count; i++) {
                    points.get(i).setBackgroundResource(R.drawable.shape_banner_white);
                }
                points.get(position % count).setBackgroundResource(R.drawable.shape_banner_orange);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Down and move pause auto-scroll, up and cancel resume it. Returning false leaves the
        // pager to handle the swipe itself.
        headVP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        headVP.stopAutoScroll();//触摸时停止自动滚动
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        headVP.startAutoScroll();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        headVP.stopAutoScroll();
                        break;
                    }
                }
                return false;
            }
        });
    }

    private void initPoints(int count) {
        // Each dot is 30 by 10 pixels with horizontal margins of 8 and vertical margins of 15.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30, 10);
        lp.setMargins(8, 15, 8, 15);//y方向上位置不变
        // Removes the previous dots so a second banner reply does not add a duplicate row. The
        // caller supplies a fresh points list.
        if (mHome_ll_container.getChildCount() > 0) {
            mHome_ll_container.removeAllViews();
        }

        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(context);
            // Before any page change index is 0, so the first dot starts orange.
            if (i == index % count) {
                point.setBackgroundResource(R.drawable.shape_banner_orange);
            } else {
                point.setBackgroundResource(R.drawable.shape_banner_white);
            }
            point.setLayoutParams(lp);
            points.add(point);
            mHome_ll_container.addView(point);
        }
    }

    /**
     * 更新默认地址
     */
    @Subscribe
    public void onEventMainThread(AddrsBean addrsBean) {
        // Handles the default-address reply. Every outcome either calls request() directly or
        // starts location, which calls it on a fix.
        pd.dismiss();
        // Expects at least one status entry; the code treats status "0" as success.
        AddrsBean.StatusInfoEntity statusInfoEntity = addrsBean.getStatusInfo().get(0);
        String status = statusInfoEntity.getStatus();
        if("0".equals(status)){
            //请求数据成功
            List<AddrsBean.AddrInfoEntity> addrInfo = addrsBean.getAddrInfo();
            if(addrInfo==null||addrInfo.size()==0){
                locationClient.start();
            }else{
                boolean hasDefault = false;
                // Uses the first entry whose isDefault is "0". It takes that entry's address
                // label, lng and lat, then requests the list and stops looking.
                for (int i = 0; i < addrInfo.size(); i++) {
                    String isDefault = addrInfo.get(i).getIsDefault();
                    if("0".equals(isDefault)){
                        //表示是默认地址
                        AddrsBean.AddrInfoEntity addrInfoEntity = addrInfo.get(i);
                        String isDefaultS = addrInfoEntity.getIsDefault();
                        if("0".equals(isDefaultS)){
                            hasDefault = true;
                            addr = addrInfoEntity.getAddr();
                            appoint_addr.setText(addr);
                            lonStr = addrInfoEntity.getLng();
                            latStr = addrInfoEntity.getLat();//更新数据
                            request();
                            break;
                        }
                    }
                }
                // A list with no default entry falls back to a location fix, just as an empty list
                // or a failed status does.
                if(!hasDefault){
                    //表示没有设置默认地址
                    locationClient.start();
                }
            }
        }else{
            //请求数据失败
            locationClient.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 通过EventBus获取HomeBannerBean
     */
    @Subscribe
    public void onEventMainThread(HomeBannerBean bannerBean) {
        // Null or empty banner data hides the whole banner frame. Otherwise the frame is shown and
        // the dots and pager are rebuilt.
        pd.dismiss();
        List<HomeBannerBean.RotationImgEntity> rotationImg = bannerBean.getRotationImg();
        if (rotationImg == null || rotationImg.size() <= 0) {
            if (home_banner_fl.isShown()) {
                home_banner_fl.setVisibility(View.GONE);
            }
        } else {
            if (!home_banner_fl.isShown()) {
                home_banner_fl.setVisibility(View.VISIBLE);
            }
            headVP.startAutoScroll();
            // A fresh list is needed because initPoints only appends to points.
            points = new ArrayList<ImageView>();
            if (rotationImg != null && rotationImg.size() > 0) {
                int count = rotationImg.size();
                initPoints(count);
                initPoster(rotationImg);
            }
        }
    }

    /**
     * 此处处理联网获取约课数据信息的接口
     */
    @Subscribe
    public void onEventMainThread(HomeBean homeBean) {
        // Status "1" shows the server message and leaves the lists and page count as they are.
        pd.dismiss();
        List<HomeBean.InfoEntity> info = homeBean.getInfo();
        String status = info.get(0).getStatus();
        if ("1".equals(status)) {
            Toast.makeText(context, info.get(0).getMessage(), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (isFirst) {
                //计算总页数
                total = info.get(0).getTotal();
                // Rounds up. Example: total 65 gives 65 % 30 = 5, so maxPageNum = 65 / 30 + 1 = 3;
                // total 60 gives exactly 2.
                maxPageNum = total % PAGE_SIZE == 0 ? total / PAGE_SIZE : total / PAGE_SIZE + 1;
                studioInfo = homeBean.getStudioInfo();
                coachInfo = homeBean.getCoachInfo();
                adapter = new HomeAdapter(studioInfo, coachInfo, context);
                lv.setAdapter(adapter);
                scrollView.onRefreshComplete();
                isFirst = false;
            } else {
                if (isRefresh) {
                    // A refresh empties and refills the lists passed to the adapter; a load-more
                    // appends to them. Both then notify the adapter.
                    studioInfo.clear();
                    coachInfo.clear();
                    studioInfo.addAll(homeBean.getStudioInfo());
                    coachInfo.addAll(homeBean.getCoachInfo());
                } else {
                    studioInfo.addAll(homeBean.getStudioInfo());
                    coachInfo.addAll(homeBean.getCoachInfo());
                }
                adapter.notifyDataSetChanged();
                scrollView.onRefreshComplete();
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Goes back to page 1 in replace mode, so the reply clears the current lists.
        isNeedShowPd = false;//下拉刷新不显示Dialog
        isRefresh = true;
        pageNumber = 1;
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isNeedShowPd = false;//上拉加载不显示Dialog
        // Example: maxPageNum 3 and pageNumber 3 give 4 > 3, so after 500 ms a toast shows and the
        // footer closes without a request. With maxPageNum 0 this branch is always taken.
        if ((pageNumber + 1) > maxPageNum) {
            lv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "没有数据了", Toast.LENGTH_SHORT).show();
                    scrollView.onRefreshComplete();
                }
            }, 500);
        } else {
            // Increments before the request; the error listener decrements it again when isRefresh
            // is false.
            isRefresh = false;
            pageNumber++;
            request();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity context = this.context;
        // Both branches act only on RESULT_OK. Missing coordinate extras default to 0.
        if (resultCode == context.RESULT_OK) {
            if (requestCode == 10000) {
                //返回的是经度和纬度的数据
                lat = data.getDoubleExtra("lat", 0);
                lon = data.getDoubleExtra("lon", 0);
                latStr = lat + "";
                lonStr = lon + "";
                pageNumber = 1;
                // Resetting isFirst makes the next reply build a new adapter and recompute
                // maxPageNum.
                isFirst = true;
                isEditSearch = false;
                request();
            } else if (requestCode == 20000) {
                //返回的是地址 经度 纬度
                String addr = data.getStringExtra("addr");
                if (addr != null) {
                    appoint_addr.setText(addr);
                }
                // The address screen returns the longitude under "lng", not "lon". isRefresh is
                // set so the reply replaces the list from page 1.
                double lng = data.getDoubleExtra("lng", 0);
                double lat = data.getDoubleExtra("lat", 0);
                latStr = lat+"";
                lonStr = lng+"";
                pageNumber = 1;
                isRefresh = true;
                Toast.makeText(context, "更新地址:" + addr + "--lng:" + lng + "--lat:" + lat, Toast.LENGTH_SHORT).show();
                request();
            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A fix stores the coordinates, saves them with the city to LOCATION_SP, shows the address
        // and requests the list. It then stops the client, so later fixes do not request again.
        if (bdLocation != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            city = bdLocation.getCity();
            lonStr = longitude + "";
            latStr = latitude + "";
            Activity context = this.context;
            SharedPreferences sp = context.getSharedPreferences("LOCATION_SP", context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("SP_LAT", latitude + "");
            edit.putString("SP_LON", longitude + "");
            edit.putString("CITY", city);
            edit.commit();
            String district = bdLocation.getDistrict();
            String street = bdLocation.getStreet();
            String streetNumber = bdLocation.getStreetNumber();
            // The label is district, street and number concatenated with no separator.
            appoint_addr.setText(district + street + streetNumber);
            request();
            requestQueue.start();
            locationClient.stop();
        } else {
            Activity context = this.context;
            SharedPreferences sp = context.getSharedPreferences("LOCATION_SP", context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("SP_LAT", "0");
            edit.putString("SP_LON", "0");
            edit.putString("CITY", "无");
            edit.commit();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bus, the dialog, the receiver and the location client. headVP is nulled
        // only after its auto-scroll has been stopped.
        EventBus.getDefault().unregister(this);
        pd.dismiss();
        unregisterBroadcastReceiver();
        studioInfo = null;
        coachInfo = null;
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }

        headVP.stopAutoScroll();
        headVP = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-scroll resumes on the next touch release or on the next banner reply.
        headVP.stopAutoScroll();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only clicks coming from alert are checked, and position -1 returns at once.
        if (o == alert) {
            if (position == -1) {
                return;
            }
        }
    }

    //注册广播接收者的方法
    public void registerBroadcastReceiver() {
        // The receiver below checks the same action string.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("jieshouhoutaixiaoxi");
        context.registerReceiver(pushMsgReceicer, myIntentFilter);
    }

    //取消广播接收者的方法
    public void unregisterBroadcastReceiver() {
        context.unregisterReceiver(pushMsgReceicer);
    }

    /**
     * 接受后台推送消息的广播
     */
    public class PushMsgReceicer extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The REC_COUNT extra defaults to 0. Zero hides the red dot; any other count shows it
            // and runs the shake animation on the message area.
            final String action = intent.getAction();
            if ("jieshouhoutaixiaoxi".equals(action)) {
                int intExtra = intent.getIntExtra("REC_COUNT", 0);
                LogUtil.w("goh", "约课界面接收到后台推送消息的广播--intExtra:" + intExtra);
                if (intExtra == 0) {//代表没有消息了,隐藏小红点
                    if ( img_msg_point.isShown()) {
                        img_msg_point.setVisibility(View.GONE);
                    }
                } else {
                    if(!img_msg_point.isShown()){
                        img_msg_point.setVisibility(View.VISIBLE);
                    }
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_msg);
                    rl_msg.startAnimation(animation);
                }
            }
        }
    }
}
