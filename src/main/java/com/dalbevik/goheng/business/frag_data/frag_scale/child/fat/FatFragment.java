/*
 * Shows a vertical list of fat-knowledge news that loads lazily through BaseLazyragment. initView
 * binds the RecyclerView, sets up the adapter over newsList and creates the FatPresenter. initData
 * then asks that presenter for the fat info type, and the presenter calls back hasLoadedSuccess
 * and notifyList. Tapping a row opens the item's page in a web activity, reports the view to the
 * server and, one second later, raises the row's local view count.
 */
package com.dalbevik.goheng.business.frag_data.frag_scale.child.fat;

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

/**
 * Des    : 脂肪知识fragment
 */
public class FatFragment extends BaseLazyragment implements FatContract.View, NewsAdapter.OnRecyclerItemClickListener {


    /**
     * Host activity, set in onAttach and cleared in onDetach; it is the context for the list setup
     * and for opening the web page, so it is null while detached.
     */
    private Activity mContext;


    @BindView(R.id.fat_rv)
    RecyclerView fatRv;
    private FatPresenter fatPresenter;
    private NewsAdapter newsAdapter;
    /**
     * Backing list shared with newsAdapter; it is refilled in place, so the adapter sees new rows
     * without being rebuilt.
     */
    private List<NewsModel.InfoBean> newsList = new ArrayList<>();
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment;
     * it runs the delayed view-count bump.
     */
    private Handler handler;

    public FatFragment() {
        handler = new Handler();
    }

    public static FatFragment newInstance() {

        FatFragment fragment = new FatFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fat, container, false);
        ButterKnife.bind(this, view);

        initRV();

        // initData calls fatPresenter, so initView must run first, or initData would hit a null
        // presenter.
        fatPresenter = new FatPresenter(this, mContext);
        return view;
    }

    private void initRV() {
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        fatRv.setLayoutManager(llm);

        newsAdapter = new NewsAdapter(newsList, mContext);
        newsAdapter.setOnItemClickListener(this);
        fatRv.setAdapter(newsAdapter);
        fatRv.addItemDecoration(new MyItemDecoration(mContext, 1, getResources().getColor(R.color.colorBorder)));
    }

    @Override
    public void initData() {
        // Requests the news list for the fat info type; the reply comes back through
        // hasLoadedSuccess and notifyList.
        fatPresenter.loadData(Urls.MyOther.TYPE_NEWS_INFOTYPE_FAT);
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
    public void setPresenter(FatContract.Presenter presenter) {

    }

    @Override
    public void hasLoadedSuccess(boolean isLoadedSuccess) {
        //表示第一次加载是否成功
        setLazyLoaded(isLoadedSuccess);
    }

    @Override
    public void notifyList(List<NewsModel.InfoBean> info) {
        // A null or empty result leaves the shown rows untouched instead of clearing them;
        // otherwise the rows are replaced and the whole adapter refreshes.
        if (info != null && info.size() > 0) {
            newsList.clear();
            newsList.addAll(info);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecyclerItemClick(View view, final int position) {
        LogUtil.d("FatFragment item click");

        // position indexes newsList directly, because it is the same list the adapter draws from.
        final NewsModel.InfoBean infoBean = newsList.get(position);
        if (infoBean != null && infoBean.getPath() != null) {
            // The item's path is appended to a fixed host to build the page address; items without
            // a path do nothing on tap.
            String url = "http://news.example:9997/" + infoBean.getPath();
            AppUtils.Activity_BaseWeb_TO(mContext, url);
            AddBrowserCountEngine.getInstance().addCount(infoBean.getRowId());

            // After 1000 ms the item's local view count goes up by one and only that row redraws.
            // The change is made locally, because addCount gives no reply to wait for.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    infoBean.setLookNum(infoBean.getLookNum() + 1);
                    newsAdapter.notifyItemChanged(position);
                }
            }, 1000);
        }

    }
}
