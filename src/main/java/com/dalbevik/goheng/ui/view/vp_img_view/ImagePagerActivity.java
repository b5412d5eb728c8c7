/*
 * Image viewer that reads a URL list and a start index from the launching Intent, wraps each URL
 * in an ADBean whose id is its list position, and hands them to VPImageForShow to fill the
 * ViewPager. The pager is moved to the requested index only after VPImageForShow has been built.
 */
package com.dalbevik.goheng.ui.view.vp_img_view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.model.bean.ADBean;
import com.dalbevik.goheng.utils.vpActivityShow.VPImageForShow;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：显示 "image_urls" 中的图片，从 "image_index" 那张开始，左右滑动切换
 */
public class ImagePagerActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpimage_show);
        ViewPager vp = (ViewPager) findViewById(R.id.vpshow_vp);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        List<ADBean> beans = new ArrayList<ADBean>();
        // A missing URL extra gives an empty list instead of a crash.
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                ADBean bean = new ADBean();
                bean.setId(i + "");
                bean.setImgUrl(urls.get(i));
                beans.add(bean);
            }
        }
        // The TextView and LinearLayout passed here are new views that are not added to this
        // activity's layout.
        new VPImageForShow(vp, new TextView(this), new LinearLayout(this), this, beans);
        // Runs after VPImageForShow is constructed, so any adapter it installs is in place.
        vp.setCurrentItem(index);
    }
}
