/*
 * Shows an inspection feed with two modes, chosen by a radio group: quality mode has two tabs and
 * safety mode has three. The mode sets the tab titles in titleList and the ProjectLiveFragment
 * pages in the ViewPager. A MagicIndicator tab strip mirrors titleList and shows a count badge on
 * each tab. The counts come from a JSON POST, and processCount writes them into titleList by
 * index. The search text and a date range picked in TimePickerActivity form a shared filter; any
 * change to either pushes the filter into every page through update and requests the counts again.
 */
package com.syvaza.zhcjja.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.BaseFragmentPagerAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.BaseBean;
import com.syvaza.zhcjja.bean.InspectionCount;
import com.syvaza.zhcjja.bean.InspectionCountRes;
import com.syvaza.zhcjja.customtimepicker.TimePickerActivity;
import com.syvaza.zhcjja.customtimepicker.bean.DayTimeEntity;
import com.syvaza.zhcjja.fragment.ProjectLiveFragment;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXEditTextView;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工程动态
 */
public class ProjectLiveActivity extends BaseActivity implements View.OnClickListener, TextWatcher
        , RadioGroup.OnCheckedChangeListener {

    private final static String TAG = "ProjectLiveActivity";
    /**
     * Mode values stored in mStatus; every branch below treats any value other than QUALITY as
     * safety mode.
     */
    private static final int QUALITY = 1001;
    private static final int SAFETY = 1002;

    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.project_vp)
    ViewPager projectVp;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.search_project_et)
    HXEditTextView searchProjectEt;
    @Bind(R.id.all_time_tv)
    HXTextView allTimeTv;
    @Bind(R.id.check_rg)
    RadioGroup checkRg;

    /**
     * Last range returned by the time picker; both stay null until the first pick, and so do
     * startDate and endDate.
     */
    private DayTimeEntity startDay, stopDay;
    private int mStatus = QUALITY;//1001:质量检查,1002:安全检查

    /**
     * List given to BaseFragmentPagerAdapter; initData casts every entry to ProjectLiveFragment,
     * so only that type may be added.
     */
    private List<BaseFragment> fragmentList;
    private BaseFragmentPagerAdapter fragmentAdapter;
    /**
     * Entry i names tab i and holds its badge count; processCount writes by position, so the order
     * must match the page order from getFragmentList.
     */
    private List<BaseBean> titleList;
    private CommonNavigatorAdapter navigatorAdapter;
    private String startDate;
    private String endDate;
    /**
     * Page selected when the pager is first set up; nothing in this class changes it afterwards.
     */
    private int currentFragment = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_live);
        ButterKnife.bind(this);
        // The count request runs after initView because it reads the search box and writes into
        // titleList and navigatorAdapter, which initView creates.
        initView();
        getInspectionCount(getResources().getString(R.string.loading));
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The adapter reads titleList on every call, so rebuilding titleList and calling
        // notifyDataSetChanged redraws the tabs with new names and counts.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index).getName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab selects the page at the same index; ViewPagerHelper.bind
                        // below handles the other direction, from pager to indicator.
                        projectVp.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                /**
                 * badgeview
                 */
                badgePagerTitleView.setPadding(30, 3, 30, 3);
                TextView badgeTextView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.simple_count_badge_layout, null);
                // The badge text is always set but shown only for positive counts: a count of 4
                // shows "4", and a count of 0 hides the badge.
                badgeTextView.setText("" + titleList.get(index).getCount());
                badgePagerTitleView.setBadgeView(badgeTextView);
                if (titleList.get(index).getCount() > 0) {
                    badgeTextView.setVisibility(View.VISIBLE);
                } else {
                    badgeTextView.setVisibility(View.GONE);
                }
                // Anchors the badge at the right edge of the title content, pulled 6dp inward, and
                // aligns it with the content top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Keeps the badge visible after its tab is selected, so counts stay on screen.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#1dbef8"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the splitter drawable only between titles, inset 15dp from top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, projectVp);
    }

    private void initView() {
        titleTv.setText(R.string.project_live);
        searchProjectEt.addTextChangedListener(this);
        checkRg.setOnCheckedChangeListener(this);
        // getTitleList runs before the indicator and fragment setup so that the tab strip and the
        // pager start with the same number of entries.
        getTitleList();
        initMagicIndicator();
        getFragmentList();
        fragmentAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        projectVp.setAdapter(fragmentAdapter);
        projectVp.setOffscreenPageLimit(2); // all (at most 3) pages exist, since initData updates every one
        projectVp.setCurrentItem(currentFragment);
    }

    /**
     * 获取数量
     */
    private void getInspectionCount(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body carries the current search text and date range; before any date is
            // picked, both dates are null.
            jsonObject.put("name", searchProjectEt.getEditableText().toString());
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try{
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // The endpoint path ends with the uuid stored by SPUtil, so the counts are per user. The
        // alert argument is the loading text on create and on a mode switch, and null for filter
        // refreshes.
        Utils.requestData(alert, this, "/workTrend/getInspectionCount/" + SPUtil.getString(this, "uuid")
                , params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        // An empty response body is ignored, and the badges keep their previous
                        // counts.
                        if (!Utils.isEmpty(json)) {
                            Gson gson = new Gson();
                            InspectionCountRes res = gson.fromJson(json, InspectionCountRes.class);
                            // A status of 1 means the value holds the counts; any other status
                            // shows the server's msg as a toast.
                            if (res.getStatus() == 1) {
                                processCount(res.getValue());
                            } else {
                                showToast(res.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        // Failure bodies are read as JSON with a "msg" key; if parsing fails or
                        // the key is missing, the generic system error string is shown instead.
                        try {
                            JSONObject object = new JSONObject(json);
                            String msg = object.getString("msg");
                            showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.system_erro);
                        }
                    }
                });
    }

    private void processCount(InspectionCount data) {
        if (data == null) {
            showToast("数量查询为空");
        } else {
            // Quality mode fills tabs 0 and 1; safety mode fills tabs 0 to 2. This relies on
            // titleList having been rebuilt for the current mode, as onCheckedChanged does before
            // it requests counts.
            if (mStatus == QUALITY) {
                titleList.get(0).setCount(data.getQualityCheck());
                titleList.get(1).setCount(data.getQualityCorrective());
            } else {
                titleList.get(0).setCount(data.getDailyCheck());
                titleList.get(1).setCount(data.getItemCheck());
                titleList.get(2).setCount(data.getSafetyCorrective());
            }
            // Redraws the tabs so that the badges show the new counts.
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit starts a refresh: typing three characters updates all pages three times and
        // sends three count requests.
        initData();
    }

    @OnClick({R.id.return_back, R.id.all_time_tv})
    @Override
    public void onClick(View view) {
        // The intent is used only by the time-picker branch; other ids fall through with no
        // action.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.all_time_tv:
                intent.setClass(this, TimePickerActivity.class);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaving the picker without a result gives null data, so the null check comes before any
        // extra is read.
        if (null == data) return;
        if (requestCode == 0 && resultCode == RESULT_OK) {
            startDay = (DayTimeEntity) data.getSerializableExtra("startDay");
            stopDay = (DayTimeEntity) data.getSerializableExtra("stopDay");
            processDate();
        }
    }

    private void processDate() {
        startDate = dateFormat(startDay);
        endDate = dateFormat(stopDay);
        // The label shows month and day only; a range from month 3 day 7 to month 11 day 20 reads
        // "03/07—11/20".
        allTimeTv.setText(dateFormatExceptYear(startDay) + "—" + dateFormatExceptYear(stopDay));
        initData();
    }

    /**
     * 刷新数据源
     */
    private void initData() {
        // Pushes the current search text and dates into each existing page, then refreshes the
        // counts without a loading alert.
        for (BaseFragment fragment : fragmentList) {
            ((ProjectLiveFragment) fragment).update(searchProjectEt.getEditableText().toString(), startDate, endDate);
        }
        getInspectionCount(null);
    }

    /**
     * 获取fragment
     */
    private void getFragmentList() {
        fragmentList = new ArrayList<>();
        // Quality mode creates pages of type 1 and 2, and safety mode creates types 3, 4 and 5.
        // Each page gets the current filter so it starts already filtered.
        if (mStatus == QUALITY) {
            fragmentList.add(ProjectLiveFragment.getInstance(1
                    , searchProjectEt.getEditableText().toString(), startDate, endDate));
            fragmentList.add(ProjectLiveFragment.getInstance(2
                    , searchProjectEt.getEditableText().toString(), startDate, endDate));
        } else {
            fragmentList.add(ProjectLiveFragment.getInstance(3
                    , searchProjectEt.getEditableText().toString(), startDate, endDate));
            fragmentList.add(ProjectLiveFragment.getInstance(4
                    , searchProjectEt.getEditableText().toString(), startDate, endDate));
            fragmentList.add(ProjectLiveFragment.getInstance(5
                    , searchProjectEt.getEditableText().toString(), startDate, endDate));
        }
    }

    /**
     * Switches modes in the existing adapter: slots 0 and 1 are always replaced. Quality mode
     * removes slot 2, and safety mode appends a third page.
     */
    private void changeFragments() {
        if (mStatus == QUALITY) {
            fragmentAdapter.replaceFragment(0
                    , ProjectLiveFragment.getInstance(1
                            , searchProjectEt.getEditableText().toString(), startDate, endDate));
            fragmentAdapter.replaceFragment(1
                    , ProjectLiveFragment.getInstance(2
                            , searchProjectEt.getEditableText().toString(), startDate, endDate));
            fragmentAdapter.removeFragment(2);
        } else {
            fragmentAdapter.replaceFragment(0
                    , ProjectLiveFragment.getInstance(3
                            , searchProjectEt.getEditableText().toString(), startDate, endDate));
            fragmentAdapter.replaceFragment(1
                    , ProjectLiveFragment.getInstance(4
                            , searchProjectEt.getEditableText().toString(), startDate, endDate));
            fragmentAdapter.addFragment(ProjectLiveFragment.getInstance(5
                    , searchProjectEt.getEditableText().toString(), startDate, endDate));
        }
    }

    private void getTitleList() {
        titleList = new ArrayList<>();
        // Names follow the page order of getFragmentList. Counts start at 0, so badges stay hidden
        // until processCount fills them.
        if (mStatus == QUALITY) {
            titleList.add(new BaseBean("质量检查", 0));
            titleList.add(new BaseBean("质量整改", 0));
        } else {
            titleList.add(new BaseBean("日常检查", 0));
            titleList.add(new BaseBean("分项检查", 0));
            titleList.add(new BaseBean("安全整改", 0));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // An id that matches neither button leaves mStatus unchanged, but the pages, titles and
        // counts are still rebuilt for the current mode.
        switch (id) {
            case R.id.quality_check:
                mStatus = QUALITY;
                break;
            case R.id.safety_check:
                mStatus = SAFETY;
                break;
        }
        // Order matters: the pages are swapped first, then titleList is rebuilt before the
        // navigator is notified, so the tab count matches the page count. The counts are requested
        // last, and processCount indexes into the new titleList.
        changeFragments();
        fragmentAdapter.notifyDataSetChanged();
        getTitleList();
        navigatorAdapter.notifyDataSetChanged();
        getInspectionCount(getResources().getString(R.string.loading));
    }

    private String dateFormat(DayTimeEntity dayTimeEntity) {
        StringBuffer dateSb = new StringBuffer();
        dateSb.append(dayTimeEntity.getYear() + "-");
        // Month and day are zero-padded to two digits after the year, so month 3 day 7 ends
        // "-03-07" and month 12 day 25 ends "-12-25".
        if (dayTimeEntity.getMonth() > 9) {
            dateSb.append(dayTimeEntity.getMonth() + "-");
        } else {
            dateSb.append("0" + dayTimeEntity.getMonth() + "-");
        }
        if (dayTimeEntity.getDay() > 9) {
            dateSb.append(dayTimeEntity.getDay());
        } else {
            dateSb.append("0" + dayTimeEntity.getDay());
        }
        return dateSb.toString();
    }

    private String dateFormatExceptYear(DayTimeEntity dayTimeEntity) {
        StringBuffer dateSb = new StringBuffer();
        // Same zero-padding without the year and with a slash: month 9 day 30 gives "09/30", and
        // month 10 day 5 gives "10/05".
        if (dayTimeEntity.getMonth() > 9) {
            dateSb.append(dayTimeEntity.getMonth() + "/");
        } else {
            dateSb.append("0" + dayTimeEntity.getMonth() + "/");
        }
        if (dayTimeEntity.getDay() > 9) {
            dateSb.append(dayTimeEntity.getDay());
        } else {
            dateSb.append("0" + dayTimeEntity.getDay());
        }
        return dateSb.toString();
    }
}
