/*
 * Shows the details of one group class at a studio and starts its purchase. onCreate reads the
 * display mode and the studio and class ids from the launching intent and sets which parts are
 * visible. It then posts a lookup with those ids and the member id through the shared Volley
 * queue. The reply arrives on the default EventBus as a GroupDetailBean2 and fills the views from
 * its first studio entry. When a logged-in user taps buy and the price is not "0", a confirmation
 * alert appears, and its click opens PayDetailActivity with values from the loaded entry and the
 * views. Users who are not logged in are sent to LoginActivity.
 */
package com.dalbevik.goheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.common.Constant;
import com.dalbevik.goheng.model.bean.GroupDetailBean2;
import com.dalbevik.goheng.request.MyStringReqeust;
import com.dalbevik.goheng.ui.view.alertview.AlertView;
import com.dalbevik.goheng.ui.view.alertview.OnItemClickListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义 ：团课
 */
public class GroupClassDetailActivity extends BaseActivity implements OnItemClickListener{

    /**
     * Indexed by day number minus one, so 1 maps to the first entry and 7 to the last.
     */
    private String [] weekDaysName = { "周一", "周二", "周三",
            "周四", "周五", "周六", "周日" };

    private int mode;
    private int studioId;
    private int leagueId;
    private Button cardDetail_buy;
    private RelativeLayout cardDetail_groupCard;
    private android.widget.RelativeLayout cardDetail_group_rl_price;
    private android.widget.TextView cardDetail_group_price;
    private TextView cardDetail_group_count1;
    private TextView cardDetail_group_member;
    private TextView group_desc;

    private TextView cardDetail_from_to;
    private TextView cardDetail_week;
    private TextView cardDetail_time_work;
    private TextView cardDetail_time_rest;
    private TextView cardDetail_class_count;
    private RelativeLayout cardDetail_bottom_btn;

    private TextView group_site;
    private TextView group_name;
    private TextView group_studio;
    private ProgressDialog pd = null;
    private RequestQueue requestQueue;
    private String memberId;

