/*
 * Loads hook monitoring data for the stored construction id and shows one pager page per hook,
 * with a tab strip above the pager. getHookInfo posts a JSON request, and its success callback
 * parses the reply and sends the value through handler as message 0. handleMessage then calls
 * process, which builds the fragments, titles, navigator and page listener. Titles and fragments
 * are filled in the same loop, so tab i and page i refer to the same hook, and currentPage is
 * updated by both tab taps and swipes.
 */
package com.syvaza.zhcjja.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.ViewPagerAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.HookBeanRes;
import com.syvaza.zhcjja.fragment.HookMonitorFragment;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 吊钩视频
 */
public class HookMonitorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Self-reference used as the Context for preferences, the request and the dp conversion.
     */
    private HookMonitorActivity mActivity;
    @Bind(R.id.tv_back)
    HXTextView tvBack;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private ViewPagerAdapter hookListPagerAdapter;
    /**
     * Pages and their titles share indices, and process replaces both lists each time it runs.
     */
    private ArrayList<BaseFragment> fragments;
    private List<String> mTitleDataList;
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hook_monitor);
        // Must follow setContentView so the bound views exist; the fields stay null until this
        // call.
        ButterKnife.bind(this);
        mActivity = this;
        getHookInfo("加载中…");
    }

    /**
     * Sends the stored constructionid as the JSON body and puts the stored uuid in the path; for
     * example, uuid u1 gives /hook/getHookInfo/u1. tips is the text handed to Utils.requestData,
     * here the loading message.
     */
    private void getHookInfo(String tips) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(mActivity, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(tips, mActivity, "/hook/getHookInfo/" + SPUtil.getString(mActivity, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty reply returns silently, leaving the pager without an adapter.
                if (Utils.isEmpty(json)) {
                    return;
                }
                Gson gson = new Gson();
                HookBeanRes hookBeanRes = gson.fromJson(json, HookBeanRes.class);
                // A reply with no value shows a toast and builds no pages.
                if (hookBeanRes.getValue()==null){
                    showToast("没有吊钩监测信息");
                    return;
                }
                // The value reaches process through handler message 0 rather than a direct call,
                // so page building runs on the handler's thread.
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = hookBeanRes.getValue();
                message.sendToTarget();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Builds the paged UI from one response, and every fragment receives the same nvrStr along
     * with its own hook entry. A null list is treated as empty, which gives zero tabs and zero
     * pages.
     */
    private void process(HookBeanRes.HookValue value) {
        String nvrStr = value.getNvrStr();
        List<HookBeanRes.HookValue.HookBean> list = value.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Keeps every page alive; for example, three hooks give a limit of 3. An empty list passes
        // 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(list.size());
        fragments = new ArrayList<>();
        mTitleDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mTitleDataList.add(list.get(i).getName());
            fragments.add(HookMonitorFragment.newInstance(list.get(i), nvrStr));
        }

        hookListPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(hookListPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_adadad));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ffc065));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // currentPage is recorded before setCurrentItem, so it stays correct even
                        // when the tapped tab is already selected and no page-change callback
                        // fires.
                        currentPage = index;
                        viewPager.setCurrentItem(currentPage);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a line under the selected title, in the same colour as the selected text.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_ffc065));
                return linePagerIndicator;
            }
        });

        //指示器
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);  // 设置title容器布局为 SHOW_DIVIDER_MIDDLE
        /**
         * 设置title间距LinearLayout.SHOW_DIVIDER_MIDDLE以后才生效
         */
        titleContainer.setDividerDrawable(new ColorDrawable() {
            // The ColorDrawable has no colour set, so each divider only adds 40dp of empty space
            // between titles.
            @Override
            public int getIntrinsicWidth() {
                return Utils.dip2px(mActivity,40);
            }
        });

        //绑定ViewPager与indicator
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // Selection changes animate the indicator over 300 ms with an overshoot tension of 2.0.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Forwards swipe selections to the helper so the indicator follows the pager.
                fragmentContainerHelper.handlePageSelected(position);
                currentPage = position;
            }
        });

        // Resets to the first hook once the adapter and listener are installed.
        currentPage = 0;
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        // Only tv_back is routed here, through the view binder, and it closes the screen.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructed the activity. Message 0 carries a HookBeanRes.HookValue, and every other
     * code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    HookBeanRes.HookValue hookBean= (HookBeanRes.HookValue) msg.obj;
                    process(hookBean);
                    break;
                default:
                    break;
            }
        }
    };
}
