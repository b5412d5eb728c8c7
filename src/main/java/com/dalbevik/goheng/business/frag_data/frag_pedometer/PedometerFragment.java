/*
 * Shows the pedometer screen: weather, sport time, weekly time, rank and a route list, with
 * pull-to-refresh. The host activity is held from onAttach to onDetach and is used in initView to
 * build the presenter and the adapter. initData and onRefresh both call the presenter's
 * getSportTrip. The presenter answers through showData, toastInfo or loadClose, and each of these
 * stops the refresh spinner if it is running.
 */
package com.dalbevik.goheng.business.frag_data.frag_pedometer;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.PedometerAdapter;
import com.dalbevik.goheng.custom.BaseLazyragment;
import com.dalbevik.goheng.model.SportTripModel;
import com.dalbevik.goheng.utils.ToastUtil;
import com.dalbevik.goheng.utils.imgload.ImgLoadUtil;

public class PedometerFragment extends BaseLazyragment implements PedometerContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    private Activity mContext;


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private PedometerAdapter mPedometerAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.img_sport_weather)
    ImageView imgSportWeather;
    @BindView(R.id.txt_sport_weather)
    TextView txtSportWeather;
    @BindView(R.id.txt_sport_temp)
    TextView txtSportTemp;
    @BindView(R.id.txt_sport_time)
    TextView txtSportTime;
    @BindView(R.id.txt_sport_weektime)
    TextView txtSporWeekTime;
    @BindView(R.id.txt_sport_rank)
    TextView txtSportRank;
    @BindView(R.id.pedometer_swipe)
    SwipeRefreshLayout pedometerSwipe;
    private PedometerPresenter mPedometerPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other context throws
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer holds the activity; anything reading
        // mContext afterwards gets null.
        mContext = null;
    }

    public PedometerFragment() { }

    public static PedometerFragment newInstance() {
        return new PedometerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pedometer, container, false);
        // Binding has to precede the lines below, which use swipeTarget and pedometerSwipe.
        ButterKnife.bind(this, root);
        // The presenter is built here instead of arriving through setPresenter; initData and
        // onRefresh dereference it, so they rely on initView having run.
        mPedometerPresenter = new PedometerPresenter(this, mContext);
        initRecycler(swipeTarget);
        pedometerSwipe.setColorSchemeResources(R.color.swipe1);
        pedometerSwipe.setOnRefreshListener(this);
        return root;
    }

    private void initRecycler(RecyclerView recyclerView) {
        mPedometerAdapter = new PedometerAdapter(mContext);
        recyclerView.setAdapter(mPedometerAdapter);

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void setPresenter(PedometerContract.Presenter presenter) {

    }

    @Override
    public void showData(SportTripModel s) {
        // isRefreshing is only true when a pull-to-refresh started the load, so for loads started
        // by initData this leaves the spinner untouched.
        if (pedometerSwipe.isRefreshing()) {
            pedometerSwipe.setRefreshing(false);
        }
        // The icon path from the weather info is appended to a fixed server base and loaded as a
        // circular image.
        ImgLoadUtil.loadCircleImg(getContext(), "http://app.sample.example:9997/" + s.getWeatherInfo().getFigureICON(), imgSportWeather);
        txtSportWeather.setText(s.getWeatherInfo().getYd_s());
        txtSportTemp.setText(s.getWeatherInfo().getTemperature());
        // Appending an empty string makes a String, so setText takes the text overload whatever
        // type getSportTime returns.
        txtSportTime.setText(s.getSportTime() + "");
        txtSporWeekTime.setText("本周运动时长: " + s.getWeekSportTime() + "分钟");
        txtSportRank.setText("排名: " + s.getRanking());
        // Replaces the adapter's rows with the route list from the response.
        mPedometerAdapter.setList(s.getRouteInfo());
    }

    @Override
    public void toastInfo(String msg) {
        if (pedometerSwipe.isRefreshing()) {
            pedometerSwipe.setRefreshing(false);
        }
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void loadOpen() {
    }

    @Override
    public void loadClose() {
        if (pedometerSwipe.isRefreshing()) {
            pedometerSwipe.setRefreshing(false);
        }
    }

    @Override
    public void initData() {
        mPedometerPresenter.getSportTrip();
    }

    @Override
    public void hasLoadedSuccess(boolean b) {
        // Passes the flag on to the base class's setLazyLoaded.
        setLazyLoaded(b);
    }

    @Override
    public void onRefresh() {
        // Re-runs the same request as initData; the spinner is stopped later by showData,
        // toastInfo or loadClose.
        mPedometerPresenter.getSportTrip();
    }
}