    private AlertView alert;
    /**
     * Set by setText from the loaded reply; onItemClick reads the coupon flag and total price from
     * it.
     */
    private GroupDetailBean2.StudioInfoEntity studioInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_class_detail);
        setBaseBarContentVisiblity(1,1,0);

        Intent intent = getIntent();
        // Each value falls back to its own negative default when the extra is absent. showWhat
        // compares mode with Constant.CARD_DETAIL_MODE_DISPLAY.
        mode = intent.getIntExtra("CARD_DETAIL_MODE", -3000);
        studioId = intent.getIntExtra("GROUP_STUDIO_ID",-1000);
        leagueId = intent.getIntExtra("GROUP_LEAGUE_ID",-2000);
        bindViews();
        showWhat(mode);
        EventBus.getDefault().register(this);
        requestQueue = ((MyApplication)getApplication()).getmRequestQueue();

        pd = new ProgressDialog(this);
        pd.setMessage("正在加载中……");
        pd.show();

        // memberId must be assigned before the request below is built, because getParams_2 reads
        // this field.
        memberId = ((MyApplication)getApplication()).getMemberId();

        MyApplication myApplication = (MyApplication) getApplication();

                StringRequest stringRequest = new MyStringReqeust(Request.Method.POST
                        , "http://app.fitclub.example:8080/fitProject/appLeague/getLeagueClassByStudioIdAndCardInfoId.html", new GroupDetailBean2(),getParams_2(),this);
                requestQueue.add(stringRequest);
        requestQueue.start();

    }

    /**
     * Ids become strings by concatenation, so studioId 12 becomes "12"; memberId is put in as read
     * from the application.
     */
    public Map<String,String> getParams_2(){
        Map<String,String> params = new HashMap<>();
        params.put("studioId",studioId+"");
        params.put("leagueId",leagueId+"");
        params.put("memberId",memberId);
        return params;
    }

    /**
     * An empty studio list shows a failure toast and leaves the buy button unclickable. Otherwise
     * the button is enabled and the first entry fills the views.
     */
    @Subscribe
    public void onEventMainThread(GroupDetailBean2 groupDetail){
        pd.dismiss();
        if(groupDetail.getStudioInfo().size()<=0){
            Toast.makeText(this,"查询失败",Toast.LENGTH_SHORT).show();
            cardDetail_buy.setClickable(false);
        }else{
            cardDetail_buy.setClickable(true);
            setText(groupDetail);
        }
    }

    /**
     * The group card is looked up first so that findGroup can search for its child views inside
     * that card.
     */
    private void bindViews() {
        cardDetail_buy = (Button) findViewById(R.id.cardDetail_buy);
        cardDetail_groupCard = (RelativeLayout) findViewById(R.id.cardDetail_groupCard);
        findGroup(cardDetail_groupCard);
        cardDetail_group_rl_price = (RelativeLayout) findViewById(R.id.cardDetail_group_rl_price);
        cardDetail_group_price = (TextView) findViewById(R.id.cardDetail_group_price);
        cardDetail_group_count1 = (TextView) findViewById(R.id.cardDetail_group_count1);
        cardDetail_group_member = (TextView) findViewById(R.id.cardDetail_group_member);
        group_desc = (TextView) findViewById(R.id.group_desc);
        cardDetail_from_to = (TextView) findViewById(R.id.cardDetail_from_to);
        cardDetail_week = (TextView) findViewById(R.id.cardDetail_week);
        cardDetail_time_work = (TextView) findViewById(R.id.cardDetail_time_work);
        cardDetail_time_rest = (TextView) findViewById(R.id.cardDetail_time_rest);
        cardDetail_class_count = (TextView) findViewById(R.id.cardDetail_class_count);
        cardDetail_bottom_btn = (RelativeLayout) findViewById(R.id.cardDetail_bottom_btn);
    }

    /**
     * Display mode hides both the price row and the bottom button. Any other mode only shows the
     * bottom button and leaves the price row as the layout sets it.
     */
    private void showWhat(int mode) {
        // 3000：仅查看，隐藏价格和购买按钮
        if(mode==Constant.CARD_DETAIL_MODE_DISPLAY){
            cardDetail_group_rl_price.setVisibility(View.GONE);
            cardDetail_bottom_btn.setVisibility(View.GONE);
        }else{
            cardDetail_bottom_btn.setVisibility(View.VISIBLE);
        }
    }

    private void findGroup(RelativeLayout cardDetail_groupCard) {
        group_site = (TextView) cardDetail_groupCard.findViewById(R.id.group_site_tv);
        group_name = (TextView) cardDetail_groupCard.findViewById(R.id.group_name_tv);
        group_studio = (TextView) cardDetail_groupCard.findViewById(R.id.group_studio_tv);
    }

    /**
     * Only the first studio entry is used. The studio name is set and then hidden, yet its text is
     * still passed on to the payment screen. The hour count is shown twice: once with the
     * class-hour suffix and once as a bare number.
     */
    private void setText(GroupDetailBean2 groupDetail){
        studioInfoEntity = ((GroupDetailBean2.StudioInfoEntity)groupDetail.getStudioInfo().get(0));
        group_site.setText(studioInfoEntity.getStudioAddr());
        group_name.setText(studioInfoEntity.getLeangueName());
        group_studio.setText(studioInfoEntity.getStudioName());
        group_studio.setVisibility(View.GONE);
        cardDetail_group_count1.setText(studioInfoEntity.getHour()+"课时");
        cardDetail_group_price.setText(studioInfoEntity.getTotalPrice()+"");
        group_desc.setText(studioInfoEntity.getLeagueDesc());
        cardDetail_group_member.setText(studioInfoEntity.getMaxMan()+"");
        cardDetail_from_to.setText(studioInfoEntity.getDateTime());
        cardDetail_week.setText(getWeekFromInt(studioInfoEntity.getWeekSpan()));
        cardDetail_time_work.setText(studioInfoEntity.getWorkTimeSpan());
        cardDetail_time_rest.setText(studioInfoEntity.getRestTimeSpan());
        cardDetail_class_count.setText(studioInfoEntity.getHour()+"");
    }
    /**
     * The check compares the displayed price text, so a loaded total price of 0 makes the button
     * unclickable instead of opening the alert. The alert gets this activity as its listener, so
     * its button clicks come back to onItemClick.
     */
    public void groupDetailClick(View v){
        if(((MyApplication) getApplication()).getUserLoginStatus()){

            if("0".equals(cardDetail_group_price.getText().toString())
                    ||"0".equals(cardDetail_group_count1.getText().toString())
                   ){
                cardDetail_buy.setClickable(false);
            }else{


            alert = new AlertView("提示", "如未达到最低开课人数,课时费自动退回您的账户中", null,
                    new String[]{ "确定" },
                    null, this,AlertView.Style.Alert, this).setCancelable(true);


                alert.show();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * 返回星期
     */
    public String getWeekFromInt(String date) {
        // Turns a comma list of day numbers into day names joined by a full-width comma, with none
        // after the last; "1,3,5" becomes the first, third and fifth names. Each entry must parse
        // as an integer from 1 to 7, or parseInt or the array index throws.
        StringBuffer week = new StringBuffer();
            String[] split = date.split(",");
            for (int i = 0; i < split.length;i++) {
                int w = Integer.parseInt(split[i]);
                if(i==split.length-1){
                    week.append(weekDaysName[w - 1]);
                }else{
                    week.append(weekDaysName[w - 1] + "，");
                }
            }
        return week.toString();
    }
    @Override
    public void onItemClick(Object o, int position) {
        // Only clicks from this alert are handled, and position -1 is ignored; any other position
        // opens the payment screen.
        if (o == alert) {
            if (position != -1) {
                Intent payIntent = new Intent(this, PayDetailActivity.class);
                payIntent.putExtra("PAY_FOR_TYPE", Constant.PAY_BUY_GROUP);
                payIntent.putExtra("PAY_STUDIO_ID", studioId+"");
                payIntent.putExtra("PAY_GROUP_ID", leagueId+"");
                // The coupon flag and the price come from the loaded entry, while the studio name,
                // address and class name are read back from the views that setText filled.
                String isVip = studioInfoEntity.getIsLeagueCoupon();
                payIntent.putExtra("PAY_IS_VIP",isVip);
                payIntent.putExtra("PAY_STUDIO_NAME", group_studio.getText().toString());
                payIntent.putExtra("PAY_STUDIO_ADDR", group_site.getText().toString());
                payIntent.putExtra("PAY_GROUP_NAME", group_name.getText().toString());
                payIntent.putExtra("PAY_GROUP_PRICE", studioInfoEntity.getTotalPrice());
                startActivity(payIntent);
            }
        }
    }
}
