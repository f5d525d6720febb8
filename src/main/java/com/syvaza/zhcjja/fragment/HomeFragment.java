/*
 * Runs the home screen: a header with a title, contract dates and counts, then either an image
 * banner or a weather panel, a short message list and a menu built from the user's permissions.
 * The first onCreateView binds the views and requests the menu list and the home info. The menu
 * reply is cached under "authority" and turned into the list by getAuthority, and the home info
 * reply drives initView, which picks banner or weather. onStart and pull-down refresh fetch
 * messages, and refresh also reloads home info. A static handler, menu list and adapter let the
 * static updateMenu mark entries as new and write the list back to the cache; the same handler
 * drives banner auto-scroll.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.HomeMenuListAdapter;
import com.syvaza.zhcjja.adapter.HomeMessageListAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.HomeInfo;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.bean.MenuListRes;
import com.syvaza.zhcjja.bean.MessageRes;
import com.syvaza.zhcjja.bean.Weather;
import com.syvaza.zhcjja.bean.WeatherRes;
import com.syvaza.zhcjja.sys.CaptureActivity;
import com.syvaza.zhcjja.ui.ActivityJumper;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.MessageActivity;
import com.syvaza.zhcjja.utils.ActivityController;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshScrollView;
import com.syvaza.zhcjja.widget.view.GradientTextView;
import com.syvaza.zhcjja.widget.view.NetworkImageView;
import com.syvaza.zhcjja.widget.view.NotScrollListview;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "HomeFragment";
    @Bind(R.id.pic_bg)
    RelativeLayout picBg;
    @Bind(R.id.home_vp)
    ViewPager homeVp;
    @Bind(R.id.point_container)
    LinearLayout pointContainer;
    @Bind(R.id.weather_bg)
    RelativeLayout weatherBg;
    @Bind(R.id.scan_iv)
    LinearLayout scanIv;
    @Bind(R.id.liebiao)
    ImageView liebiao;
    @Bind(R.id.title_tv)
    HXTextView title_tv;
    @Bind(R.id.cityName)
    HXTextView cityName;
    @Bind(R.id.weather)
    HXTextView weatherTv;
    @Bind(R.id.temperature)
    HXTextView temperature;
    @Bind(R.id.weatherImg)
    ImageView weatherImg;
    @Bind(R.id.info_ll)
    LinearLayout infoLl;
    @Bind(R.id.temperare_ll)
    LinearLayout temperareLl;
    @Bind(R.id.endDate)
    HXTextView endDate;
    @Bind(R.id.endYear)
    HXTextView endYear;
    @Bind(R.id.startDate)
    HXTextView startDate;
    @Bind(R.id.startYear)
    HXTextView startYear;
    @Bind(R.id.local_tv)
    HXTextView localTv;
    @Bind(R.id.total_tv)
    HXTextView totalTv;
    @Bind(R.id.days_tv)
    HXTextView daysTv;
    @Bind(R.id.message_lv)
    NotScrollListview messageLv;
    @Bind(R.id.history_tv)
    HXTextView historyTv;
    @Bind(R.id.message_ll)
    LinearLayout messageLl;
    @Bind(R.id.more_rl)
    RelativeLayout moreRl;
    @Bind(R.id.function_module)
    GradientTextView functionModule;
    @Bind(R.id.menu_lv)
    NotScrollListview menuLv;
    @Bind(R.id.refresh_scroll)
    PullToRefreshScrollView refreshScroll;
    /**
     * Static so the static handler can reach it. It holds the adapter made by the latest
     * getAuthority call, and handleMessage dereferences it, so updateMenu must not run before
     * getAuthority has.
     */
    private static HomeMenuListAdapter menuListAdapter;
    private MenuListRes menuListRes;
    /**
     * Shared between updateMenu, the handler and onItemClick. Its order must be the row order of
     * menuLv, since onItemClick indexes it by row position.
     */
    private static List<MenuBean> menuList;
    private HomeMessageListAdapter messageListAdapter;
    /**
     * Banner image URLs copied from the home info; its size sets the number of dots.
     */
    private List<String> fileList;
    /**
     * One image view per URL in fileList, in the same order. MyVPAdapter serves these as pages,
     * and MyRun uses its size to wrap around.
     */
    private List<NetworkImageView> list;
    /**
     * Kept after the first inflate, so later onCreateView calls return the same views and skip the
     * initial network loads.
     */
    private View rootView = null;
    /**
     * Last selected banner page; initHomeVp restores it and initPoints highlights its dot.
     */
    private int currentPage = 0;
    /**
     * Cleared after the first initHomeVp call, so the dots and the auto-scroll task are set up
     * once; later reloads only replace the pages.
     */
    private boolean isFirst = true;
    /** The banner's auto-scroll task, taken off the shared handler when this fragment goes. */
    private final MyRun myRun = new MyRun();
    /**
     * Every message is handled alike, whatever its what value. The adapter gets the current
     * menuList, and the list is wrapped in a MenuListRes, turned to JSON and stored under
     * "authority". That way new-flags set by updateMenu survive a later getAuthority or type-0
     * reload. Runnables posted here, such as MyRun, run directly and never reach handleMessage.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            menuListAdapter.setMenuList(menuList);
            MenuListRes res = new MenuListRes();
            res.setValue(menuList);
            String authority = new Gson().toJson(res);
            SPUtil.put(baseActivity, "authority", authority);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            // With a null parent, layout_ attributes on the layout's root are not applied; the
            // container that receives the returned view attaches it.
            rootView = inflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this, rootView);
            // The menu request uses the stored user id, and its reply builds menuLv through
            // getAuthority.
            getMenuList(SPUtil.getString(baseActivity, "userId"));
            // The first load passes loading text to the request helper; refreshes pass null.
            getHomeInfo("加载中…");

            // Only pull-down is enabled, which is why onPullUpToRefresh is empty.
            refreshScroll.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            refreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // getHomeInfo's callbacks end the refresh animation on both success and
                    // failure; getMessages does not touch it.
                    getHomeInfo(null);
                    getMessages(null);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                }
            });

        } else {
            // A view can have only one parent, so the kept rootView is removed from the container
            // it was shown in before being returned again. Adding it while it is still attached
            // would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on both paths. On first creation it repeats the bind above; on reuse it points the
        // fields at the kept rootView's views again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Turns the cached menu JSON into menuList and a fresh adapter on menuLv. When the cache is
     * empty it starts another menu request but does not wait for it. Parsing goes on with the
     * current value at once, and a non-empty new reply calls back into this method when it
     * arrives.
     */
    private void getAuthority() {
        String authority = SPUtil.getString(baseActivity, "authority");
        if (Utils.isEmpty(authority)) {
            getMenuList(SPUtil.getString(baseActivity, "userId"));
        }
        try {
            menuListRes = new Gson().fromJson(authority, MenuListRes.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage().toString());
        }

        // menuListRes is a field, so a parse that throws keeps the result of an earlier call.
        // Logout happens only when no result exists or the parse returned null.
        if (menuListRes == null) {
            Utils.loginOut(baseActivity);
        } else {
            menuList = menuListRes.getValue();
            // A new adapter replaces the static one each time, so updateMenu's handler updates the
            // adapter most recently set on menuLv.
            menuListAdapter = new HomeMenuListAdapter(menuList, baseActivity);
            menuLv.setAdapter(menuListAdapter);
            menuLv.setOnItemClickListener(this);
            menuLv.setFocusable(false);
        }
    }

    /**
     * Posts {"userId": userId} as a UTF-8 JSON body, with the stored uuid in the path. On success
     * the raw reply is written under "authority" before it is checked, so even a reply that leads
     * to logout overwrites the cache. A non-empty reply is parsed by getAuthority, and any failure
     * logs the user out.
     */
    private void getMenuList(String userId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // UTF-8 support is required on every Java platform, so the catch below is not expected
            // to run.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(getResources().getString(R.string.loading), baseActivity, "/authority/queryMenuList/" + SPUtil.getString(baseActivity, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        SPUtil.put(baseActivity, "authority", json);
                        if (Utils.isEmpty(json)) {
                            Utils.loginOut(baseActivity);
                        } else {
                            getAuthority();
                        }

                    }

                    @Override
                    public void onFailure(String json) {
                        Utils.loginOut(baseActivity);
                    }
                });

    }

    /**
     * Sets the new flags on menuList, then queues the handler to refresh the adapter and rewrite
     * the cache. Type 0 reloads the list from the cache and clears the flag on every top-level
     * entry, leaving sub-menu flags as cached. Types 1 to 5 flag one top-level id and one child
     * id: 1 gives 300 and 330, 2 gives 400 and 430, and 3 to 5 give 800 with 810, 820 or 830. For
     * example, updateMenu(4) flags entry 800 and its child 820. Other types change nothing, but
     * the cache is still rewritten.
     */
    public static void updateMenu(int type) {
        switch (type) {
            case 0:
                // Start from the cache: MenuActivity clears a sub-menu's flag there, not in this list.
                menuList = new Gson().fromJson(SPUtil.getString(baseActivity, "authority"), MenuListRes.class).getValue();
                for (MenuBean menu : menuList) menu.setHasNew(false);
                break;
            case 1:
                // Types 1 to 5 need menuList to be set already. A matching top-level entry without
                // children gets only its own flag.
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 300) {
                        menu.setHasNew(true);
                        if (menu.getData() != null && menu.getData().size() > 0) {
                            for (MenuBean smenu : menu.getData()) {
                                if (smenu.getId() == 330) smenu.setHasNew(true);
                            }
                        }
                    }
                }
                break;
            case 2:
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 400) {
                        menu.setHasNew(true);
                        if (menu.getData() != null && menu.getData().size() > 0) {
                            for (MenuBean smenu : menu.getData()) {
                                if (smenu.getId() == 430) smenu.setHasNew(true);
                            }
                        }
                    }
                }
                break;

            case 3:
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 800) {
                        menu.setHasNew(true);
                        if (menu.getData() != null && menu.getData().size() > 0) {
                            for (MenuBean smenu : menu.getData()) {
                                if (smenu.getId() == 810) smenu.setHasNew(true);
                            }
                        }
                    }
                }
                break;

            case 4:
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 800) {
                        menu.setHasNew(true);
                        if (menu.getData() != null && menu.getData().size() > 0) {
                            for (MenuBean smenu : menu.getData()) {
                                if (smenu.getId() == 820) smenu.setHasNew(true);
                            }
                        }
                    }
                }
                break;
            case 5:
                for (MenuBean menu : menuList) {
                    if (menu.getId() == 800) {
                        menu.setHasNew(true);
                        if (menu.getData() != null && menu.getData().size() > 0) {
                            for (MenuBean smenu : menu.getData()) {
                                if (smenu.getId() == 830) smenu.setHasNew(true);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The update runs later, when the handler processes the message, not inside this call, so
        // callers see the adapter unchanged on return.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MyRun reposts itself after each run on a static handler that outlives the fragment;
        // removing the pending post ends that chain.
        handler.removeCallbacks(myRun);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, including a return from MessageActivity, with a null alert.
        getMessages(null);
    }

    private void initView(HomeInfo homeInfo) {

        // Levels 1 to 3 show the stored level name as title, and all others show the enterprise
        // name. liebiao below is shown for levels 1 and 2 only.
        int level = SPUtil.getInt(baseActivity, "level");
        String title;
        switch (level) {
            case 1:
            case 2:
            case 3:
                title = SPUtil.getString(baseActivity, "levelName");
                break;
            default:
                title = SPUtil.getString(baseActivity, "enterpriseName");
                break;
        }
        title_tv.setText(title);
        // A reply without a value leaves these views as they were; the toast below tells of it.
        if (homeInfo.getValue() != null) {
            // Dates show only when both ends are present; Utils splits each into a year and a
            // month-and-day text.
            if (homeInfo.getValue().getContractEndDate() != null && homeInfo.getValue().getContractStartDate() != null) {
                String end_year = Utils.getYear(homeInfo.getValue().getContractEndDate()) + "";
                String end_monthAndDay = Utils.getMonthAndDay(homeInfo.getValue().getContractEndDate());

                endYear.setText(end_year);
                endDate.setText(end_monthAndDay);

                String start_year = Utils.getYear(homeInfo.getValue().getContractStartDate()) + "";
                String start_monthAndDay = Utils.getMonthAndDay(homeInfo.getValue().getContractStartDate());
                startYear.setText(start_year);
                startDate.setText(start_monthAndDay);
            }

            // When the total is 0 or less, the whole count row is hidden; a later positive total
            // shows it again.
            if (homeInfo.getValue().getTotalNum() > 0) {
                temperareLl.setVisibility(View.VISIBLE);
                localTv.setText(homeInfo.getValue().getLocale() + "");
                totalTv.setText(homeInfo.getValue().getTotalNum() + "");
            } else {
                temperareLl.setVisibility(View.GONE);
            }
            // The remaining-days count is set whatever the total is.
            daysTv.setText(homeInfo.getValue().getRemainderDays() + "");
        }

        if (level == 1 || level == 2) {
            liebiao.setVisibility(View.VISIBLE);
        } else {
            liebiao.setVisibility(View.GONE);
        }

        // The function-module heading gets the dark and light blue pair and the app's typeface on
        // every call.
        int lightBlue = this.getResources().getColor(R.color.color_lightblue);
        int darkBlue = this.getResources().getColor(R.color.color_darkblue);
        functionModule.setColor(darkBlue, lightBlue);
        functionModule.setTypeface(Utils.getTypeface(baseActivity));

        // A non-empty file list selects the image banner and hides the weather panel. Otherwise
        // the weather panel is shown, filled first from the home info and then from the live
        // weather request.
        if (homeInfo.getValue() == null) {
            baseActivity.showToast("当前首页信息为空");
        } else if (homeInfo.getValue().getFileList() != null && homeInfo.getValue().getFileList().size() > 0) {
            picBg.setVisibility(View.VISIBLE);
            weatherBg.setVisibility(View.GONE);
            infoLl.setBackgroundResource(R.drawable.home_bg);
            fileList = new ArrayList<>();
            fileList.addAll(homeInfo.getValue().getFileList());
            initHomeVp();

        } else {
            weatherBg.setVisibility(View.VISIBLE);
            picBg.setVisibility(View.GONE);
            String cityname = homeInfo.getValue().getCityName();
            if (Utils.isEmpty(cityname)) {
                // An empty city name falls back to a fixed default city, which is also the city
                // sent to getWeather.
                cityname = "武汉市";
            }
            cityName.setText(cityname);
            if (homeInfo.getValue().getTemperature() != null) {
                temperature.setText(homeInfo.getValue().getTemperature() + "°C");
            } else {
                temperature.setText("_°C");
            }
            // Types 0 to 3 pick the sunny, cloudy, rain and snow images, and any other type keeps
            // the image already shown. getWeather may replace all of these when its reply arrives.
            switch (homeInfo.getValue().getType()) {
                case 0://晴天
                    weatherImg.setImageResource(R.mipmap.qingtian);
                    break;
                case 1://多云
                    weatherImg.setImageResource(R.mipmap.duoyun);
                    break;
                case 2://下雨
                    weatherImg.setImageResource(R.mipmap.xiayu);
                    break;
                case 3://下雪
                    weatherImg.setImageResource(R.mipmap.xiaxue);
                    break;
            }
            weatherTv.setText(homeInfo.getValue().getWeather());
            getWeather(cityname);

        }

    }

    /**
     * Builds one page per URL, each loaded by Glide with banner0 as placeholder and on error, then
     * sets a new adapter and returns to currentPage. Each call adds a further page-change
     * listener, and all registered listeners run on every page change.
     */
    private void initHomeVp() {
        list = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            NetworkImageView iv = new NetworkImageView(baseActivity);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = fileList.get(i);
            // Glide.with(getActivity()) ties the load to the hosting activity's lifecycle.
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.mipmap.banner0)
                    .error(R.mipmap.banner0)
                    .into(iv);

            list.add(iv);
        }
        homeVp.setAdapter(new MyVPAdapter());
        homeVp.setCurrentItem(currentPage);
        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Dots are matched by index, so page 2 lights the third dot and greys the rest;
                // the dot count was fixed when initPoints ran.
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
        if (isFirst) {
            initPoints();
            // The first automatic step comes after 3 seconds, and MyRun then repeats every 2
            // seconds.
            handler.postDelayed(myRun, 3000);
            isFirst = false;
        }
    }

    /**
     * Rebuilds one dot per URL and highlights currentPage's dot. Every dot after the first gets a
     * 10 pixel left margin, so with three images the margins are 0, 10 and 10.
     */
    private void initPoints() {
        pointContainer.removeAllViews();
        for (int i = 0; i < fileList.size(); i++) {
            ImageView dot = new ImageView(baseActivity);
            if (i == currentPage) {
                dot.setImageResource(R.mipmap.round);
            } else {
                dot.setImageResource(R.mipmap.round_hui);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = 10;
            }
            dot.setLayoutParams(params);
            pointContainer.addView(dot);
        }
    }

    /**
     * A null or empty value hides the list and shows the history text. The first non-empty reply
     * creates the adapter and the row click handling; later replies only hand the new data to the
     * existing adapter. Every row opens MessageActivity the same way, passing nothing about the
     * row.
     */
    private void processMessage(MessageRes messageRes) {

        if (messageRes.getValue() == null || messageRes.getValue().size() <= 0) {
            messageLv.setVisibility(View.GONE);
            historyTv.setVisibility(View.VISIBLE);
        } else {
            messageLv.setVisibility(View.VISIBLE);
            historyTv.setVisibility(View.GONE);
            List<com.syvaza.zhcjja.bean.Message> datas = messageRes.getValue();

            if (messageListAdapter == null) {
                messageListAdapter = new HomeMessageListAdapter(datas, baseActivity);
                messageLv.setAdapter(messageListAdapter);
                messageListAdapter.notifyDataSetChanged();
                messageLv.setFocusable(false);
                messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(baseActivity, MessageActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                messageListAdapter.setDatas(datas);
            }
        }
    }

    /**
     * Asks /message/query for page 1 with flag 1, both sent as strings. An empty reply or a failed
     * request shows the history text with a toast. A parsed reply with status 1 goes to
     * processMessage, and any other status goes to showEmptyView with the same toast.
     */
    private void getMessages(String alert) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", "1");
            jsonObject.put("flag", "1");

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


        Utils.requestData(alert, baseActivity, "/message/query/" + SPUtil.getString(baseActivity, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {

                        if (Utils.isEmpty(json)) {
                            baseActivity.showToast("获取消息失败，请稍后重试！");
                            messageLv.setVisibility(View.GONE);
                            historyTv.setVisibility(View.VISIBLE);
                        } else {
                            Gson gson = new Gson();
                            MessageRes messageRes = gson.fromJson(json, MessageRes.class);

                            if (messageRes.getStatus() == 1) {
                                processMessage(messageRes);
                            } else {
                                showEmptyView(messageLv);
                                baseActivity.showToast("获取消息失败，请稍后重试！");
                            }
                        }

                    }

                    @Override
                    public void onFailure(String json) {
                        baseActivity.showToast("获取消息失败，请稍后重试！");
                        messageLv.setVisibility(View.GONE);
                        historyTv.setVisibility(View.VISIBLE);
                    }
                });


    }

    /**
     * Fetches live weather by appending the city name to the query as given. The first forecast's
     * type text picks the icon by the first match in this order: sunny, overcast or cloudy, rain,
     * snow. Anything else falls back to sunny, and a type containing both the cloud and rain
     * characters gets the cloudy icon. A failure only logs, leaving the values initView set.
     */
    private void getWeather(String cityName) {

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET,
                "http://wthrcdn.etouch.cn/weather_mini?city=" + cityName,
                null,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.d("responseInfo.result----" + responseInfo.result);
                        Gson gson = new Gson();
                        WeatherRes weatherRes = gson.fromJson(responseInfo.result, WeatherRes.class);
                        // Without data nothing changes. The temperature uses wendu when it is
                        // present and a placeholder otherwise.
                        if (weatherRes.getData() != null) {
                            Weather weather = weatherRes.getData();
                            if (weather.getWendu() != null) {
                                temperature.setText(weatherRes.getData().getWendu() + "°C");
                            } else {
                                temperature.setText("_°C");
                            }

                            if (weather.getForecast() != null && weather.getForecast().size() > 0) {

                                Weather.Forecast forecast = weather.getForecast().get(0);
                                weatherTv.setText(forecast.getType());
                                if (forecast.getType().contains("晴")) {
                                    weatherImg.setImageResource(R.mipmap.qingtian);
                                } else if (forecast.getType().contains("阴") || forecast.getType().contains("云")) {
                                    weatherImg.setImageResource(R.mipmap.duoyun);
                                } else if (forecast.getType().contains("雨")) {
                                    weatherImg.setImageResource(R.mipmap.xiayu);
                                } else if (forecast.getType().contains("雪")) {
                                    weatherImg.setImageResource(R.mipmap.xiaxue);
                                } else {
                                    weatherImg.setImageResource(R.mipmap.qingtian);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Log.e(TAG, "error===>>>" + error.toString() + "msg===>>>" + msg);
                    }
                });
    }


    /**
     * Posts the stored construction id and writes the raw reply under "homeinfo" before parsing
     * it. Status 1 goes to initView, status 0 shows the server's msg, and any other status is
     * ignored. Both callbacks stop a running pull-to-refresh.
     */
    private void getHomeInfo(String alert) {

        String constructionId = SPUtil.getString(baseActivity, "constructionid");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", constructionId);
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
        Utils.requestData(alert, baseActivity, "/home/getHomeInfo/" + SPUtil.getString(baseActivity, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        // The views may already be unbound when a late reply arrives;
                        // refreshScroll is then null and is skipped.
                        if (refreshScroll != null && refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        SPUtil.put(baseActivity, "homeinfo", json);
                        Gson gson = new Gson();
                        HomeInfo homeInfo = gson.fromJson(json, HomeInfo.class);
                        if (homeInfo == null) { // an empty body
                            baseActivity.showToast("当前首页信息为空");
                        } else if (1 == homeInfo.getStatus()) {
                            initView(homeInfo);
                        } else if (homeInfo.getStatus() == 0) {
                            baseActivity.showToast(homeInfo.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        if (refreshScroll != null && refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        // The failure callback's text is shown to the user as is.
                        baseActivity.showToast(json);
                    }
                });
    }

    @Override
    @OnClick({R.id.scan_iv, R.id.liebiao, R.id.message_ll})
    public void onClick(View v) {
        // scan_iv opens the scanner with a custom slide transition. message_ll opens
        // MessageActivity with request code 1, and onStart refetches the message list on return.
        switch (v.getId()) {
            case R.id.scan_iv://二维码扫描
                startActivity(new Intent(baseActivity, CaptureActivity.class));
                baseActivity.overridePendingTransition(R.anim.activity_in_from_rigth, R.anim.activity_out_to_scale);
                break;
            case R.id.liebiao:
                startActivity(new Intent(baseActivity, MainActivity.class));
                ActivityController.finishAll();
                break;

            case R.id.message_ll:
                startActivityForResult(new Intent(baseActivity, MessageActivity.class), 1);
                break;

            default:
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes menuList directly, so adapter rows must match that list's
        // order. Ids 100, 280, 700, 900, 1000, 1100 and 1200 open by URL. Ids 200 to 600, 800,
        // 1300 and 1400 open a sub-menu screen with their row and name. Any other id does nothing.
        MenuBean menuBean = menuList.get(position);
        int menuId = menuBean.getId();
        switch (menuId) {
            case 100:
            case 280:
            case 700:
            case 900:
            case 1000:
            case 1100:
            case 1200:
                ActivityJumper.jumpByURL(menuBean, baseActivity);
                break;
            case 200:
            case 300:
            case 400:
            case 500:
            case 600:
            case 800:
            case 1300:
            case 1400:
                ActivityJumper.jumpToMenu(menuBean, position, menuBean.getName(), baseActivity);
                break;
            default:
                break;

        }
    }

    /**
     * Serves the prebuilt views in list as pages. instantiateItem adds the view and returns it as
     * the page key, so isViewFromObject is an identity test, and destroyItem removes the view
     * again. getCount reads list on every call.
     */
    private class MyVPAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Advances one page and goes back to page 0 once it passes the last page, so with three images
     * the pages run 0, 1, 2, 0. It then posts itself again 2 seconds later until onDestroy removes
     * it.
     */
    private class MyRun implements Runnable {
        @Override
        public void run() {
            int item = homeVp.getCurrentItem() + 1;
            homeVp.setCurrentItem(item);
            if (item == list.size()) {
                homeVp.setCurrentItem(0);
            }
            handler.postDelayed(this, 2000);
        }
    }


}
