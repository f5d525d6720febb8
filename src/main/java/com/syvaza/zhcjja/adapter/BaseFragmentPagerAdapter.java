/*
 * Backs a ViewPager with a caller-owned list of BaseFragment pages that can be replaced, removed
 * or appended in place. The three mutators only change the list; the caller then calls
 * notifyDataSetChanged, and because getItemPosition answers POSITION_NONE for every page, the
 * pager drops and rebuilds all pages rather than keeping old ones.
 */
package com.syvaza.zhcjja.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.syvaza.zhcjja.app.BaseFragment;

import java.util.List;

/**
 * 可替换页面的 ViewPager 适配器。修改的是构造时传入的同一个列表；
 * notifyDataSetChanged 后所有页面重新创建，因此被替换的页面会真正显示出来。
 */
public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void replaceFragment(int index, BaseFragment fragment) {
        // The index must lie within the list, or List.set throws IndexOutOfBoundsException.
        fragments.set(index, fragment);
    }

    public void removeFragment(int index) {
        // Removing shifts every later page down by one index.
        fragments.remove(index);
    }

    public void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
