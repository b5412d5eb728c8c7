/*
 * Profile edit screen for avatar, nickname, gender, birthday and height. onCreate binds views and
 * creates MyInformationPresenter, whose constructor registers itself and fills the form at once
 * through setData. Tapping the avatar either asks for camera permission or opens a one-photo
 * picker whose result is kept in photos. Tapping the birthday asks the presenter for a date
 * dialog. Tapping save hands the form values and the first picked photo path to reqSave, with
 * gender taken from the field that tracks the man radio button.
 */
package com.dalbevik.goheng.business.myinformation;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class MyInformationActivity extends BaseActivity implements MyInformationContract.View {

    private MyInformationContract.Presenter presenter;

    private ProgressDialog progressDialog;

    //性别 0 男 1 女
    private int gender = 0;

    @BindView(R.id.information_iv_avatar)
    ImageView informationIvAvatar;
    @BindView(R.id.information_et_nickname)
    EditText informationEtNickname;
    @BindView(R.id.information_rb_man)
    RadioButton informationRbMan;
    @BindView(R.id.information_rb_girl)
    RadioButton informationRbGirl;
    @BindView(R.id.information_rg_gender)
    RadioGroup informationRgGender;
    @BindView(R.id.information_tv_birthday)
    TextView informationTvBirthday;
    @BindView(R.id.information_tv_save)
    TextView informationTvSave;
    @BindView(R.id.information_et_height)
    EditText informationEtHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        setBaseBarDisplay(BarDisplay.LM);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because the presenter's constructor calls setData, which
        // writes into the bound views.
        new MyInformationPresenter(this, this);
        progressDialog = new ProgressDialog(this);
        // Only the man button is watched: checked records 0 and unchecked records 1. The girl
        // choice therefore registers only when it unchecks this button.
        informationRbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    gender = 0;
                } else {
                    gender = 1;
                }
            }
        });
    }

    @OnClick({R.id.information_iv_avatar, R.id.information_tv_birthday, R.id.information_tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.information_iv_avatar:
                //选择头像
                requestPermission();
                break;
            case R.id.information_tv_birthday:
                //出生年月
                presenter.reqBirthday();
                break;
            case R.id.information_tv_save:
                //保存
                String avatarPath = "";
                if (photos != null && photos.size() > 0) {
                    avatarPath = photos.get(0);
                }
                // Birthday and height are sent as the on-screen text, so the birthday is whatever
                // setData or the date dialog last wrote.
                presenter.reqSave(avatarPath,
                        informationEtNickname.getText().toString(),
                        gender,
                        informationTvBirthday.getText().toString(),
                        informationEtHeight.getText().toString());
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void toastInfo(String msg) {
        Toast.makeText(MyInformationActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBirthDay(String date) {
        informationTvBirthday.setText(date);
    }

    @Override
    public void setData(String avatarPath, String nickName, int gender, String birthDay, String height) {
        // The stored avatarPath is appended to a fixed server base address, so it must be a path
        // relative to that server.
        ImgLoadUtil.loadCircleImg(this, "http://server.example:9997/" + avatarPath, informationIvAvatar, R.drawable.def_header, R.drawable.def_header);
        informationEtNickname.setText(nickName);
        // Any gender other than 0 shows as girl. The man button's listener is not attached yet
        // when this runs from the presenter's constructor, so the gender field is set here.
        this.gender = gender;
        if (gender == 0) {
            informationRbMan.setChecked(true);
        } else {
            informationRbGirl.setChecked(true);
        }
        informationTvBirthday.setText(birthDay);
        informationEtHeight.setText(height);
    }

    @Override
    public void setPresenter(MyInformationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is treated as a photo result, whatever the request or result code. The
        // list is read under the SELECTED_PHOTOS key, and its first entry is shown at once.
        if (data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            ImgLoadUtil.loadCircleImg(this, photos.get(0), informationIvAvatar);
        }
    }

    /**
     * Paths chosen in the picker. Null until a pick returns, and save reads only the first entry.
     */
    private List<String> photos;

    @TargetApi(23)
    private void requestPermission() {
        // Without camera permission, only the request is made. The picker opens only on a later
        // tap once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1000 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
        } else {
            PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(MyInformationActivity.this);
            // Limits the picker to one photo, matching save, which uses only the first path.
            photoPickerIntent.setPhotoCount(1);
            photoPickerIntent.setShowCamera(true);
            startActivityForResult(photoPickerIntent, 10000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A toast appears only for a denial where no rationale can be shown any more, which is the
        // do-not-ask-again case. A plain denial stays silent.
        if (requestCode == 1000) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    //用户选择了“不再提醒”
                    Toast.makeText(this, "相机权限已被禁止", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
