/*
 * Shows a paged list of persons, filtered by a date range, a studied or not-studied choice and
 * free search text. Every trigger (typing, the radio group, a date picked, the "all" reset,
 * pull-to-refresh, load-more) sets pageNum and calls initData, which waits 500 ms and then
 * queryList posts a JSON request. A good reply goes through the handler to process, which replaces
 * or extends personList, feeds the adapter and ends the pull gesture. pageNum, isTrain, startDate,
 * endDate and the search text are shared state read when each request is built, and a reply whose
 * page no longer matches pageNum is dropped.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.PersonManagementAdapter;
import com.syvaza.zhcjja.adapter.RecyclerAdapter;
import com.syvaza.zhcjja.bean.Person;
import com.syvaza.zhcjja.bean.PersonRes;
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

public class PersonManagementActivity extends BaseActivity implements View.OnClickListener,
        RecyclerAdapter.ClickListener, RecyclerAdapter.ItemClickListener, TextWatcher, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "PersonManagement";

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.input_search_et)
    HXEditTextView inputSearchEt;
    @Bind(R.id.all_time_tv)
    HXTextView allTimeTv;
    @Bind(R.id.study_rg)
    RadioGroup studyRg;
    @Bind(R.id.all_tv)
    HXTextView allTv;
    @Bind(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    /**
     * Not bound by ButterKnife; initView takes it from refreshList's pullable view.
     */
    PullableRecyclerView dataRv;

    private PersonManagementAdapter adapter;
    /**
     * Starts as the adapter's list, but process swaps in each new first page and passes it on with
     * setDataList, so this reference and the adapter's list match only after process has run.
     */
    private List<Person> personList;

    /**
     * Created while the activity is constructed, so it runs on the main thread; message 0 carries
     * a reply's list to process there, and initData's delayed runnables are posted here too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Person> datas = (List<Person>) msg.obj;
                    process(datas);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Page 1 makes process replace the list; any larger page makes it append.
     */
    private int pageNum = 1;//页数
    private int isTrain = 1;//1 已学习，2 未学习
    private DayTimeEntity startDay;//开始日期
    private DayTimeEntity stopDay;//结束日期
    /**
     * Both stay null until a date is picked or "all" is tapped; org.json drops a key whose value
     * is null, so the first request sends no date keys, while after "all" they are sent as empty
     * strings.
     */
    private String startDate;//查询的起始时间
    private String endDate;//查询的结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list_safety);
        ButterKnife.bind(this);
        // initView must run first because queryList reads inputSearchEt and process uses the
        // adapter and refreshList it sets up.
        initView();
        initData();
    }

    private void initView() {

        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);

        studyRg.setOnCheckedChangeListener(this);

        // Load-more stays off until process receives a page of at least ten rows.
        refreshList.setPullUpEnable(false);

        refreshList.setOnPullListener(pullListener);
        dataRv = (PullableRecyclerView) refreshList.getPullableView();
        personList = new ArrayList<>();
        adapter = new PersonManagementAdapter(this, personList);
        dataRv.setAdapter(adapter);

        adapter.setClickListener(this);
        adapter.setItemClickListener(this);

        dataRv.setItemAnimator(new DefaultItemAnimator());
        dataRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,
                false));
        // Registered last, after personList and the adapter exist, because afterTextChanged clears
        // personList and starts a query.
        inputSearchEt.addTextChangedListener(this);


    }

    @OnClick({R.id.iv_back, R.id.all_time_tv, R.id.all_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.all_tv:
                // pageNum is not reset here: the setText("") call below goes through
                // afterTextChanged, which sets pageNum to 1 and clears the list before initData
                // runs again.
                startDate = "";
                endDate = "";
                allTimeTv.setText(R.string.all_time);
                inputSearchEt.setText("");
                initData();
                break;
            case R.id.all_time_tv:
                Intent intent = new Intent(this, TimePickerActivity.class);
                // Request code 0 is the only one onActivityResult acts on.
                startActivityForResult(intent, 0);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no Intent leaves the current date filter as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        startDay = (DayTimeEntity) data.getSerializableExtra("startDay");
                        stopDay = (DayTimeEntity) data.getSerializableExtra("stopDay");
                        // processDate reads fields of both entities, so the picker has to return
                        // both extras.
                        processDate();
                    }

                    break;
            }
        }
    }

    private void processDate() {
        // The query gets the full year form, while the label below shows only month and day.
        startDate = dateFormat(startDay);
        endDate = dateFormat(stopDay);
        allTimeTv.setText(dateFormatExceptYear(startDay) + "—" + dateFormatExceptYear(stopDay));
        pageNum = 1;
        initData();
    }

    /**
     * Builds year-month-day with month and day padded to two digits; for example, month 3 and day
     * 15 give "03-15" after the year and a dash. The year is written as stored, without padding.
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
     * Same padding as dateFormat, with "/" and no year: month 11 and day 4 give "11/04".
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
     * Opens the study detail page with request code 2; onActivityResult only handles code 0, so
     * coming back does not reload the list.
     */
    @Override
    public void onClick(Object object) {//点击已学习

        Person person = (Person) object;
        if (person != null) {
            Intent intent = new Intent(this, StudyDetailActivity.class);
            intent.putExtra("person", person);
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Opens the person detail page with request code 1, which onActivityResult also ignores.
     */
    @Override
    public void onItemClick(Object object) {//点击人员item

        Person person = (Person) object;
        if (person != null) {
            Intent intent = new Intent(this, PersonDetailActivity.class);
            intent.putExtra("person", person);
            startActivityForResult(intent, 1);
        }

    }

    /**
     * Each call posts its own delayed runnable and none is removed, so several quick triggers send
     * several requests, each reading pageNum and the filters when it runs rather than when it was
     * posted.
     */
    public void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryList();
            }
        }, 500);

    }

    private void queryList() {
        // The page asked for: once pageNum has moved on (a new search), the reply is stale.
        final int page = pageNum;
        // The body sends pageNum as a string but isTrain as a number; constructionId comes from
        // the stored "constructionid" preference.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("pageNum", "" + pageNum);
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            jsonObject.put("commonField", inputSearchEt.getEditableText().toString());
            jsonObject.put("isTrain", isTrain);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The body is sent as UTF-8 JSON so that search text in any script reaches the server
        // unchanged.
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The stored "uuid" preference is appended to the endpoint path.
        Utils.requestData("加载中…", this, "/thridPerson/queryList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (page != pageNum) {
                    // A reply to an older search is dropped; it only ends the gesture that sent it.
                    if (page == 1) {
                        refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    PersonRes personRes = gson.fromJson(json, PersonRes.class);
                    // Status 1 counts as success; a missing value list becomes an empty one, so
                    // process shows the empty image instead of failing on null.
                    if (personRes.getStatus() == 1) {
                        List<Person> datas = personRes.getValue();
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // The list is handed to process through the handler rather than by a
                        // direct call.
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = datas;
                        message.sendToTarget();
                    } else {
                        // Any other status shows the server's msg, and the page that was asked for
                        // decides which pull gesture is ended as failed.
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
                // A failure body is read as JSON for its "msg"; a body that is not JSON, or that
                // lacks "msg", shows the generic error string instead.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.system_erro);
                }
                // Unlike onSuccess, this path has no stale-page check, so an old request's failure
                // still ends the current gesture.
                if (page == 1) {
                    refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                } else {
                    refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        });
    }

    private void process(List<Person> datas) {
        // Reads pageNum rather than the request's page; only replies whose page matched pageNum on
        // arrival get here.
        if (pageNum == 1) {
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            // The reply's list itself becomes personList, so later load-more pages are appended
            // into it.
            personList = datas;
        } else {
            refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            personList.addAll(datas);
        }
        showEmptyView(personList.size() == 0);
        // Ten matches the page size used in onLoadMore: a shorter page is taken as the last one
        // and load-more is switched off.
        if (datas.size() >= 10) {
            refreshList.setPullUpEnable(true);
        } else {
            refreshList.setPullUpEnable(false);
        }
        adapter.setDataList(personList);
    }

    /**
     * 显示空view
     *
     * @param isEmpty
     */
    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyImg.setVisibility(View.VISIBLE);
        } else {
            emptyImg.setVisibility(View.GONE);
        }
    }


    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down always reloads from the first page with the current filters.
            pageNum = 1;
            initData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The next page is worked out from the rows already held: 23 rows give 23 / 10 + 1 =
            // 3, and 20 rows also give 3.
            pageNum = personList.size() / 10 + 1;
            initData();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {//输入框数据改变时调用

        // Each edit clears the list at once, but the adapter is not told until the next reply
        // reaches process.
        pageNum = 1;
        personList.clear();
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // has_study sends isTrain 1 and no_study sends 2; any other id keeps the current value but
        // still reloads from the first page.
        switch (checkedId) {
            case R.id.has_study:
                isTrain = 1;
                break;
            case R.id.no_study:
                isTrain = 2;
                break;
        }

        pageNum = 1;
        personList.clear();
        initData();
    }
}
