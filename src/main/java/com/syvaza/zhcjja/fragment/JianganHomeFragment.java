/*
 * Builds the home screen: the user's level name from preferences, the weather for a fixed city, a
 * pie chart of unfinished against finished constructions, a grid of six menu entries, and two
 * buttons for search and code scanning. The first onCreateView inflates and binds the layout,
 * fills the grid, and starts the weather and count requests, whose callbacks later fill the text
 * views and chart. Later calls return the cached view without reloading. Grid taps and button taps
 * each start an activity chosen by position or by view id.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.HomeGridAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.ConstructionCount;
import com.syvaza.zhcjja.bean.ConstructionCountRes;
import com.syvaza.zhcjja.bean.IntentBean;
import com.syvaza.zhcjja.bean.Weather;
import com.syvaza.zhcjja.bean.WeatherRes;
import com.syvaza.zhcjja.sys.CaptureActivity;
import com.syvaza.zhcjja.ui.ConstructionSelectActivity;
import com.syvaza.zhcjja.ui.MapActivity;
import com.syvaza.zhcjja.ui.ProjectLiveActivity;
import com.syvaza.zhcjja.ui.ProjectProgressActivity;
import com.syvaza.zhcjja.ui.WebViewActivity;
import com.syvaza.zhcjja.utils.PieChartManager;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.view.NoneRollGridView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页
 */
