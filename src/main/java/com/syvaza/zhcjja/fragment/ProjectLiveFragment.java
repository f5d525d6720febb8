/*
 * Shows a paged project list fetched from the server and filtered by type, name and date range,
 * inside a pull-to-refresh layout. onCreate reads the arguments that getInstance stored.
 * onCreateView inflates the view once, binds it, builds the adapter and starts the first request.
 * Every request goes through initData, which waits 500 ms on the handler before getProject posts
 * the JSON filter. A success reply for the current page comes back through the handler as message
 * 0 to process, which replaces or appends the list depending on pageNum. pageNum is shared state:
 * refresh and update reset it to 1, load-more derives it from the list size, and replies whose
 * page no longer matches are dropped.
 */
package com.syvaza.zhcjja.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.ProjectLiveAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.bean.ProjectLiveListRes;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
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

public class ProjectLiveFragment extends BaseFragment implements RecyclerAdapter.OnClickListener{

    @Bind(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    /**
     * Not bound by ButterKnife; initView takes it from refreshList as the layout's pullable view.
     */
    PullableRecyclerView dataRv;
    @Bind(R.id.empty_img)
    ImageView emptyImg;

    private View rootView;
    private int type;
    private String name;
    private String startDate;
    private String endDate;
    /**
     * The 1-based page of the next request. getProject reads it when sending, and process reads it
     * again when the reply arrives.
     */
    private int pageNum=1;
    private ProjectLiveAdapter liveAdapter;
    /**
     * Page 1 replaces this reference in process, and later pages append to it; the adapter
     * receives it again through setDataList each time.
     */
    private List<Project> projectList;
    private static final String TAG = "ProjectLiveFragment";

    /**
     * A Handler built without a Looper uses the creating thread's looper, so process runs on that
     * thread. Only message 0 is handled; any other what is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    List<Project> datas = (List<Project>) msg.obj;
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
            // pages hold 10 items each
            pageNum = (projectList.size()/10)+1;
            initData();
        }
    };

    /**
     * The filter goes into the arguments bundle, and onCreate reads it back from there.
     */
    public static ProjectLiveFragment getInstance(int type,String name,String startDate,String endDate){
        ProjectLiveFragment fragment = new ProjectLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("name",name);
        bundle.putString("startDate",startDate);
        bundle.putString("endDate",endDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // type defaults to 1 when its key is absent. With no arguments at all, type stays 0
            // and the three strings stay null.
            type = getArguments().getInt("type",1);
            name = getArguments().getString("name");
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so inflating, binding and the first load happen only on the first
        // call; later calls return the same view.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_data_list, null);
            ButterKnife.bind(this,rootView);
            initView();
            initData();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null); // a page replaced by a mode switch sends no pending request
    }

    private void initView() {
        // Load-more stays off until process receives a full page.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        dataRv = (PullableRecyclerView) refreshList.getPullableView();
        // Starts as an empty list, so the adapter and onLoadMore never see null.
        projectList = new ArrayList<>();
        liveAdapter = new ProjectLiveAdapter(getContext(),projectList);
        liveAdapter.setOnClickListener(this);
        dataRv.setAdapter(liveAdapter);
        dataRv.setItemAnimator(new DefaultItemAnimator());
        dataRv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
    }

    /**
     * Changes the filter and requests page 1 again. It keeps type.
     */
    public void update(String name,String startDate,String endDate){
        // Resetting to 1 makes the next reply go down the refresh path in process, which replaces
        // the list instead of appending to it.
        pageNum = 1;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        initData();
    }

    private void initData() {
        // Each call posts its own runnable, so two calls within 500 ms send two requests.
        // onDestroy removes any runnable that has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The argument is the alert text that Utils.requestData receives.
                getProject("加载中…");
            }
        },500);
    }

    private void getProject(String alert) {
        // The page asked for: once pageNum has moved on (a new filter), the reply is stale.
        final int page = pageNum;
        // The body carries the current filter plus pageNum. If put throws, the exception is
        // printed and the keys already put are still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name",name);
            jsonObject.put("type",type);
            jsonObject.put("startDate",startDate);
            jsonObject.put("endDate",endDate);
            jsonObject.put("pageNum",pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type","application/json");
        try {
            // The JSON text is sent as a UTF-8 body, matching the Content-type header above.
            params.setBodyEntity(new StringEntity(jsonObject.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The endpoint path ends with the uuid that SPUtil has stored.
        Utils.requestData(alert, getActivity(), "/workTrend/selectInspectionTrend/" + SPUtil.getString(getContext(),"uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                ProjectLiveListRes res = gson.fromJson(json,ProjectLiveListRes.class);
                // On success the list goes through the handler, and a null list becomes an empty
                // one so process() can count it. An empty body (res null) is reported as no data.
                if (page != pageNum) {
                    // A reply to an older filter is dropped; it only ends the gesture that sent it.
                    if (page == 1){
                        refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }else {
                        refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else if (res == null || res.getStatus() == 1){
                    if (res != null && res.getValue() != null){
                        List<Project> datas = res.getValue().getList();
                        if (datas == null){
                            datas = new ArrayList<Project>();
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = datas;
                        // The list is queued to the handler, so process runs later and checks
                        // pageNum as it is then, not the page captured here.
                        msg.sendToTarget();
                    }else {
                        showToast("数据为空");
                    }
                }else {
                    showToast(res.getMsg());
                    // page tells which indicator is running. Page 1 is a refresh, and anything
                    // else is a load-more.
                    if (page == 1){
                        refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                    }else {
                        refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }

            }

            @Override
            public void onFailure(String json) {
                // A failed request stops whichever indicator its own page started; the list and
                // pageNum are left as they were.
                if (page == 1){
                    refreshList.refreshFinish(PullToRefreshLayout.FAIL);
                }else {
                    refreshList.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        });
    }

    /**
     * Merges one page into the list, finishes the matching indicator, sets whether load-more is
     * allowed and toggles the empty image.
     */
    private void process(List<Project> datas) {
        if (pageNum == 1){
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            // Page 1 keeps the received list itself as projectList, so later pages append into
            // that same list.
            projectList = datas;
        }else {
            refreshList.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            projectList.addAll(datas);
        }
        // a full page means more may follow
        if (datas.size() >= 10){
            refreshList.setPullUpEnable(true);
        }else {
            refreshList.setPullUpEnable(false);
        }
        liveAdapter.setDataList(projectList);
        // Tests the whole accumulated list, not just this page, so an empty later page does not
        // show the empty image.
        showEmptyView(projectList.size() == 0? true:false);
    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty){
            emptyImg.setVisibility(View.VISIBLE);
        }else {
            emptyImg.setVisibility(View.GONE);
        }
    }


    /**
     * Each item is cast to Project; the only effect is logging its name.
     */
    @Override
    public void onClick(Object o) {
        Project project = (Project) o;
        Log.e(TAG, "project name ===》》" + project.getName());
    }
}
