/*
 * Loads the logged-in member's profile from shared preferences into the view when constructed,
 * shows a date dialog for the birthday, and saves the edited profile to the server. A save with an
 * empty nickname is refused with a toast. Otherwise the fields are packed into one parameter
 * string and sent alone or with the avatar file, on an io thread with results delivered on the
 * main thread. On success the values are written back to shared preferences and the activity
 * finishes, and the progress dialog closes when the stream completes.
 */
package com.dalbevik.goheng.business.myinformation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalbevik.goheng.model.InformationModel;
import com.dalbevik.goheng.network.NetWorkMaster;
import com.dalbevik.goheng.network.api.MineApi;
import com.dalbevik.goheng.network.request.RequestUtil;
import com.dalbevik.goheng.network.response.ResponseMaster;
import com.dalbevik.goheng.utils.DialogUtil;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInformationPresenter implements MyInformationContract.Presenter {
    private MyInformationContract.View view;
    private Activity context;
    //会员id
    private int memberId = -1;

    private SharedPreferencesUtil preferencesUtil;

    public MyInformationPresenter(MyInformationContract.View view, Activity context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
        // start runs from the constructor, so the view must already be bound when this object is
        // created.
        start();
    }

    @Override
    public void reqAvatar() {

    }

    @Override
    public void reqBirthday() {
        DialogUtil.showDateDialog(context, 1993, 1, 13, new DialogUtil.DateListener() {
            @Override
            public void onDate(Date date) {
                // Produces a zero-padded year-month-day string, the same text reqSave later sends
                // as bornDate.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                view.showBirthDay(sdf.format(date));
            }
        });
    }

    @Override
    public void reqSave(final String avatarPath,final String nickName, final int gender, final String birthDay, final String height) {
        if (TextUtils.isEmpty(nickName)) {
            view.toastInfo("昵称不能为空!");
        } else {
            view.showProgressDialog();
            MineApi mineApi = NetWorkMaster.getMineApi();

            HashMap<String, Object> map = new HashMap<>();
            // memberId comes from start. Every value is put as given, including height as raw
            // text, and RequestUtil turns the map into the single string parameter.
            map.put("memberId", memberId);
            map.put("nickName", nickName);
            map.put("gender", gender);
            map.put("bornDate", birthDay);
            map.put("height", height);
            String str = RequestUtil.getParamString(map);
            ResponseMaster<InformationModel> responseMaster = new ResponseMaster<InformationModel>() {
                @Override
                public void onSuccess(InformationModel baseResponse) {
                    view.toastInfo(baseResponse.getMessage());
                    saveInfo(baseResponse.getImgpath(), nickName, gender, height, birthDay);
                    // Closes the form on success, after saveInfo has written the new values.
                    context.finish();
                }

                @Override
                public void showToast(String msg) {
                    view.toastInfo(msg);
                }

                @Override
                public void onCompleted() {
                    // Closes the progress dialog that was opened before the request, once the
                    // stream completes.
                    super.onCompleted();
                    view.dismissProgressDialog();
                }
            };
            // With a picked avatar, the parameter string goes in a map under the key str alongside
            // the image body. Otherwise only the string is sent.
            if (!TextUtils.isEmpty(avatarPath)) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), new File(avatarPath));
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("str", str);
                mineApi.information(paramMap,requestFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseMaster);
            } else {
                mineApi.information(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseMaster);

            }
        }
    }

    @Override
    public void start() {

        preferencesUtil = SharedPreferencesUtil.getInstance();
        memberId = preferencesUtil.getInt(SPKey.LOGIN_RESULT.memberId);
        // Gender is stored as a string and parsed here, so a stored value that is not an integer
        // throws. Height is stored as an int and passed on as text.
        view.setData(preferencesUtil.getString(SPKey.LOGIN_RESULT.imgpath),
                preferencesUtil.getString(SPKey.LOGIN_RESULT.nickName),
                Integer.parseInt(preferencesUtil.getString(SPKey.LOGIN_RESULT.gender)),
                preferencesUtil.getString(SPKey.LOGIN_RESULT.birthday),
                preferencesUtil.getInt(SPKey.LOGIN_RESULT.height) + "");
    }

    /**
     * Mirrors the saved profile into shared preferences. An empty image path from the server keeps
     * the old avatar, and a height that is not an integer string keeps the old height.
     */
    private void saveInfo(String imgpath, String nickName, int gender, String height, String birthDay) {
        SharedPreferences.Editor edit = preferencesUtil.getSp().edit();
        edit.putString(SPKey.LOGIN_RESULT.nickName, nickName);
        if (!TextUtils.isEmpty(imgpath)) {
            edit.putString(SPKey.LOGIN_RESULT.imgpath, imgpath);
        }
        // Gender is written back as a string, matching how start parses it.
        edit.putString(SPKey.LOGIN_RESULT.gender, gender + "");
        if (isValidHeight(height)) {
            edit.putInt(SPKey.LOGIN_RESULT.height, Integer.parseInt(height));
        }
        edit.putString(SPKey.LOGIN_RESULT.birthday, birthDay);
        // commit writes synchronously, so the values are stored before the activity finishes.
        edit.commit();
    }

    /**
     * Any string Integer.parseInt accepts counts, including negative numbers. An empty or null
     * string gives false, because parseInt throws NumberFormatException for both.
     */
    private boolean isValidHeight(String height) {
        try {
            Integer.parseInt(height);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
