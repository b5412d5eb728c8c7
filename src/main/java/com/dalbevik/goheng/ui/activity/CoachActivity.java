/*
 * Shows a coach's profile fetched by the id passed in the "COACH_ID" extra: name, rating, body
 * data, skills, honors, price, avatar and a looping poster banner. One POST returns a
 * CoachDetailBean through EventBus, and onEventMainThread fills every view and records the
 * promotion links and prices. Three radio buttons, kept mutually exclusive by hand, switch the
 * shown price between the full course price and a promotion's discounted price. That current price
 * goes to the order screen. The banner's auto-scroll is started and stopped around touches and
 * lifecycle callbacks.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.CoachDetailBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.adapter.CoachHeadPagerAdapter;
import com.dalbevik.goheng.ui.adapter.MyBaseAdapter;
import com.dalbevik.goheng.ui.adapter.ViewHolder;
import com.dalbevik.goheng.custom.MyGridView;
import com.dalbevik.goheng.custom.MyListView;
import com.dalbevik.goheng.ui.view.tag.SearchTipsGroupView;
import com.dalbevik.goheng.ui.view.viewpager.AutoScrollViewPager;
import com.dalbevik.goheng.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练详情页面
 */

public class CoachActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private ImageView mCoach_head;
    private TextView mCoach_nickname;
    private TextView mCoach_gender;
    private TextView mCoach_weight;
    private TextView mCoach_height;
    private TextView mCoach_work_years;
    private TextView mCoach_studio;
    private TextView mCoach_tv_price;
    private TextView mCoach_tv_old_price;
    private MyGridView mCoach_grid_ability;
    private MyListView mCoach_lv_honor;
    private TextView mCoach_tv_summary;
    private List<CoachDetailBean.AttachInfoEntity> attachInfo; //详情页面 附件
    /**
     * Taken from the first coach entry. onCheckedChanged reads it again to find the discount for
     * the tag that was picked.
     */
    private List<CoachDetailBean.CoachInfoEntity.PromotionInfoEntity> promotionInfo;
    /**
     * Only element 0 is ever read. The studio click and the radio handler read it too, so they
     * depend on the response having arrived.
     */
    private List<CoachDetailBean.CoachInfoEntity> coachInfo;
    private AutoScrollViewPager headVP;
    private String coachId;
    private RequestQueue requestQueue;
    private ProgressDialog pd = null;

    //教练评分
    private RatingBar ratingBar;
    private TextView coach_score;
    private TextView check_comments; //查看评价
    private String studioName;
    /**
     * Starts as the course price and becomes a truncated discounted price when a promotion radio
     * is checked. This value is passed to the order screen.
     */
    private int priceReal; //实际价格
    private LinearLayout ll_unattend;  //非优惠
    private LinearLayout ll_two; //优惠2
    private LinearLayout ll_three; //优惠3
    private RadioButton r1, r2, r3;
    /**
     * Lets onCheckedChanged uncheck the other two buttons when one is checked.
     */
    private List<RadioButton> listRadios = new ArrayList<>();
    private SearchTipsGroupView  coment_tag; //评论标签


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        setBaseBarVisiblity(View.GONE);

        //获取coachId
        coachId = getIntent().getStringExtra("COACH_ID");

        //加载界面
        bindViews();
        // Registered before the request is queued so the CoachDetailBean always has a subscriber.
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication) getApplication()).getmRequestQueue();
        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        pd.show();

        //请求数据
        Map<String, String> params = new HashMap<String, String>();
        params.put("coachId", coachId);
        StringRequest stringRequest = new MyStringReqeust(Request.Method.POST,
                "http://app.fitness.example:8080/appProject/appMemberCoach/getCoachDetailInfoByCoachId.html", new CoachDetailBean(), params, this);
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    /**
     * Indexed by promotion id: urls[0] holds promotion 2's link and urls[1] holds promotion 3's.
     * coach_detail2 opens urls[0] and coach_detail3 opens urls[1].
     */
    private String[] urls = new String[2];

    @Subscribe
    public void onEventMainThread(CoachDetailBean coachDetail) {
        pd.dismiss();

        coachInfo = coachDetail.getCoachInfo();
        // Assumes the response holds at least one coach entry.
        CoachDetailBean.CoachInfoEntity coachInfoEntity = coachInfo.get(0);
        promotionInfo = coachInfoEntity.getPromotionInfo();

        List<String> skillInfo = coachDetail.getSkillInfo();
        List<String> rewardInfo = coachDetail.getRewardInfo();
        List<CoachDetailBean.AttachInfoEntity> attachInfo = coachDetail.getAttachInfo();

        mCoach_nickname.setText(coachInfoEntity.getNickName());

        //设置评分
        ratingBar.setRating(coachInfoEntity.getCoachScore());
        coach_score.setText("" + coachInfoEntity.getCoachScore());

        // "0" shows the first label, and any other value, including null, shows the second.
        mCoach_gender.setText("0".equals(coachInfoEntity.getGender()) ? "男" : "女"); //性别
        mCoach_weight.setText(coachInfoEntity.getWeight() + "kg"); //体重
        mCoach_height.setText(coachInfoEntity.getHeight() + "cm"); //身高
        mCoach_work_years.setText(coachInfoEntity.getWorkAge() + "年"); //工作年限
        mCoach_studio.setText(coachInfoEntity.getStudioName()); //教练场馆


        // 擅长技能
        mCoach_grid_ability.setAdapter(new MyBaseAdapter<String>(skillInfo, this, R.layout.item_coach_grid) {
            @Override
            public void setData(ViewHolder holder, int position) {
                TextView textView = (TextView) holder.findViewById(R.id.coach_honor_tv);
                textView.setText(skillInfo.get(position));
            }
        });


        //设置优惠
        if (promotionInfo != null && promotionInfo.size() > 0) {
            ll_unattend.setVisibility(View.VISIBLE);
            mCoach_tv_old_price.setVisibility(View.VISIBLE);
            for (int i = 0; i < promotionInfo.size(); i++) {
                CoachDetailBean.CoachInfoEntity.PromotionInfoEntity promotionInfoEntity = promotionInfo.get(i);
                if (2 == promotionInfoEntity.getPromotionId()) {
                    urls[0] = promotionInfoEntity.getUrl();
                    ll_two.setVisibility(View.VISIBLE);
                } else if (3 == promotionInfoEntity.getPromotionId()) {
                    urls[1] = promotionInfoEntity.getUrl();
                    ll_three.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mCoach_tv_old_price.setVisibility(View.GONE);
        }
        // 教练荣誉
        mCoach_lv_honor.setAdapter(new MyBaseAdapter<String>(rewardInfo, this, R.layout.item_coach_lv) {
            @Override
            public void setData(ViewHolder holder, int position) {
                TextView textView = (TextView) holder.findViewById(R.id.coach_lv_position);
                // Rows are numbered from 1, so position 0 shows "1. ".
                textView.setText((position + 1) + ". ");
                TextView textView2 = (TextView) holder.findViewById(R.id.coach_lv_honor);
                textView2.setText(rewardInfo.get(position));
            }
        });

        //课程简介tv_summary
        mCoach_tv_summary.setText(coachInfo.get(0).getIntroduce());
        // Both labels start at the course price, and the old-price label is struck through by
        // bindViews. A price of 200 shows "¥200/课时" in both.
        priceReal = coachInfo.get(0).getCoursePrice();
        mCoach_tv_price.setText("¥" + priceReal + "/课时");
        mCoach_tv_old_price.setText("原价：¥" + priceReal + "/课时");


        //头像显示
        ImageLoader imageLoader = new ImageLoader(requestQueue, MyImageCache.getMyImageCache());
        // The register_head image shows while loading and err shows if the download fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(mCoach_head,
                R.mipmap.register_head, R.mipmap.err);
        String url = "http://app.fitness.example:8080/appProject/" + coachInfo.get(0).getImgpath();
        // The path from the response is appended to the server base, and the decoded image is
        // capped at 250 by 250.
        imageLoader.get(url, listener, 250, 250);

        //广告banner 循环轮滚
        LogUtil.i("ee", "返回banner数据");
        // Auto-scroll starts here, before initPoster sets the adapter.
        headVP.startAutoScroll();
        initPoster(attachInfo);
    }

    private void bindViews() {
        headVP = (AutoScrollViewPager) findViewById(R.id.ad_viewPage);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        coach_score = (TextView) findViewById(R.id.coach_score);
        check_comments = (TextView) findViewById(R.id.check_comments);

        mCoach_head = (ImageView) findViewById(R.id.coach_head);
        mCoach_nickname = (TextView) findViewById(R.id.coach_nickname);
        mCoach_gender = (TextView) findViewById(R.id.coach_gender);
        mCoach_weight = (TextView) findViewById(R.id.coach_weight);
        mCoach_height = (TextView) findViewById(R.id.coach_height);
        mCoach_work_years = (TextView) findViewById(R.id.coach_work_years);
        mCoach_studio = (TextView) findViewById(R.id.coach_studio);


        mCoach_grid_ability = (MyGridView) findViewById(R.id.coach_grid_ability);
        mCoach_grid_ability.setFocusable(false);
        mCoach_lv_honor = (MyListView) findViewById(R.id.coach_lv_honor);
        mCoach_lv_honor.setFocusable(false);

        mCoach_tv_summary = (TextView) findViewById(R.id.coach_tv_summary);
        mCoach_tv_price = (TextView) findViewById(R.id.coach_price);
        mCoach_tv_old_price = (TextView) findViewById(R.id.coach_old_price);
        // setFlags replaces every paint flag with strike-through alone.
        mCoach_tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //优惠
        ll_unattend = (LinearLayout) findViewById(R.id.coach_ll_unattend);
        ll_two = (LinearLayout) findViewById(R.id.coach_ll_two);
        ll_three = (LinearLayout) findViewById(R.id.coach_ll_three);
        r1 = (RadioButton) findViewById(R.id.coach_r1);
        r2 = (RadioButton) findViewById(R.id.coach_r2);
        r3 = (RadioButton) findViewById(R.id.coach_r3);
        listRadios.add(r1);
        listRadios.add(r2);
        listRadios.add(r3);
        r1.setOnCheckedChangeListener(this);
        r2.setOnCheckedChangeListener(this);
        r3.setOnCheckedChangeListener(this);

    }

    /**
     * 快速下订
     *
     * @param v
     */
    public void coachClick(View v) {
        switch (v.getId()) {
            case R.id.check_comments:
                //查看更多评分
                Intent intCheet = new Intent(CoachActivity.this, CommentsActivity.class);
                intCheet.putExtra("coachId", coachId);
                startActivity(intCheet);
                break;

            case R.id.coach_back:
                LogUtil.w("liu","coach_back");
                ActivityManager.close(getClass().getSimpleName());
                break;

            case R.id.coach_studio:
                //指向该教练所属场馆
                int studioId = coachInfo.get(0).getStudioId();
                if(studioId > 0){
                    Intent intent1 = new Intent(CoachActivity.this, StudioActivity.class);
                    intent1.putExtra("STUDIO_ID",""+studioId);
                    startActivity(intent1);
                }else {
                    Toast.makeText(this,"教练场馆错误",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.coach_detail2:
                Intent intent2 = new Intent(CoachActivity.this, GloabalWebActivity.class);
                // Holds null if the response had no promotion with id 2.
                intent2.putExtra("url", urls[0]);
                startActivity(intent2);
                break;

            case R.id.coach_detail3:
                Intent intent3 = new Intent(CoachActivity.this, GloabalWebActivity.class);
                intent3.putExtra("url", urls[1]);
                startActivity(intent3);
                break;

            case R.id.coach_order: //下订单 判断是否登录
                // This event is logged before the login check, so taps from logged-out users are
                // counted too.
                MobclickAgent.onEvent(this,"takeOrder");
                if (((MyApplication) getApplication()).getUserLoginStatus()) {
                    // With an empty price label the click does nothing.
                    if (TextUtils.isEmpty(mCoach_tv_price.getText().toString())) {
                        break;
                    }
                    // Sends the currently selected price, which may already be discounted. A zero
                    // or negative price only shows a toast.
                    if(priceReal>0){
                        HashMap<String, String> map = new HashMap<>();

                        map.put("coachId", coachId);
                        map.put("priceReal", "" + priceReal);
                        MobclickAgent.onEvent(this, "takeOrderNormal",map);
                        Intent takeOrIntent = new Intent(CoachActivity.this, TakeOrderActivity.class);
                        takeOrIntent.putExtra("COACH_ID", coachId);
                        takeOrIntent.putExtra("COACH_PRICE", priceReal);
                        startActivity(takeOrIntent);
                    }else{
                        Toast.makeText(this,"课时计费错误",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent goLogin = new Intent(CoachActivity.this, LoginActivity.class);
                    startActivity(goLogin);
                }
                break;

            default:
                break;
        }

    }

    private void initPoster(List<CoachDetailBean.AttachInfoEntity> attachInfo) {
        // Returns the banner to its starting state each time a response arrives.
        int count = attachInfo.size();
        headVP.setAdapter(new CoachHeadPagerAdapter(attachInfo, this, requestQueue, attachInfo.size()));
        // The starting item is a multiple of the attachment count, for example 1500 for 3
        // attachments, far from position 0.
        headVP.setCurrentItem(count * 500);
        // Pages advance every 2000 ms.
        headVP.setInterval(2000);//设置滚动周期
        headVP.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
        // 按下时暂停轮播，抬起或移动时恢复
        headVP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Pressing or dragging pauses the carousel, and lifting or cancelling the touch
                // resumes it.
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        headVP.stopAutoScroll();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        headVP.startAutoScroll();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        headVP.stopAutoScroll();
                        break;
                    default:
                        break;

                }

                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the carousel's timer along with the activity.
        headVP.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes scrolling each time the screen returns to the foreground. It is paired with the
        // stop in onStop.
        headVP.startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        headVP.stopAutoScroll();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so the setChecked(false) calls below re-enter this method
        // and return at once.
        if (isChecked) {
            for (int i = 0; i < listRadios.size(); i++) {
                RadioButton radioButton = listRadios.get(i);
                if (buttonView == radioButton) {
                    // Tag "1" restores the full course price. Other tags are compared with each
                    // promotion's id as text.
                    if ("1".equals(buttonView.getTag())) {
                        priceReal = coachInfo.get(0).getCoursePrice();
                        mCoach_tv_price.setText("¥" + priceReal + "/课时");
                    } else {
                        //如果选中的是2,就把2对应的promotionInfo的折扣取出来,如果3就取3的
                        for (int p = 0; p < promotionInfo.size(); p++) {
                            final CoachDetailBean.CoachInfoEntity.PromotionInfoEntity promotionInfoEntity = promotionInfo.get(p);
                            if (buttonView.getTag().equals(promotionInfoEntity.getPromotionId() + "")) {
                                // The discount multiplies the course price and the result is
                                // truncated. Discount 0.85 on a price of 99 gives 84.15, which
                                // becomes 84.
                                priceReal = (int) (promotionInfo.get(p).getDiscount() * coachInfo.get(0).getCoursePrice());
                                mCoach_tv_price.setText("¥" + priceReal + "/课时");
                            }
                        }
                    }
                } else {
                    // Unchecks every other button in listRadios so that only one stays checked.
                    radioButton.setChecked(false);
                }

            }
        }
    }
}
