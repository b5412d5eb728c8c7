/*
 * Base screen that puts every subclass layout under a shared title bar with left, middle and right
 * sections. onCreate installs activity_base, binds the bar views and wires clicks; subclasses then
 * call setContentView, which inflates into the content frame rather than the window, so they must
 * call it only after super.onCreate. The left section leads to onBackPressed and ActivityManager,
 * the right to the overridable onRightClick, and touches outside a focused EditText hide the soft
 * keyboard.
 */
package com.dalbevik.goheng.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalbevik.goheng.R;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import de.greenrobot.event.EventBus;

/**
 * @description 所有Activity的基类,用于进行初始化标题栏
 */
public class BaseActivity extends AutoLayoutActivity {
    // 标题栏的3个布局
    private LinearLayout base_ll_left, base_ll_middle, base_ll_right;
    // 标题栏的3个View
    private LinearLayout[] lls=new LinearLayout[3];

    // 标题栏的3个控件
    private ImageView base_img_left, base_img_right;
    private TextView base_tv_right, base_tv_middle;
    // 标题栏
    private LinearLayout base_bar;

    // 内容帧布局
    private FrameLayout base_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // Goes through super on purpose: this class's setContentView(int) would inflate into
        // base_content, which is still null at this point.
        super.setContentView(R.layout.activity_base);
        // 设置竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bindViews();
        setClickListener();
        // getTitle returns the activity label, so a labelled screen shows it in the middle slot
        // without calling setMyTitle; an empty title leaves it untouched.
        String title = getTitle().toString();
        if (!TextUtils.isEmpty(title)) {
            setMyTitle(title);
        }
        /**
         * 向ActivityManager中加入实例
         */
        ActivityManager.addActivity(this);


    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Every subclass reports resume and pause to the analytics and push libraries here, so
     * overrides must keep the super call.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(getApplicationContext());
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(getApplicationContext());
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus register calls that subclasses make in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重写默认回退键方法，交由ActivityManager关闭当前activity
     */
    @Override
    public void onBackPressed() {
        // Back presses, including the left title section, close the screen through ActivityManager
        // by simple class name; the default back handling is not called.
        ActivityManager.close(this.getClass().getSimpleName());
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        base_bar = (LinearLayout) findViewById(R.id.base_bar);

        // lls holds left, middle and right at indexes 0, 1 and 2, the order
        // setBaseBarContentVisiblity matches to its arguments.
        lls[0]=base_ll_left = (LinearLayout) findViewById(R.id.base_ll_left);
        base_img_left = (ImageView) findViewById(R.id.base_img_left);

        lls[1]=base_ll_middle = (LinearLayout) findViewById(R.id.base_ll_middle);
        base_tv_middle = (TextView) findViewById(R.id.base_tv_middle);

        lls[2]=base_ll_right = (LinearLayout) findViewById(R.id.base_ll_right);
        base_img_right = (ImageView) findViewById(R.id.base_img_right);
        base_tv_right = (TextView) findViewById(R.id.base_tv_right);

        base_content = (FrameLayout) findViewById(R.id.base_content);

    }//绑定控件completed

    /**
     * 设置基本点击事件
     */
    public void setClickListener() {
        // The listener fields are already set here because instance initializers run before
        // onCreate.
        base_img_left.setOnClickListener(imgLeftClickListener);
        base_ll_left.setOnClickListener(imgLeftClickListener);
        base_ll_right.setOnClickListener(rightClickListener);
    }

