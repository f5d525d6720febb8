/*
 * Shows four summary grids for projects, warnings, people and equipment. Each is a four-column
 * RecyclerView with scrolling turned off, fed by its own ProjectOverViewAdapter and a list the
 * fragment owns. onCreateView builds the view once, sets up the grids, then schedules two server
 * requests half a second later. count fills the project and warning grids, and countEx fills the
 * people and equipment grids. Each parses a ProjectOverviewRes with Gson and shows the server
 * message when status is not 1.
 */
package com.syvaza.zhcjja.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.ProjectOverViewAdapter;
import com.syvaza.zhcjja.app.BaseFragment;
import com.syvaza.zhcjja.bean.BaseBean;
import com.syvaza.zhcjja.bean.ProjectOverview;
import com.syvaza.zhcjja.bean.ProjectOverviewRes;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.view.NoScrollGridManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目总览
 */
public class ProjectFragment extends BaseFragment {

    @Bind(R.id.project_rv)
    RecyclerView projectRv;  //项目数量
    @Bind(R.id.warning_rv)
    RecyclerView warningRv;  //预警数量
    @Bind(R.id.person_rv)
    RecyclerView personRv;  //人员数量
    @Bind(R.id.equipment_rv)
    RecyclerView equipmentRv;  //设备数量

    private ProjectOverViewAdapter projectAdapter;
    private List<BaseBean> projectList;
    private ProjectOverViewAdapter warningAdapter;
    private List<BaseBean> warningList;
    private ProjectOverViewAdapter personAdapter;
    private List<BaseBean> personList;
    private ProjectOverViewAdapter equipmentAdapter;
    private List<BaseBean> equipmentList;

    /**
     * Cached so that later onCreateView calls return the same view without rebinding or reloading
     * data.
     */
    private View rootView;
    /**
     * Created in onCreateView before initData, which posts on it.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_project, null);
            ButterKnife.bind(this, rootView);
            handler = new Handler();
            initView();
            initData();
        }
        return rootView;
    }

    private void initView() {
        //项目数量
        NoScrollGridManager projectManager = new NoScrollGridManager(getContext(), 4);
        projectManager.setScrollEnabled(false);
        projectList = new ArrayList<>();
        projectAdapter = new ProjectOverViewAdapter(getContext(), projectList, 1);
        projectRv.setAdapter(projectAdapter);
        projectRv.setItemAnimator(new DefaultItemAnimator());
        projectRv.setLayoutManager(projectManager);

        NoScrollGridManager warningManager = new NoScrollGridManager(getContext(), 4);
        warningManager.setScrollEnabled(false);
        warningList = new ArrayList<>();
        warningAdapter = new ProjectOverViewAdapter(getContext(), warningList, 2);
        warningRv.setAdapter(warningAdapter);
        warningRv.setItemAnimator(new DefaultItemAnimator());
        warningRv.setLayoutManager(warningManager);

        NoScrollGridManager personManager = new NoScrollGridManager(getContext(), 4);
        personManager.setScrollEnabled(false);
        personList = new ArrayList<>();
        personAdapter = new ProjectOverViewAdapter(getContext(), personList, 3);
        personRv.setAdapter(personAdapter);
        personRv.setItemAnimator(new DefaultItemAnimator());
        personRv.setLayoutManager(personManager);

        NoScrollGridManager equipmentManager = new NoScrollGridManager(getContext(), 4);
        equipmentManager.setScrollEnabled(false);
        equipmentList = new ArrayList<>();
        equipmentAdapter = new ProjectOverViewAdapter(getContext(), equipmentList, 4);
        equipmentRv.setAdapter(equipmentAdapter);
        equipmentRv.setItemAnimator(new DefaultItemAnimator());
        equipmentRv.setLayoutManager(equipmentManager);
    }

    private void initData() {
        // Both requests start together after a 500 ms delay and do not depend on each other, so
        // either pair of grids may fill first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count();
                countEx();
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 项目总览
     */
    private void count() {

        // The path ends with the "uuid" string stored through SPUtil, and the body is null. An
        // empty response is ignored and onFailure does nothing, so a failed call leaves these
        // grids empty.
        Utils.requestData("项目预览", getActivity(), "/projectOverview/count/" + SPUtil.getString(getActivity(), "uuid"), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ProjectOverviewRes res = gson.fromJson(json, ProjectOverviewRes.class);
                    // Status 1 marks success; any other status shows res.getMsg() as a toast.
                    if (res.getStatus() == 1) {
                        processCount(res.getValue());
                    } else {
                        showToast(res.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 处理项目总览json数据
     */
    private void processCount(ProjectOverview data) {
        if (data == null) {
            showToast("项目总览数据为空");
        } else {
            // Items are appended, in display order, to the list the adapter was built with. The
            // three project items fill three of the four columns.
            projectList.add(new BaseBean("项目总数", data.getProjectCount()));
            projectList.add(new BaseBean("在线项目", data.getOnlineProject()));
            projectList.add(new BaseBean("竣工项目", data.getFinishProject()));
            // setDataList receives the same list object the adapter already holds.
            projectAdapter.setDataList(projectList);

            warningList.add(new BaseBean("塔吊预警", data.getTowerCraneAlarmCount()));
            warningList.add(new BaseBean("升降机预警", data.getLiftAlarmCount()));
            warningList.add(new BaseBean("高支模预警", data.getHighformworkAlarmCount()));
            warningList.add(new BaseBean("环境预警", data.getEnvironmentAlarmCount()));
            warningAdapter.setDataList(warningList);
        }
    }

    /**
     * 项目总览二次
     */
    private void countEx() {
        // Same flow as count, but on the countEx path; its value feeds the people and equipment
        // grids.
        Utils.requestData("项目预览", getActivity(), "/projectOverview/countEx/" + SPUtil.getString(getActivity(), "uuid"), null, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ProjectOverviewRes res = gson.fromJson(json, ProjectOverviewRes.class);
                    if (res.getStatus() == 1) {
                        processCountEx(res.getValue());
                    } else {
                        showToast(res.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 处理项目总览二次json数据
     */
    private void processCountEx(ProjectOverview data) {
        if (data == null) {
            showToast("项目总览数据为空");
        } else {

            // Four items each, so each of these grids fills exactly one row of four columns.
            personList.add(new BaseBean("出勤率", data.getAttendanceRate()));
            personList.add(new BaseBean("总人数", data.getPersonCount()));
            personList.add(new BaseBean("当前人力", data.getLocale()));
            personList.add(new BaseBean("最高人力", data.getTotalNum()));
            personAdapter.setDataList(personList);

            equipmentList.add(new BaseBean("视频在线数", data.getVideoOnlineNum()));
            equipmentList.add(new BaseBean("塔吊在线数", data.getTowerCraneOnlineNum()));
            equipmentList.add(new BaseBean("高支模在线数", data.getHighformworkOnlineNum()));
            equipmentList.add(new BaseBean("升降机在线数", data.getLiftOnlineNum()));
            equipmentAdapter.setDataList(equipmentList);
        }
    }
}
