/*
 * Lists the projects the user can access in a pull-to-refresh recycler view and opens the
 * construction home screen for a tapped project. Every load goes through initData, which posts
 * getProject after a 500 ms delay. The response is parsed and handed through the handler to
 * process, which merges it into projectList by pageNum and updates the adapter, the empty image
 * and the pull-up state. The pull listener only sets pageNum before reloading, so pageNum decides
 * both the page requested and whether the result replaces or extends the list.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.ConstructionSelectAdapter;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.bean.ProjectListRes;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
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

public class ConstructionSelectActivity extends BaseActivity implements View.OnClickListener,RecyclerAdapter.OnClickListener{

    private static final String TAG = "ConstructionSelectActivity";

    // 标题
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    // 控件列表
    @Bind(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    // 空页面
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    // 内容列表
    private PullableRecyclerView dataRv;

    // 适配器
    private ConstructionSelectAdapter adapter;

    // 数据列表
    private List<Project> projectList;

    /**
     * Page requested next; 1 means the result replaces the list.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server and the threshold for pull-up: a page at least this long may
     * have more after it.
     */
    private int pageSize = 20;

    /**
     * Created without an explicit Looper, so it is bound to the thread that creates the activity,
     * the main thread, and process runs there; message 0 carries the page list.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Project> datas = (List<Project>)msg.obj;
                    process(datas);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        titleTv.setText(R.string.project_list);

        // Pull-up stays off until process sees a full page.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        // The recycler view is the pullable child supplied by the refresh layout, cast to
        // PullableRecyclerView.
        dataRv = (PullableRecyclerView) refreshList.getPullableView();

        projectList = new ArrayList<Project>();
        adapter = new ConstructionSelectAdapter(this, projectList);
        adapter.setOnClickListener(this);
        dataRv.setAdapter(adapter);
        dataRv.setItemAnimator(new DefaultItemAnimator());
        dataRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initData() {
        // Loads run 500 ms after this call on the handler, for the first load and for both pull
        // directions alike.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getProject("加载中…");
            }
        }, 500);
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNum = 1;
            initData();
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The next page is derived from how many items are held: 40 items with pageSize 20
            // gives 40/20+1 = 3, and 45 items also gives 3 through integer division.
            pageNum = projectList.size() / pageSize + 1;
            initData();
        }
    };

    private void getProject(String alert){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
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
        String uuid = SPUtil.getString(ConstructionSelectActivity.this, "uuid");
        Utils.requestData(alert, ConstructionSelectActivity.this, "/construction/queryAuthConstructionList/" + uuid, params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                ProjectListRes res = gson.fromJson(json, ProjectListRes.class);
                // Only status 1 counts as success; a null value becomes an empty list, so process
                // can still finish the refresh and show the empty image.
                if (res.getStatus() == 1) {
                    List<Project> datas = res.getValue();
                    if (datas == null) datas = new ArrayList<Project>();
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = datas;
                    msg.sendToTarget();
                } else {
                    showToast(res.getMsg());
                    // Errors close whichever gesture matches pageNum: refresh for page 1,
                    // load-more otherwise.
                    if (pageNum == 1) {
                        refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                    } else {
                        refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                if (pageNum == 1) {
                    refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                } else {
                    refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        });
    }

    /**
     * Page 1 finishes the refresh and replaces projectList; later pages finish load-more and
     * append. Because projectList may now be a different list object, it is passed to the adapter
     * again at the end. Example: a page of 20 enables pull-up, a page of 7 disables it, and the
     * empty image shows only when the combined list is empty.
     */
    private void process(List<Project> datas){
        if (pageNum == 1) {
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            projectList = datas;
        } else {
            refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            projectList.addAll(datas);
        }
        showEmptyView(projectList.size() == 0);
        if (datas.size() >= pageSize) {
            refreshList.setPullUpEnable(true);
        } else {
            refreshList.setPullUpEnable(false);
        }
        adapter.setDataList(projectList);
    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyImg.setVisibility(View.VISIBLE);
        } else {
            emptyImg.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.return_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_back:
                finish();
                break;
        }
    }

    @Override
    public void onClick(Object data) {
        // A null item is ignored; otherwise the project's name and id are saved to preferences
        // before ConstructionHomeActivity starts.
        Project project = (Project) data;
        if(project!=null)
        {
            SPUtil.put(this, "constructionName",project.getName());
            SPUtil.put(this,"constructionid",project.getId());
            Intent intent = new Intent();
            intent.setClass(ConstructionSelectActivity.this, ConstructionHomeActivity.class);
            startActivity(intent);
        }
    }
}
