/*
 * Shows the outcome of a timed sport session and lets the user share it. On creation the activity
 * binds its views, sets up the progress dialog and click handling, attaches itself to a new
 * presenter and asks it to fetch the result. The presenter calls back showData, which loads the
 * avatar and picks a ranked or unranked layout through changeView. showData then fills the session
 * time, kind and place, and stores the share info as the share button's tag. Tapping share reads
 * that tag back and starts a share, and a successful share closes the screen. onDestroy hides the
 * dialog and detaches from the presenter.
 */
package com.dalbevik.goheng.business.timingresult;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.TimingResultModel;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.dalbevik.goheng.utils.share.ShareUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Acts as the presenter's view, so the presenter drives it only through the contract methods.
 */
public class TimingResultActivity extends Activity implements TimingResultContract {
    @BindView(R.id.vBackHome)
    View vBackHome;
    @BindView(R.id.vShare)
    View vShare;

    @BindView(R.id.imgUserAvar)
    ImageView imgUserAvar;
    @BindView(R.id.imgUserIsVIP)
    ImageView imgUserIsVIP;
    @BindView(R.id.imgRankingNum)
    ImageView imgRankingNum;
    @BindView(R.id.txtResultEvaluate)
    TextView txtResultEvaluate;
    @BindView(R.id.txtResultEvaluatePlus)
    TextView txtResultEvaluatePlus;
    @BindView(R.id.txtRankingWord)
    TextView txtRankingWord;
    @BindView(R.id.txtRankingTime)
    TextView txtRankingTime;
    @BindView(R.id.txtSportTime)
    TextView txtSportTime;
    @BindView(R.id.txtSportKinds)
    TextView txtSportKinds;
    @BindView(R.id.txtSportAddr)
    TextView txtSportAddr;

    @BindView(R.id.vRankContent)
    View vRankContent;
    @BindView(R.id.vResultFail)
    View vResultFail;
    @BindView(R.id.vResultSuccess)
    View vResultSuccess;
    @BindView(R.id.vTriangle)
    View vTriangle;

    /**
     * Created in initView; it stays null until then, which is why show and dismiss check it.
     */
    private ProgressDialog progressDialog;
    private TimingResultPresent present;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_result);
        // Must come before initView, because the fields set through the @BindView ids stay null
        // until binding and initView sets listeners on them.
        ButterKnife.bind(this);
        initView();
        // The view is attached before getSportResult because that method calls showProgressDialog
        // at once without a null check, and initView has already created the dialog it shows.
        present = new TimingResultPresent();
        present.attachView(this);
        present.getSportResult();
    }

    public void initView() {
        progressDialog = new ProgressDialog(this);
        vBackHome.setOnClickListener(onClickListener);
        vShare.setOnClickListener(onClickListener);
    }

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.vBackHome:
                    finish();
                    break;
                case R.id.vShare:
                    // The tag is only set in showData, so a tap before data arrives, or when the
                    // share info is null, fails this check and does nothing.
                    if (vShare.getTag() instanceof TimingResultModel.ShareInfoBean) {
                        TimingResultModel.ShareInfoBean shareInfoBean = (TimingResultModel.ShareInfoBean) vShare.getTag();
                        ShareUtil.ShareResultListener resultListener = new ShareUtil.ShareResultListener() {
                            @Override
                            public void onShareSuccess(SHARE_MEDIA share_media) {
                                // Only a successful share closes the screen; an error or cancel
                                // leaves it open.
                                finish();
                            }

                            @Override
                            public void onShareError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onShareCancel(SHARE_MEDIA share_media) {

                            }
                        };
                         ShareUtil.newInstance(TimingResultActivity.this, resultListener)
                                 .share(shareInfoBean.getTitle(), shareInfoBean.getContent(), shareInfoBean.getUrl());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showData(TimingResultModel timingResultModel) {
        // The avatar path comes from the stored login result; when it is null or empty no load is
        // made and the layout's own image stays.
        String photoPath = SharedPreferencesUtil.getInstance().getString(SPKey.LOGIN_RESULT.imgpath);
        if (!TextUtils.isEmpty(photoPath)) {
            ImgLoadUtil.loadCircleImg(this, "http://img.example:9997/" + photoPath, imgUserAvar);
        }
        // The ranked layout depends on the route number. For example, a route number of 3 with a
        // percent value picks the ranked layout at place 3, while a route number of 0 falls back
        // to the unranked one.
        changeView(timingResultModel.isIsHaveNum(), timingResultModel.getRouteNum(),
                timingResultModel.getPercent(), timingResultModel.getAllSportTime());
        // The session time is shown with "min" appended, e.g. 25 becomes "25min".
        txtSportTime.setText(timingResultModel.getThisSportTime() + "min");
        txtSportKinds.setText(timingResultModel.getType());
        txtSportAddr.setText(timingResultModel.getName());
        // Keeps the share info on the share button so the click handler can read it back later.
        vShare.setTag(timingResultModel.getShareInfo());
    }

    public void changeView(boolean isHaveNum, int docRouteNum, String percent, int needSportTime) {
        // The ranked branch runs only when isHaveNum is true and the rank is 1 to 10; a rank of 0
        // or 11 takes the unranked branch even if isHaveNum is true.
        if (isHaveNum && docRouteNum > 0 && docRouteNum < 11) {
            vRankContent.setBackgroundColor(Color.parseColor("#153758"));
            vTriangle.setBackgroundResource(R.drawable.icon_timing_triangle_suc);
            vResultFail.setVisibility(View.GONE);
            vResultSuccess.setVisibility(View.VISIBLE);
            //更换图标
            imgRankingNum.setImageResource(getResources()
                    .getIdentifier("icon_timing_result" + docRouteNum, "drawable", getPackageName()));
            txtRankingWord.setText("升至本周榜单第"+docRouteNum+"位");
            // Clears the prefix text so the unranked prompt from an earlier call does not stay in
            // front of the ranked message.
            txtResultEvaluatePlus.setText("");
            txtResultEvaluate.setText("恭喜你击败了"+percent+"用户");
            txtRankingTime.setText("共计运动时长:"+needSportTime+"min");
        } else {
            vRankContent.setBackgroundColor(Color.parseColor("#376797"));
            vTriangle.setBackgroundResource(R.drawable.icon_timing_triangle_fail);
            vResultFail.setVisibility(View.VISIBLE);
            vResultSuccess.setVisibility(View.GONE);
            // These two texts are shown together as one sentence: the prompt first, then the
            // encouragement.
            txtResultEvaluatePlus.setText("很遗憾，你尚未入榜，请");
            txtResultEvaluate.setText("继续努力!");
        }
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog !=null){
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog !=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void toastInfo(String s) {
        // Passes the message through unchanged, so errors from the presenter are shown as the
        // server or network layer gave them.
        ToastUtil.show(this,s);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the dialog before the activity goes away, since a dialog still showing on a
        // destroyed activity leaks its window.
        dismissProgressDialog();
        // Detaching sets the presenter's view to null, so a response that arrives late is ignored
        // instead of updating this destroyed activity.
        present.detachView();
    }
}
