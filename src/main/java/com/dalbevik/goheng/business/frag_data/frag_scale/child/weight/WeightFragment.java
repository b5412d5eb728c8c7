/*
 * Shows a vertical list of news items that is filled lazily through WeightPresenter. initView
 * binds the views, builds the list and creates the presenter, and initData later asks the
 * presenter to load the weight info type. The presenter answers through hasLoadedSuccess and
 * notifyList, and notifyList refills the single list that backs the adapter. Tapping an item opens
 * a web page built from the item's path, reports the view to AddBrowserCountEngine, and one second
 * later raises the shown look count by one.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.NewsAdapter;
import com.dalbevik.goheng.business.frag_data.frag_scale.child.AddBrowserCountEngine;
import com.dalbevik.goheng.custom.BaseLazyragment;
import com.dalbevik.goheng.custom.MyItemDecoration;
import com.dalbevik.goheng.model.NewsModel;
import com.dalbevik.goheng.network.Urls;
import com.dalbevik.goheng.utils.AppUtils;
import com.dalbevik.goheng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WeightFragment extends BaseLazyragment implements WeightContract.View,
        NewsAdapter.OnRecyclerItemClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so initRV and the presenter built in initView get a
     * usable context only while the fragment is attached; the cast fails if the host is not an
     * Activity.
     */
    private Activity mContext;
    private NewsAdapter newsAdapter;
    private WeightPresenter weightPresenter;
    @BindView(R.id.weight_rv)RecyclerView weightRv;
    /**
     * This same list instance is handed to NewsAdapter, so notifyList must change it in place
     * rather than assign a new list, or the adapter would keep showing the old items.
     */
    private List<NewsModel.InfoBean> newsList = new ArrayList<>();
    /**
     * Created on the thread that constructs the fragment and used only to delay the local
     * look-count bump after a click.
     */
    private Handler handler = new Handler();

    public static WeightFragment newInstance() {
        WeightFragment fragment = new WeightFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight, container, false);
        // Binding must come before initRV, which reads the bound weightRv.
        ButterKnife.bind(this, view);
        initRV();
        weightPresenter = new WeightPresenter(this,mContext);
        return view;
    }

    private void initRV() {
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        weightRv.setLayoutManager(llm);
        newsAdapter = new NewsAdapter(newsList, mContext);
        newsAdapter.setOnItemClickListener(this);
        weightRv.setAdapter(newsAdapter);
        weightRv.addItemDecoration(new MyItemDecoration(mContext, LinearLayoutManager.VERTICAL,getResources().getColor(R.color.colorBorder)));
    }

    @Override
    public void initData() {
        // Depends on weightPresenter having been created in initView, so the base class has to
        // call initView before initData.
        weightPresenter.loadData(Urls.MyOther.TYPE_NEWS_INFOTYPE_WEIGHT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void setPresenter(WeightContract.Presenter presenter) {

    }

    @Override
    public void hasLoadedSuccess(boolean isLoadedSuccess) {
        // The flag goes to the lazy-load base class; a failed load passes false.
        setLazyLoaded(isLoadedSuccess);
    }

    @Override
    public void notifyList(List<NewsModel.InfoBean> info) {
        // A null or empty result leaves the current items on screen instead of clearing them.
        if(info != null && info.size() > 0 ){
            newsList.clear();
            newsList.addAll(info);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecyclerItemClick(View view, final int position) {
        LogUtil.d("WeightFragment item click");
        // The click position indexes newsList directly because the adapter displays exactly this
        // list.
        final NewsModel.InfoBean infoBean = newsList.get(position);
        if(infoBean != null && infoBean.getPath() != null){
            String url = "http://app.news-portal.example:9997/"+infoBean.getPath();
            AppUtils.Activity_BaseWeb_TO(mContext,url);
            // The view count is reported by its row id and is separate from the local look count
            // shown in the list.
            AddBrowserCountEngine.getInstance().addCount(infoBean.getRowId());

            // After 1000 ms the item's look count goes up by one, e.g. 41 becomes 42, and only
            // that row is rebound.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    infoBean.setLookNum(infoBean.getLookNum()+1);
                    newsAdapter.notifyItemChanged(position);
                }
            },1000);
        }
    }
}
