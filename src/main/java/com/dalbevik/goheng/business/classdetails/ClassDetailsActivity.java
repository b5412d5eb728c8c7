/*
 * Shows one activity's details: banner images, coach, time, place, price and the members taking
 * part. The user can expand the introduction, open a map at the venue and sign up. The presenter
 * is given the activity id from the intent and returns the loaded model through setData. setData
 * fills every view and stores the model as the tag of the studio row. The map click reads that
 * tag, so the map opens only after data has arrived.
 */
package com.dalbevik.goheng.business.classdetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.BannerAdapter;
import com.dalbevik.goheng.adapter.ClassDetailsUserAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.model.ClassDetailsModel;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情页面
 */
public class ClassDetailsActivity extends BaseActivity implements ClassDetailsContract.View {

    @BindView(R.id.classdetails_tv_address)
    TextView classdetailsTvAddress;
    @BindView(R.id.classdetails_tv_classnote)
    TextView classdetailsTvClassnote;
    @BindView(R.id.classdetails_tv_contant)
    TextView classdetailsTvContant;
    @BindView(R.id.classdetails_iv_avatar)
    ImageView classdetailsIvAvatar;
    @BindView(R.id.classdetails_tv_name)
    TextView classdetailsTvName;
    @BindView(R.id.classdetails_tv_time)
    TextView classdetailsTvTime;
    @BindView(R.id.classdetails_tv_classpresent)
    TextView classdetailsTvClasspresent;
    @BindView(R.id.classdetails_tv_studioname)
    TextView classdetailsTvStudioname;
    @BindView(R.id.classdetails_ll_contant)
    LinearLayout classdetailsLlContant;
    @BindView(R.id.classdetails_ll_contant_all)
    LinearLayout classdetailsLlContantAll;
    @BindView(R.id.classdetails_tv_contant_all)
    TextView classdetailsTvContantAll;
    @BindView(R.id.classdetails_tv_price)
    TextView classdetailsTvPrice;
    @BindView(R.id.classdetails_rv_userlist)
    RecyclerView classdetailsRvUserlist;
    @BindView(R.id.classdetails_lin_studioname)
    View classdetailsLinStudioname;
    @BindView(R.id.classdetails_rpv_banner)
    RollPagerView classdetailsRpvBanner;
    /**
     * Read from the intent extra "activeId". A missing extra gives 0, which is still passed to the
     * presenter.
     */
    private int activeId;
    private ClassDetailsUserAdapter adapter;
    private ClassDetailsPresenter presenter;
    private BannerAdapter bannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        setBaseBarDisplay(BarDisplay.NON);
        ButterKnife.bind(this);
        activeId = this.getIntent().getIntExtra("activeId", 0);
        // The presenter registers itself through setPresenter. setData uses the adapters made
        // below, so they must exist before any result is delivered.
        new ClassDetailsPresenter(this, this, activeId);
        // Member avatars scroll sideways in a single row.
        classdetailsRvUserlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ClassDetailsUserAdapter(this);
        classdetailsRvUserlist.setAdapter(adapter);
        bannerAdapter = new BannerAdapter();
        classdetailsRpvBanner.setAdapter(bannerAdapter);
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }


    @Override
    public void toastInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(ClassDetailsModel baseResponse) {
        // Collects only the path of each image, so the banner adapter gets a plain list of
        // strings.
        List<String> imgs = new ArrayList<>();
        for (ClassDetailsModel.ImgsBean imgsBean : baseResponse.getImgs()) {
            imgs.add(imgsBean.getPath());
        }
        bannerAdapter.setImgs(imgs);
        // The avatar path from the model is appended to a fixed server base and drawn as a circle.
        ImgLoadUtil.loadCircleImg(this, "http://app.studio.example:9997/" + baseResponse.getImgpath(), classdetailsIvAvatar);
        classdetailsTvName.setText(baseResponse.getCoachName());
        classdetailsTvContant.setText(baseResponse.getIntroduce());
        // The same introduction fills both the short and the full text, so toggling between the
        // two layouts changes only how much is shown.
        classdetailsTvContantAll.setText(baseResponse.getIntroduce());
        // Joins date and times, so date D, start 09:00 and end 10:30 show as "D 09:00-10:30".
        classdetailsTvTime.setText(baseResponse.getActiveDate() + " " + baseResponse.getActiveStartTime() + "-" + baseResponse.getActiveEndTime());
        classdetailsTvStudioname.setText(baseResponse.getStudioName());
        classdetailsTvAddress.setText(baseResponse.getActiveAddres());
        classdetailsTvClasspresent.setText(baseResponse.getActiveIntroduce());
        classdetailsTvClassnote.setText(baseResponse.getActiveComm());
        // Wraps the price, so 50 shows as "￥50/元".
        classdetailsTvPrice.setText("￥" + baseResponse.getActivePrice() + "/元");
        // Keeping the model on the studio row lets the map click get its coordinates without
        // another field.
        classdetailsLinStudioname.setTag(baseResponse);
        adapter.setModellist(baseResponse.getMember());
    }

    @Override
    public void setPresenter(ClassDetailsContract.Presenter presenter) {
        // The field is typed as ClassDetailsPresenter, so only that class can be passed in here.
        this.presenter = (ClassDetailsPresenter) presenter;
    }

    @OnClick({2131689651, 2131689652, 2131689655, 2131689657, 2131689667, 2131689660})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classdetails_iv_back://返回键
                finish();
                break;
            // Tapping the short introduction hides it and shows the full one; tapping the full one
            // reverses this.
            case R.id.classdetails_ll_contant://没有收起介绍
                classdetailsLlContant.setVisibility(View.GONE);
                classdetailsLlContantAll.setVisibility(View.VISIBLE);
                break;
            case R.id.classdetails_ll_contant_all://收起介绍
                classdetailsLlContantAll.setVisibility(View.GONE);
                classdetailsLlContant.setVisibility(View.VISIBLE);
                break;
            case R.id.classdetails_lin_studioname://地图
                // Before setData runs, the row has no model tag, so the check makes an early tap
                // do nothing.
                if (view.getTag() instanceof ClassDetailsModel) {
                    ClassDetailsModel model= (ClassDetailsModel) view.getTag();
                    AppUtils.Activity_BaseMap_TO(ClassDetailsActivity.this,model.getLat(),model.getLng());
                }
                break;
            case R.id.classdetails_tv_req:
                // Sign-up is left entirely to the presenter, which already holds the activity id.
                presenter.signUp();
                break;

        }
    }
}
