/*
 * Shows the people recorded for one training, filtered by a date range, free-text search and pass
 * status, with pull-to-refresh and paged load-more. Every filter change or gesture sets pageNum
 * and calls initData, which schedules listTrainRecordPerson on the handler after 500 ms. The
 * request sends the current filters, and a successful reply is posted back to the same handler,
 * whose process either replaces the list (page 1) or appends to it. pageNum is the shared state: a
 * reply whose page no longer matches it is dropped, and process reads it to choose between replace
 * and append.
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
import com.syvaza.zhcjja.adapter.StudyPersonAdapter;
import com.syvaza.zhcjja.bean.Person;
import com.syvaza.zhcjja.bean.PersonRes;
import com.syvaza.zhcjja.bean.Train;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyPersonActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher {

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
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    /**
     * Not bound by ButterKnife; it is taken from refreshList in initView, so it stays null when
     * onCreate finds no train.
     */
    PullableRecyclerView dataRv;

    /**
     * Range returned by TimePickerActivity; startTime and endTime hold its formatted form and are
     * empty when no range is applied.
     */
    private DayTimeEntity startDay;
    private DayTimeEntity stopDay;
    private String startTime = "";
    private String endTime = "";
    /**
     * Pass filter sent as isPass: "1" for pass, "0" for no pass, "" for all; it stays null until
     * the radio group first reports a change.
     */
    private String isPass;
    /**
     * 1-based page for the next request; 1 means replace the list, anything higher means append to
     * it.
     */
    private int pageNum = 1;
    private Train train;
    private StudyPersonAdapter adapter;
    private List<Person> personList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_study);
        ButterKnife.bind(this);
        train = (Train) getIntent().getSerializableExtra("train");
        // Without a serialized train extra nothing is set up or loaded; every request uses
        // train.getId().
        if (train != null) {
            initView();
            initData();
        }
    }

    private void initView() {
        titleTv.setText(R.string.study_person);
        inputSearchEt.addTextChangedListener(this);
        studyRg.setOnCheckedChangeListener(this);
        // Load-more stays off until process sees a page of 10 or more.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        dataRv = (PullableRecyclerView) refreshList.getPullableView();

        personList = new ArrayList<>();
        // process later hands the adapter a list through setDataList, which after a page-1 reply
        // is a new list object rather than this one.
        adapter = new StudyPersonAdapter(this,personList);
        dataRv.setAdapter(adapter);
        dataRv.setItemAnimator(new DefaultItemAnimator());
        dataRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @OnClick({R.id.iv_back, R.id.all_tv, R.id.all_time_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clears the date range and search text and reloads from page 1; the pass filter
            // chosen in studyRg is kept.
            case R.id.all_tv:
                startTime = "";
                endTime = "";
                allTimeTv.setText(R.string.all_time);
                inputSearchEt.setText("");
                pageNum = 1;
                initData();
                break;
            case R.id.all_time_tv:
                Intent intent = new Intent(this, TimePickerActivity.class);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                // Both extras must be present, because processDate formats startDay and stopDay
                // without a null check.
                startDay = (DayTimeEntity) data.getSerializableExtra("startDay");
                stopDay = (DayTimeEntity) data.getSerializableExtra("stopDay");
                processDate();
            }
        }
    }

    private void processDate() {
        startTime = dateFormat(startDay);
        endTime = dateFormat(stopDay);
        allTimeTv.setText(dateFormatExceptYear(startDay) + "—" + dateFormatExceptYear(stopDay));
        pageNum = 1;
        initData();
    }

    /**
     * Builds year-MM-dd for the request: a month or day below 10 gets a leading zero, so month 3
     * becomes "03" while day 12 stays "12"; the year is written unpadded.
     */
    private String dateFormat(DayTimeEntity dayTimeEntity) {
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
     * Same zero padding as dateFormat but as MM/dd with no year, used only for the on-screen range
     * label.
     */
    private String dateFormatExceptYear(DayTimeEntity dayTimeEntity) {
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

    /**
     * Each call posts its own runnable 500 ms ahead, so several quick changes each schedule a
     * request; the page check in listTrainRecordPerson then keeps only replies whose page still
     * equals pageNum.
     */
    public void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listTrainRecordPerson();
            }
        }, 500);
    }

    /**
     * 查询培训记录人
     */
    private void listTrainRecordPerson() {
        // The page asked for: once pageNum has moved on (a new search), the reply is stale.
        final int page = pageNum;
        // All filters are read when this runs, after the delay, so the search text sent is the one
        // present at that moment.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", train.getId());
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("commonField", inputSearchEt.getEditableText().toString());
        params.addBodyParameter("isPass", isPass);
        // The path carries the uuid saved under "uuid" through SPUtil.
        Utils.requestData("加载中…", this, "/trainRecord/listTrainRecordPerson/" + SPUtil.getString(this, "uuid")
                , params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (page != pageNum) {
                            // A reply to an older search is dropped; it only ends the gesture
                            // that sent it.
                            if (page == 1) {
                                refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
                            } else {
                                refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        } else if (!Utils.isEmpty(json)) {
                            Gson gson = new Gson();
                            PersonRes personRes = gson.fromJson(json, PersonRes.class);
                            // Status 1 is success; any other status shows the server's msg and
                            // ends the pending gesture with FAIL.
                            if (personRes.getStatus() == 1) {
                                List<Person> datas = personRes.getValue();
                                // A null value list is treated as an empty page, so process can
                                // take its size and the empty image appears on page 1.
                                if (datas == null) {
                                    datas = new ArrayList<>();
                                }
                                // The page goes through the handler rather than straight to
                                // process, so process runs from the handler's queue and decides
                                // replace or append from pageNum at that time.
                                Message message = handler.obtainMessage();
                                message.what = 0;
                                message.obj = datas;
                                message.sendToTarget();
                            } else {
                                showToast(personRes.getMsg());
                                if (page == 1) {
                                    refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                                } else {
                                    refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                                }
                            }
                        } else {
                            showToast(R.string.system_erro);
                            if (page == 1) {
                                refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                            } else {
                                refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        // The gesture is ended before parsing, so the refresh indicator stops even
                        // when the error body cannot be read.
                        if (page == 1) {
                            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                        } else {
                            refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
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
     * Page 1 swaps in datas as personList, replacing the list created in initView; later pages
     * append to whatever personList currently is.
     */
    private void process(List<Person> datas) {
        if (pageNum == 1) {
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            personList = datas;
        } else {
            refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            personList.addAll(datas);
        }
        showEmptyView(personList.size() == 0);
        // A page of 10 or more suggests more may follow, so load-more is enabled: 10 items enables
        // it, 7 disables it.
        if (datas.size() >= 10) {
            refreshList.setPullUpEnable(true);
        } else {
            refreshList.setPullUpEnable(false);
        }
        adapter.setDataList(personList);
    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyImg.setVisibility(View.VISIBLE);
        } else {
            emptyImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any edit to the search text restarts from page 1; the text itself is read only when the
     * request is built.
     */
    @Override
    public void afterTextChanged(Editable s) {
        pageNum = 1;
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.all:
                isPass = "";
                break;
            case R.id.pass:
                isPass = "1";
                break;
            case R.id.no_pass:
                isPass = "0";
                break;
        }
        // Every selection reloads from page 1, including an id outside the three cases, which
        // leaves isPass unchanged.
        pageNum = 1;
        initData();
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNum = 1;
            initData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Next page is derived from the count already shown, assuming pages of 10: 20 items
            // gives page 3, and by integer division 25 items also gives 3.
            pageNum = personList.size() / 10 + 1;
            initData();
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled; it carries the List<Person> posted from onSuccess.
            switch (msg.what) {
                case 0:
                    List<Person> datas = (List<Person>) msg.obj;
                    process(datas);
                    break;
            }
        }
    };
}
