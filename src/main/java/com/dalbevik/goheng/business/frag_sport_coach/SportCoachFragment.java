/*
 * Shows coaches in a three-column grid with pull-to-refresh and pull-up paging, and opens a detail
 * screen on tap. initView binds the views and builds a SportCoachPresenter, whose constructor
 * hands itself back through setPresenter, so presenter is only assigned once initView has run. A
 * pull down calls getData, which restarts at page one, and a pull up calls load, which asks for
 * the presenter's current page. Every answer comes back through showData, including a null list
 * after a failed location fix, and showData reads the gesture in progress to choose between
 * replacing and appending.
 */
package com.dalbevik.goheng.business.frag_sport_coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.SportCoachAdapter;
import com.dalbevik.goheng.business.coachdetails.CoachDetailsActivity;
import com.dalbevik.goheng.custom.BaseLazyragment;
import com.dalbevik.goheng.model.SportCoachModel;

import java.util.List;

/**
 * 主页-运动-教练
 */

public class SportCoachFragment extends BaseLazyragment implements SportCoachContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView sportCoachRvList;
    @BindView(R.id.sport_coach_stl_layout)
    SwipeToLoadLayout sportCoachStlLayout;
    @BindView(R.id.sport_coach_srl_layout)
    SwipeRefreshLayout sportCoachSrlLayout;
    private SportCoachAdapter adapter;
    private SportCoachContract.Presenter presenter;

    public SportCoachFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport_coach, container, false);
        ButterKnife.bind(this, view);
        // Assigns presenter as a side effect of construction; nothing else keeps the reference.
        new SportCoachPresenter(getContext(), this);
        adapter = new SportCoachAdapter(getContext());
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CoachDetailsActivity.class);
                // The tag is unboxed to an int position, so each item view's tag must be an
                // Integer inside the adapter's list; the coach's lat and lng go along with its id.
                intent.putExtra("coachId", adapter.getModelList().get((int) v.getTag()).getCoachId());
                intent.putExtra("lat", adapter.getModelList().get((int) v.getTag()).getLat());
                intent.putExtra("lng", adapter.getModelList().get((int) v.getTag()).getLng());
                getContext().startActivity(intent);
            }
        });
        sportCoachRvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sportCoachRvList.setAdapter(adapter);
        // This inner layout only pages; pull-to-refresh belongs to the outer SwipeRefreshLayout,
        // which drives onRefresh.
        sportCoachStlLayout.setRefreshEnabled(false);
        sportCoachStlLayout.setOnLoadMoreListener(this);
        sportCoachSrlLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void initData() {
        // With no gesture active, the reply lands in showData's last branch and replaces the list.
        presenter.getData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void showData(List<SportCoachModel.InfoBean> beanList) {
        // Which gesture is in progress decides whether to replace or append. A page of 9 counts as
        // full. A refresh enables load-more only when more than 8 arrive. A load-more or first load
        // turns it off when fewer than 9 arrive, so a 5-item page ends paging.
        if (sportCoachSrlLayout.isRefreshing()) {
            sportCoachSrlLayout.setRefreshing(false);
            adapter.setModelList(beanList);
            // If load-more is already on and 9 arrive, neither branch fires and it stays on; a
            // null list turns it off.
            if (!sportCoachStlLayout.isLoadMoreEnabled() && beanList != null && beanList.size() > 8)
                sportCoachStlLayout.setLoadMoreEnabled(true);
            else if (beanList == null || beanList.size() < 9)
                sportCoachStlLayout.setLoadMoreEnabled(false);
        } else if (sportCoachStlLayout.isLoadingMore()) {
            sportCoachStlLayout.setLoadingMore(false);
            if (beanList == null || beanList.size() < 9)
                sportCoachStlLayout.setLoadMoreEnabled(false);
            adapter.addModelList(beanList);
        } else {
            if (beanList == null || beanList.size() < 9)
                sportCoachStlLayout.setLoadMoreEnabled(false);
            adapter.setModelList(beanList);
        }
        // Set on every branch, so a failed or empty answer still counts as loaded.
        setLazyLoaded(true);
    }

    @Override
    public void showLoadDataError() {

    }

    @Override
    public void toastInfo(String msg) {

    }

    @Override
    public void setPresenter(SportCoachContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onRefresh() {
        // getData resets the presenter's page to 1 before asking, unlike onLoadMore.
        presenter.getData();
    }

    @Override
    public void onLoadMore() {
        presenter.load();
    }
}
