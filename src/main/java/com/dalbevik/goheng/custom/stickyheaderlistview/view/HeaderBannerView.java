/*
 * Builds a banner header from image paths. getView inflates the banner layout, binds the fields of
 * this object to it, and creates one center-cropped ImageView per path with an image loaded into
 * it. The views are paged through HeaderChannelPageAdapter, and one dot per page is added below. A
 * page-change listener keeps the enabled dot in step with the selected page, and the layout is
 * then added as a ListView header.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.adapter.HeaderChannelPageAdapter;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表头部的图片轮播：每个图片路径一页，下方圆点标出当前页。路径为服务器相对路径。
 */
public class HeaderBannerView extends AbsHeaderView<List<String>> {
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    /**
     * Pages in path order; the pager adapter and the dot count both read this same list.
     */
    private List<View> vList = new ArrayList<>();

    public HeaderBannerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(List<String> list, ListView listView) {
        View view = mInflate.inflate(R.layout.stickyheader_header_banner_layout, listView, false);
        ButterKnife.bind(this, view);
        // An empty list gives a pager with no pages and no dots.
        for (String path : list) {
            ImageView iv = new ImageView(mActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImgLoadUtil.loadImg(mActivity, "http://img.example:9997/" + path, iv, R.drawable.def_studio, R.drawable.def_studio);
            vList.add(iv);
        }
        vpBanner.setAdapter(new HeaderChannelPageAdapter(vList));
        addIndicatorImageViews();
        // The enabled state drives the dot selector drawable, and exactly one dot is enabled: the
        // one matching the page index.
        vpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With fewer than two pages the container is empty, so this loop does nothing.
                for (int i = 0; i < llIndexContainer.getChildCount(); i++) {
                    llIndexContainer.getChildAt(i).setEnabled(i == position);
                }
            }
        });
        // Added last, so the header already has its pages and dots when it joins the list.
        listView.addHeaderView(view);
    }

    /**
     * 每页一个5dp圆点，间隔7dp；只有一页时不显示圆点
     */
    private void addIndicatorImageViews() {
        // Old dots are removed first, so running this again never doubles them.
        llIndexContainer.removeAllViews();
        if (vList.size() < 2) {
            return;
        }
        for (int i = 0; i < vList.size(); i++) {
            ImageView iv = new ImageView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dip2px(mActivity, 5), AppUtils.dip2px(mActivity, 5));
            // The first dot has no left margin, so three pages give a row 5 + 7 + 5 + 7 + 5 = 29dp
            // wide.
            lp.leftMargin = AppUtils.dip2px(mActivity, i == 0 ? 0 : 7);
            iv.setLayoutParams(lp);
            iv.setBackgroundResource(R.drawable.selector_dot_red);
            // Only dot 0 starts enabled, matching the pager's first page.
            iv.setEnabled(i == 0);
            llIndexContainer.addView(iv);
        }
    }
}
