/*
 * A fragment pager that receives its pages once, at construction, through the parent's
 * setFragments.
 */
package com.dalbevik.goheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Describe: 体脂秤界面下方资讯(体重、脂肪、肌肉)的ViewPager Adapter
 */
public class NewsVpAdapter extends FragmentViewPageAdapter {

    public NewsVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        setFragments(fragments);
    }
}
