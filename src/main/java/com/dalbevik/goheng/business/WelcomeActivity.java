/*
 * Startup screen that picks one of two paths from a first-launch flag in shared preferences. On
 * the first launch it shows a swipeable guide of four images. On later launches it shows one image
 * for two seconds. Both paths end in `enterApp`, which opens `LoginActivity` and closes this
 * screen. The activity is itself the `Runnable` posted to `handler`: `onResume` reposts it and
 * `onPause` removes it, so the two-second timer restarts each time the screen comes back to the
 * foreground.
 */
package com.dalbevik.goheng.business;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.FlashVpAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.business.login.LoginActivity;
import com.dalbevik.goheng.utils.sharedpreference.SPKey;
import com.dalbevik.goheng.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity implements FlashVpAdapter.IFlashClickListener,
    Runnable {

  @BindView(R.id.welcomeVp)
  ViewPager welcomeVp;
  private Handler handler = new Handler();
  @BindView(R.id.welcomeImg)
  ImageView welcomeImg;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only API 17 and up lets the layout extend behind the status and navigation bars.
    if (Build.VERSION.SDK_INT > 16) {
      View decorView = getWindow().getDecorView();
      decorView.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
      // Adds padding so the content is not covered by those bars.
      getWindow().getDecorView().setFitsSystemWindows(true);
    }
    setContentView(R.layout.activity_welcome);
    setBaseBarDisplay(BarDisplay.NON);
    ButterKnife.bind(this);

    SharedPreferences sp = SharedPreferencesUtil.getInstance().getSp();
    // The default is true, so a missing key counts as the first launch.
    boolean aBoolean = sp.getBoolean(SPKey.First, true);
    if (aBoolean) {
      startGuide();
      // The flag is cleared right after the guide starts, so the guide shows once. `apply` writes
      // it in the background.
      sp.edit().putBoolean(SPKey.First, false).apply();
    } else {
      startWelcome();
    }
  }

  private void startGuide() {
    welcomeVp.setVisibility(View.VISIBLE);
    welcomeImg.setVisibility(View.GONE);
    initVp();
  }

  private void startWelcome() {
    welcomeVp.setVisibility(View.GONE);
    welcomeImg.setVisibility(View.VISIBLE);
    // After 2000 ms, `run` calls `enterApp`.
    handler.postDelayed(this, 2000);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only the image mode runs a timer. The guide waits for a click instead.
    if (welcomeImg.getVisibility() == View.VISIBLE) {
      // The old post is removed first, so only one callback is pending and the delay starts again
      // at 2000 ms.
      handler.removeCallbacks(this);
      handler.postDelayed(this, 2000);
    }
  }

  @Override
  protected void onPause() {
    // Stops login from opening while the screen is in the background.
    handler.removeCallbacks(this);
    super.onPause();
  }

  void initVp() {
    ArrayList<Integer> list = new ArrayList<>();
    list.add(R.drawable.pre1);
    list.add(R.drawable.pre2);
    list.add(R.drawable.pre3);
    list.add(R.drawable.pre4);
    LayoutInflater layoutInflater = LayoutInflater.from(this);
    // The adapter gets this activity as its `IFlashClickListener`, which leads to
    // `onFlashClickListener`.
    FlashVpAdapter flashVpAdapter = new FlashVpAdapter(list, layoutInflater, this);
    welcomeVp.setAdapter(flashVpAdapter);
  }

  @Override
  public void run() {
    enterApp();
  }

  @Override
  public void onFlashClickListener() {
    enterApp();
  }

  private void enterApp() {
    Intent intent = new Intent(this, LoginActivity.class);
    startActivity(intent);
    // Finishing means pressing back from login does not return to this screen.
    finish();
  }
}
