/*
 * Lists a person's training records and reloads them whenever a filter changes: date range, pass
 * state or search text. Every trigger, whether text edit, radio change, date pick, reset or
 * pull-down, ends in initData. initData posts a delayed queryPersonRecord on the shared handler.
 * The query sends the current filters as JSON. On a successful response the list goes back through
 * the same handler to process, which swaps the adapter data, toggles the empty image and ends the
 * refresh. onCreate must bind views and read the "person" extra before the first query runs.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.RecyclerAdapter;
import com.syvaza.zhcjja.adapter.StudyDetailAdapter;
import com.syvaza.zhcjja.bean.Person;
import com.syvaza.zhcjja.bean.Train;
import com.syvaza.zhcjja.bean.TrainListRes;
import com.syvaza.zhcjja.customtimepicker.TimePickerActivity;
import com.syvaza.zhcjja.customtimepicker.bean.DayTimeEntity;
import com.syvaza.zhcjja.ui.BaseActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXEditTextView;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.view.PullableRecyclerView;
import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全学习 详情
 */
public class StudyDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher, RecyclerAdapter.ItemClickListener {


    private static final String TAG = "StudyDetailActivity";

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.input_search_et)
    HXEditTextView inputSearchEt;
    @Bind(R.id.all_time_tv)
    HXTextView allTimeTv;
    @Bind(R.id.study_rg)
    RadioGroup studyRg;
    @Bind(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    /**
     * Not bound by ButterKnife; initView takes it from refreshList's pullable view.
     */
    PullableRecyclerView dataRv;
    @Bind(R.id.empty_img)
    ImageView emptyImg;


    /**
     * Null until a reset or a date pick. JSONObject.put with a null value removes the key, so the
     * first query omits both dates, while a reset sends them as empty strings.
     */
    private String startDate;
    private String endDate;
    // 是否通过 1-通过 0-未通过
    private String isPass = "";
    private Person person;
    private List<Train> trainList;
    private StudyDetailAdapter adapter;
    /**
     * Set from the TimePickerActivity result and turned into the date strings by processDate.
     */
    private DayTimeEntity startDay, stopDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_study);
        // Must follow setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);


        // queryPersonRecord calls person.getId(), so this extra is required.
        person = (Person) getIntent().getSerializableExtra("person");
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null); // no query or list update once the screen is gone
    }

    private void initView() {

        titleTv.setText(R.string.study_detail);
        inputSearchEt.addTextChangedListener(this);
        studyRg.setOnCheckedChangeListener(this);
        // Only pull-down refresh is offered, which is why onLoadMore does nothing.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        dataRv = (PullableRecyclerView) refreshList.getPullableView();
        trainList = new ArrayList<>();
        // The adapter starts empty; process later hands it each response list.
        adapter = new StudyDetailAdapter(StudyDetailActivity.this, trainList);
        dataRv.setAdapter(adapter);
        adapter.setItemClickListener(this);
        dataRv.setItemAnimator(new DefaultItemAnimator());
        dataRv.setLayoutManager(new LinearLayoutManager(StudyDetailActivity.this, LinearLayoutManager.VERTICAL, false));


    }

    @OnClick({R.id.iv_back, R.id.all_tv, R.id.all_time_tv})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.all_tv:// 重置返回所有
                // Resets only the dates and the search text; the pass/fail radio choice stays as
                // it is.
                startDate = "";
                endDate = "";
                allTimeTv.setText(R.string.all_time);
                // setText also notifies the TextWatcher, whose afterTextChanged calls initData, so
                // a reset schedules two delayed queries.
                inputSearchEt.setText("");
                initData();
                break;
            case R.id.all_time_tv:// 跳转到时间选择
                intent = new Intent(StudyDetailActivity.this, TimePickerActivity.class);
                // Request code 0 is the one onActivityResult matches.
                startActivityForResult(intent, 0);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored, so the previous range stays in effect.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0 && data != null) {

                startDay = (DayTimeEntity) data.getSerializableExtra("startDay");
                stopDay = (DayTimeEntity) data.getSerializableExtra("stopDay");
                processDate();

            }
        }
    }

    private void processDate() {
        // processDate reads both extras without a null check, so the picker must return both.
        // Example: month 3, day 7 gives "Y-03-07" here and "03/07" in the label.
        startDate = dateFormat(startDay);

        endDate = dateFormat(stopDay);

        allTimeTv.setText(dateFormatExceptYear(startDay) + "—" + dateFormatExceptYear(stopDay));

        initData();
    }

    /**
     * 返回年月日
     *
     * @param dayTimeEntity
     * @return
     */
    private String dateFormat(DayTimeEntity dayTimeEntity) {
        // Pads month and day to two digits: 10 stays "10", 9 becomes "09". The year is appended as
        // is.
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
     * 返回月/日 不返回年
     *
     * @param dayTimeEntity
     * @return
     */
    private String dateFormatExceptYear(DayTimeEntity dayTimeEntity) {
        // Same padding as dateFormat, but without the year and with "/" as separator, for the
        // short range label.
        StringBuffer dateSb = new StringBuffer();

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

    public void initData() {

        // Every call posts its own query 500 ms later, and no earlier post is removed before
        // onDestroy. Rapid typing therefore sends one query per keystroke, each run after the
        // delay. The handler
        // field is already initialised, because field initializers run before onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The handler was created on the main thread, so the query runs there and reads
                // the search box as it is when the delay ends.
                queryPersonRecord();
            }
        }, 500);

    }

    /**
     * 查询内容
     *
     */
    private void queryPersonRecord() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Every filter is read from the fields at send time, not captured when initData was
            // called.
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("personId", person.getId());
            jsonObject.put("commonField", inputSearchEt.getEditableText().toString());
            jsonObject.put("isPass", isPass);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The body is the JSON text in UTF-8, matching the header set above.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The endpoint path ends with the uuid kept by SPUtil.
        Utils.requestData("加载中…", this, "/thridPerson/queryPersonRecord/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {

                // An empty response is treated as a failure: a generic error toast and a FAIL
                // refresh state.
                if (!Utils.isEmpty(json)) {

                    Gson gson = new Gson();

                    TrainListRes trainListRes = gson.fromJson(json, TrainListRes.class);

                    // Only status 1 counts as success; any other status shows the server's msg.
                    if (trainListRes.getStatus() == 1) {

                        List<Train> datas = trainListRes.getValue();
                        // A null value becomes an empty list, so process shows the empty image and
                        // trainList.size() works.
                        if (datas == null) {
                            datas = new ArrayList<Train>();
                        }
                        // The list is delivered as a what=0 message, so process runs on the
                        // handler's thread.
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = datas;
                        message.sendToTarget();
                    } else {

                        showToast(trainListRes.getMsg());
                        refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                } else {
                    showToast(R.string.system_erro);
                    refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                }

            }

            @Override
            public void onFailure(String json) {

                // Ends the refresh first. The body is then parsed for "msg"; if it is not JSON or
                // has no "msg", a generic error toast is shown instead.
                refreshList.refreshFinish(PullToRefreshLayout.FAIL);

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
     * A field initializer, so it exists before onCreate. Only what=0 is handled; other codes are
     * dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // This unchecked cast relies on onSuccess always putting a List<Train> in obj.
                    List<Train> datas = (List<Train>) msg.obj;
                    process(datas);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 处理数据
     *
     * @param datas
     */
    private void process(List<Train> datas) {
        // Replaces the list reference rather than copying, so trainList and the adapter's list are
        // the same object.
        trainList = datas;
        adapter.setDataList(trainList);
        showEmptyView(trainList.size() == 0);

        refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);

    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyImg.setVisibility(View.VISIBLE);

        } else {
            // GONE, not INVISIBLE, so the hidden image takes no layout space.
            emptyImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit schedules its own query.
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // pass maps to "1", no_pass to "0" and all to "". Any other id leaves isPass unchanged but
        // still triggers a query.
        switch (checkedId) {
            case R.id.pass:// 通过
                isPass = "1";
                break;
            case R.id.all:
                isPass = "";
                break;
            case R.id.no_pass:// 未通过
                isPass = "0";
                break;
        }

        initData();
    }

    @Override
    public void onItemClick(Object object) {

        Train train = (Train) object;

    }

    /**
     * 刷新加载
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Reruns the query with the current filters; the success and error paths call
            // refreshFinish.
            initData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };
}
