/*
 * Shows one studio's details and forwards its actions. onCreate reads the studio id from the
 * launching intent, sets up the facility, coach, comment and banner adapters, and creates a
 * StudioDetailsPresenter, which registers itself through setPresenter and starts loading. showData
 * fills the text views, hands the lists to the adapters and stores the model and phone number as
 * view tags, and onClick reads those tags for map navigation and dialing. Tapping the code area
 * asks the presenter to check for an ongoing exercise, which leads to either the timing screen or
 * payment. Share results come back through the ShareUtil callbacks and the share SDK's
 * onActivityResult hook.
 */
package com.dalbevik.goheng.business.studiodetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.BannerAdapter;
import com.dalbevik.goheng.adapter.StudioCoachAdapter;
import com.dalbevik.goheng.adapter.StudioCoachCommentAdapter;
import com.dalbevik.goheng.adapter.StudioFacilityAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.custom.MyListView;
import com.dalbevik.goheng.model.LoginModel;
import com.dalbevik.goheng.model.StudioDetailModel;
import com.dalbevik.goheng.model.StudioDetailsModel;
import com.dalbevik.goheng.network.Urls;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ConvertUtil;
import com.dalbevik.goheng.utils.share.ShareUtil;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class StudioDetailsActivity extends BaseActivity implements StudioDetailsContract.View, ShareUtil.ShareResultListener {

    @BindView(R.id.studio_details_rv_facility)
    RecyclerView studioDetailsRvFacility;
    @BindView(R.id.studio_detail_lin_address)
    View studioDetailLinAddress;
    @BindView(R.id.studio_detail_lin_phone)
    View studioDetailLinPhone;
    @BindView(R.id.studio_details_tv_name)
    TextView studioDetailsTvName;
    @BindView(R.id.studio_details_tv_address)
    TextView studioDetailsTvAddress;
    @BindView(R.id.studio_details_tv_phone)
    TextView studioDetailsTvPhone;
    @BindView(R.id.studio_details_tv_time)
    TextView studioDetailsTvTime;
    @BindView(R.id.studio_details_tv_introduction)
    TextView studioDetailsTvIntroduction;
    @BindView(R.id.studio_details_tv_price)
    TextView studioDetailsTvPrice;
    @BindView(R.id.studio_details_rpv_banner)
    RollPagerView studioDetailsRpvBanner;
    @BindView(R.id.studio_details_rv_coach)
    RecyclerView mStudioDetailsRvCoach;
    @BindView(R.id.studio_details_lv_comment)
    MyListView mStudioDetailsLvComment;
    @BindView(R.id.studio_details_rating)
    RatingBar mStudioDetailsRating;
    @BindView(R.id.studio_details_tv_rank)
    TextView mStudioDetailsTvRank;
    @BindView(R.id.studio_details_tv_contact)
    TextView mStudioDetailsTvContact;

    /**
     * Horizontal facility list adapter; showData replaces its items with the studio's equipment
     * list.
     */
    private StudioFacilityAdapter adapter;
    private StudioDetailsPresenter presenter;
    /**
     * Id of the studio on display; it is sent to the presenter and used to build the share link.
     */
    private int studioId = 0;

    private BannerAdapter bannerAdapter;
    private List<StudioDetailModel.CoachsBean> coachList = new ArrayList<>();
    private StudioCoachAdapter adapterCoach;
    private StudioCoachCommentAdapter mStudioCoachCommentAdapter;
    /**
     * Starts empty and is handed to the comment adapter in onCreate; loaded comments arrive later
     * through setCommentList.
     */
    List<StudioDetailModel.StudioGradeScoreBean> commentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_details);
        setBaseBarDisplay(BarDisplay.NON);
        // Must run before any bound field below is touched; until then every @BindView field is
        // null.
        ButterKnife.bind(this);
        // Falls back to 0 when the launching intent carries no "studioId" extra.
        studioId = getIntent().getIntExtra("studioId", 0);
        // The instance is not stored here: the constructor calls setPresenter on this activity,
        // which keeps it. It also starts the details request, whose result is delivered on the
        // main thread through observeOn, so showData runs only after the adapters below exist.
        new StudioDetailsPresenter(this, this, studioId);

        studioDetailsRvFacility.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new StudioFacilityAdapter(this);
        studioDetailsRvFacility.setAdapter(adapter);

        mStudioDetailsRvCoach.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // coachList is empty at this point; showData later supplies the real coaches through
        // setCoachList.
        adapterCoach = new StudioCoachAdapter(this,coachList);
        mStudioDetailsRvCoach.setAdapter(adapterCoach);

        mStudioCoachCommentAdapter = new StudioCoachCommentAdapter(this,commentList);
        mStudioDetailsLvComment.setAdapter(mStudioCoachCommentAdapter);

        // The banner's page indicator is drawn as dots in the two given colors.
        studioDetailsRpvBanner.setHintView(new ColorPointHintView(this, Color.WHITE, Color.GRAY));
        bannerAdapter = new BannerAdapter();
        studioDetailsRpvBanner.setAdapter(bannerAdapter);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    /**
     * Shows server messages and the presenter's local error text as short toasts.
     */
    @Override
    public void toastInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(StudioDetailModel detailModel) {
        // An isReserve of 0 shows the contact button; any other value hides it.
        if (detailModel.getIsReserve()==0) {
            mStudioDetailsTvContact.setVisibility(View.VISIBLE);
        }else{
            mStudioDetailsTvContact.setVisibility(View.GONE);
        }
        studioDetailsTvName.setText(detailModel.getStudioName());
        // The same gradeScore drives both the star bar and the text beside it; a score of 4.5
        // shows 4.5 stars and the text "4.5".
        mStudioDetailsRating.setRating((float) detailModel.getGradeScore());
        mStudioDetailsTvRank.setText(detailModel.getGradeScore()+"");
        studioDetailsTvAddress.setText(detailModel.getStudioAddr());
        studioDetailsTvPhone.setText(detailModel.getStudioTel());
        studioDetailsTvTime.setText(detailModel.getStudioOpentime());
        // The consume money is passed through ConvertUtil.format and shown after a "¥" prefix.
        studioDetailsTvPrice.setText("¥"+ ConvertUtil.format(detailModel.getConsumeMoney()));

        bannerAdapter.setImgs(detailModel.getImgs());
        adapter.setEquipsList(detailModel.getStudioEquips());
        studioDetailsTvIntroduction.setText(detailModel.getStudioIntroduce());
        // These tags carry data to onClick: the whole model on the address row, and the phone
        // number on the phone row and the contact button.
        studioDetailLinAddress.setTag(detailModel);
        studioDetailLinPhone.setTag(detailModel.getStudioTel());
        mStudioDetailsTvContact.setTag(detailModel.getStudioTel());

        adapterCoach.setCoachList(detailModel.getCoachs());

        List<StudioDetailModel.StudioGradeScoreBean> studioGradeScore = detailModel.getStudioGradeScore();
        mStudioCoachCommentAdapter.setCommentList(studioGradeScore);

    }

    @Override
    public void setPresenter(StudioDetailsContract.Presenter presenter) {
        // The cast accepts only a StudioDetailsPresenter; any other Presenter implementation would
        // throw ClassCastException here.
        this.presenter = (StudioDetailsPresenter) presenter;
    }

    /**
     * One handler for six views, told apart by view id; the bindings wire each view to this
     * method.
     */
    @OnClick({R.id.studio_details_iv_back, R.id.studio_detail_lin_address, R.id.studio_detail_lin_phone,R.id.studio_details_iv_share,R.id.studio_details_ll_code, R.id.studio_details_tv_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.studio_details_iv_back:
                finish();
                break;
            case R.id.studio_detail_lin_address:
                // The tag stays null until showData runs, so an early tap does nothing. Navigation
                // runs only when the tag is a StudioDetailsModel, and it passes that model's
                // latitude and longitude.
                if (view.getTag() instanceof StudioDetailsModel) {
                    StudioDetailsModel model = (StudioDetailsModel) view.getTag();
                    AppUtils.Activity_BaseMap_TO(this, model.getLat(), model.getLng());
                }
                break;
            case R.id.studio_detail_lin_phone:
            case R.id.studio_details_tv_contact:
                // The phone row and the contact button share this branch; both do nothing until
                // showData has put the phone number in their tag.
                if (view.getTag() instanceof String) {
                    // Without CALL_PHONE, the user either goes to this app's system settings page
                    // when a rationale should be shown, or gets a permission request with request
                    // code 1. Either way, no dial intent starts on this tap.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                            // Send the user to this app's permission settings page
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    } else {
                        // Opens the dialer with a "tel:" URI built from the tagged number.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + view.getTag()));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.studio_details_iv_share:
                // Title and description come from whatever the name and address views show at tap
                // time. The link ends in "studio" plus the id, so studio 12 yields
                // ".../images/html/share/studio12.html".
                ShareUtil.newInstance(this, this).share(studioDetailsTvName.getText().toString(),
                        studioDetailsTvAddress.getText().toString(), Urls.HTML + "images/html/share/studio" + studioId + ".html");
                break;
            case R.id.studio_details_ll_code:
                // The check needs a saved login; with no LoginModel the tap is ignored.
                LoginModel loginModel = SharedPreferencesUtil.getInstance().getLoginModel();
                if(loginModel!=null) {
                    presenter.checkExercise(loginModel.getMemberId());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can complete a share that left the
        // app.
        UMShareAPI.get(StudioDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share outcomes are not acted on; these three callbacks only satisfy
     * ShareUtil.ShareResultListener.
     */
    @Override
    public void onShareSuccess(SHARE_MEDIA platform) {

    }

    @Override
    public void onShareError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onShareCancel(SHARE_MEDIA platform) {

    }

}
