/*
 * Settings screen that shows the current cache size and routes taps to feedback, messages, terms,
 * about and sign-out through its presenter. It clears the cache itself. The layout is shared with
 * another settings page, so onCreate hides the rows that belong to that page. Cache size is
 * measured over the internal and external cache directories by DataCleanManager. If measuring
 * throws, the label shows "0.00MB".
 */
package com.dalbevik.goheng.business.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.utils.DataCleanManager;
import com.dalbevik.goheng.utils.LogUtil;

public class SettingActivity extends BaseActivity implements SettingContract.View {

    @BindView(R.id.setting_cache_tv)
    TextView settingCacheTv;
    private SettingContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setBaseBarDisplay(BarDisplay.LM);
        ButterKnife.bind(this);
        // 布局与旧版 ui/ 设置页共用：隐藏旧版的修改密码、退出（其 settingClick 不在本页）
        findViewById(R.id.setting_psw_rl).setVisibility(View.GONE);
        findViewById(R.id.logout).setVisibility(View.GONE);
        // 以及旧版的推送通知开关（连同它的名字）
        ((View) findViewById(R.id.setting_switch_push).getParent()).setVisibility(View.GONE);
        // Created after ButterKnife.bind, so the views exist; the constructor's setPresenter call
        // fills the presenter field before any click can arrive.
        new SettingPresenter(this, this);
        try {
            // getExternalCacheDir can return null when external storage is unavailable; any
            // exception during measuring drops to the fallback text below.
            String cacheSize = DataCleanManager.getCacheSize(getCacheDir(), getExternalCacheDir());
            LogUtil.d("格式化后的cacheSize：" + cacheSize);
            settingCacheTv.setText(cacheSize);
        } catch (Exception e) {
            settingCacheTv.setText("0.00MB");
            e.printStackTrace();
        }
    }

    /**
     * Cache cleaning is handled in this activity by clearCache rather than by the presenter; every
     * other listed id goes to the presenter.
     */
    @OnClick({R.id.setting_ll_feedback, R.id.setting_ll_message, R.id.setting_ll_terms, R.id.setting_ll_clean_cache, R.id.setting_ll_about, R.id.setting_tv_exit_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_ll_feedback:
                presenter.reqFeedBack();
                break;
            case R.id.setting_ll_message:
                presenter.reqMessage();
                break;
            case R.id.setting_ll_terms:
                presenter.reqTerms();
                break;
            case R.id.setting_ll_clean_cache:
                clearCache();
                break;
            case R.id.setting_ll_about:
                presenter.reqAbout();
                break;
            case R.id.setting_tv_exit_account:
                presenter.reqExitAccount();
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
    public void toastInfo(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void clearCache() {
        String[] strings = settingCacheTv.getText().toString().trim().split("K|k|M|m|g|G|T|t");
        for (int i = 0; i < strings.length; i++) {
            LogUtil.d("cacheTv split：" + strings[i]);
        }
        // Internal cache is cleared first and the size after that step is only logged. External
        // cache is cleared next, and then the final size is measured for the label.
        DataCleanManager.cleanInternalCache(this);
        try {
            String cacheSize = DataCleanManager.getCacheSize(getCacheDir(), getExternalCacheDir());
            LogUtil.d("清除1：" + cacheSize);
        } catch (Exception e) {
            LogUtil.d("-------------------------------");
            e.printStackTrace();
        }
        DataCleanManager.cleanExternalCache(this);
        try {
            String cacheSize = DataCleanManager.getCacheSize(getCacheDir(), getExternalCacheDir());
            // If this measurement throws, the label keeps its earlier value, and the success toast
            // below is still shown.
            settingCacheTv.setText(cacheSize);
        } catch (Exception e) {
            LogUtil.d("++++++++++++++++++++++++++++++++++++");
            e.printStackTrace();
        }
        Toast.makeText(SettingActivity.this, "缓存清除成功", Toast.LENGTH_SHORT).show();
    }
}
