/*
 * Shows training, exam and employee statistics for a date range and a department, pulling both the
 * summary figures and the chart series from the server. onCreate binds the views, prepares the bar
 * chart and the pie legend list, sets the chart type to 1, and sets the range from the start of
 * the current year to today. processDate then formats the range, requests the summary and the
 * chart, and picks the section layout and chart by type. The shared field type (1–10) decides
 * which series getCreateChart asks for, and whether the response is drawn as bars (1–8) or a pie
 * (9 and 10). Tapping a summary figure, switching the radio group or picking a new range in
 * TimePickerActivity each changes type or the range and requests the chart again.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.LegendAdapter;
import com.syvaza.zhcjja.bean.ChartBean;
import com.syvaza.zhcjja.bean.LegendBean;
import com.syvaza.zhcjja.bean.Statistics;
import com.syvaza.zhcjja.bean.StatisticsChartBean;
import com.syvaza.zhcjja.bean.StatisticsChartBeanRes;
import com.syvaza.zhcjja.bean.StatisticsRes;
import com.syvaza.zhcjja.customtimepicker.TimePickerActivity;
import com.syvaza.zhcjja.customtimepicker.bean.DayTimeEntity;
import com.syvaza.zhcjja.ui.BaseActivity;
import com.syvaza.zhcjja.utils.MPChartUtils;
import com.syvaza.zhcjja.utils.PieChartManager;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计查询
 */
