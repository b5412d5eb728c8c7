/*
 * Shows the images of a list of ADBean in a ViewPager with a page counter and a row of dots. The
 * constructor builds one dot per entry, installs an adapter that makes an ImageView per page, and
 * adds a page listener that calls select, so the counter and dot colours follow the current page.
 * The dots are built only once here, while the adapter and select read the list on each call.
 */
package com.dalbevik.goheng.utils.vpActivityShow;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevik.goheng.model.bean.ADBean;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.List;

/**
 * 把 ADBean 列表的图片放进 ViewPager 展示：tv_msg 显示 "当前/总数"，ll_dian 中每张图一个圆点，当前页的点为白色
 */
public class VPImageForShow {
    private ViewPager vp;
    private TextView tv_msg;
    private LinearLayout ll_dian;
    private Context context;
    private List<ADBean> listADbeans;

    public VPImageForShow(ViewPager vp, TextView tv_msg, LinearLayout ll_dian, Context context, List<ADBean> listADbeans) {
        this.vp = vp;
        this.tv_msg = tv_msg;
        this.ll_dian = ll_dian;
        this.context = context;
        this.listADbeans = listADbeans;
        // Dots must exist before select(0) below colours them.
        initDots();
        vp.setAdapter(new ImageAdapter());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The listener is not called for the starting page, so the first page's counter and dot
        // are set directly.
        select(0);
    }

    private void initDots() {
        ll_dian.removeAllViews();
        // 8 dp in pixels; on a screen of density 3.0 each dot is 24 px square with 12 px margins
        // on each side.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < listADbeans.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            ll_dian.addView(dot, lp);
        }
    }

    private void select(int position) {
        // position is 0-based, so the first of five images shows "1/5".
        tv_msg.setText((position + 1) + "/" + listADbeans.size());
        for (int i = 0; i < ll_dian.getChildCount(); i++) {
            // Runs over the dots actually in the layout; only the current one is white, all others
            // gray.
            ll_dian.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return listADbeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so identity is enough to match view and
            // page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Pages are built anew on each call and their image loaded by ImgLoadUtil; the adapter
            // keeps no views.
            ImgLoadUtil.loadImg(context, listADbeans.get(position).getImgUrl(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view once the ViewPager lets go of that page.
            container.removeView((View) object);
        }
    }
}
