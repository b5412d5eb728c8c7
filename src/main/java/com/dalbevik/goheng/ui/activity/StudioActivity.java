/*
 * Shows the details of one studio whose id arrives as the STUDIO_ID extra. onCreate posts that id,
 * and the StudioBean subscriber fills in the name, hours, address, phone and introduction, the
 * course timetable, facility icons, coach list and an auto-scrolling poster banner, hiding
 * sections that have no data. The banner and its indicator dots share the index field and the
 * points list. onResume, onStop and onDestroy start and stop the auto scroll around the activity
 * lifecycle. Tapping the phone row opens an AlertView whose answer comes back through onItemClick,
 * which opens the dialer with the stored number. The map row passes the parsed coordinates to
 * MapActivity.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.RequestQueue;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.MapActivity;
import com.dalbevik.goheng.model.bean.StudioBean;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.StudioExpandAdapter;
import com.dalbevik.goheng.ui.adapter.StudioHeadPagerAdapter;
import com.dalbevik.goheng.ui.adapter.StudioRecycleIconAdapter;
import com.dalbevik.goheng.ui.adapter.StudioRecyclerAdapter;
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
 * 场馆详情页
 *
 */
public class StudioActivity extends BaseActivity implements OnItemClickListener {

    private ExpandableListView expand_lv;
    private ExpandableListAdapter expandAdapter;

    private RecyclerView recycleView;//教练的
    private StudioRecyclerAdapter studioRecyclerAdapter;

    private RecyclerView recycleIcon;//图标的
    private StudioRecycleIconAdapter studioRecyclerIconAdapter;

    private RequestQueue requestQueue;//这里放置我们的请求对列

