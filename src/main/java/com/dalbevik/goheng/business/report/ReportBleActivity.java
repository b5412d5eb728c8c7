/*
 * Report screen that splits the body measurements passed in the intent into items that meet the
 * standard and items that do not. It shows the user's name, gender, avatar and score, then asks
 * the presenter for the user's measurement history. When the history arrives through
 * setExpandList, each item gets one bar per history record, and the two lists are shown in
 * expandable views where expanding one group collapses the others. The split lists are built in
 * onCreate and reused by configExpandList, so that call relies on onCreate having run first.
 */
package com.dalbevik.goheng.business.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.ReportExAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.business.frag_data.frag_scale.ReportBean;
import com.dalbevik.goheng.custom.CircleImageView;
import com.dalbevik.goheng.custom.MyExpandableListView;
import com.dalbevik.goheng.custom.chart.BarChartInfo;
import com.dalbevik.goheng.model.LoginModel;
import com.dalbevik.goheng.model.ReportChartModel;
import com.dalbevik.goheng.utils.LogUtil;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportBleActivity extends BaseActivity implements ReportContract.View {
    /**
     * data is the list from the intent; the other two are filtered lists holding the same
     * ReportBean objects, so chart lists set later are visible through all three.
     */
    private ArrayList<ReportBean> unstandardList, standardList, data;//不达标数据，达标数据，传递数据
    /**
     * Only the first page of 30 records is requested here; userId comes from the saved login.
     */
    private int PAGE_NO = 1, PAGE_SIZE = 30, userId;
    private ReportPresenter reportPresenter;
    private MyExpandableListView evU, evS;
    private TextView name, score_tv, itemU, itemS;
    private ImageView genderImg;
    private ReportExAdapter adapterU, adapterS;
    private ScrollView scrollView;
    private CircleImageView uesrImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_ble);
        setBaseBarDisplay(BarDisplay.LM);
        // The presenter also calls setPresenter on this view in its constructor; the reference
        // used later is the one kept here.
        reportPresenter = new ReportPresenter(this, this);
        //获取用户ID
        LoginModel loginModel = SharedPreferencesUtil.getInstance().getLoginModel();
        userId = loginModel.getUserId();
        Intent intent = getIntent();
        // The score defaults to 0 when the extra is missing.
        double score = intent.getDoubleExtra("scroe", 0);
        LogUtil.d("分数：" + score);
        // data has to be present, because the loop below and both sort methods call size on it.
        data = intent.getParcelableArrayListExtra("data");
        for (int i = 0; i < data.size(); i++) {
            LogUtil.d("报告页面接收：" + data.get(i).toString());
        }
        standardList = sortStandard(data);
        unstandardList = sortUnStandard(data);
        LogUtil.d("不达标数：" + unstandardList.size() + "--达标数：" + standardList.size());
        // Views are bound after the lists are split and before any text below is set, since the
        // setText calls need the bound fields.
        bindViews();
        name.setText("" + loginModel.getNickName());
        //用户性别
        if ("0".equals(loginModel.getGender())) {
            genderImg.setImageResource(R.drawable.p_man_true);
        } else {
            genderImg.setImageResource(R.drawable.p_girl_true);
        }
        //得到分数
        score_tv.setText("" + score);
        // When a list is empty, its count view keeps whatever text the layout gave it.
        if (unstandardList != null && unstandardList.size() > 0) {
            itemU.setText("" + unstandardList.size());
        }
        if (standardList != null && standardList.size() > 0) {
            itemS.setText("" + standardList.size());
        }
        // The reply arrives later through setExpandList, which fills the two list views.
        reportPresenter.reqAll("" + userId, PAGE_SIZE, PAGE_NO);
        ImgLoadUtil.loadImg(BaseApplication.appInstance, SharedPreferencesUtil.getInstance().getLoginModel().getImgpath(), uesrImg, R.drawable.p_about_culture, R.drawable.delete);
    }

    private void bindViews() {
        uesrImg = (CircleImageView) findViewById(R.id.uesrImg);
        name = (TextView) findViewById(R.id.report_name);
        genderImg = (ImageView) findViewById(R.id.report_gender);
        scrollView = ((ScrollView) findViewById(R.id.report_scroll));
        score_tv = (TextView) findViewById(R.id.score);
        itemU = (TextView) findViewById(R.id.itemU);
        evU = (MyExpandableListView) findViewById(R.id.evU);
        evU.setGroupIndicator(null);
        evU.setFocusable(false);
        itemS = (TextView) findViewById(R.id.itemS);
        evS = (MyExpandableListView) findViewById(R.id.evS);
        evS.setGroupIndicator(null);
        evS.setFocusable(false);
    }

    /**
     * An item counts as meeting the standard when its result is exactly "达标" or "标准"; items keep
     * their input order.
     */
    public ArrayList<ReportBean> sortStandard(ArrayList<ReportBean> data) {
        ArrayList<ReportBean> standardList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String result = data.get(i).getResult();
            if (("达标").equals(result) || ("标准").equals(result)) {
                standardList.add(data.get(i));
            }
        }
        for (int i = 0; i < standardList.size(); i++) {
            LogUtil.d("报告达标：" + standardList.get(i).toString());
        }
        return standardList;
    }

    /**
     * Exact complement of sortStandard: every item whose result is neither of the two strings,
     * including a null result, lands here, so the two lists together hold each input item once.
     */
    public ArrayList<ReportBean> sortUnStandard(ArrayList<ReportBean> data) {
        ArrayList<ReportBean> unstandardList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String result = data.get(i).getResult();
            if (!("达标").equals(result) && !("标准").equals(result)) {
                unstandardList.add(data.get(i));
            }
        }
        for (int i = 0; i < unstandardList.size(); i++) {
            LogUtil.d("报告不达标：" + unstandardList.get(i).toString());
        }
        return unstandardList;
    }


    /**
     * Attaches chart data to both lists, then builds new adapters that replace any earlier ones.
     */
    public void configExpandList(List<ReportChartModel.InfoBean.BodyfatsBean> bodyfats) {
        //添加图表接口bean
        standardList = setReportBeans(standardList, bodyfats);
        unstandardList = setReportBeans(unstandardList, bodyfats);

        adapterU = new ReportExAdapter(unstandardList, this);
        adapterS = new ReportExAdapter(standardList, this);
        evU.setAdapter(adapterU);
        evS.setAdapter(adapterS);

        // Keeps at most one group open: expanding group 2 of five collapses groups 0, 1, 3 and 4;
        // the listener on evS below does the same.
        evU.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < adapterU.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        evU.collapseGroup(i);
                    }
                }
            }
        });

        evS.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < adapterS.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        evS.collapseGroup(i);
                    }
                }
            }
        });
    }

    /**
     * For each item, builds one bar per history record in the order of bodyfats, picking the
     * record field by the item's name. The beans are changed in place and the same list is
     * returned. An item whose name matches none of the branches still gets bars, but with no value
     * set.
     */
    public ArrayList<ReportBean> setReportBeans(ArrayList<ReportBean> originData, List<ReportChartModel.InfoBean.BodyfatsBean> bodyfats) {
        //添加图表bean
        for (int i = 0; i < originData.size(); i++) {
            ReportBean reportBean = originData.get(i);
            String name = reportBean.getName();
            List<BarChartInfo> listCharts = new ArrayList<>();
            for (int j = 0; j < bodyfats.size(); j++) {
                ReportChartModel.InfoBean.BodyfatsBean bodyfatsEntity = bodyfats.get(j);
                BarChartInfo barChartInfo = new BarChartInfo();
                // Every bar uses the same fixed colour.
                barChartInfo.setColor(Color.parseColor("#b1db4c"));
                if ("体重".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getWeight()));
                } else if ("BMI".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getBmi()));
                } else if ("体脂率".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getBodyfat()));
                } else if ("体水分".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getWater()));
                } else if ("基础代谢量".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getBmr()));
                } else if ("皮下脂肪率".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getSubfat()));
                } else if ("内脏脂肪等级".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getVisfat()));
                } else if ("骨骼肌率".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getMuscle()));
                } else if ("骨量".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getBone()));
                } else if ("蛋白质".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getProtein()));
                } else if ("肌肉量".equals(name)) {
                    barChartInfo.setNum(Float.parseFloat(bodyfatsEntity.getMm()));
                }
                // A measure time of the form "yyyy-MM-dd HH:mm" is cut at the first space and then
                // at the dashes, so the bar label becomes "MM-dd".
                String[] split = bodyfatsEntity.getMeasuretime().split(" ")[0].split("-");
                barChartInfo.setType(split[1] + "-" + split[2]);
                listCharts.add(barChartInfo);
            }
            reportBean.setListCharts(listCharts);
        }
        return originData;
    }


    @Override
    public void toastInfo(String inFo) {
        // A null message is dropped; any other text is shown through ToastUtil.
        if (inFo != null) {
            ToastUtil.show(this, "" + inFo);
        }
    }

    @Override
    public void setExpandList(List<ReportChartModel.InfoBean.BodyfatsBean> bodyfats) {
        // Called by the presenter on the main thread once the history has loaded.
        configExpandList(bodyfats);
    }

    @Override
    public void setPresenter(ReportContract.Presenter presenter) {
    }
}
