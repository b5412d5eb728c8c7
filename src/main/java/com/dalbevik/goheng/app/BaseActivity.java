/*
 * Base activity that wraps each subclass layout in a shared screen with a three-part title bar
 * (left, middle, right) above a content frame. onCreate drops the window title, inflates
 * activity_base, locks portrait, binds the bar views and their click listeners, then copies the
 * activity title into the middle text. Subclass calls to setContentView are redirected into the
 * content frame, so they only work after super.onCreate has run. A left tap finishes the activity
 * through onBackPressed, while middle and right taps call hooks that subclasses override. The
 * remaining setters change bar visibility, icons, text and colors.
 */
package com.dalbevik.goheng.app;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.utils.LogUtil;

public class BaseActivity extends AppCompatActivity{
    private LinearLayout baseBarLl;
    private LinearLayout baseBarLeftLl;
    private ImageView baseBarLeftIv;
    private LinearLayout baseBarMidLl;
    private TextView baseBarMidTv;
    private LinearLayout baseBarRightLl;
    private ImageView baseBarRightIv;
    private TextView baseBarRightTv;

    private FrameLayout baseContentFl;

    /**
     * The left tap goes through onBackPressed, so a subclass override of back handling also
     * applies to the bar's left section.
     */
    private View.OnClickListener leftClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    private View.OnClickListener midClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            onMidClick();
        }
    };

    private View.OnClickListener rightClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            onRightClick();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate and the layout inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The super call inflates the frame itself, because this class's own setContentView fills
        // baseContentFl, which is still null at this point.
        super.setContentView(R.layout.activity_base);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViewAndSetListener();
        // An empty title leaves whatever text the layout gives the middle view.
        String title = getTitle().toString();
        if(!TextUtils.isEmpty(title)){
            setMidTxt(title);
        }
    }

    //保存状态
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtil.d("reset","baseActivity savedInstanceState（2）");
    }

    //保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("reset","baseActivity savedInstanceState");
    }

    /**
     * This must run after activity_base is inflated; otherwise findViewById returns null and
     * setListener throws on the first bar section.
     */
    public void initViewAndSetListener() {
        baseBarLl = (LinearLayout) findViewById(R.id.base_bar_ll);

        baseBarLeftLl = (LinearLayout) findViewById(R.id.base_bar_left_ll);
        baseBarLeftIv = (ImageView) findViewById(R.id.base_bar_left_iv);

        baseBarMidLl = (LinearLayout) findViewById(R.id.base_bar_mid_ll);
        baseBarMidTv = (TextView) findViewById(R.id.base_bar_mid_tv);

        baseBarRightLl = (LinearLayout) findViewById(R.id.base_bar_right_ll);
        baseBarRightIv = (ImageView) findViewById(R.id.base_bar_right_iv);
        baseBarRightTv = (TextView) findViewById(R.id.base_bar_right_tv);

        baseContentFl = (FrameLayout) findViewById(R.id.base_content);

        setListener();
    }

    private void setListener(){
        baseBarLeftLl.setOnClickListener(leftClick);
        baseBarMidLl.setOnClickListener(midClick);
        baseBarRightLl.setOnClickListener(rightClick);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of running the default back handling.
        finish();
    }

    /**
     * Empty hook that subclasses override to react to taps on the middle section.
     */
    public void onMidClick(){

    }

    /**
     * Default right tap only shows a short toast; subclasses override this to replace it.
     */
    public void onRightClick(){
        Toast.makeText(BaseActivity.this,"右",Toast.LENGTH_SHORT).show();
    }

    //显示到加载的baseFl
    @Override
    public void setContentView(int layoutResID) {
        // Any earlier content is removed, so calling this twice keeps only the latest layout.
        if(baseContentFl.getChildCount()>0){
            baseContentFl.removeAllViews();
        }
        // Inflating with a null parent means the root view's own layout attributes from XML are
        // not applied; the MATCH_PARENT params set below size it instead.
        View viewCon = View.inflate(this,layoutResID,null);
        // This is the frame's own LayoutParams object, set to MATCH_PARENT in both directions and
        // then passed to addView for the child.
        ViewGroup.LayoutParams params = baseContentFl.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        baseContentFl.addView(viewCon,params);
    }

    public void setBaseBarDisplay(BarDisplay barDis){
        // NON hides the whole bar. The other values show the bar with the parts they name.
        switch (barDis){
            case NON:
                baseBarLl.setVisibility(View.GONE);
                break;
            case ALL:
                baseBarLl.setVisibility(View.VISIBLE);
                baseBarLeftLl.setVisibility(View.VISIBLE);
                baseBarMidLl.setVisibility(View.VISIBLE);
                baseBarRightLl.setVisibility(View.VISIBLE);
                break;
            // L and LM use INVISIBLE rather than GONE, so hidden sections keep their space and the
            // visible ones stay where they were.
            case L:
                baseBarLl.setVisibility(View.VISIBLE);
                baseBarLeftLl.setVisibility(View.VISIBLE);
                baseBarMidLl.setVisibility(View.INVISIBLE);
                baseBarRightLl.setVisibility(View.INVISIBLE);
                break;
            case LM:
                baseBarLl.setVisibility(View.VISIBLE);
                baseBarLeftLl.setVisibility(View.VISIBLE);
                baseBarMidLl.setVisibility(View.VISIBLE);
                baseBarRightLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Only the two known bar colors also switch the back icon and text colors; for example,
     * colorTitleBarRed gives a white back arrow and white texts. Any other id changes only the
     * background and keeps the previous icon and text colors.
     */
    public void setBaseBarBackgroundColor(int colorResId){
        if(colorResId == R.color.colorTitleBarRed){
            setLeftIcon(R.drawable.p_back_white);
            setMidTxtColor(R.color.colorTitleTxtColorWhite);
            setRightTxtColor(R.color.colorTitleTxtColorWhite);
        }else if(colorResId == R.color.colorTitleBarWhite){
            setLeftIcon(R.drawable.p_back_black);
            setMidTxtColor(R.color.colorTitleTxtColorBlack);
            setRightTxtColor(R.color.colorTitleTxtColorBlack);
        }
        baseBarLl.setBackgroundResource(colorResId);
    }

    public void setMidTxt(String txt){
        // Null or empty text keeps the current middle text.
        if(!TextUtils.isEmpty(txt)){
            baseBarMidTv.setText(txt);
        }
    }

    public void setMidTxtColor(@ColorRes int colorResId){
        // The argument is a resource id resolved here to a color value, so passing an ARGB value
        // instead fails the resource lookup.
        int  color = getResources().getColor(colorResId);
        baseBarMidTv.setTextColor(color);
    }

    public void setRightTxt(String txt){
        // The icon is hidden even when txt is empty, and in that case the text view's visibility
        // and text are left as they were.
        baseBarRightIv.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(txt)){
            baseBarRightTv.setText(txt);
            baseBarRightTv.setVisibility(View.VISIBLE);
        }
    }

    public void setRightIcon(@DrawableRes int resId){
        // Hides the text and shows the icon, even if an earlier call hid it.
        baseBarRightTv.setVisibility(View.GONE);
        baseBarRightIv.setImageResource(resId);
        baseBarRightIv.setVisibility(View.VISIBLE);
    }

    public void setRightTxtColor(@ColorRes int colorResId){
        // Also hides the right icon while the right text is showing.
        if(baseBarRightTv.getVisibility() == View.VISIBLE){
            baseBarRightIv.setVisibility(View.GONE);
        }
        int  color = getResources().getColor(colorResId);
        baseBarRightTv.setTextColor(color);
    }

    public void setLeftIcon(@DrawableRes int resId){
        baseBarLeftIv.setImageResource(resId);
    }

    /**
     * Unlike the bar setters, color is an ARGB value, not a resource id. Below Lollipop nothing
     * changes, and the flag is needed for setStatusBarColor to take effect.
     */
    public void changeStatusColor(int color){
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Each constant stores a descriptive label in note; setBaseBarDisplay switches only on the
     * constant itself.
     */
    public enum BarDisplay {
        ALL("显示所有"),
        L("仅显示左"),
        LM("显示左，中"),
        NON("不显示");

        private String note;
        BarDisplay(String note) {
            this.note = note;
        }
    }

}
