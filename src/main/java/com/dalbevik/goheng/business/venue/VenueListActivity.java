/*
 * Shows a venue list for one channel type and city from the intent, with a filter bar,
 * pull-to-refresh and paging. Startup calls presenter.loc(), and once location reports, setCity
 * asks the presenter for filter data. That callback fills the filter bar, and the presenter then
 * loads page 1 into fillAdapter. Filter clicks and load-more go through filterListData, which
 * sends the current filter fields plus pageNum. fillAdapter advances pageNum only on a full page.
 * Presenter callbacks arrive on the main thread, and any presenter error message closes the
 * screen.
 */
package com.dalbevik.goheng.business.venue;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.HomeAdapter;
import com.dalbevik.goheng.app.BaseActivity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterData;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.FilterTwoEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.model.TravelingEntity;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.FilterView;
import com.dalbevik.goheng.custom.stickyheaderlistview.view.SmoothListView;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VenueListActivity extends BaseActivity implements  SmoothListView.ISmoothListViewListener, VenueListContract {

    private VenueListPresenter presenter;
    @BindView(R.id.vHeaderBack)
    View vHeaderBack;
    @BindView(R.id.linHeaderMap)
    View linHeaderMap;
    @BindView(R.id.real_filterView)
    FilterView realFilterView;
    @BindView(R.id.mListView)
    SmoothListView mListView;
    @BindView(R.id.vHeaderSearch)
    View vHeaderSearch;

    private String city;
    private Context mContext;

    /**
     * Screen height read once in onCreate; fillAdapter subtracts 95 dp (via dip2px) from it to
     * size the no-data placeholder row.
     */
    private int mScreenHeight;

    private HomeAdapter mAdapter;
    private FilterData filterData;

    /**
     * Handed to HomeAdapter when the adapter is built; onRefresh clears it before reloading.
     */
    private List<TravelingEntity.StudiosBean> travelingList = new ArrayList<TravelingEntity.StudiosBean>();

    private int filterPosition = 2;// 选中的筛选位置
    /**
     * Current filter state that filterListData sends. onCreate and onRefresh replace this with the
     * intent's typeId.
     */
    private int studioType = 0;
    /**
     * "-1" here, and -1 for distanceNum and areaId, are the no-filter values. onRefresh restores
     * them, and the presenter's first-page load uses them too.
     */
    private String orderType = "-1";
    private int distanceNum = -1;// filter 距离类型
    private int areaId = -1;
    /**
     * Full page size: a response with fewer items than this is treated as the last page.
     */
    private int pageLength = 9;
    /**
     * Next page to request. It is set to 1 on every filter change or refresh, and fillAdapter
     * increments it after each full page. For example, 9 items on page 1 make it 2, so the next
     * onLoadMore asks for page 2.
     */
    private int pageNum = 1;

    private int typeId;

    private ProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue);
        setBaseBarDisplay(BarDisplay.NON);
        ButterKnife.bind(this);
        mContext = this;
        mScreenHeight = AppUtils.getWindowHeight(this);

        city = getIntent().getStringExtra("city");
        typeId = getIntent().getIntExtra("typeId", -1);
        String typeName = getIntent().getStringExtra("typeName");
        // A missing extra defaults to -1, so a negative typeId means no usable channel was passed,
        // and the screen closes with a message.
        if (typeId < 0){
            ToastUtil.show(this, "频道类型错误，请重试");
            finish();
        } else {
            studioType = typeId;
        }
        // Filter title slot 1 shows the channel name from the intent; onRefresh sets it again
        // after resetFilterTitle.
        realFilterView.setTvFilterTitle(1, typeName);

        presenter = new VenueListPresenter();
        // Attached before loc() so the location callback can reach setCity.
        presenter.attachView(this);

        InitView();
        // Starts the chain: location fix, then setCity, then filter data, then page 1 of the list.
        presenter.loc();
    }


    public void InitView() {
        linHeaderMap.setOnClickListener(onClickListener);
        vHeaderBack.setOnClickListener(onClickListener);
        vHeaderSearch.setOnClickListener(onClickListener);

        mAdapter = new HomeAdapter(mContext, travelingList);
        mListView.setAdapter(mAdapter);
        mListView.setRefreshEnable(true);
        mListView.setLoadMoreEnable(true);
        mListView.setSmoothListViewListener(this);

        // 热区点击
        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int v) {
                realFilterView.show(v);
            }
        });

        // 场馆类型筛选点击
        realFilterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity.TypesBean entity) {
                studioType = entity.getTypeId();
                // Each filter change restarts at page 1 and replaces the list (isAdd false) rather
                // than appending.
                pageNum = 1;
                filterListData(false);
            }
        });

        // 排序点击
        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity.TypesBean entity) {
                orderType = entity.getCount();
                pageNum = 1;
                filterListData(false);
            }
        });

        // 分类
        realFilterView.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterTwoEntity.DicBean leftEntity, FilterEntity.TypesBean rightEntity) {
                // A null right entity means no distance was picked and is sent as -1. leftEntity
                // is read directly, so it must be non-null.
                distanceNum = rightEntity == null ? -1 : rightEntity.getTypeId();
                areaId = leftEntity.getAreaCode();
                pageNum = 1;
                filterListData(false);
            }
        });
    }


    /**
     * 筛选数据
     */
    public void filterListData(boolean isAdd) {
        // Load-more is switched off while the request is pending so the list cannot ask for the
        // same page again; fillAdapter decides whether to turn it back on.
        mListView.setLoadMoreEnable(false);
        presenter.fillData(pageNum, areaId, studioType, orderType, city, distanceNum, isAdd);
    }


    @Override
    public void onRefresh() {
        // These reset the filters, and the type to the channel's typeId from the intent.
        travelingList.clear();
        realFilterView.resetFilterTitle();
        realFilterView.setTvFilterTitle(1, getIntent().getStringExtra("typeName"));
        studioType = typeId;
        areaId = -1;
        distanceNum = -1;
        orderType = "-1";
        pageNum = 1;
        // Reloads the filter data. Its callback stops the refresh indicator in setHomeData, then
        // the presenter loads page 1.
        presenter.setHomeData(city, studioType);
    }

    @Override
    public void onLoadMore() {
        // Uses the pageNum that fillAdapter already advanced, and appends the result.
        filterListData(true);
    }

    /**
     * 设置筛选数据
     *
     * @param data
     */
    @Override
    public void setHomeData(FilterData data) {
        // Pull-to-refresh ends here because onRefresh's reload reports back through this callback.
        mListView.stopRefresh();
        mListView.setRefreshTime("刚刚");
        filterData = data;
        realFilterView.setFilterData(this, filterData);
    }


    /**
     * 填充数据适配器
     *
     * @param list
     */
    @Override
    public void fillAdapter(List<TravelingEntity.StudiosBean> list, boolean isAdd) {
        mListView.stopLoadMore();
        // 处理page
        if (list == null || list.size() < pageLength) {
            mListView.setLoadMoreEnable(false);
        } else {
            mListView.setLoadMoreEnable(true);
            pageNum++;
        }
        if (isAdd) {
            // Appends with no no-data check, so an empty later page adds no rows.
            mAdapter.addALL(list);
        } else {
            // 处理无数据
            if (list == null || list.size() == 0) {
                // An empty or null first page is replaced by one placeholder row sized to the
                // screen height minus 95 dp.
                mAdapter.setData(presenter.getNoDataEntity(mScreenHeight - AppUtils.dip2px(mContext, 95)));
            } else {
                mAdapter.setData(list);
            }
        }
    }

    /**
     * 定位完成后加载筛选及列表数据
     */
    @Override
    public void setCity() {
        // Uses the city from the intent, not the located one; the location fix only gives the
        // presenter lat/lng.
        presenter.setHomeData(city, studioType);
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is built on each call; onDestroy dismisses whichever one the field holds
        // last.
        waitingDialog = new ProgressDialog(this);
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
        // Every presenter error ends the screen after the message is shown.
        ToastUtil.show(mContext, msg);
        finish();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.vHeaderBack:
                    finish();
                    break;
                case R.id.vHeaderSearch:
                    AppUtils.Activity_Search_TO(VenueListActivity.this);
                    break;
                case R.id.linHeaderMap:
                    AppUtils.Activity_MapMode_TO(VenueListActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
        // After detaching, network and location callbacks that arrive later skip the view, because
        // the presenter checks for null.
        presenter.detachView();
    }
}