public class JianganHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "JianganHomeFragment";
    @Bind(R.id.official_name_tv)
    HXTextView officialNameTv;
    @Bind(R.id.city_name_tv)
    HXTextView cityNameTv;
    @Bind(R.id.weather_tv)
    HXTextView weatherTv;
    @Bind(R.id.temperature_tv)
    HXTextView temperatureTv;
    @Bind(R.id.home_grid)
    NoneRollGridView homeGrid;

    @Bind(R.id.pie_chart)
    PieChart pieChart;

    @Bind(R.id.top_color_img)
    ImageView topColorImg;
    @Bind(R.id.top_name_tv)
    HXTextView topNameTv;
    @Bind(R.id.top_percent_tv)
    HXTextView topPercentTv;
    @Bind(R.id.bottom_color_img)
    ImageView bottomColorImg;
    @Bind(R.id.bottom_name_tv)
    HXTextView bottomNameTv;
    @Bind(R.id.bottom_percent_tv)
    HXTextView bottomPercentTv;

    /**
     * Cached across onCreateView calls so the setup and both requests run only once per fragment
     * instance.
     */
    private View rootView;
    private List<IntentBean> menuList;
    private HomeGridAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home_jiangan, null);
            ButterKnife.bind(this, rootView);
            initView();
            getWeather("武汉市");
            getIsFinishTotal();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        officialNameTv.setText(SPUtil.getString(getContext(), "levelName"));//初始化官衔
        getMenuList();
        // getMenuList must run before the adapter is created, since the adapter is given menuList.
        adapter = new HomeGridAdapter(menuList, getContext());
        homeGrid.setAdapter(adapter);
        homeGrid.setOnItemClickListener(this);

    }

    private void getWeather(String cityName) {
        HttpUtils http = new HttpUtils();
        // A GET to a public weather endpoint with the city name in the query string; it goes
        // through HttpUtils directly, not Utils.requestData, so no uuid or server status is
        // involved.
        http.send(HttpRequest.HttpMethod.GET,
                "http://wthrcdn.etouch.cn/weather_mini?city=" + cityName,
                null,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d(TAG, "responseInfo.result----" + responseInfo.result);
                        Gson gson = new Gson();
                        WeatherRes weatherRes = gson.fromJson(responseInfo.result, WeatherRes.class);
                        if (weatherRes.getData() != null) {
                            Weather weather = weatherRes.getData();
                            // A missing temperature shows the placeholder _°C instead; a reading
                            // of "18" shows 18°C.
                            if (weather.getWendu() != null) {
                                temperatureTv.setText(weatherRes.getData().getWendu() + "°C");

                            } else {
                                temperatureTv.setText("_°C");
                            }
                            // Only the first forecast entry's type is shown; with no forecast list
                            // the weather text is left as it was.
                            if (weather.getForecast() != null && weather.getForecast().size() > 0) {
                                Weather.Forecast forecast = weather.getForecast().get(0);
                                weatherTv.setText(forecast.getType());
                            }
                        }
                    }

                    // Network failures are ignored, and the weather views keep whatever they
                    // showed.
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    private void getIsFinishTotal() {
        // The count endpoint path ends with the stored uuid and no body is sent; a failure is
        // ignored, while any status other than 1 shows the server message.
        Utils.requestData("加载中…", getActivity(), "/construction/getIsFinishTotal/" + SPUtil.getString(getActivity(), "uuid"), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ConstructionCountRes res = gson.fromJson(json, ConstructionCountRes.class);
                    if (res.getStatus() == 1) {
                        processCount(res.getValue());
                    } else {
                        showToast(res.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * A null count shows a toast and leaves the chart and both rows untouched.
     */
    private void processCount(ConstructionCount data) {
        if (data == null) {
            showToast("数量查询为空");
        } else {
            pieChart.setCenterText("");
            List<String> names = new ArrayList<>();
            // Both slice names are empty, so the chart carries no labels and the rows below it
            // name the slices.
            names.add("");
            names.add("");
            List<Float> values = new ArrayList<>();
            // Values and colors are in the same order: the first slice is the unfinished count in
            // the first color, matching the top row's text, and the second is the finished count,
            // matching the bottom row.
            values.add(Float.valueOf(data.getNotFinish()));
            values.add(Float.valueOf(data.getFinish()));
            List<Integer> colors = new ArrayList<>();
            colors.add(getContext().getResources().getColor(R.color.color_1dbef8));
            colors.add(getContext().getResources().getColor(R.color.color_ffb54c));
            PieChartManager pieChartManager = new PieChartManager(pieChart);
            pieChartManager.setPieChart(names, values, colors, false);
            pieChartManager.setDescription("");
            topNameTv.setText("未竣工" + data.getNotFinish() + "个");
            // The percentage arrives as a fraction string and is scaled and then truncated:
            // "0.375" becomes 37.5 and shows as 37%.
            float notFinishPer = Float.parseFloat(data.getNotFinishPer()) * 100;
            topPercentTv.setText((int) notFinishPer + "%");
            bottomNameTv.setText("已竣工" + data.getFinish() + "个");
            float finishPer = Float.parseFloat(data.getFinishPer()) * 100;
            bottomPercentTv.setText((int) finishPer + "%");
        }

    }

    @OnClick({R.id.select_img, R.id.scan_img})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The view id selects the screen: search opens construction selection and scan opens the
        // capture screen; the slide animation is applied after the start.
        switch (v.getId()) {
            case R.id.select_img://搜索
                intent.setClass(getContext(), ConstructionSelectActivity.class);
                break;
            case R.id.scan_img://扫一扫
                intent.setClass(getContext(), CaptureActivity.class);
                break;
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_in_from_rigth, R.anim.activity_out_to_scale);
    }

    /**
     * The order here fixes the positions that onItemClick switches on, so adding or moving an
     * entry needs the same change there.
     */
    private void getMenuList() {
        menuList = new ArrayList<>();
        menuList.add(new IntentBean("项目地图", R.mipmap.icon_xiangmuditu));
        menuList.add(new IntentBean("项目进度", R.mipmap.icon_xiangmujindu));
        menuList.add(new IntentBean("项目动态", R.mipmap.icon_xiangmudongtai));
        menuList.add(new IntentBean("项目设备", R.mipmap.icon_xiangmushebei));
        menuList.add(new IntentBean("检查趋势", R.mipmap.icon_jianchaqushi));
        menuList.add(new IntentBean("人员统计", R.mipmap.icon_renyuantongji));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Positions 0 to 2 open native screens; positions 3 to 5 open the web view with a relative
        // chart route ending in the stored uuid, plus the entry's title.
        switch (position) {
            case 0:
                intent.setClass(getContext(), MapActivity.class);
                break;
            case 1:
                intent.setClass(getContext(), ProjectProgressActivity.class);
                break;
            case 2:
                intent.setClass(getContext(), ProjectLiveActivity.class);
                break;
            case 3:
                intent.setClass(getContext(), WebViewActivity.class);
                intent.putExtra("url", "/route/toEchartsItems/" + SPUtil.getString(getContext(), "uuid"));
                intent.putExtra("title", "项目设备");
                break;
            case 4:
                intent.setClass(getContext(), WebViewActivity.class);
                intent.putExtra("url", "/route/toEchartsCheck/" + SPUtil.getString(getContext(), "uuid"));
                intent.putExtra("title", "检查趋势");
                break;
            case 5:
                intent.setClass(getContext(), WebViewActivity.class);
                intent.putExtra("url", "/route/toEchartsPerson/" + SPUtil.getString(getContext(), "uuid"));
                intent.putExtra("title", "人员统计");
                break;
        }
        startActivity(intent);
    }
}
