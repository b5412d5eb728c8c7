/*
 * Shows a tab strip above a ViewPager that holds three child fragments. onCreateView binds the
 * views, fills a FragmentViewPageAdapter with the pages in a fixed order, adds three tabs by hand,
 * and links the pager and the tabs in both directions.
 */
package com.dalbevik.goheng.business.frag_data;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevik.goheng.R;
import com.dalbevik.goheng.adapter.FragmentViewPageAdapter;
import com.dalbevik.goheng.business.frag_data.frag_pedometer.PedometerFragment;
import com.dalbevik.goheng.business.frag_data.frag_rank.RankFragment;
import com.dalbevik.goheng.business.frag_data.frag_scale.ScaleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 体质数据页面（主页面中间）：计步、排行、体脂秤三个子页面
 */
public class DataFragment extends Fragment {

    @BindView(R.id.data_tl_tab)
    TabLayout dataTlTab;
    @BindView(R.id.data_vp_viewpage)
    ViewPager dataVpViewpage;

    private FragmentViewPageAdapter pageAdapter;

    /**
     * Takes no arguments and sets no Bundle on the fragment.
     */
    public static DataFragment newInstance() {
        DataFragment fragment = new DataFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data, container, false);
        // Must run before the adapter and tab code below, because that code uses the bound fields.
        ButterKnife.bind(this, view);

        // 子页面放在本页面内，用 child FragmentManager
        pageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        // A new list and new page instances are created on every call to onCreateView.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PedometerFragment.newInstance());
        fragments.add(RankFragment.newInstance());
        fragments.add(ScaleFragment.newInstance());
        pageAdapter.setFragments(fragments);
        dataVpViewpage.setAdapter(pageAdapter);

        // 标签顺序与上面的页面顺序一致
        dataTlTab.addTab(dataTlTab.newTab().setText("计步"));
        dataTlTab.addTab(dataTlTab.newTab().setText("排行"));
        dataTlTab.addTab(dataTlTab.newTab().setText("体脂秤"));
        // The page listener selects the tab when the user swipes, and the tab listener moves the
        // pager when a tab is tapped. Both are needed because the tabs were added by hand, so
        // nothing else keeps the two in step.
        dataVpViewpage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(dataTlTab));
        dataTlTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(dataVpViewpage));
        return view;
    }
}
