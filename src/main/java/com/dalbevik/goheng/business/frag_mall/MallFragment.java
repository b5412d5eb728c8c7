/*
 * Shows mall items as ViewPager pages, with previous and next arrows and three indicator dots.
 * onCreateView binds the views, builds the adapter over mallList, hooks page changes to the dots,
 * then creates the presenter and asks it for the list. setVpData refills mallList and refreshes
 * the pager and the dots. onPageClick opens the detail screen for the tapped item.
 */
package com.dalbevik.goheng.business.frag_mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.MallVpAdapter;
import com.dalbevik.goheng.business.production.ProductionDetailActivity;
import com.dalbevik.goheng.model.MallListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城页面：商品滑动列表，左右箭头翻页，下方三个指示点
 */
public class MallFragment extends Fragment implements MallContract.View, MallVpAdapter.OnPageClickListener,
        View.OnClickListener {

    @BindView(R.id.mall_back_ll)
    LinearLayout mallBackLl;
    @BindView(R.id.mall_vp)
    ViewPager mallVp;
    @BindView(R.id.mall_pre_img)
    ImageView mallPreImg;
    @BindView(R.id.mall_next_img)
    ImageView mallNextImg;
    @BindView(R.id.mall_in1)
    View mallIn1;
    @BindView(R.id.mall_in2)
    View mallIn2;
    @BindView(R.id.mall_in3)
    View mallIn3;

    /**
     * Set by setPresenter, and null until onCreateView has called it.
     */
    private MallContract.Presenter presenter;
    private MallVpAdapter mallVpAdapter;
    /**
     * Created once with the fragment and never replaced, only cleared and refilled, so it stays
     * the same list object that was handed to the adapter.
     */
    private List<MallListModel.InfoBean> mallList = new ArrayList<>();

    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        ButterKnife.bind(this, view);

        mallVpAdapter = new MallVpAdapter(getContext(), mallList, this);
        mallVp.setAdapter(mallVpAdapter);
        // Keeps the dots in step whether the page changes by a swipe or by the arrow buttons.
        mallVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // 背景区域的滑动交给ViewPager
        mallBackLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards every background touch to the pager, so a swipe on the background still
                // pages. The return value reports whether the pager consumed the event.
                return mallVp.dispatchTouchEvent(event);
            }
        });
        mallPreImg.setOnClickListener(this);
        mallNextImg.setOnClickListener(this);
        // Selects the first dot before any data arrives.
        showIndicator(0);

        // The presenter must be set before getMallList is called, or the call would hit a null
        // field.
        setPresenter(new MallPresenter(this));
        presenter.getMallList();
        return view;
    }

    //指示点：当前页选中
    private void showIndicator(int position) {
        // Only positions 0 to 2 have a dot. At position 3 or higher, all three dots are cleared.
        mallIn1.setSelected(position == 0);
        mallIn2.setSelected(position == 1);
        mallIn3.setSelected(position == 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mall_pre_img:
                // ViewPager clamps the requested item. On page 0 the previous arrow asks for item
                // -1 and stays on 0, and on the last page the next arrow leaves the pager where it
                // is.
                mallVp.setCurrentItem(mallVp.getCurrentItem() - 1);
                break;
            case R.id.mall_next_img:
                mallVp.setCurrentItem(mallVp.getCurrentItem() + 1);
                break;
        }
    }

    @Override
    public void setVpData(List<MallListModel.InfoBean> list) {
        // A null list leaves mallList empty, so the pager shows no pages.
        mallList.clear();
        if (list != null) {
            mallList.addAll(list);
        }
        mallVpAdapter.notifyDataSetChanged();
        // The current item is read after the notify, so the dots follow whatever position the
        // pager settles on with the new data.
        showIndicator(mallVp.getCurrentItem());
    }

    //商品详情
    @Override
    public void onPageClick(int position) {
        Intent intent = new Intent(getContext(), ProductionDetailActivity.class);
        // position indexes mallList directly, so it must be below mallList.size(). The item is
        // passed under the key "info".
        intent.putExtra("info", mallList.get(position));
        startActivity(intent);
    }

    @Override
    public void setPresenter(MallContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
