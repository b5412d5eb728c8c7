/*
 * Shows the about page with the version name prefixed by "V".
 */
package com.dalbevik.goheng.business.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.utils.VersionUtil;

public class AboutActivity extends BaseActivity {
  @BindView(R.id.about_tv_version)
  TextView aboutTvVersion;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    setBaseBarDisplay(BarDisplay.LM);
    ButterKnife.bind(this);
    // 布局与旧版 ui/ 关于页共用：隐藏旧版的条目（其 myClick 不在本页）
    findViewById(R.id.about_ll_older).setVisibility(View.GONE);
    // For example, a version name of 1.2.0 is shown as "V1.2.0".
    aboutTvVersion.setText("V"+ VersionUtil.getVersionName(this));
  }
}
