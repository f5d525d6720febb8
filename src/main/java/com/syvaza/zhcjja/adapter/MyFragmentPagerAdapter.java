/*
 * Pager adapter for the news page's sections; it adds nothing to ViewPagerAdapter and only narrows
 * the list type to Fragment.
 */
package com.syvaza.zhcjja.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 新闻页各栏目的 ViewPager 适配器
 */
public class MyFragmentPagerAdapter extends ViewPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
