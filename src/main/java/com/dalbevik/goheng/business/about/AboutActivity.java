package com.dalbevik.goheng.business.about;

import android.os.Bundle;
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
    // Prefixes the version name with V, so 1.2.0 is shown as V1.2.0.
    aboutTvVersion.setText("V"+ VersionUtil.getVersionName(this));
  }
}