public class StatisticsAndQueryActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Each summary figure has two bound text views: the one ending in Tv and a clickable one
     * without the suffix. processStatistics writes the same value into both, and the clickable ids
     * are the ones onClick maps to chart types.
     */
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.total_person_now_tv)
    HXTextView totalPersonNowTv;
    @Bind(R.id.total_person_history_tv)
    HXTextView totalPersonHistoryTv;
    @Bind(R.id.total_person_train_tv)
    HXTextView totalPersonTrainTv;
    @Bind(R.id.train_percent_tv)
    HXTextView trainPercentTv;
    @Bind(R.id.total_train_tv)
    HXTextView totalTrainTv;
    @Bind(R.id.total_train_hour_tv)
    HXTextView totalTrainHourTv;
    @Bind(R.id.avg_person_train_hour_tv)
    HXTextView avgPersonTrainHourTv;
    @Bind(R.id.total_person_exam_tv)
    HXTextView totalPersonExamTv;
    @Bind(R.id.total_exam_pass_tv)
    HXTextView totalExamPassTv;
    @Bind(R.id.exam_pass_percent_tv)
    HXTextView examPassPercentTv;
    @Bind(R.id.total_person_now)
    HXTextView totalPersonNow;
    @Bind(R.id.total_person_history)
    HXTextView totalPersonHistory;
    @Bind(R.id.total_person_train)
    HXTextView totalPersonTrain;
    @Bind(R.id.train_percent)
    HXTextView trainPercent;
    @Bind(R.id.total_train)
    HXTextView totalTrain;
    @Bind(R.id.total_train_hour)
    HXTextView totalTrainHour;
    @Bind(R.id.avg_person_train_hour)
    HXTextView avgPersonTrainHour;
    @Bind(R.id.total_person_exam)
    HXTextView totalPersonExam;
    @Bind(R.id.total_exam_pass)
    HXTextView totalExamPass;
    @Bind(R.id.exam_pass_percent)
    HXTextView examPassPercent;
    @Bind(R.id.statistics_rg)
    RadioGroup statisticsRg;
    @Bind(R.id.train_layout)
    LinearLayout trainLayout;
    @Bind(R.id.exam_layout)
    LinearLayout examLayout;
    @Bind(R.id.employee_layout)
    LinearLayout employeeLayout;
    @Bind(R.id.pie_chart)
    PieChart pieChart;
    @Bind(R.id.bar_chart)
    BarChart barChart;
    @Bind(R.id.start_end_date)
    HXTextView startDndDate;
    /**
     * Range start as yyyy-MM-dd text. processDate rebuilds it from startDay, and both requests
     * send it as startTime.
     */
    private String startTime;//开始时间
    /**
     * Range end, built from stopDay in the same way and sent as endTime.
     */
    private String endTime;//结束时间
    /**
     * Day, month (1–12) and year of the range start. initDate sets it, and a picker result
     * replaces it.
     */
    private DayTimeEntity startDay;
    private DayTimeEntity stopDay;
    /**
     * Selects the chart series: 1–5 training, 6–8 exam, 9–10 employee. Types 1–8 are drawn as bars
     * and 9–10 as a pie, and the value is sent as type in the chart request.
     */
    private int type;//需要查询的数据类型
    /**
     * Taken from barChart in initBarChart and reused by showBarChart, so initBarChart must run
     * before any bar data is drawn.
     */
    private YAxis leftAxis, rightAxis;
    private LimitLine limitLine;
    private XAxis xAxis;
    private Legend legend;
    @Bind(R.id.name_tv)
    HXTextView nameTv;
    @Bind(R.id.pie_chart_legend_rv)
    RecyclerView pieChartLegendRv;
    /**
     * Rows of the pie legend. The same list object is handed to pieAdapter, and showChart empties
     * it before processPieChart appends new rows.
     */
    private List<LegendBean> pieLegendList;
    private LegendAdapter pieAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_and_query);
        // Fields marked with @Bind are usable only after this call, so it must come before
        // initView and initBarChart.
        ButterKnife.bind(this);
        initView();
        // Also creates pieLegendList and pieAdapter, which showChart uses. It must therefore run
        // before initDate, whose processDate calls showChart.
        initBarChart(barChart);
        // Set before initDate because processDate reads type both for the chart request and to
        // pick the training layout with the bar chart.
        type = 1;//初始化展示第一个图表的人员数据
        initDate();
    }

    private void initView() {
        // The screen title is whatever the launching intent put under the "title" extra.
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        // Registered here, so later radio changes go to onCheckedChanged. The first layout shown
        // is chosen by processDate instead.
        statisticsRg.setOnCheckedChangeListener(this);
        // Matches type 1, the default series.
        nameTv.setText(R.string.total_person_train);
    }

    /**
     * 展示不同模块下面的布局
     *
     * @param id
     */
    private void showLayout(int id) {
        // All three sections are hidden first so that exactly one ends up visible. An id other
        // than the three section ids falls back to the training layout.
        trainLayout.setVisibility(View.GONE);
        examLayout.setVisibility(View.GONE);
        employeeLayout.setVisibility(View.GONE);
        switch (id) {
            case R.id.train_layout:
                trainLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.exam_layout:
                examLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.employee_layout:
                employeeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                trainLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Today becomes the range end. The same Calendar is then moved to the first of January, so
        // stopDay must be taken before the set calls change it.
        stopDay = toDayTimeEntity(calendar);
        // January 1st of the current year. The default range runs from there to today.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDay = toDayTimeEntity(calendar);
        // Starts the first round of requests for the default range.
        processDate();
    }

    /**
     * 日期格式化
     *
     * @param calendar
     * @return
     */
    private DayTimeEntity toDayTimeEntity(Calendar calendar) {
        // Calendar.MONTH counts from 0, so adding 1 stores months as 1–12. January (0) becomes 1,
        // which dateFormat later pads to "01".
        return new DayTimeEntity(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.YEAR));
    }

    /**
     * 展示不同模块下面的图表
     *
     * @param id
     */
    private void showChart(int id) {
        // Both charts are hidden and the pie legend is emptied before at most one chart is shown
        // again. Any other id, such as the -1 from onCheckedChanged, leaves both charts hidden.
        barChart.setVisibility(View.GONE);
        pieChart.setVisibility(View.GONE);
        pieLegendList.clear();
        // The adapter gets the now-empty list, so old legend rows disappear when switching away
        // from the pie chart.
        pieAdapter.setDataList(pieLegendList);
        switch (id) {
            case R.id.bar_chart:
                barChart.setVisibility(View.VISIBLE);
                break;
            case R.id.pie_chart:
                pieChart.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }
    }

    /**
     * Configures only the bar chart's look and axes. The pie chart is set up per response through
     * PieChartManager in processPieChart.
     */
    private void initBarChart(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        // Drag, scaling and double-tap zoom are all off, so the chart stays static and shows
        // exactly the x range set in showBarChart.
        barChart.setDragEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleEnabled(false);

        barChart.setDrawBorders(false);

        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        barChart.animateY(1000, Easing.Linear);
        barChart.animateX(1000, Easing.Linear);

        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels at whole steps, which matches the integer category index
        // that the x formatter maps to a name.
        xAxis.setGranularity(1f);
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();

        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);
        // Only the left axis shows values; the right axis is hidden.
        rightAxis.setEnabled(false);

        xAxis.setDrawGridLines(false);
        // Dashed horizontal grid lines with dash length 10, gap 10 and phase 0.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // The chart's built-in legend is switched off; nameTv carries the label of the selected
        // series instead.
        legend.setEnabled(false);

        // The pie legend list and its adapter are created here too, because showChart and
        // processPieChart depend on them.
        pieLegendList = new ArrayList<>();
        pieAdapter = new LegendAdapter(this, pieLegendList);
        pieChartLegendRv.setAdapter(pieAdapter);
        // A vertical LinearLayoutManager stacks the legend rows one under another.
        pieChartLegendRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pieChartLegendRv.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick({R.id.iv_back, R.id.start_end_date, R.id.total_person_train, R.id.train_percent, R.id.total_train, R.id.total_train_hour, R.id.avg_person_train_hour, R.id.total_person_exam, R.id.total_exam_pass, R.id.exam_pass_percent, R.id.total_person_now, R.id.total_person_history})
    @Override
    public void onClick(View v) {
        // Each summary figure sets its own type and label and reloads only the chart for the
        // current range. The visible section layout is left as it is.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_end_date:
                // Request code 0 is the one onActivityResult checks before reading the picked
                // range.
                Intent intent = new Intent(this, TimePickerActivity.class);
                startActivityForResult(intent, 0);
                break;
            // The ids map to type as follows: total_person_train 1, train_percent 2, total_train
            // 3, total_train_hour 4, avg_person_train_hour 5, total_person_exam 6, total_exam_pass
            // 7, exam_pass_percent 8, total_person_now 9, total_person_history 10.
            case R.id.total_person_train:
                type = 1;
                nameTv.setText(R.string.total_person_train);
                getCreateChart();
                break;
            case R.id.train_percent:
                type = 2;
                nameTv.setText(R.string.train_percent);
                getCreateChart();
                break;
            case R.id.total_train:
                type = 3;
                nameTv.setText(R.string.total_train);
                getCreateChart();
                break;
            case R.id.total_train_hour:
                type = 4;
                nameTv.setText(R.string.total_train_hour);
                getCreateChart();
                break;
            case R.id.avg_person_train_hour:
                type = 5;
                nameTv.setText(R.string.avg_person_train_hour);
                getCreateChart();
                break;
            case R.id.total_person_exam:
                type = 6;
                nameTv.setText(R.string.total_person_exam);
                getCreateChart();
                break;
            case R.id.total_exam_pass:
                type = 7;
                nameTv.setText(R.string.total_exam_pass);
                getCreateChart();
                break;
            case R.id.exam_pass_percent:
                type = 8;
                nameTv.setText(R.string.exam_pass_percent);
                getCreateChart();
                break;
            case R.id.total_person_now:
                type = 9;
                nameTv.setText(R.string.total_person_now);
                getCreateChart();
                break;
            case R.id.total_person_history:
                type = 10;
                nameTv.setText(R.string.total_person_history);
                getCreateChart();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 that carries data changes the range. A cancelled picker
        // keeps the old range and sends no requests.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                // Both extras are cast to DayTimeEntity, so the picker must put serializable
                // DayTimeEntity values under "startDay" and "stopDay".
                startDay = (DayTimeEntity) data.getSerializableExtra("startDay");
                stopDay = (DayTimeEntity) data.getSerializableExtra("stopDay");
                processDate();
            }
        }
    }

    /**
     * The single refresh path after a range change. Both text forms of the range are rebuilt
     * first, then the summary and chart requests go out with the new startTime and endTime.
     */
    private void processDate() {
        startTime = dateFormat(startDay);
        endTime = dateFormat(stopDay);
        // The label shows both ends as yyyy/MM/dd, with 起 after the start and 止 after the end,
        // joined by a dash.
        startDndDate.setText(dateFormatWithSlashes(startDay) + "起" + "—" + dateFormatWithSlashes(stopDay) + "止");
        getTrainPersonTotalDetail();
        getCreateChart();
        // Types 1–5 show the training section and 6–8 the exam section, both with the bar chart.
        // Any other type, that is 9 or 10, shows the employee section with the pie chart.
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5) {
            showLayout(R.id.train_layout);
            showChart(R.id.bar_chart);
        } else if (type == 6 || type == 7 || type == 8) {
            showLayout(R.id.exam_layout);
            showChart(R.id.bar_chart);
        } else {
            showLayout(R.id.employee_layout);
            showChart(R.id.pie_chart);
        }
    }

    /**
     * 返回字符串格式 -- yyyy-MM-dd
     *
     * @param dayTimeEntity
     * @return
     */
    private String dateFormat(DayTimeEntity dayTimeEntity) {
        // Pads month and day to two digits: month 3 becomes "03", while month 11 stays "11"
        // because values above 9 are written as they are. The year is written unpadded.
        StringBuffer dateSb = new StringBuffer();
        dateSb.append(dayTimeEntity.getYear() + "-");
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

    /**
     * 返回字符串格式 -- yyyy/MM/dd
     *
     * @param dayTimeEntity
     * @return
     */
    private String dateFormatWithSlashes(DayTimeEntity dayTimeEntity) {
        StringBuffer dateSb = new StringBuffer();
        // Uses the same padding as dateFormat but with slashes. This form is only displayed, never
        // sent.
        dateSb.append(dayTimeEntity.getYear() + "/");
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

    /**
     * 获取统计的数据
     */
    private void getTrainPersonTotalDetail() {
        // A JSONException from put is only printed, so the body then holds whatever was added
        // before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            // The department id is read from shared preferences under "constructionid". The chart
            // request sends the same value.
            jsonObject.put("departId", SPUtil.getString(StatisticsAndQueryActivity.this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The body is UTF-8 JSON text. An encoding error is only printed, and the request
            // still goes out without a body set.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The path ends with the stored "uuid" value. The first argument is null here, while the
        // chart request passes a loading text.
        Utils.requestData(null, StatisticsAndQueryActivity.this, "/thridPerson/getTrainPersonTotalDetail/" + SPUtil.getString(StatisticsAndQueryActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty response or a status other than 1 ends in a toast and leaves the
                // figures unchanged. Only status 1 fills them.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StatisticsRes statisticsRes = gson.fromJson(json, StatisticsRes.class);
                    if (statisticsRes.getStatus() == 1) {
                        processStatistics(statisticsRes.getValue());
                    } else {
                        showToast(statisticsRes.getMsg());
                    }
                } else {
                    showToast("系统异常");
                }
            }

            @Override
            public void onFailure(String json) {
                try {
                    // A failure body is read as JSON with a "msg" field. If it cannot be parsed,
                    // the system_erro string is shown instead.
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.system_erro);
                }
            }
        });
    }

    /**
     * 解析统计的数据并且填充界面
     * @param datas
     */
    private void processStatistics(Statistics datas) {
        // Each value goes into two views: the labels ending in Tv here, and the clickable figures
        // below.
        totalPersonNowTv.setText(datas.getTotalPersonNow());
        totalPersonHistoryTv.setText(datas.getTotalPersonHistory());
        totalPersonTrainTv.setText(datas.getTotalPersonTrain());
        trainPercentTv.setText(datas.getTrainPercent());
        totalTrainTv.setText(datas.getTotalTrain());
        totalTrainHourTv.setText(datas.getTotalTrainHour());
        avgPersonTrainHourTv.setText(datas.getAvgPersonTrainHour());
        totalPersonExamTv.setText(datas.getTotalPersonExam());
        totalExamPassTv.setText(datas.getTotalExamPass());
        examPassPercentTv.setText(datas.getExamPassPercent());

        totalPersonNow.setText(datas.getTotalPersonNow());
        totalPersonHistory.setText(datas.getTotalPersonHistory());
        totalPersonTrain.setText(datas.getTotalPersonTrain());
        trainPercent.setText(datas.getTrainPercent());
        totalTrain.setText(datas.getTotalTrain());
        totalTrainHour.setText(datas.getTotalTrainHour());
        avgPersonTrainHour.setText(datas.getAvgPersonTrainHour());
        totalPersonExam.setText(datas.getTotalPersonExam());
        totalExamPass.setText(datas.getTotalExamPass());
        examPassPercent.setText(datas.getExamPassPercent());
    }

    /**
     * 获取图表的统计数据
     */
    private void getCreateChart() {
        // Same body as the summary request plus the current type. The callbacks read type again
        // when they run, so if type changes before the response arrives, the newer value decides
        // how the response is drawn.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("departId", SPUtil.getString(StatisticsAndQueryActivity.this, "constructionid"));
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
        // Passes a loading text as the first argument, unlike the summary request.
        Utils.requestData("加载中…", StatisticsAndQueryActivity.this, "/thridPerson/getCreateChart/" + SPUtil.getString(StatisticsAndQueryActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    StatisticsChartBeanRes chartRes = gson.fromJson(json, StatisticsChartBeanRes.class);
                    if (chartRes.getStatus() == 1) {
                        // Types 9 and 10 go to the pie chart and all others to the bar chart. Only
                        // a status of 1 with a non-empty value list is actually drawn.
                        if (type != 9 && type != 10) {//不是饼状图的数据解析
                            if (chartRes.getValue() != null && chartRes.getValue().size() > 0) {
                                processBarChart(chartRes.getValue());
                            } else {
                                // With no data the matching chart is still shown and
                                // MPChartUtils.NotShowNoDataText is applied to it. Every failure
                                // branch below does the same.
                                showChart(R.id.bar_chart);
                                MPChartUtils.NotShowNoDataText(barChart);
                            }
                        } else {//饼状图数据解析
                            if (chartRes.getValue() != null && chartRes.getValue().size() > 0) {
                                processPieChart(chartRes.getValue());
                            } else {
                                showChart(R.id.pie_chart);
                                MPChartUtils.NotShowNoDataText(pieChart);
                            }
                        }
                    } else {
                        if (type != 9 && type != 10) {//不是饼状图的数据解析
                            showChart(R.id.bar_chart);
                            MPChartUtils.NotShowNoDataText(barChart);
                        } else {//饼状图数据解析
                            showChart(R.id.pie_chart);
                            MPChartUtils.NotShowNoDataText(pieChart);
                        }
                    }
                } else {
                    // An empty body also shows the generic toast before the no-data chart.
                    showToast("系统异常");
                    if (type != 9 && type != 10) {//不是饼状图的数据解析
                        showChart(R.id.bar_chart);
                        MPChartUtils.NotShowNoDataText(barChart);
                    } else {//饼状图数据解析
                        showChart(R.id.pie_chart);
                        MPChartUtils.NotShowNoDataText(pieChart);
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                // The chart is reset first, so it reflects the failure even when the msg cannot be
                // parsed.
                if (type != 9 && type != 10) {//不是饼状图的数据解析
                    showChart(R.id.bar_chart);
                    MPChartUtils.NotShowNoDataText(barChart);
                } else {//饼状图数据解析
                    showChart(R.id.pie_chart);
                    MPChartUtils.NotShowNoDataText(pieChart);
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.system_erro);
                }
            }
        });
    }

    /**
     * 处理返回的数据，并渲染饼状图
     *
     * @param datas
     */
    private void processPieChart(List<StatisticsChartBean> datas) {
        // Must come first: showChart empties pieLegendList, so the rows added below are the only
        // ones in it.
        showChart(R.id.pie_chart);
        List<String> names = new ArrayList<>();
        // Collects one name and one value per returned item. Each value is the first entry of that
        // item's qty list, so every item needs at least one qty.
        for (int i = 0; i < datas.size(); i++) {
            names.add(datas.get(i).getName());
        }
        //只展示两组数据
        List<Float> data = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            data.add(datas.get(i).getQty().get(0));
        }

        // Only the first two items get legend rows and colors, so the list must hold at least two
        // items. Items named A and B with 12.7 and 30 read "A员工人数12人" and "B员工人数30人", because
        // intValue drops the fraction.
        pieLegendList.add(new LegendBean(R.drawable.legend_pink, names.get(0) + "员工人数" + data.get(0).intValue() + "人"));
        pieLegendList.add(new LegendBean(R.drawable.legend_light_yellow, names.get(1) + "员工人数" + data.get(1).intValue() + "人"));
        pieAdapter.setDataList(pieLegendList);

        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_ffaeae));
        colors.add(getResources().getColor(R.color.color_fbd44c));

        // PieChartManager receives every name and value but only two colors, and the description
        // is set to empty text.
        PieChartManager pieChartManager = new PieChartManager(pieChart);
        pieChartManager.setPieChart(names, data, colors);
        pieChartManager.setDescription("");
    }

    /**
     * 为柱状图填充数据
     *
     * @param datas
     */
    private void processBarChart(List<StatisticsChartBean> datas) {
        // Shows the bar chart and clears the pie legend before the bars are drawn.
        showChart(R.id.bar_chart);
        LinkedHashMap<String, List<Float>> chartDataMap = new LinkedHashMap<>();
        List<String> xValues = new ArrayList<>();
        List<Float> yValue1 = new ArrayList<>();
        List<Float> yValue2 = new ArrayList<>();
        List<Integer> colors = null;
        List<ChartBean> trainList = new ArrayList<>();
        List<ChartBean> totalList = new ArrayList<>();
        // qty.get(0) of each item feeds the first series, and qty.get(1), when present, feeds the
        // second. An item with qty [8, 20] adds 8 to the first series and 20 to the second, while
        // qty [8] adds to the first only.
        for (int i = 0; i < datas.size(); i++) {
            StatisticsChartBean bean = datas.get(i);
            ChartBean trainBean = new ChartBean(bean.getName(), bean.getQty().get(0));
            trainList.add(trainBean);
            if (bean.getQty().size() > 1) {
                ChartBean totalBean = new ChartBean(bean.getName(), bean.getQty().get(1));
                totalList.add(totalBean);
            }
        }
        // The x labels come from the first series, one per returned item, in response order.
        for (ChartBean chartBean : trainList) {
            xValues.add(chartBean.getName());
            yValue1.add(chartBean.getValue());
        }
        for (ChartBean chartBean : totalList) {
            yValue2.add(chartBean.getValue());
        }
        // The second series is always labeled 员工人数; only the first label and the colors change
        // with type.
        String name1 = "培训人数";
        String name2 = "员工人数";
        // Only types 1–8 reach this method, so one of the cases below always sets colors. Each
        // list holds two colors, one per series.
        switch (type) {
            case 1://培训人数
                name1 = "培训人数";
                name2 = "员工人数";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_FFCC89),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
            case 2://培训率%
                name1 = "培训率";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_FFCC89),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
            case 3://培训总人次
                name1 = "培训人次";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_FFCC89),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
            case 4://培训总学时
                name1 = "培训学时";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_d3a9ff),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
            case 5://人均学时
                name1 = "人均学时";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_d3a9ff),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
            case 6://考试总人数
                name1 = "考试人次";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_ff9177),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
            case 7://考试合格总人数
                name1 = "合格人次";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_87dc8d),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
            case 8://考试合格率
                name1 = "考试合格率";
                colors = Arrays.asList(new Integer[]{
                        getResources().getColor(R.color.color_87dc8d),
                        getResources().getColor(R.color.color_93c4f2),
                });
                break;
        }
        // LinkedHashMap keeps insertion order, so name1 is drawn first with colors.get(0) and
        // name2 second with colors.get(1). Because name1 never equals 员工人数, the map always holds
        // two series.
        chartDataMap.put(name1, yValue1);
        chartDataMap.put(name2, yValue2);
        showBarChart(xValues, chartDataMap, colors);
    }

    /**
     * @param xValues
     * @param dataLists
     * @param colors    多条柱状
     */
    public void showBarChart(final List<String> xValues, LinkedHashMap<String, List<Float>> dataLists, @ColorRes List<Integer> colors) {
        // Builds one BarDataSet per map entry in iteration order, so colors needs at least as many
        // entries as the map has series.
        List<IBarDataSet> dataSets = new ArrayList<>();
        int currentPosition = 0;
        for (Map.Entry<String, List<Float>> entry : dataLists.entrySet()) {
            String name = entry.getKey();
            List<Float> yValueList = entry.getValue();
            List<BarEntry> entries = new ArrayList<>();
            // Each entry uses its list position as x, so the i-th value of every series lands in
            // category i.
            for (int i = 0; i < yValueList.size(); i++) {
                float val = yValueList.get(i);
                entries.add(new BarEntry(i, val));
            }
            BarDataSet barDataSet = new BarDataSet(entries, name);
            initBarDataSet(barDataSet, colors.get(currentPosition));
            dataSets.add(barDataSet);
            currentPosition++;
        }

        /*
        区分每根柱子的数据
         */
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an x value into a category name: the value is made non-negative, cut to an
                // int and taken modulo the list size. With centered labels at 0.5 and 1.5 this
                // yields xValues[0] and xValues[1]. The list is never empty here, because
                // processBarChart runs only on a non-empty response.
                return xValues.get((int) Math.abs(value) % xValues.size());
            }
        });

        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });

        BarData data = new BarData(dataSets);
        float groupSpace;
        float barWidth;
        float barSpace = 0.0f;
        // barAmount is the number of series, which is two when called from processBarChart.
        int barAmount = dataLists.size();
        // Widths are chosen so that one group spans exactly one x unit, which keeps group i at x =
        // i after groupBars. With 5 series, groupSpace 0.3 gives barWidth 0.14, and 5 × 0.14 + 0.3
        // = 1.
        if (barAmount >= 5) {
            groupSpace = 0.3f;
            barWidth = (1 - groupSpace) / barAmount;
        } else {//柱状图少的时候groupSpace应该设置为跟barAmount相关
            barWidth = 0.2f;
            // With the 2 series used here, barWidth is 0.2 and groupSpace is 1 − 2 × 0.2 = 0.6, so
            // the group is 0.2 + 0.2 + 0.6 = 1 wide.
            groupSpace = 1 - barAmount * barWidth;//总宽度 - barAmount * barWidth = 组间距
        }
        data.setBarWidth(barWidth);
        // groupBars places each category's bars side by side starting at x 0, and barSpace 0 makes
        // the bars of one group touch. It must run after setBarWidth, because the group width is
        // computed from the bar width.
        data.groupBars(0, groupSpace, barSpace);//动态调整
        barChart.setData(data);
        /*
        解决柱状图在界面中间显示不全，X轴显示范围没有从0开始的问题
         */
        xAxis.setAxisMinimum(0);
        // The axis runs from 0 to the category count, giving one unit per group; 3 categories span
        // 0 to 3.
        xAxis.setAxisMaximum(xValues.size());
        /*
        坐标轴刻度居中显示
        如果不居中显示就注释掉 xAxis.setCenterAxisLabels(true);
        如果居中显示，需要动态计算 柱子的宽度，动态调整 barWidth  groupSpace  barSpace
        否则居中无法显示
         */
        xAxis.setCenterAxisLabels(true);
    }

    /**
     * Gives each series one color and hides the value labels above its bars.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setDrawValues(false);//是否显示每条柱状上的金额值
    }

    /**
     * Switching section picks that section's first series (training 1, exam 6, employee 9), sets
     * the matching label, then reloads the chart.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.train_statistics_rb:
                showLayout(R.id.train_layout);
                type = 1;
                nameTv.setText(R.string.total_person_train);
                getCreateChart();
                break;
            case R.id.exam_statistics_rb:
                showLayout(R.id.exam_layout);
                type = 6;
                nameTv.setText(R.string.total_person_exam);
                getCreateChart();
                break;
            case R.id.employee_statistics_rb:
                showLayout(R.id.employee_layout);
                type = 9;
                nameTv.setText(R.string.total_person_now);
                getCreateChart();
                break;
        }
        // Runs after the chart request is issued, hiding both charts and clearing the pie legend.
        // A chart becomes visible again only when a response handler calls showChart with a chart
        // id.
        showChart(-1);
    }
}
