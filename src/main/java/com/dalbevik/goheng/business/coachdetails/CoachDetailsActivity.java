/*
 * Shows one coach's details screen. It reads the coach id and a map position from the launching
 * intent, builds the grid, list and banner adapters, and creates a presenter that fetches the
 * details and pushes them back through showData. showData fills the text views and adapters and
 * replaces the stored position, which the studio label later uses to open a map. Clicks on the
 * reservation bar, back arrow and studio label all arrive in onClick, which picks the action by
 * view id.
 */
package com.dalbevik.goheng.business.coachdetails;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.BannerAdapter;
import com.dalbevik.goheng.adapter.CoachClassAdapter;
import com.dalbevik.goheng.adapter.CoachHonorAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.business.appointment.AppointmentActivity;
import com.dalbevik.goheng.custom.MyGridView;
import com.dalbevik.goheng.model.CoachDetailsModel;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import me.gujun.android.taggroup.TagGroup;

public class CoachDetailsActivity extends BaseActivity implements CoachDetailsContract.View {

    @BindView(R.id.coach_details_tg_tag)
    TagGroup coachDetailsTgTag;
    @BindView(R.id.coach_details_rv_class)
    MyGridView coachDetailsRvClass;
    @BindView(R.id.coach_details_rv_honor)
    RecyclerView coachDetailsRvHonor;
    @BindView(R.id.coach_details_iv_avatar)
    ImageView coachDetailsIvAvatar;
    @BindView(R.id.coach_details_tv_name)
    TextView coachDetailsTvName;
    @BindView(R.id.coach_details_tv_worktime)
    TextView coachDetailsTvWorktime;
    @BindView(R.id.coach_details_tv_studio)
    TextView coachDetailsTvStudio;
    @BindView(R.id.coach_details_tv_price)
    TextView coachDetailsTvPrice;
    @BindView(R.id.coach_details_tv_introduction)
    TextView coachDetailsTvIntroduction;
    @BindView(R.id.coach_details_rpv_banner)
    RollPagerView coachDetailsRpvBanner;

    private CoachDetailsContract.Presenter presenter;

    private CoachClassAdapter adapter;
    private CoachHonorAdapter honorAdapter;
    private BannerAdapter bannerAdapter;

    /**
     * Id of the coach being shown; it is 0 when the intent carries no coachId extra, and it is
     * passed both to the presenter and on to the appointment screen.
     */
    private int coachId;
    /**
     * Map position kept as strings; first taken from the intent, then replaced by whatever
     * showData receives, and checked for emptiness before the map is opened.
     */
    private String lat,lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_details);
        setBaseBarDisplay(BarDisplay.NON);

        // Binding must follow setContentView, since it looks the annotated views up in that
        // layout, and every later step uses these fields.
        ButterKnife.bind(this);

        coachId = getIntent().getIntExtra("coachId",0);

        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");

		// The presenter registers itself through setPresenter and starts its request in its own
		// constructor, so no reference is kept here. Its result comes back through observeOn on
		// the main thread, which posts it, so the adapters set up below already exist when
		// showData runs.
		new CoachDetailsPresenter(this,this,coachId);

        adapter = new CoachClassAdapter(this);
        coachDetailsRvClass.setAdapter(adapter);

        honorAdapter = new CoachHonorAdapter();
        coachDetailsRvHonor.setLayoutManager(new LinearLayoutManager(this));
        coachDetailsRvHonor.setAdapter(honorAdapter);

        coachDetailsRpvBanner.setHintView(new ColorPointHintView(this, Color.WHITE, Color.GRAY));
        bannerAdapter = new BannerAdapter();
        coachDetailsRpvBanner.setAdapter(bannerAdapter);

    }

    @OnClick({R.id.coach_details_ll_reservation,R.id.coach_details_iv_back,R.id.coach_details_tv_studio})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coach_details_ll_reservation:
                Intent intent = new Intent(CoachDetailsActivity.this,AppointmentActivity.class);
                intent.putExtra("coachId",coachId);
                startActivity(intent);
                break;
            case R.id.coach_details_iv_back:
                finish();
                break;
            case R.id.coach_details_tv_studio:
                // With no position known, for example both values null after showData, a tap on
                // the studio label does nothing.
                if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
                    AppUtils.Activity_BaseMap_TO(CoachDetailsActivity.this,lat,lng);
                }
                break;

        }
    }
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void toastInfo(String msg) {
        Toast.makeText(CoachDetailsActivity.this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(CoachDetailsModel detailsModel) {
        coachDetailsTgTag.setTags(detailsModel.getKeywords());
        // The avatar URL is a fixed server prefix joined to the model's image path, and the image
        // is shown clipped to a circle.
        ImgLoadUtil.loadCircleImg(this,"http://app.example:9997/" + detailsModel.getImgpath(),coachDetailsIvAvatar);
        coachDetailsTvName.setText(detailsModel.getNickName());
        String workTime = detailsModel.getWorkAge();
        // A null or empty work age clears the label rather than showing the surrounding text; a
        // value such as 5 is shown with that text around it.
        if(workTime == null || "".equals(workTime)){
            coachDetailsTvWorktime.setText("");
        }else{
            coachDetailsTvWorktime.setText("从业："+workTime+"年");
        }
        coachDetailsTvStudio.setText(detailsModel.getStudioName());
        coachDetailsTvPrice.setText("¥" + ConvertUtil.format(detailsModel.getCoursePrice()));
        adapter.setClassList(detailsModel.getSkills());
        honorAdapter.setHonorList(detailsModel.getRewards());
        bannerAdapter.setImgs(detailsModel.getImgs());
        coachDetailsTvIntroduction.setText(detailsModel.getIntroduce());
        // The server's position overrides the intent's, so the map opened from the studio label
        // follows the loaded details.
        lat = detailsModel.getLat();
        lng = detailsModel.getLng();

    }

    @Override
    public void setPresenter(CoachDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
