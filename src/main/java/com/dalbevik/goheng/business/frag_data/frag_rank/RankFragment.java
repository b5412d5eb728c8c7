/*
 * Shows a sports ranking, with the top three entries in fixed podium views and the rest in a
 * vertical RecyclerView list. initView binds the views, wires pull-to-refresh and builds a
 * RankPresenter. initData then calls start on that presenter, which fetches the ranking and calls
 * back showData on the main thread. showData splits each result between the podium views and the
 * shared list that the adapter reads. The fragment must be attached to an Activity, since onAttach
 * casts the context.
 */
package com.dalbevik.goheng.business.frag_data.frag_rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.RankAdapter;
import com.dalbevik.goheng.custom.BaseLazyragment;
import com.dalbevik.goheng.model.RankModel;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseLazyragment implements RankContract.View {


    private UltimateRecyclerView mViewById;
    private RankPresenter mRankPresenter;
    private RecyclerView recycler;
    private RankAdapter mRankAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView rankFirstImg;
    private ImageView rankSecondImg;
    private ImageView rankThirdImg;
    private TextView rankFirstName;
    private TextView rankFirstTime;
    private TextView rankSecondName;
    private TextView rankSecondTime;
    private TextView rankThirdName;
    private TextView rankThirdTime;
    private SwipeRefreshLayout swipeRefresh;
    private Activity mContext;
    /**
     * The one list instance the adapter holds; showData refills it in place rather than replacing
     * it, so the adapter keeps seeing the current data.
     */
    private List<RankModel.RankInfoBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity; the context is kept
        // for image loading, toasts and the adapter.
        mContext = (Activity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep a detached Activity alive; calls
        // that use mContext after this get null.
        mContext = null;
    }

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        rankFirstName = (TextView) view.findViewById(R.id.rank_first_name);
        rankFirstTime = (TextView) view.findViewById(R.id.rank_first_time);
        rankSecondName = (TextView) view.findViewById(R.id.rank_second_name);
        rankSecondTime = (TextView) view.findViewById(R.id.rank_second_time);
        rankThirdName = (TextView) view.findViewById(R.id.rank_third_name);
        rankThirdTime = (TextView) view.findViewById(R.id.rank_third_time);

        rankFirstImg = (ImageView) view.findViewById(R.id.rank_first_img);
        rankSecondImg = (ImageView) view.findViewById(R.id.rank_second_img);
        rankThirdImg = (ImageView) view.findViewById(R.id.rank_third_img);
        rankFirstName = (TextView) view.findViewById(R.id.rank_first_name);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.rank_swipe);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        swipeRefresh.setColorSchemeResources(R.color.swipe1);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mRankPresenter is assigned a few lines below; the listener only fires on a user
                // swipe, after initView has returned.
                mRankPresenter.refresh();
            }
        });

        initRecycler(recycler);
        // Built after onAttach, so mContext is already set for the presenter.
        mRankPresenter = new RankPresenter(this, mContext);
        return view;
    }

    void initRecycler(RecyclerView recycler) {

        // The adapter gets the field list itself, not a copy, so adding to it and calling
        // notifyDataSetChanged is enough to update rows.
        mRankAdapter = new RankAdapter(mContext, list);
        recycler.setAdapter(mRankAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(mLinearLayoutManager);

    }

    @Override
    public void initData() {
        // Starts the first fetch; initView must have run first, or mRankPresenter is still null.
        mRankPresenter.start();
    }

    @Override
    public void hasLoadedSuccess(boolean isLoadedSuccess) {
        // Passes the flag to setLazyLoaded in the base fragment.
        setLazyLoaded(isLoadedSuccess);
    }

    @Override
    public void showData(List<RankModel.RankInfoBean> list) {

        // Cleared first so a refresh replaces the old tail instead of appending to it.
        this.list.clear();

        // the first three entries go to the podium views, the rest to the list
        if (list != null && list.size() > 2) {
            // For 5 entries this copies entries 3 and 4; for exactly 3 the sublist is empty, and
            // for 2 or fewer nothing is copied.
            this.list.addAll(list.subList(3, list.size()));
        }
        // Only indices 0 to 2 do anything; with fewer than three entries the podium views for the
        // missing places keep their earlier values.
        for (int i = 0; list != null && i < list.size(); i++) {
            switch (i) {

                case 0:
                    // getImgPath holds a relative path, so the server base address is put in front
                    // of it before the circular image loads.
                    ImgLoadUtil.loadCircleImg(mContext, "http://app.example:9997/" + list.get(i).getImgPath(), rankFirstImg);
                    rankFirstName.setText(list.get(i).getMemberName());
                    rankFirstTime.setText(list.get(i).getSportMinute());

                    break;
                case 1:
                    ImgLoadUtil.loadCircleImg(mContext, "http://app.example:9997/" + list.get(i).getImgPath(), rankSecondImg);
                    rankSecondName.setText(list.get(i).getMemberName());
                    rankSecondTime.setText(list.get(i).getSportMinute());

                    break;
                case 2:
                    ImgLoadUtil.loadCircleImg(mContext, "http://app.example:9997/" + list.get(i).getImgPath(), rankThirdImg);
                    rankThirdName.setText(list.get(i).getMemberName());
                    rankThirdTime.setText(list.get(i).getSportMinute());

                    break;

                default:
                    break;
            }
        }
        // Runs even when list is null, so the now empty tail list is redrawn.
        mRankAdapter.notifyDataSetChanged();
        // Ends the spinner started by a pull, so every swipe stops once data arrives.
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void setPresenter(RankContract.Presenter presenter) {

    }
}
