/*
 * Drives a home screen whose list carries header views (banner, channel grid, divider and an
 * inline filter bar) plus a floating filter bar that takes over once the inline one scrolls under
 * the title bar. onCreateView creates a HomePresenter and asks it for banner data and the
 * location; setBanner builds the headers and listeners, and setCity refreshes with reset filters.
 * Filter choices and pageNum go to the presenter through filterListData, and fillAdapter replaces
 * or appends the page and moves pageNum on after a full page. Scroll callbacks measure header
 * positions in dp to toggle the floating bar and fade the title bar color.
 */
package com.dalbevik.goheng.business.frag_home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.HomeAdapter;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.ChannelEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterData;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterTwoEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.TravelingEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.FilterView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.HeaderBannerView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.HeaderChannelView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.HeaderDividerView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.HeaderFilterView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.SmoothListView;
import com.dalbevik.goheng.model.HomeBannerModel;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ColorUtil;
import com.dalbevik.goheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements SmoothListView.ISmoothListViewListener,HomeContract{

    private Context mContext;
    private Activity mActivity;

    private HomeAdapter mAdapter;
    private ProgressDialog waitingDialog;
    private HomePresenter presenter;

    private List<String> bannerList = new ArrayList<>();
    private List<ChannelEntity> channelList = new ArrayList<>();
    private List<TravelingEntity.StudiosBean> travelingList = new ArrayList<>();


    private FilterData filterData;
    /**
     * Screen height in pixels, used to size the placeholder shown when a filtered result is empty.
     */
    private int mScreenHeight;

    /**
     * Top of the banner header in dp: positive while the banner sits below the list top, negative
     * once it has scrolled past it; it starts at 0.
     */
    private int bannerViewTopMargin;

    /**
     * Top of the inline filter header in dp, compared against titleViewHeight to decide whether
     * the floating bar is shown.
     */
    private int filterViewTopMargin;

    /**
     * Both values are in dp; 65 is the title bar height used as the scroll offset and the sticky
     * threshold, and bannerViewHeight is replaced by the measured banner height during scrolling.
     */
    private int titleViewHeight = 65;
    private int bannerViewHeight = 180;

    /**
     * initView overwrites this with the index of the last header added, which is the filter
     * header.
     */
    private int filterViewPosition = 4;     //筛选栏的位置

    /**
     * isScrollIdle mirrors the scroll state, isStickyTop says the floating bar is in use, and
     * isSmooth is set when an inline filter tab was tapped, so the floating bar opens that tab
     * once it sticks.
     */
    private boolean isScrollIdle = true;
    private boolean isStickyTop = false;
    private boolean isSmooth = false;

    /**
     * Index of the filter tab to open; the title slots used below are 0 for area or distance, 1
     * for studio type and 2 for order.
     */
    private int filterPosition = 2;


    /*筛选条件以及页码*/
    private int studioType = 0;
    /**
     * A value of -1, or "-1" for the order, means no selection; refreshHomde resets the query to
     * these values.
     */
    private String orderType = "-1";
    private int distanceNum = -1;
    private int areaId = -1;
    /**
     * pageLength is the page size that fillAdapter compares against to decide whether more pages
     * exist; pageNum is the 1-based page to request next.
     */
    private int pageLength = 9;
    private int pageNum = 1;
    /**
     * Header child views found lazily in onScroll and kept once found.
     */
    private View itemHeaderBannerView;
    private View itemHeaderFilterView;

    @BindView(R.id.listView) SmoothListView smoothListView;
    @BindView(R.id.real_filterView) FilterView realFilterView;
    @BindView(R.id.vHomeSearch) View vHomeSearch;
    @BindView(R.id.linHeaderScan) View linHeaderScan;
    @BindView(R.id.linSelectCity) View linSelectCity;

    @BindView(R.id.imgHeaderCity)ImageView imgHeaderCity;
    @BindView(R.id.txtHeaderCity)TextView txtHeaderCity;
    @BindView(R.id.imgHeaderScan)ImageView imgHeaderScan;
    @BindView(R.id.txtHeaderScan)TextView txtHeaderScan;
    @BindView(R.id.rl_bar)View rlBar;


    private HeaderBannerView headerBannerView;
    private HeaderChannelView headerChannelView;
    private HeaderFilterView headerFilterView;
    private HeaderDividerView headerDividerView;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // If the view is recreated, the old presenter is detached first so it stops calling into
        // this fragment.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = new HomePresenter();
        presenter.attachView(this);
        mContext = getContext();
        mActivity = getActivity();
        initData();
        return view;
    }

    private void initData() {
        mScreenHeight = AppUtils.getWindowHeight(getActivity());
        // Only the banner and location are requested here; the headers are built when setBanner
        // arrives and the list is loaded when setCity arrives.
        presenter.setBannerData();
        presenter.loc();
    }

    private void initView() {
        // The headers are filled into the list in this order, so the filter header ends up as the
        // last header, which the computation of filterViewPosition relies on.
        headerBannerView = new HeaderBannerView(mActivity);
        headerBannerView.fillView(bannerList, smoothListView);
        headerChannelView = new HeaderChannelView(mActivity);
        headerChannelView.fillView(channelList, smoothListView);
        headerChannelView.setOnHeaderChannenelItemClick(new HeaderChannelView.onHeaderChannenelItemClick() {
            @Override
            public void onClick(ChannelEntity entity) {
                // Opens the venue list for the city currently shown, with a type id derived from
                // the channel and the sort options in filterData from setHomeData.
                AppUtils.Activity_VenueList_TO(mActivity,txtHeaderCity.getText().toString(),
                        AppUtils.ChannelEntityToTypeId(entity,filterData.getSorts()),entity.getTitle());
            }
        });
        headerDividerView = new HeaderDividerView(mActivity);
        headerDividerView.fillView("", smoothListView);
        headerFilterView = new HeaderFilterView(mActivity);
        headerFilterView.fillView(new Object(), smoothListView);
        mAdapter = new HomeAdapter(mContext, travelingList);
        smoothListView.setAdapter(mAdapter);
        // Subtracting one from the header count gives the index of the last header, the filter
        // bar.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
    }

    /**
     * Reads headerFilterView, so it must run after initView.
     */
    private void initListener() {
        linHeaderScan.setOnClickListener(onClickListener);
        linSelectCity.setOnClickListener(onClickListener);
        vHomeSearch.setOnClickListener(onClickListener);

        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // The inline bar does not open a panel itself; it scrolls the filter header to
                // just below the title bar and sets isSmooth so onScroll opens the tab once the
                // floating bar becomes visible.
                filterPosition = position;
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition,
                        AppUtils.dip2px(mContext, titleViewHeight));
            }
        });

        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                // The floating bar is already visible here, so the tab opens right away while the
                // list scrolls into place.
                realFilterView.show(position);
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition,
                        AppUtils.dip2px(mContext, titleViewHeight));
            }
        });

        realFilterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity.TypesBean entity) {
                // Each selection restarts from page 1, copies its label into the matching title
                // slot and reloads in replace mode.
                studioType = entity.getTypeId();
                pageNum = 1;
                headerFilterView.setTvFilterTitle(1,entity.getTypeName());
                filterListData(false);
            }
        });

        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity.TypesBean entity) {
                orderType = entity.getCount();
                pageNum = 1;
                headerFilterView.setTvFilterTitle(2,entity.getTypeName());
                filterListData(false);
            }
        });

        realFilterView.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterTwoEntity.DicBean leftEntity,
                                            FilterEntity.TypesBean
                            rightEntity) {
                // A null right entity means only an area was picked, so distanceNum goes back to
                // -1 and the header shows the area name.
                distanceNum = rightEntity==null ? -1 : rightEntity.getTypeId();
                areaId = leftEntity.getAreaCode();
                pageNum = 1;
                headerFilterView.setTvFilterTitle(0,rightEntity==null ? leftEntity.getAreaName()
                : rightEntity.getTypeName());
                filterListData(false);
            }
        });

        // Load more stays off until fillAdapter receives a full page.
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                isScrollIdle = (scrollState == SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                    totalItemCount) {

                // Positions are recomputed while the list moves, and also when idle as long as the
                // banner top is still at or below the list top; the initial margin of 0 lets the
                // first call run.
                if ((!isScrollIdle || bannerViewTopMargin >= 0)) {

                    if (itemHeaderBannerView == null) {
                        // Child 1 is taken as the banner header and cached once found.
                        itemHeaderBannerView = smoothListView.getChildAt(1);
                    }

                    if (itemHeaderBannerView != null) {
                        bannerViewTopMargin = AppUtils.px2dip(mContext, itemHeaderBannerView.getTop
                                ());
                        bannerViewHeight = AppUtils.px2dip(mContext, itemHeaderBannerView.getHeight
                                ());
                    }

                    if (itemHeaderFilterView == null) {
                        // getChildAt counts only visible children, so the adapter position is
                        // converted by subtracting firstVisibleItem; it is null when the header is
                        // off screen, and the view is cached once found.
                        itemHeaderFilterView =
                                smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                    }

                    if (itemHeaderFilterView != null) {
                        filterViewTopMargin = AppUtils.px2dip(mContext, itemHeaderFilterView.getTop
                                ());
                    }

                    // For example, with the filter top at 120 dp and the header still at or below
                    // the first visible row, the inline bar is used; at 65 dp or less, or once the
                    // header has scrolled past the first visible row, the floating bar is shown.
                    if ((filterViewTopMargin > titleViewHeight) &&
                            firstVisibleItem <= filterViewPosition) {
                        isStickyTop = false;
                        realFilterView.setVisibility(View.GONE);
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }

                    if (isSmooth && isStickyTop) {
                        isSmooth = false;    //动画只显示一次
                        realFilterView.show(filterPosition);
                    }

                    handleTitleBarColorEvaluate();
                }
            }
        });

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.linSelectCity:
                    AppUtils.Activity_SelectCity_TO(mActivity);
                    break;
                case R.id.vHomeSearch:
                    AppUtils.Activity_Search_TO(mActivity);
                    break;
                case R.id.linHeaderScan:
                    AppUtils.Activity_Capture_TO(mActivity);
                    break;
            }
        }
    };

    /**
     * 标题栏颜色渐变
     */
    private void handleTitleBarColorEvaluate() {
        // For example, a banner top of 30 dp gives an alpha of 1 - 30/60 = 0.5, and 60 dp or more
        // gives 0; at -57 dp with a banner height of 180 the fraction is 57/115, about 0.5,
        // blending halfway from transparent to the primary color. Once the fraction reaches 1, or
        // the floating bar is in use, the background is set to the plain primary color and
        // isStickyTop stays true.
        float fraction;
        if (bannerViewTopMargin > 0) {
            fraction = 1f - bannerViewTopMargin * 1f / 60f;
            if (fraction < 0) fraction = 0;
            rlBar.setAlpha(fraction);
        } else {
            fraction = Math.abs(bannerViewTopMargin) * 1f / (bannerViewHeight - titleViewHeight);
            if (fraction < 0) fraction = 0;
            if (fraction > 1) fraction = 1;
            rlBar.setAlpha(1);
            if (fraction >= 1 || isStickyTop) {  //颜色变化完成后直接赋值,停止透明度设置
                isStickyTop = true;
                rlBar.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                rlBar.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(mContext, fraction,
                        R.color.trans, R.color.colorPrimary));
            }
        }
    }

    @Override
    public void setCity(final String city) {
        // Posted to the UI thread because the widgets are updated and a reload is started from
        // this callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtHeaderCity.setText(city);
                refreshHomde(city);
            }
        });
    }
    /**
     * Returns false when it closed an open floating filter panel and true when nothing was open,
     * so the caller can tell whether the call was used up.
     */
    public boolean hideFilterView() {

        if (realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
            return false;
        } else {
            return true;
        }

    }

    public void filterListData(boolean more){
        // Load more is turned off during each request and turned back on by fillAdapter only after
        // a full page.
        smoothListView.setLoadMoreEnable(false);
        presenter.fillData(pageNum,areaId,studioType,orderType,txtHeaderCity.getText().toString(),distanceNum,more);
    }


    /**
     * Clears the list that backs the adapter, resets both filter bars and every query value to the
     * defaults, and asks for fresh home data for the city; the header may not exist yet because it
     * is built only in setBanner.
     */
    public void refreshHomde(String city) {
        travelingList.clear();
        if(headerFilterView!=null){
            headerFilterView.resetFilterTitle();
        }
        realFilterView.resetFilterTitle();
        studioType = 0;
        areaId = -1;
        distanceNum = -1;
        orderType = "-1";
        pageNum = 1;
        presenter.setHomeData(city);
    }


    @Override
    public void onRefresh() {
        refreshHomde(txtHeaderCity.getText().toString());
    }

    @Override
    public void onLoadMore() {
        filterListData(true);
    }

    @Override
    public void setHomeData(FilterData data) {
        // Ends any pull-to-refresh and hides the floating bar until scrolling makes it sticky
        // again.
        smoothListView.stopRefresh();
        smoothListView.setRefreshTime("刚刚");
        filterData = data;
        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setVisibility(View.GONE);

    }

    @Override
    public void setBanner(HomeBannerModel banner) {
        bannerList.clear();
        // Both lists are filled before initView because the headers are built from them.
        bannerList.addAll(banner.getImgs());
        channelList.clear();
        channelList.addAll(presenter.getChannelData());
        initView();
        initListener();
    }

    @Override
    public void fillAdapter(List<TravelingEntity.StudiosBean> list,boolean isAdd) {
        smoothListView.stopLoadMore();

        // With pageLength 9, a page of 9 turns load more on and moves pageNum from 1 to 2, while a
        // page of 4, or null, turns it off and leaves pageNum as it is.
        if(list==null || list.size() < pageLength){
            smoothListView.setLoadMoreEnable(false);
        }else{
            smoothListView.setLoadMoreEnable(true);
            pageNum++;
        }

        if(isAdd){
            mAdapter.addALL(list);
        }else{
            // An empty replacement shows one placeholder entry sized to the screen height minus 95
            // dp.
            if(list==null || list.size()==0){
                int height = mScreenHeight-AppUtils.dip2px(mContext,95);
                mAdapter.setData(presenter.getNoDataEntity(height));
            }else{
                mAdapter.setData(list);
            }
        }

    }

    @Override
    public void showProgressDialog() {
        // A new non-cancelable dialog is created on each call.
        waitingDialog = new ProgressDialog(mActivity);
        waitingDialog.setMessage("等待中...");
        waitingDialog.setIndeterminate(true);
        waitingDialog.setCancelable(false);
        if (waitingDialog != null) {
            waitingDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void toastInfo(String msg) {
        // Also stops the refresh spinner, so a failed refresh does not stay pending.
        smoothListView.stopRefresh();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        waitingDialog = null;
        // Detaching stops the presenter from calling this fragment after it is destroyed.
        presenter.detachView();
    }
}
