/*
 * Shows a body-fat report built from the intent: the result list is split into a not-met group and
 * a met group, and each group gets its own expandable list and a count. The score and the
 * logged-in user's phone number, gender icon and avatar sit beside them. onCreate does all the
 * work in one pass. showList only wires one list and makes it keep a single group open at a time.
 */
package com.dalbevik.goheng.ui.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.ReportBean;
import com.dalbevik.goheng.request.MyImageCache;
import com.dalbevik.goheng.ui.adapter.ReportExAdapter;

import java.util.ArrayList;

import application.MyApplication;

/**
 * 体脂分析报告：QNFragment 传来的得分（"scroe"）和各项结果（"data"），分为不达标、达标两组，
 * 用户（手机号、性别、头像）取自旧版登录。
 */
public class ReportBleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_ble);
        setBaseBarContentVisiblity(1, 0, 0);
        MyApplication app = (MyApplication) getApplication();
        ArrayList<ReportBean> unstandard = new ArrayList<>(), standard = new ArrayList<>();
        // A bean goes to the met list only when its result is exactly "达标" or "标准". Any other text
        // counts as not met, and so does null, because equals is called on the literal.
        for (ReportBean bean : getIntent().<ReportBean>getParcelableArrayListExtra("data")) {
            ("达标".equals(bean.getResult()) || "标准".equals(bean.getResult()) ? standard : unstandard).add(bean);
        }
        ((TextView) findViewById(R.id.report_name)).setText(app.getUserPhoneNum());
        ((ImageView) findViewById(R.id.report_gender)).setImageResource("男".equals(app.getUserGender()) ? R.drawable.p_man_true : R.drawable.p_girl_true);
        ((TextView) findViewById(R.id.score)).setText("" + getIntent().getDoubleExtra("scroe", 0));
        ((TextView) findViewById(R.id.itemU)).setText("" + unstandard.size());
        ((TextView) findViewById(R.id.itemS)).setText("" + standard.size());
        showList((ExpandableListView) findViewById(R.id.evU), unstandard);
        showList((ExpandableListView) findViewById(R.id.evS), standard);
        // The avatar loads through Volley's ImageLoader with the shared cache, showing
        // register_head while loading and err if the load fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener((ImageView) findViewById(R.id.uesrImg), R.mipmap.register_head, R.mipmap.err);
        new ImageLoader(app.getmRequestQueue(), MyImageCache.getMyImageCache()).get("http://app.scaleservice.example:8080/scaleProject/" + app.getHeadUrl(), listener);
    }

    /** 一组结果，展开一项时收起其余各项 */
    private void showList(final ExpandableListView list, ArrayList<ReportBean> beans) {
        list.setGroupIndicator(null);
        list.setFocusable(false);
        list.setAdapter(new ReportExAdapter(beans, this));
        list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group on expand keeps at most one group open. For
                // example, with four groups, expanding group 2 collapses groups 0, 1 and 3.
                for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
                    if (i != groupPosition) {
                        list.collapseGroup(i);
                    }
                }
            }
        });
    }
}
