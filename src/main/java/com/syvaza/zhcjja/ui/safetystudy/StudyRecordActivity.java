/*
 * Shows a searchable list of training records for the construction id kept in SPUtil, one page of
 * ten rows per request. A search edit, a date range returned by the picker, the "all" reset and
 * the pull gestures each set pageNum and the filter fields, then call initData. initData runs
 * listTrainRecord after 500 ms. A successful reply is parsed and sent as handler message 0 to
 * process, which replaces or extends trainList, updates the adapter and the empty image, and turns
 * load-more on or off. The request reads pageNum, startTime, endTime and the search text when it
 * is sent, so callers must set them before calling initData.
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
import com.syvaza.zhcjja.adapter.StudyRecordAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyRecordActivity extends BaseActivity implements View.OnClickListener, TextWatcher, RecyclerAdapter.ItemClickListener {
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
     * This view has no binding. initView takes it from refreshList's pullable view.
     */
    PullableRecyclerView dataRv;
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    /**
     * Filter bounds in year-month-day form from dateFormat. They stay null until a range is
     * picked, and the all_tv click sets them to empty strings.
     */
    private String startTime;
    private String endTime;

    private DayTimeEntity startDay;
    private DayTimeEntity stopDay;
    private List<Train> trainList;
    /**
     * The 1-based page for the next request. listTrainRecord's callbacks and process both read it.
     */
    private int pageNum = 1;

    private StudyRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_study);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * This must run after ButterKnife.bind because it uses the bound fields. Load-more starts off
     * and is turned on only when process receives a full page.
     */
    private void initView() {
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        studyRg.setVisibility(View.GONE);
        inputSearchEt.addTextChangedListener(this);
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        dataRv = (PullableRecyclerView) refreshList.getPullableView();
        trainList = new ArrayList<>();
        // The adapter starts with this empty list, and process later replaces it through
        // setDataList.
        adapter = new StudyRecordAdapter(this, trainList);
        adapter.setItemClickListener(this);
        dataRv.setAdapter(adapter);
        dataRv.setItemAnimator(new DefaultItemAnimator());
        dataRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @OnClick({R.id.iv_back, R.id.all_tv, R.id.all_time_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The date filter, label and search text are cleared before initData, so the delayed
            // request reads the reset values.
            case R.id.all_tv:
                startTime = "";
                endTime = "";
                allTimeTv.setText(R.string.all_time);
                inputSearchEt.setText("");
                pageNum = 1;
                initData();
                break;
            case R.id.all_time_tv:
                // Request code 0 is the only code onActivityResult handles.
                Intent intent = new Intent(this, TimePickerActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the filter unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    startDay = (DayTimeEntity) data.getSerializableExtra("startDay");
                    stopDay = (DayTimeEntity) data.getSerializableExtra("stopDay");
                    processDate();
                }
            }
        }
    }

    private void processDate() {
        // The picked days are stored as request strings and as a shorter label, and then the list
        // reloads from page 1.
        startTime = dateFormat(startDay);
        endTime = dateFormat(stopDay);
        allTimeTv.setText(dateFormatExceptYear(startDay) + "—" + dateFormatExceptYear(stopDay));
        pageNum = 1;
        initData();
    }

    private String dateFormat(DayTimeEntity dayTimeEntity) {
        StringBuffer dateSb = new StringBuffer();
        dateSb.append(dayTimeEntity.getYear() + "-");
        // Months and days below 10 get a leading zero, so month 3 becomes "03-" and month 11 stays
        // "11-".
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
        // Uses the same padding as dateFormat but drops the year and uses a slash. Month 3 and day
        // 7 give "03/07".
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
     * Each call posts its own runnable on the handler, and none is removed, so every trigger sends
     * one request after the delay.
     */
    public void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listTrainRecord();
            }
        }, 500);
    }

    private void listTrainRecord() {
        // The page asked for: once pageNum has moved on (a new search), the reply is stale.
        final int page = pageNum;
        RequestParams params = new RequestParams();
        params.addBodyParameter("startTime", startTime);
        params.addBodyParameter("endTime", endTime);
        // The construction id goes in the body and the stored uuid is added to the request path.
        // Both come from SPUtil.
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        // The search text is read when the request is sent, not when the load was triggered.
        params.addBodyParameter("commonField", inputSearchEt.getEditableText().toString());
        params.addBodyParameter("pageNum", pageNum + "");
        Utils.requestData("加载中…", this, "/trainRecord/listTrainRecord/" + SPUtil.getString(this, "uuid"),
                params, new Utils.ListenerJson() {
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
                            // Status 1 means the rows are in value. A null value becomes an empty
                            // list, so process still ends the gesture and can show the empty
                            // image.
                            Gson gson = new Gson();
                            TrainListRes trainListRes = gson.fromJson(json, TrainListRes.class);
                            if (trainListRes.getStatus() == 1) {
                                List<Train> datas = trainListRes.getValue();
                                if (null == datas) {
                                    datas = new ArrayList<>();
                                }
                                // process runs later, when the handler handles message 0, and not
                                // inside this callback.
                                Message message = handler.obtainMessage();
                                message.what = 0;
                                message.obj = datas;
                                message.sendToTarget();
                            } else {
                                showToast(trainListRes.getMsg());
                                // Closes whichever gesture started the load: page 1 belongs to a
                                // refresh, later pages to a load-more.
                                if (page == 1) {
                                    refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                                } else {
                                    refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                                }
                            }
                        } else {
                            // An empty reply body gets the generic error message.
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
                        // The gesture is closed first, then the message is read from the "msg"
                        // field of the body. If the body is not JSON or has no "msg", the generic
                        // error is shown.
                        if (page == 1) {
                            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                        } else {
                            refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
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
     * This checks the current pageNum, not the page that was requested. Page 1 replaces the list
     * and any other page appends to it. Load-more stays on only when this batch has at least ten
     * rows, so a batch of 10 turns it on and a batch of 7 turns it off.
     */
    private void process(List<Train> datas) {
        if (pageNum == 1) {
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            // trainList now points to the received list itself, so later pages are appended into
            // it.
            trainList = datas;
        } else {
            refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            trainList.addAll(datas);
        }
        // The empty image depends on the whole list, not on this batch.
        showEmptyView(trainList.size() == 0);
        if (datas.size() >= 10) {
            refreshList.setPullUpEnable(true);
        } else {
            refreshList.setPullUpEnable(false);
        }
        adapter.setDataList(trainList);
    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyImg.setVisibility(View.VISIBLE);
        } else {
            emptyImg.setVisibility(View.GONE);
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
        // Every edit of the search text starts again from page 1 and posts a new load.
        pageNum = 1;
        initData();
    }

    /**
     * Created together with the activity. Message 0, which carries the parsed rows, is the only
     * message it handles.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<Train> datas = (List<Train>) msg.obj;
                    process(datas);
                    break;
            }
        }
    };

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNum = 1;
            initData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The next page comes from the rows already loaded, using integer division. 10 rows
            // give page 2, and 20 rows give page 3.
            pageNum = trainList.size() / 10 + 1;
            initData();
        }
    };

    @Override
    public void onItemClick(Object object) {
        // The clicked row is passed to StudyPersonActivity under the key "train". A null item
        // opens nothing.
        Train train = (Train) object;
        if (null != train) {
            Intent intent = new Intent(this, StudyPersonActivity.class);
            intent.putExtra("train", train);
            startActivity(intent);
        }
    }
}
