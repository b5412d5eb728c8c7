/*
 * Builds a paged grid of channels as a ListView header. getView inflates the header, binds its
 * views with ButterKnife, then dealWithTheView splits the channel list into pages of pageSize.
 * Each page is a five-column grid inflated into vList and shown by a ViewPager. With two or more
 * pages, a row of dots tracks the current page. Taps on a grid item go to the listener set through
 * setOnHeaderChannenelItemClick.
 */
package com.dalbevik.goheng.custom.stickyheaderlistview.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.custom.stickyheaderlistview.adapter.HeaderChannelAdapter;
import com.dalbevik.goheng.custom.stickyheaderlistview.adapter.HeaderChannelPageAdapter;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.ChannelEntity;
import com.dalbevik.goheng.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderChannelView extends AbsHeaderView<List<ChannelEntity>> {
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    /**
     * The number of pages, set in dealWithTheView. It is read by the indicator and page-change
     * code.
     */
    private int bannerCount;
    private int pageSize = 10;// 系统默认显示为2排,5个table
    /**
     * One inflated grid view per page, handed to the pager adapter.
     */
    private List<View> vList = new ArrayList<>();
    private onHeaderChannenelItemClick onHeaderChannenelItemClick;

    public HeaderChannelView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<ChannelEntity> entity, ListView listView) {
        ViewGroup parent = (ViewGroup) mInflate.inflate(R.layout.stickyheader_header_channel_layout, listView, false);
        ButterKnife.bind(this, parent);
        dealWithTheView(entity, parent);
        listView.addHeaderView(parent);
    }

    private void dealWithTheView(List<ChannelEntity> mList, ViewGroup parent) {
        // A null or empty list returns here. No pages, adapter or
        // indicator are created then.
        if (mList == null) {
            return;
        } else if (mList.size() < 1) {
            return;
        } else {
            int size = mList.size();
            // The local holds only the remainder. The field gets the page count: 23 items give 23
            // % 10 = 3, so 23 / 10 + 1 = 3 pages, while 20 items give exactly 2.
            int bannerCount = size % pageSize;
            this.bannerCount = bannerCount == 0 ? (size / pageSize) : (size / pageSize + 1);// addded 1 for the reminder
        }

        // The loop reads the field, since the local above is scoped to the else block.
        for (int i = 0; i < bannerCount; i++) {
            ArrayList<ChannelEntity> subList = new ArrayList<>();
            // Page i covers indices 10i to 10i+9. The bound check trims the last page, so with 23
            // items page 2 takes only indices 20 to 22.
            for (int j = pageSize * i; j < pageSize * (i + 1); j++) {
                if (j < mList.size()) {
                    subList.add(mList.get(j));
                }
            }
            View v = mInflate.inflate(R.layout.stickyheader_header_channel_layout_gridview, parent, false);
            FixedGridView gvChannel = (FixedGridView) v.findViewById(R.id.gv_channel);
            // Five columns turn a full page of 10 into two rows.
            gvChannel.setNumColumns(5);
            HeaderChannelAdapter hca = new HeaderChannelAdapter(mActivity, subList);
            gvChannel.setAdapter(hca);
            gvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onHeaderChannenelItemClick.onClick((ChannelEntity) hca.getItem(position));
                }
            });
            vList.add(v);
        }
        HeaderChannelPageAdapter adapter = new HeaderChannelPageAdapter(vList);
        vpBanner.setAdapter(adapter);
        addIndicatorImageViews();
        setViewPagerChangeListener();
    }


    private void addIndicatorImageViews() {
        llIndexContainer.removeAllViews(); // clear all existing views
        // A single page gets no dots. In every case, existing dots are removed first.
        if (bannerCount >= 2) {
            for (int i = 0; i < bannerCount; i++) {
                ImageView iv = new ImageView(mActivity);
                // Each dot is 5dp square with a 7dp gap before all but the first. Only the first
                // starts enabled, for the selector drawable to show it as current.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dip2px(mActivity, 5), AppUtils.dip2px(mActivity, 5));
                lp.leftMargin = AppUtils.dip2px(mActivity, i == 0 ? 0 : 7);
                iv.setLayoutParams(lp);
                iv.setBackgroundResource(R.drawable.selector_dot_red);
                iv.setEnabled(i == 0);
                llIndexContainer.addView(iv);
            }
        }
    }

    private void setViewPagerChangeListener() {
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (vList == null || vList.size() == 0) {
                    return;
                }
                // The modulo keeps the dot index within 0 to bannerCount-1. Then exactly the
                // selected dot is enabled.
                int newPosition = index % bannerCount;
                for (int i = 0; i < bannerCount; i++) {
                    llIndexContainer.getChildAt(i).setEnabled(i == newPosition);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public HeaderChannelView.onHeaderChannenelItemClick getOnHeaderChannenelItemClick() {
        return onHeaderChannenelItemClick;
    }

    public void setOnHeaderChannenelItemClick(HeaderChannelView.onHeaderChannenelItemClick onHeaderChannenelItemClick) {
        this.onHeaderChannenelItemClick = onHeaderChannenelItemClick;
    }

    /**
     * Callback receiving the ChannelEntity that was tapped in any page.
     */
    public interface onHeaderChannenelItemClick {
        void onClick(ChannelEntity entity);
    }
}