    /**
     * 默认为图片左点击的监听器，默认调用onBackPressed()
     */
    private View.OnClickListener imgLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * 默认为右边点击的监听器，如果要使用，请重写onRightClick()方法,点击时默认无反应。
     */
    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRightClick();
        }
    };

    /**
     * 设置右边的txt
     */
    public void setRightTxt(String str) {
        if (str != null) {
            base_tv_right.setText(str);
        }
    }

    /**
     * 设置右边要显示的是txt或img
     *
     * @param i
     */
    public void setWhatDisplayRight(int i) {
        // Only the value 2 changes anything, switching the right slot from text to icon; other
        // values leave both as they were.
        if (i == 2) {
            base_img_right.setVisibility(View.VISIBLE);
            base_tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边的图标
     *
     * @param R_img_id
     */
    public void setRightIcon(int R_img_id) {
        base_img_right.setImageResource(R_img_id);
    }

    /**
     * 右侧图标或右侧字点击运用的方法，默认不实现
     */
    public void onRightClick() {

    }

    ;

    /**
     * 设置默认标题栏的标题
     *
     * @param myTitle
     */
    public void setMyTitle(String myTitle) {
        if (myTitle != null) {
            base_tv_middle.setText(myTitle);
            base_tv_middle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填充子类的布局
     *
     * @param layoutResId
     */
    @Override
    public void setContentView(int layoutResId) {
        if (base_content.getChildCount() > 0) {
            base_content.removeAllViews();
        }
        View view = View.inflate(this, layoutResId, null);
        // Earlier children are cleared so a second call replaces the layout; the frame's own
        // LayoutParams, forced to MATCH_PARENT, make the new layout fill it.
        ViewGroup.LayoutParams layoutParams = base_content.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        base_content.addView(view, layoutParams);
    }

    /**
     * 填充Fragment
     *
     * @param view
     */
    public void setContentView(Fragment view) {
        // The fragment goes into the same base_content frame under the title bar; commit schedules
        // the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.base_content, view).commit();

    }

    /**
     * 设置标题栏背景
     * @param resid
     */
    public void setBaseBar(int resid){
        // The argument goes to setBackgroundColor, so it is a color value such as Color.BLACK, not
        // a resource id.
        base_bar.setBackgroundColor(resid);
    }

    /**
     * 设置标题栏可视状态
     * @param VISIBILITY
     */
    public void setBaseBarVisiblity(int VISIBILITY){
        base_bar.setVisibility(VISIBILITY);
    }

    /**
     * 设置标题栏内容的可视状态
     * VISIBILITY 1为可见 0为不可见
     * 分别为左侧，中侧，右侧
     */
    public void setBaseBarContentVisiblity(int VISIBILITY_L,int VISIBILITY_M,int VISIBILITY_R){
        int[] VISIBILITY={VISIBILITY_L , VISIBILITY_M ,VISIBILITY_R};
        // All three arguments must be 0 or 1, or the call does nothing at all, background
        // included; 0 maps to INVISIBLE, so a hidden section keeps its space.
        if(VISIBILITY_L<=1&&VISIBILITY_L>=0&&VISIBILITY_M<=1&&VISIBILITY_M>=0&&VISIBILITY_R<=1&&VISIBILITY_R>=0){
            for(int i=0;i<lls.length;i++){
                lls[i].setVisibility(VISIBILITY[i]==0?View.INVISIBLE:View.VISIBLE);
            }
        // Only left-only (1,0,0) gives a transparent bar; (1,1,0) or (1,1,1) give black.
        if(VISIBILITY_L==1&&VISIBILITY_M==0&&VISIBILITY_R==0)
            setBaseBar(Color.TRANSPARENT);//透明背景
        else{
            setBaseBar(Color.BLACK);//黑色背景
        }
        }
    }

    /*****************************************
     * 以下的方法为，当软键盘被弹出，其它部分点击后隐藏软键盘
     *****************************************/

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // The keyboard check runs only on ACTION_DOWN and before normal dispatch, so the touched
        // view still gets the event; other actions go to the window first, then to onTouchEvent if
        // unconsumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }


    /**
     * True only when the focus is an EditText and the touch lies strictly outside its box from
     * getLocationInWindow plus width and height. Example: an EditText at (40,200) sized 300x80
     * spans x 40..340, y 200..280; a touch at (100,250) keeps the keyboard, (100,300) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
