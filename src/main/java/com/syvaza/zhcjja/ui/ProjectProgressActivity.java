/*
 * Shows a list of projects fetched from a server, filtered by a search field and loaded page by
 * page. Typing, pulling down and pulling up each set pageNum and then call initData, which runs
 * getProject half a second later. getProject posts the search text and page as JSON. A successful
 * reply for the current page goes through the handler to process, which replaces or extends
 * projectList and closes the pull gesture. A failure closes the gesture as failed, and a
 * successful reply that arrives after pageNum has changed is dropped. Pull-up is allowed only
 * while the last page returned at least ten items.
 */
package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.ProjectProgressAdapter;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.bean.ProjectListRes;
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
 * 项目进度
 */
public class ProjectProgressActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.search_project_et)
    HXEditTextView searchProjectEt;
    @Bind(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    /**
     * Not bound by ButterKnife; initView takes it from refreshList's pullable view.
     */
    PullableRecyclerView dataRv;

    /**
     * The 1-based page sent with the next query. A search or a pull-down resets it to 1, and a
     * pull-up derives it from the list size.
     */
    private int pageNum = 1;

    private ProjectProgressAdapter adapter;

    /**
     * The rows the adapter shows. A page-1 result replaces it and is handed to the adapter through
     * setDataList, while later pages are appended to it.
     */
    private List<Project> projectList;

    /**
     * Created on the main thread, so process and the delayed getProject calls run on the UI
     * thread. Message 0 carries one page of projects.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Project> datas = (List<Project>) msg.obj;
                    process(datas);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_progress);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null); // no query or list update once the screen is gone
    }

    private void initView() {
        titleTv.setText(R.string.project_progress);
        searchProjectEt.addTextChangedListener(this);
        // Stays off until process sees a full page.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        dataRv = (PullableRecyclerView) refreshList.getPullableView();
        projectList = new ArrayList<>();
        adapter = new ProjectProgressAdapter(this, projectList);
        dataRv.setAdapter(adapter);
        dataRv.setItemAnimator(new DefaultItemAnimator());
        dataRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Each call posts its own delayed request without removing earlier ones, so several requests
     * can be in flight at once.
     */
    private void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getProject("\u52a0\u8f7d\u4e2d\u2026");
            }
        }, 500);
    }

    private void getProject(String alert){
        // The page asked for: once pageNum has moved on (a new search), the reply is stale.
        final int page = pageNum;
        JSONObject jsonObject = new JSONObject();
        try {
            // The current search text, which may be empty.
            jsonObject.put("name", searchProjectEt.getEditableText().toString());
            jsonObject.put("pageNum", pageNum);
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
        // The request path ends with the uuid kept in SPUtil.
        Utils.requestData(alert, this, "/construction/getConstructionSchedule/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                ProjectListRes res = gson.fromJson(json, ProjectListRes.class);
                if (page != pageNum) {
                    // A reply to an older search is dropped; it only ends the gesture that sent it.
                    if (page == 1) refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
                    else refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else if (res != null && res.getStatus() == 1) {
                    List<Project> datas = res.getValue();
                    // A null value is treated as an empty page, so process shows the empty image
                    // on page 1 and turns pull-up off.
                    if (datas == null) datas = new ArrayList<>();
                    // The page is passed through the handler, so the list and adapter are changed
                    // only on the main thread.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = datas;
                    msg.sendToTarget();
                } else {
                    if (res != null) showToast(res.getMsg());
                    // A non-1 status or an empty body closes the gesture that sent it, as failed;
                    // process() closes it as succeeded.
                    if (page == 1) refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                    else refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }

            @Override
            public void onFailure(String json) {
                // Any transport failure closes the gesture for the page that was asked for, with
                // no check for a stale reply.
                if (page == 1) refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                else refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        });
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNum = 1;
            initData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Integer division turns the row count into the next page. For example, 20 rows gives
            // 20/10+1 = 3.
            pageNum = (projectList.size() / 10) + 1;
            initData();
        }
    };

    /**
     * Reads pageNum when the message is handled. Page 1 replaces the list and ends the refresh;
     * any other page appends and ends the load-more.
     */
    private void process(List<Project> datas) {
        if (pageNum == 1) {
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            projectList = datas;
        } else {
            refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            projectList.addAll(datas);
        }
        showEmptyView(projectList.size() == 0);
        // A full page, 10 or more rows, means there may be more, so pull-up is turned on.
        // Otherwise it is turned off.
        if (datas.size() >= 10) refreshList.setPullUpEnable(true);
        else refreshList.setPullUpEnable(false);
        adapter.setDataList(projectList);
    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) emptyImg.setVisibility(View.VISIBLE);
        else emptyImg.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // a new search starts again from the first page
        pageNum = 1;
        initData();
    }

    /**
     * The binder attaches this to the back view; no other id is handled.
     */
    @OnClick(R.id.return_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
        }
    }
}
