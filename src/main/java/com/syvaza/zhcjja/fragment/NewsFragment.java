/*
 * Shows a news screen with two pagers: an image banner that advances on its own, with one
 * indicator dot per image, and a four-page content pager driven by a row of four tab labels with a
 * sliding underline. onCreateView builds everything once, in a fixed order: content pager,
 * underline width, banner images, banner, then dots, because each step reads what the earlier ones
 * created. Tab taps and content swipes end in the same label recoloring through clearState, while
 * onPageScrolled moves the underline. A Handler reposts a banner-advance task every two seconds.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.MyFragmentPagerAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.WebViewActivity;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class NewsFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Cast from getActivity in onCreateView; used for display metrics, creating the dot views and
     * starting WebViewActivity.
     */
    private MainActivity mainActivity;
    /**
     * Kept across onCreateView calls, so the layout, pagers and banner are built only once per
     * fragment instance.
     */
    private View rootView = null;
    @Bind(R.id.news_vp)
    ViewPager news_vp;
    @Bind(R.id.advertise_vp)
    ViewPager advertise_vp;  //广告vp
    @Bind(R.id.point_container)
    LinearLayout pointContainer;  //小圆点容器

    /**
     * Holds one ImageView per entry of advertiseList, in the same order; the banner adapter pages
     * and initPoints' dot count both follow it.
     */
    private List<ImageView> list; //广告数据集合
    private List<Integer> advertiseList;
    /**
     * Carries the repeating banner task; onDestroy removes everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Banner page index. The banner's onPageSelected keeps it current, and initPoints uses it to
     * choose the highlighted dot.
     */
    private int currentPage = 0; //广告vp当前所在页
    /**
     * Index of the selected content page, set in onPageSelected. onPageScrolled compares it with
     * the scroll position to choose its margin formula.
     */
    private int currentpageItem;

    @Bind(R.id.bim_item)
    HXTextView bim_item;

    @Bind(R.id.zhgl_item)
    HXTextView zhgl_item;

    @Bind(R.id.hmcs_item)
    HXTextView hmcs_item;

    @Bind(R.id.cxjs_item)
    HXTextView cxjs_item;

    @Bind(R.id.slider)
    View slider;

    /**
     * Screen width in pixels; a quarter of it is one tab's width for the underline.
     */
    private int screenWidth;

    /**
     * Holds the four pages in tab order cxjs, hmcs, zhgl, bim, which is indices 0 to 3 as used by
     * onClick and onPageSelected.
     */
    private List<Fragment> fragments;
    private ChengxiangFragment FragmentCxjs;
    private ChengxiangFragment FragmentHmcs;

    private ChengxiangFragment FragmentZhgl;

    private ChengxiangFragment FragmentBim;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_fragment, null);
            ButterKnife.bind(this, rootView);

            mainActivity = (MainActivity) getActivity();

            initViewPager();
            initBottomLineWidth();

            initData();
            initAdvtiseVp(); //初始化广告Vp
            initPoints(); //初始化小点点
        } else {
            // A view can have only one parent, so the cached root is taken off the container it
            // was last added to before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binding runs on both paths, so the fields point into the cached root even when the setup
        // branch is skipped.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null); // the banner stops advancing with the fragment
    }

    //初始化广告数据
    private void initData() {
        // The order here is banner page order, and it decides which web page a tap on index 0 or 1
        // opens.
        advertiseList = new ArrayList<>();
        advertiseList.add(R.mipmap.banner_news);
        advertiseList.add(R.mipmap.banner_news1);
    }

    private void initAdvtiseVp() {
        list = new ArrayList<>();
        for (int i = 0; i < advertiseList.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            // FIT_XY stretches each image to fill the whole page without keeping its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(advertiseList.get(i));
            list.add(iv);
        }
        advertise_vp.setAdapter(new MyVPAdapter());
        advertise_vp.setCurrentItem(currentPage);
        advertise_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection repaints every dot: the dot whose index equals the page gets
                // round, and the others get round_hui. This relies on initPoints adding the dots
                // in page order.
                currentPage = position;
                for (int i = 0; i < pointContainer.getChildCount(); i++) {
                    ImageView imageView = (ImageView) pointContainer.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.mipmap.round);
                    } else {
                        imageView.setImageResource(R.mipmap.round_hui);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first advance is scheduled two seconds after setup, and MyRun reschedules itself
        // from then on.
        handler.postDelayed(new MyRun(), 2000);
    }

    /**
     * Moves the banner one page forward, and jumps back to page 0 once the next index equals
     * list.size(). With two images the pages go 0, 1, 0, 1. Each run posts a fresh instance 2000
     * ms later, and the chain goes on until onDestroy clears the handler.
     */
    private class MyRun implements Runnable {

        @Override
        public void run() {
            int item = advertise_vp.getCurrentItem() + 1;
            advertise_vp.setCurrentItem(item);
            if (item == list.size()) {
                advertise_vp.setCurrentItem(0);
            }
            handler.postDelayed(new MyRun(), 2000);
        }
    }

    /**
     * Serves the ImageViews already built in list instead of creating views, so each position
     * always shows the same view object. isViewFromObject compares by identity because
     * instantiateItem returns that view itself.
     */
    private class MyVPAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return advertiseList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView img = list.get(position);
            container.addView(img);
            // The listener captures position, so the page opened is fixed per banner slot.
            // Positions 0 and 1 each map to their own url, which is passed with the title extra to
            // WebViewActivity.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, WebViewActivity.class);
                    intent.putExtra("title", "advertisement");
                    String url = null;

                    switch (position) {
                        case 0:
                            url = "http://www.vendor.example/app/zz/index.html";
                            break;
                        case 1:
                            url = "http://www.vendor.example/app/cadb/index.html";
                            break;
                    }
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be removed here because instantiateItem adds the same ImageView again
            // when the page returns, and it must have no parent at that point.
            container.removeView((View) object);
        }
    }

    /**
     * 初始化小点点
     */
    private void initPoints() {
        // Cleared first so that another call does not stack extra dots.
        pointContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(mainActivity);
            if (i == currentPage) {
                dot.setImageResource(R.mipmap.round);
            } else {
                dot.setImageResource(R.mipmap.round_hui);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a left margin of 10 pixels, so N dots have N-1 gaps.
            if (i > 0) {
                params.leftMargin = 10;
            }
            dot.setLayoutParams(params);
            pointContainer.addView(dot);
        }
    }

    /**
     * 初始化数据
     */
    private void initViewPager() {
        fragments = new ArrayList<>();

        // Each page is created only when missing and gets the key string passed to newInstance.
        // Pages are added in tab order.
        if (FragmentCxjs == null) {
            FragmentCxjs = ChengxiangFragment.newInstance("cxjs");
        }
        fragments.add(FragmentCxjs);

        if (FragmentHmcs == null) {
            FragmentHmcs = ChengxiangFragment.newInstance("hmcs");
        }
        fragments.add(FragmentHmcs);

        if (FragmentZhgl == null) {
            FragmentZhgl = ChengxiangFragment.newInstance("zhgl");
        }
        fragments.add(FragmentZhgl);

        if (FragmentBim == null) {
            FragmentBim = ChengxiangFragment.newInstance("bim");
        }
        fragments.add(FragmentBim);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        news_vp.setAdapter(new MyFragmentPagerAdapter(this.getChildFragmentManager(), fragments));
        news_vp.setCurrentItem(0);
        // This fragment is the listener, so swipes drive onPageScrolled and onPageSelected below.
        news_vp.addOnPageChangeListener(this);
    }

    /**
     * Handles the four tab labels. It resets all labels to black, colors the tapped one, and moves
     * the content pager to its index: cxjs 0, hmcs 1, zhgl 2, bim 3.
     */
    @OnClick({R.id.bim_item, R.id.zhgl_item, R.id.hmcs_item, R.id.cxjs_item})
    @Override
    public void onClick(View v) {
        clearState();
        switch (v.getId()) {
            case R.id.cxjs_item:
                cxjs_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(0);
                break;
            case R.id.hmcs_item:
                hmcs_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(1);
                break;
            case R.id.zhgl_item:
                zhgl_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(2);
                break;
            case R.id.bim_item:
                bim_item.setTextColor(getResources().getColor(R.color.main_color));
                news_vp.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Sets all four labels to black so that only one label is highlighted after each selection.
     */
    private void clearState() {
        cxjs_item.setTextColor(getResources().getColor(R.color.black));
        hmcs_item.setTextColor(getResources().getColor(R.color.black));
        zhgl_item.setTextColor(getResources().getColor(R.color.black));
        bim_item.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Reads the screen width and makes the slider one quarter of it, one tab wide; on a 1080-pixel
     * screen the slider is 270 pixels. It reads slider and mainActivity, so it must run after both
     * are set.
     */
    private void initBottomLineWidth() {
        DisplayMetrics me = new DisplayMetrics();
        mainActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(me);
        screenWidth = me.widthPixels;

        android.widget.LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slider.getLayoutParams();
        lp.width = screenWidth / 4;
        slider.setLayoutParams(lp);
    }


    /**
     * When the reported position is the selected page, the slider moves right from that tab. For
     * currentpageItem 1, offset 0.5 and a width of 1080, the margin is 270 + 135 = 405.
     * screenWidth / 4 is integer division, so a width not divisible by four drops the remainder.
     */
    @Override
    public void onPageScrolled(int position, float offset
            , int positionOffsetPixels) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slider.getLayoutParams();
        if (currentpageItem == position) {
            int marginLeft = (int) (currentpageItem * (screenWidth / 4) + offset * (screenWidth / 4));
            lp.leftMargin = marginLeft;
            slider.setLayoutParams(lp);
        } else {
            // Otherwise the slider sits between pages position and position + 1 (one below the
            // current page when dragging back). With position 0 and offset 0.25, the margin is
            // 270-0.75*270≈67.
            int marginLeft = (int) ((position + 1) * (screenWidth / 4) -
                    (1 - offset) * (screenWidth / 4));
            lp.leftMargin = marginLeft;
            slider.setLayoutParams(lp);
        }
    }

    /**
     * Keeps the labels in step with swipes by coloring the label at the same index. It also
     * records the page so that later scroll callbacks take the right branch.
     */
    @Override
    public void onPageSelected(int position) {
        clearState();
        switch (position) {
            case 0:
                cxjs_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                hmcs_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 2:
                zhgl_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                bim_item.setTextColor(getResources().getColor(R.color.main_color));
                break;
            default:
                break;
        }
        currentpageItem = news_vp.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
