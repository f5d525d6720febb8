/*
 * Pages over a list of Fragments handed in by the caller. FragmentPagerAdapter keeps pages it has
 * made in the FragmentManager and calls getItem only for pages it has not made yet, so later
 * changes to the list do not reach pages already shown.
 */
package com.syvaza.zhcjja.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面的 ViewPager 适配器（吊钩监控各吊钩页面等）
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The wildcard accepts a list of Fragment or of any Fragment subclass, such as the
     * BaseFragment pages used elsewhere.
     */
    private List<? extends Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