    private AutoScrollViewPager studioVP;
    private TextView studioName, opentime, address, dial, introduce;
    /**
     * Id from the launching intent, sent as the only request parameter.
     */
    private String studioId;
    private RelativeLayout rl_studioDesc, rl_groupDesc, rl_coachUnder;
    private LinearLayout ll_studioDesc;
    private FrameLayout fl_coachUnder;
    /**
     * Number read from the phone text when the dialog opens. onItemClick later builds the tel: URI
     * from it.
     */
    private String tel;
    private AlertView alterDialog;
    /**
     * Raw position of the last selected banner page. initPoints uses index % count to choose which
     * dot starts highlighted.
     */
    private int index = 0;
    private LinearLayout mHome_ll_container;
    /**
     * One indicator dot per poster, in banner order, filled by initPoints.
     */
    private List<ImageView> points = null;
    /**
     * Coordinates for the map screen. They stay -0.0 until a response with studio data has been
     * parsed.
     */
    private double lat = -0.0d;
    private double lon = -0.0d;
    private ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio);
        setBaseBarVisiblity(View.GONE);
        bindViews();
        studioId = getIntent().getStringExtra("STUDIO_ID");
        MyApplication myapp = (MyApplication) getApplication();

        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();//获取请求对列

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        pd.show();

        Map<String, String> params = new HashMap<>();
        params.put("studioId", studioId);

        // The parsed response is handled by the StudioBean subscriber below.
        MyStringReqeust request = new MyStringReqeust(com.android.volley.Request.Method.POST, "http://app.fitness.example:8080/appProject/appMemberStudio/getStudioInfoAndLeagueCourseByStudioId.html", new StudioBean(), params, this);
        requestQueue.add(request);
        requestQueue.start();

        expand_lv.setGroupIndicator(null);//去掉箭头


    }


    @Subscribe
    public void onEventMainThread(StudioBean bean) {
        pd.dismiss();
        List<StudioBean.StudioInfoEntity> studioInfo = bean.getStudioInfo();
        if (studioInfo == null || studioInfo.isEmpty()) {
            return;
        }
        List<StudioBean.FacilityInfoEntity> facilityInfo = bean.getFacilityInfo();
        List<StudioBean.LeagueTimeInfoEntity> leagueTimeInfo = bean.getLeagueTimeInfo();
        List<StudioBean.CoachInfoEntity> coachInfo = bean.getCoachInfo();
        List<StudioBean.AttachInfoEntity> attachInfo = bean.getAttachInfo();

        //如果没有设施信息就把io隐藏
        if (facilityInfo == null || facilityInfo.size() <= 0) {
            recycleIcon.setVisibility(View.GONE);
        }

        //如果没有场馆介绍就把io隐藏
        if (studioInfo.get(0).getStudioIntroduce() == null || studioInfo.get(0).getStudioIntroduce().length() <= 0) {
            rl_studioDesc.setVisibility(View.GONE);
            ll_studioDesc.setVisibility(View.GONE);
        }

        //如果团课说明没有信息就把io隐藏
        if (leagueTimeInfo == null || leagueTimeInfo.size() <= 0) {
            rl_groupDesc.setVisibility(View.GONE);
        }

        //如果教练信息没有信息就把io隐藏
        if (coachInfo == null || coachInfo.size() <= 0) {
            rl_coachUnder.setVisibility(View.GONE);
            fl_coachUnder.setVisibility(View.GONE);
        }

        //场馆名/simpli_name
        studioName.setText(studioInfo.get(0).getStudioName());

        //开放时间/open_time
        opentime.setText(studioInfo.get(0).getStudioOpentime());

        //地址/address
        address.setText(studioInfo.get(0).getStudioAddr());

        //电话/tel
        dial.setText(studioInfo.get(0).getStudioTel());

        //场馆介绍
        introduce.setText(studioInfo.get(0).getStudioIntroduce());
        // Parsed here so that studioClick can forward them to the map; a text value "30.5" becomes
        // 30.5.
        lat = Double.parseDouble(studioInfo.get(0).getLat());
        lon = Double.parseDouble(studioInfo.get(0).getLon());

        //场馆可上次课程时间表/listLeagueTimeInfo
        expandAdapter = new StudioExpandAdapter(this, bean);
        expand_lv.setAdapter(expandAdapter);

        expand_lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) { // 折叠其它 得以看到子条目
                // Keeps at most one group open. With groups 0 to 2, opening group 1 collapses
                // groups 0 and 2.
                for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expand_lv.collapseGroup(i);
                    }
                }
            }
        });

        //icon/facilityInfo
        LinearLayoutManager iconLayoutManager = new LinearLayoutManager(this);
        iconLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平列表风格
        recycleIcon.setLayoutManager(iconLayoutManager); // 设置样式
        studioRecyclerIconAdapter = new StudioRecycleIconAdapter(this, facilityInfo);
        recycleIcon.setAdapter(studioRecyclerIconAdapter);//这里的步骤也是先声明对象然后将其设置上去

        //设置banner
        LogUtil.i("ee", "返回banner数据");
        // Auto scroll is started even without posters. The pager adapter and the dots are set up
        // only when attachInfo has entries.
        studioVP.startAutoScroll();
        // A new dot list for this response. initPoints fills it, and the page listener indexes it
        // by position % count.
        points = new ArrayList<>();
        if (attachInfo !=null && attachInfo.size() > 0) {
            int count = attachInfo.size();
            initPoints(count);
            initPoster(attachInfo);
        }

        //教练/coachInfo
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平列表风格
        recycleView.setLayoutManager(linearLayoutManager);
        studioRecyclerAdapter = new StudioRecyclerAdapter(this, coachInfo, requestQueue);
        // position indexes coachInfo, the same list given to the adapter. The coach id is sent as
        // a string together with the first studio's name.
        studioRecyclerAdapter.setOnItemClickLitener(new StudioRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(StudioActivity.this, CoachActivity.class);
                LogUtil.w("gh", coachInfo.get(position).getCoachId() + "--coachId");
                intent.putExtra("COACH_ID", coachInfo.get(position).getCoachId() + "");
                intent.putExtra("COACH_SDUDIO_NAME", studioInfo.get(0).getStudioName());
                startActivity(intent);
            }
        });
        recycleView.setAdapter(studioRecyclerAdapter);
    }

    private void bindViews() {
        ll_studioDesc = (LinearLayout) findViewById(R.id.ll_studioDesc);
        rl_studioDesc = (RelativeLayout) findViewById(R.id.rl_studioDesc);
        rl_groupDesc = (RelativeLayout) findViewById(R.id.rl_groupDesc);
        rl_coachUnder = (RelativeLayout) findViewById(R.id.rl_coachUnder);
        fl_coachUnder = (FrameLayout) findViewById(R.id.fl_coachUnder);
        studioVP = (AutoScrollViewPager) findViewById(R.id.studioVp);
        mHome_ll_container = (LinearLayout) findViewById(R.id.ll_dian);
        studioName = (TextView) findViewById(R.id.studio_name);
        opentime = (TextView) findViewById(R.id.studio_opentime);
        address = (TextView) findViewById(R.id.studio_address);
        dial = (TextView) findViewById(R.id.studio_dial);
        introduce = (TextView) findViewById(R.id.studio_introduce);
        expand_lv = (ExpandableListView) findViewById(R.id.studio_expandlv);
        expand_lv.setFocusable(false);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleIcon = (RecyclerView) findViewById(R.id.recycleIcon);
    }

    public void studioClick(View view) {
        switch (view.getId()) {
            case R.id.studio_back:
                ActivityManager.close(this.getClass().getSimpleName());
                break;
            case R.id.studio_rl_map:
                // The map opens only when the name text does not equal the placeholder "无".
                if (!"无".equals(studioName.getText())) {
                    Intent intent = new Intent(this, MapActivity.class);
                    intent.putExtra("LAT", lat);
                    intent.putExtra("LON", lon);
                    startActivity(intent);
                }
                break;
            case R.id.studio_rl_dail:
                tel = dial.getText().toString();
                // An empty number only shows a toast. Otherwise the number stays in tel for
                // onItemClick, and the dialog shows it with a single confirm button.
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "电话有误", Toast.LENGTH_SHORT).show();
                } else {
                    // 最后一个参数是当前Activity实现的OnItemClickListener
                    alterDialog = new AlertView("联系场馆", tel, "取消", null,
                            new String[]{"确定"}, this, AlertView.Style.Alert, this)
                            .setCancelable(true);
                    alterDialog.show();
                }
                break;
        }
    }

    /**
     * 初始化指示点
     */
    private void initPoints(int count) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
        lp.setMargins(8, 15, 8, 15);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(this);
            if (i == index % count) {
                point.setBackgroundResource(R.mipmap.vp1);
            } else {
                point.setBackgroundResource(R.mipmap.vp2);
            }
            point.setLayoutParams(lp);
            points.add(point);
            mHome_ll_container.addView(point);
        }

    }

    /**
     * 初始化海报数据
     *
     * @param poster
     */
    private void initPoster(List<StudioBean.AttachInfoEntity> poster) {
        final int count = poster.size();
        studioVP.setAdapter(new StudioHeadPagerAdapter(poster, this, requestQueue, poster.size()));
        // Starts at count * 500 so that position % count still points at the first poster. With 4
        // posters the pager starts at 2000, and 2000 % 4 = 0.
        studioVP.setCurrentItem(count * 500);
        studioVP.setInterval(2000L);
        studioVP.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);

        studioVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then lights position % count. Page 2005 with 4 posters lights
                // dot 1. index keeps the raw position.
                index = position;
                for (int i = 0; i < count; i++) {
                    points.get(i).setBackgroundResource(R.mipmap.vp2);
                }
                points.get(position % count).setBackgroundResource(R.mipmap.vp1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        studioVP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pauses auto scroll while a finger is down or moving, and resumes it on release
                // or cancel. Returning false leaves the touch to the pager, so manual swiping
                // still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下
                        studioVP.stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP://手指松开
                        studioVP.startAutoScroll();
                        break;
                    case MotionEvent.ACTION_MOVE://手指移动
                        studioVP.stopAutoScroll();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scrolling is stopped before the reference is dropped.
        studioVP.stopAutoScroll();
        studioVP = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onStop so that the banner scrolls while the screen is in the foreground.
        studioVP.startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        studioVP.stopAutoScroll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open phone dialog instead of leaving the screen. Any other key press, or
        // Back with no dialog showing, takes the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && alterDialog != null && alterDialog.isShowing()) {
            alterDialog.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Any position other than -1 opens the dial pad with tel filled in. ACTION_DIAL does not
        // place the call itself. Position -1 only dismisses the dialog.
        if (position != -1) {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            alterDialog.dismiss();
        }

    }
}
