/*
 * Shows studios in a vertical list with pull-to-refresh and pull-up paging, and opens a studio
 * detail screen on tap. The list type comes from the arguments set by newInstance and goes with
 * every presenter call. initView builds the SportStudioPresenter, which assigns presenter through
 * setPresenter, so initData and the gesture callbacks rely on initView having run. Replies come
 * back through showData, which replaces the list on first load or refresh and appends on
 * load-more.
 */
package com.dalbevik.goheng.business.frag_sport_studio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.SportStudioAdapter;
import com.dalbevik.goheng.business.studiodetails.StudioDetailsActivity;
import com.dalbevik.goheng.custom.BaseLazyragment;
import com.dalbevik.goheng.model.SportStudioModel;
import com.dalbevik.goheng.utils.ToastUtil;

import java.util.List;

/**
 * 主页-运动-工作室
 */

public class SportStudioFragment extends BaseLazyragment implements SportStudioContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView sportStudioRvList;
    @BindView(R.id.sport_studio_stl_layout)
    SwipeToLoadLayout sportStudioStlLayout;
    @BindView(R.id.sport_studio_srl_layout)
    SwipeRefreshLayout sportStudioSrlLayout;
    private SportStudioAdapter adapter;
    private SportStudioContract.Presenter presenter;
    /**
     * Stays -1 when no arguments were given; the presenter answers any type other than 0 with
     * showData(null).
     */
    private int type = -1;

    public static SportStudioFragment newInstance(int type) {
        SportStudioFragment fragment = new SportStudioFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Kept in the arguments rather than only a field, so the type is restored when the system
        // recreates the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    public SportStudioFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport_studio, container, false);
        ButterKnife.bind(this, view);
        new SportStudioPresenter(getContext(), this);
        sportStudioRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SportStudioAdapter(getContext());
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StudioDetailsActivity.class);
                // The tag is unboxed to an int position, so each item view's tag must be an
                // Integer; only the studio id is passed on.
                intent.putExtra("studioId", adapter.getItem((int) v.getTag()).getStudioId());
                getContext().startActivity(intent);
            }
        });
        sportStudioRvList.setAdapter(adapter);
        // Paging only; pull-to-refresh belongs to the outer SwipeRefreshLayout.
        sportStudioStlLayout.setRefreshEnabled(false);
        sportStudioStlLayout.setOnLoadMoreListener(this);
        sportStudioSrlLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void initData() {
        presenter.getData(type);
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
    public void showData(List<SportStudioModel.InfoBean> beanList) {
        if (sportStudioSrlLayout.isRefreshing()) {
            sportStudioSrlLayout.setRefreshing(false);
            adapter.setBeanList(beanList);
            // Unlike the coach fragment, the flag is recomputed on every refresh: 9 items turn it
            // on, while 8 or null turn it off.
            sportStudioStlLayout.setLoadMoreEnabled(beanList != null && beanList.size() > 8);
        } else if (sportStudioStlLayout.isLoadingMore()) {
            sportStudioStlLayout.setLoadingMore(false);
            // Fewer than 9 ends paging; the null or short list is still passed to addBeanList.
            if (beanList == null || beanList.size() < 9)
                sportStudioStlLayout.setLoadMoreEnabled(false);
            adapter.addBeanList(beanList);
        } else {
            if (beanList == null || beanList.size() < 9)
                sportStudioStlLayout.setLoadMoreEnabled(false);
            adapter.setBeanList(beanList);
        }
        // Marked loaded on every branch, including the null answer for types other than 0.
        setLazyLoaded(true);
    }

    @Override
    public void showLoadDataError() {

    }

    @Override
    public void toastInfo(String msg) {
        ToastUtil.show(getContext(),msg);
    }

    @Override
    public void setPresenter(SportStudioContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMore() {
        // Uses the presenter's current page; onRefresh resets it through getData instead.
        presenter.load(type);
    }

    @Override
    public void onRefresh() {
        presenter.getData(type);
    }
}
