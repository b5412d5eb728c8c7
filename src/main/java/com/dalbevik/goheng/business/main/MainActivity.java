/*
 * Runs the app's main screen: five tab fragments share the R.id.content container, and only one is
 * visible at a time. INDEX holds the current NavIndex. Tab clicks, onNewIntent extras and
 * restoration after recreation all set it and then call init, which highlights the matching tab
 * text and shows its fragment. Fragments are created on first selection and after that are only
 * hidden or shown, so each keeps its state while off screen. The current index is saved to the
 * Bundle, and on recreation existing fragments are picked up from the fragment manager so they are
 * reused instead of added twice.
 */
package com.dalbevik.goheng.business.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.app.BaseApplication;
import com.dalbevik.goheng.business.frag_class.ClassFragment;
import com.dalbevik.goheng.business.frag_data.DataFragment;
import com.dalbevik.goheng.business.frag_home.HomeFragment;
import com.dalbevik.goheng.business.frag_mall.MallFragment;
import com.dalbevik.goheng.business.frag_my.MyFragment;
import com.dalbevik.goheng.business.login.LoginActivity;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.List;

/**
 * 主页面
 **/
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key for the NavIndex index number, written in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String SAVED_KEY_INDEX = "index";

    /**
     * One cached instance per page; it stays null until the page is first shown or is matched from
     * the fragment manager after recreation.
     */
    private Fragment sportFragment; // 运动
    private Fragment classFragment; // 课程
    private Fragment mallFragment; // 商城
    private Fragment myFragment; // 我的
    private Fragment dataFragment; // 中间页面体质数据

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tab1)
    TextView tabTv1;
    @BindView(R.id.tab2)
    TextView tabTv2;
    @BindView(R.id.tab3)
    TextView tabTv3;
    @BindView(R.id.tab4)
    TextView tabTv4;

    /**
     * Middle button; it opens the MID data page and, unlike the four text tabs, is never marked
     * selected.
     */
    @BindView(R.id.tagMidImg)
    ImageView tagMidImg;

    /**
     * Current page; a fresh launch with no saved state opens MID, the data page.
     */
    private NavIndex INDEX = NavIndex.MID;

    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always prompt.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setBaseBarDisplay(BarDisplay.NON);
        ButterKnife.bind(this);
        // 布局与旧版 ui/ 主页共用：隐藏旧版的底部导航
        findViewById(R.id.home_group).setVisibility(View.GONE);

        if (savedInstanceState != null) {
            //如果是当前页面存在重新加载出来的，不为空
            LogUtil.d("reset", "MainActivity savedInstanceState 不为空");
            // getInt returns 0 when the key is absent, which selects SPORT; an index that matches
            // no NavIndex leaves INDEX at MID.
            int index = savedInstanceState.getInt(SAVED_KEY_INDEX);
            LogUtil.d("reset", "MainActivity 获取保存的index：" + index);
            NavIndex[] values = NavIndex.values();
            for (NavIndex value : values) {
                if (value.getIndex() == index) {
                    INDEX = value;
                    break;
                }
            }
            // After recreation the fragment manager already holds the old fragments. Relinking
            // them here lets showFragment show them instead of stacking new instances on top. Only
            // the five known types are picked up.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof HomeFragment) {
                    sportFragment = fragment;
                } else if (fragment instanceof ClassFragment) {
                    classFragment = fragment;
                } else if (fragment instanceof MallFragment) {
                    mallFragment = fragment;
                } else if (fragment instanceof MyFragment) {
                    myFragment = fragment;
                } else if (fragment instanceof DataFragment) {
                    dataFragment = fragment;
                }
            }
        } else {
            LogUtil.d("reset", "MainActivity savedInstanceState 空");
        }
        LogUtil.d("reset", "MainActivity 初始化 INDEX:" + INDEX.getIndex() + "--" + INDEX.getName());
        // Runs on both fresh and restored launches, so the saved tab is displayed again.
        init(INDEX);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Expects a string extra: "1", "2" and "3" pick a tab, and "4" also selects SPORT. A
        // missing, empty or unknown value keeps the current INDEX, which is then simply shown
        // again.
        String temp = intent.getStringExtra("index");

        if (!TextUtils.isEmpty(temp)){
            switch (temp){
                case "1"://运动
                    INDEX = NavIndex.SPORT;
                    break;
                case "2"://课程
                    INDEX = NavIndex.CLASS;
                    break;
                case "3"://商城
                    INDEX = NavIndex.MALL;
                    break;
                case "4":
                    INDEX = NavIndex.SPORT;
                    break;
                // Opens the login screen and finishes this activity; the init call below still
                // runs afterwards.
                case "exit":
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
            }
        }
        init(INDEX);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("reset", "MainActivity onSaveInstanceState");
        // Stores only the page's index number; the fragments themselves are restored by the
        // fragment manager.
        outState.putInt(SAVED_KEY_INDEX, INDEX.getIndex());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.d("reset", "MainActivity onRestoreInstanceState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("reset", "MainActivity onResume");
        // Asks the application to check for an update on every resume, not only on first start.
        BaseApplication.getAppInstance().checkUpdate();
    }


    // 初始化
    public void init(NavIndex index) {
        // Updates the tab highlight, then swaps the visible fragment, so the highlighted tab and
        // the visible page always come from the same index.
        selected(index);
        showFragment(index);
    }


    // 显示Fragment，未添加时先添加
    private void showFragment(NavIndex index) {
        // Hides every added fragment in its own committed transaction. Commits run in order, so
        // the hide takes effect before the show queued below.
        hideAllFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case SPORT:
                // isAdded catches a reference whose fragment is not attached to this manager. Such
                // a reference is replaced with a new instance and added, and each case below
                // follows the same pattern.
                if (sportFragment != null && sportFragment.isAdded()) {
                    transaction.show(sportFragment);
                } else {
                    sportFragment = HomeFragment.newInstance();
                    transaction.add(R.id.content, sportFragment);
                }
                break;

            case CLASS:
                if (classFragment != null && classFragment.isAdded()) {
                    transaction.show(classFragment);
                } else {
                    classFragment = ClassFragment.newInstance();
                    transaction.add(R.id.content, classFragment);
                }
                break;

            case MALL:
                if (mallFragment != null && mallFragment.isAdded()) {
                    transaction.show(mallFragment);
                } else {
                    mallFragment = MallFragment.newInstance();
                    transaction.add(R.id.content,mallFragment);
                }
                break;

            case MY:
                if (myFragment != null && myFragment.isAdded()) {
                    transaction.show(myFragment);
                } else {
                    myFragment = MyFragment.newInstance();
                    transaction.add(R.id.content,myFragment);
                }
                break;

            case MID:
                if (dataFragment != null && dataFragment.isAdded()) {
                    transaction.show(dataFragment);
                } else {
                    dataFragment = DataFragment.newInstance();
                    transaction.add(R.id.content,dataFragment);
                }
                break;
        }
        // commit is asynchronous, so the switch takes effect on a later main-thread pass, not
        // immediately.
        transaction.commit();
    }

    // 隐藏所有Fragment
    private void hideAllFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (sportFragment != null && sportFragment.isAdded()) {
            transaction.hide(sportFragment);
        }
        if (classFragment != null && classFragment.isAdded()) {
            transaction.hide(classFragment);
        }
        if (mallFragment != null && mallFragment.isAdded()) {
            transaction.hide(mallFragment);
        }
        if (myFragment != null && myFragment.isAdded()) {
            transaction.hide(myFragment);
        }
        if (dataFragment != null && dataFragment.isAdded()) {
            transaction.hide(dataFragment);
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDoubleKeyBack = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // When a HomeFragment is visible, hideFilterView decides the outcome: if it returns
            // false, the press is consumed with no exit prompt; if it returns true, the exit logic
            // below still runs.
            if (sportFragment != null && !sportFragment.isHidden()) {
                if (sportFragment instanceof HomeFragment) {
                    if (!((HomeFragment) sportFragment).hideFilterView()) {
                        isDoubleKeyBack = true;
                    }
                }
            }
            if (!isDoubleKeyBack) {
                // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast
                // and stores 10000; a second press at 11500 (difference 1500) finishes the
                // activity, while one at 12500 would prompt again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    exitTime = System.currentTimeMillis();
                    Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tagMidImg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
            case R.id.tab2:
            case R.id.tab3:
            case R.id.tab4:
            case R.id.tagMidImg:
                // Each of the five click ids has a mapping, so INDEX is never set to null here.
                INDEX = id2IndexMapping(v.getId());
                LogUtil.d("导航下标是："+INDEX.getIndex()+"  名称："+INDEX.getName());
                init(INDEX);
                break;
        }
    }

    // 设置导航栏是否被选中
    public void selected(NavIndex index) {
        // Null is ignored. All four text tabs are cleared first so that exactly one ends up
        // selected, or none for MID.
        if(index != null){
            tabTv1.setSelected(false);
            tabTv2.setSelected(false);
            tabTv3.setSelected(false);
            tabTv4.setSelected(false);

            switch (index){
                case SPORT:
                    tabTv1.setSelected(true);
                    break;
                case CLASS:
                    tabTv2.setSelected(true);
                    break;
                case MALL:
                    tabTv3.setSelected(true);
                    break;
                case MY:
                    tabTv4.setSelected(true);
                    break;
            }
        }
    }

    // 将View的id映射为NavIndex
    private NavIndex id2IndexMapping(int id) {
        // Returns null for any id not listed; only the five click ids reach this method.
        NavIndex index = null;
        switch (id) {
            case R.id.tab1:
                index = NavIndex.SPORT;
                break;
            case R.id.tab2:
                index = NavIndex.CLASS;
                break;
            case R.id.tagMidImg:
                index = NavIndex.MID;
                break;
            case R.id.tab3:
                index = NavIndex.MALL;
                break;
            case R.id.tab4:
                index = NavIndex.MY;
                break;
        }
        return index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1100 with RESULT_OK passes the returned "city" extra to the sport page, but
        // only if it exists as a HomeFragment.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            if (data!=null&&sportFragment instanceof HomeFragment)
                ((HomeFragment) sportFragment).setCity(data.getStringExtra("city"));
        }
    }

}
